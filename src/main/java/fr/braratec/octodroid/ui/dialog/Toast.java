/*
 * Shows custom-layout system toasts that pair a message with an icon on a coloured circle, chosen
 * through Type. The constructor inflates the layout named by overridable getters, finds the
 * message, icon and circle views, and applies the current theme. Each pop overload ends in
 * pop(String, Type, int). That method creates a single android.widget.Toast on its first call and
 * reuses it on later calls. It updates the text, drawables, tint and duration, shows the toast,
 * logs any IllegalArgumentException, and returns this instance for chaining. The static pop builds
 * a new instance per call.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * One instance owns one inflated view and, once popped, one system toast; repeated pops on it
 * update and re-show that toast.
 */
public class Toast
{
  //region -------------------------------------------------------------------------------------------
  //region constants

  /**
   * Show the view or text notification for a short period of time.
   */
  public static final int SHORT = 0;


  /**
   * Show the view or text notification for a long period of time.
   */
  public static final int LONG = 1;

  //endregion -------------------------------------------------------------------------------------------
  //region message type

  public enum Type
  {
    /**
     * Each type pairs an icon with a circle background; CHECK and INFO share the green circle and
     * differ only in icon.
     */
    CHECK(R.drawable.ic_validate, R.drawable.toast_circle_bg_green),
    INFO(R.drawable.ic_info, R.drawable.toast_circle_bg_green),
    WARNING(R.drawable.ic_warning, R.drawable.toast_circle_bg_orange),
    ERROR(R.drawable.ic_close, R.drawable.toast_circle_bg_red);

    /**
     * A value of 0 makes getIcon return null.
     */
    public final @DrawableRes int iconRes;
    public final @DrawableRes int backgroundRes;

    Type(@DrawableRes int iconRes, @DrawableRes int backgroundRes)
    {
      this.iconRes = iconRes;
      this.backgroundRes = backgroundRes;
    }

    /**
     * Resolves the icon through AppCompatResources, or returns null when iconRes is 0, which
     * leaves the icon view empty.
     */
    @Nullable
    public Drawable getIcon(@NonNull Context context)
    {
      return (iconRes != 0) ? AppCompatResources.getDrawable(context, iconRes) : null;
    }

    @Nullable
    public Drawable getBackground(@NonNull Context context)
    {
      return (iconRes != 0) ? AppCompatResources.getDrawable(context, backgroundRes) : null;
    }
  }

  //endregion -------------------------------------------------------------------------------------------
  //region public method

  public static Toast pop(@NonNull Activity activity, @StringRes int resId, @NonNull Type type, int duration)
  {
    // Each call inflates a fresh layout and gets its own system toast instead of reusing an
    // earlier instance.
    return (new Toast(activity)).pop(resId, type, duration);
  }

  /**
   * Defaults the duration to LONG.
   */
  public Toast pop(@StringRes int resId, @NonNull Type type)
  {
    return pop(resId, type, LONG);
  }

  public Toast pop(@StringRes int resId, @NonNull Type type, int duration)
  {
    // Resolves the text from this instance's context before handing it on.
    return pop(context.getString(resId), type, duration);
  }

  public Toast pop(String message, @NonNull Type type)
  {
    return pop(message, type, LONG);
  }

  public Toast pop(String message, @NonNull Type type, int duration)
  {
    try
    {
      // The system toast is created on first use only and then reused, carrying the same inflated
      // view on every later pop.
      if(systemToast == null)
      {
        systemToast = new android.widget.Toast(context);
        systemToast.setView(view);
      }

      messageView.setText(message);

      final Drawable icon = type.getIcon(context);
      final Drawable background = type.getBackground(context);

      // A null icon or background, from a Type resource of 0, clears the corresponding view.
      iconView.setImageDrawable(icon);
      iconBackgroundView.setBackground(background);
      // Tints the icon by multiplying it with the dark_1 colour, regardless of type.
      iconView.setColorFilter(ContextCompat.getColor(context, R.color.dark_1), PorterDuff.Mode.MULTIPLY);
      // SHORT and LONG are 0 and 1, matching android.widget.Toast's LENGTH_SHORT and LENGTH_LONG,
      // so they pass through directly.
      systemToast.setDuration(duration);

      systemToast.show();
    }
    catch(IllegalArgumentException e)
    {
      // The failure is only logged and the instance is still returned, so callers cannot tell
      // whether the toast appeared.
      Log.e("Toast", "pop.exception: ", e);
    }

    return this;
  }

  /**
   * The constructor reads these resource getters, so a subclass can override them to supply
   * another layout and view ids.
   */
  @IdRes
  public int getImageViewIcon()
  {
    return R.id.iv_toast_icon;
  }

  @IdRes
  public int getImageViewIconBg()
  {
    return R.id.iv_toast_flag;
  }

  @LayoutRes
  public int getLayoutRes()
  {
    return R.layout.toast_layout;
  }

  @IdRes
  public int getTextViewMessageRes()
  {
    return R.id.tv_toast_message;
  }

  @IdRes
  public int getViewRoot()
  {
    return R.id.viewGroup_root_toast;
  }

  //endregion -------------------------------------------------------------------------------------------
  //region internal

  public final Context context;
  /**
   * Inflated with no parent, so it is not attached to any view hierarchy until the system toast
   * displays it.
   */
  public final View view;
  public final TextView messageView;
  public final AppCompatImageView iconView;
  public final AppCompatImageView iconBackgroundView;
  /**
   * Null until the first pop, which creates it and then keeps it for this instance's later pops.
   */
  public android.widget.Toast systemToast;

  //endregion -------------------------------------------------------------------------------------------
  //region constructor

  public Toast(@NonNull Context context)
  {
    this.context = context;
    // A null root means the layout's root attributes are not resolved against a parent.
    view = LayoutInflater.from(context).inflate(getLayoutRes(), null);
    messageView = view.findViewById(getTextViewMessageRes());
    iconView = view.findViewById(getImageViewIcon());
    iconBackgroundView = view.findViewById(getImageViewIconBg());

    // Themes the toast's root view with AppConfig's theme index current at construction; later
    // theme changes do not reach an existing instance.
    ThemeManager.applyTheme(context, view.findViewById(getViewRoot()), AppConfig.getThemeIndex());
  }

  //endregion -------------------------------------------------------------------------------------------
}
