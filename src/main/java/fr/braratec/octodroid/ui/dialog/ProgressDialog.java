/*
 * Shows a progress dialog with a title, a message, a Lottie animation and an optional cancel icon.
 * The back key cannot close it. The two-argument show factory passes a null listener. The
 * four-argument factory stores the listener, and shows and wires the cancel icon only when that
 * listener is non-null, so without a listener the dialog stays until code dismisses it. Each call
 * to the overridden show() loads a random animation before displaying. Tapping the cancel icon
 * dismisses the dialog and then hands this dialog to the stored listener. A global layout listener
 * is attached to the container after the first show.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.LottieTool;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.ProgressLayoutListener;

public class ProgressDialog extends Dialog implements View.OnClickListener
{
  //region -------------------------------------------------------------------------------------------

  public static ProgressDialog show(@NonNull Context context, @NonNull String title, @NonNull String message)
  {
    // A null listener means the cancel icon is hidden and the only way out is a programmatic
    // dismiss.
    return show(context, title, message, null);
  }

  public static ProgressDialog show(@NonNull Context context, @NonNull String title, @NonNull String message, @Nullable DialogInterface.OnCancelListener cancelListener)
  {
    final ProgressDialog dialog = new ProgressDialog(context);

    dialog.setTitle(title);
    dialog.setMessage(message);
    dialog.cancelListener = cancelListener;
    // GONE rather than INVISIBLE, so the hidden icon takes no space in the layout.
    dialog.cancelButton.setVisibility(cancelListener != null? View.VISIBLE : View.GONE);

    // The click handler is attached only when there is a listener to call.
    if(cancelListener != null)
      dialog.cancelButton.setOnClickListener(dialog);

    // Back key and outside taps do not close the dialog, matching the false passed to the
    // superclass constructor.
    dialog.setCancelable(false);
    dialog.show();
    // Added after show() so the listener, built with this dialog, observes the attached window's
    // layout passes.
    dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new ProgressLayoutListener(dialog));

    return dialog;
  }

  //endregion -------------------------------------------------------------------------------------------
  //region overrides

  @Override
  public void show()
  {
    // Guards against a layout without the animation view. Every show(), including re-showing a
    // hidden dialog, picks a fresh random animation.
    if(animationView != null)
    {
      animationView.setAnimation(LottieTool.getRandomAnimation(getContext()));
    }

    super.show();
  }

  @Override
  public void onClick(View v)
  {
    // Checks the listener again because the field is public and could be cleared after the click
    // handler was wired.
    if(v.equals(cancelButton) && cancelListener != null)
    {
      // Uses dismiss() instead of cancel(). No cancel listener was given to the superclass, so the
      // stored one is called directly after the dialog is gone.
      dismiss();

      cancelListener.onCancel(this);
    }
  }

  //endregion -------------------------------------------------------------------------------------------
  //region internal

  public DialogInterface.OnCancelListener cancelListener;

  public ViewGroup               container;
  /**
   * May be null if the layout has no view with this id, which show() checks.
   */
  public LottieAnimationView     animationView;
  public TextView                titleView;
  public TextView                messageView;
  public AppCompatImageView      cancelButton;

  //endregion -------------------------------------------------------------------------------------------
  //region constructor + initialisation

  public ProgressDialog(@NonNull Context context)
  {
    // Cancelable false from construction on, before show() repeats it.
    super(context, false, (OnCancelListener) null);

    // Must precede setContentView, otherwise Android refuses the feature request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    if(getWindow() != null)
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    setContentView(R.layout.progress_indeterminate_dialog_layout);

    container = findViewById(R.id.vg_dialog_container);
    titleView = findViewById(R.id.tv_title);
    messageView = findViewById(R.id.tv_message);
    cancelButton = findViewById(R.id.iv_cancel);
    animationView = findViewById(R.id.lottie_animation_view);

    View root = findViewById(R.id.viewGroup_root_indeterminate_progress_dialog);
    ThemeManager.applyTheme(getContext(), root, AppConfig.getThemeIndex());

    // Tints the cancel icon by multiplying it with the theme's counterpart of the dialog text
    // colour, so the icon follows the active theme.
    cancelButton.setColorFilter(ThemeManager.getColorEquivalence(getContext(), R.color.dialog_text, AppConfig.getThemeIndex()), PorterDuff.Mode.MULTIPLY);
  }

  //endregion -------------------------------------------------------------------------------------------
  //region public method

  public void setMessage(CharSequence message)
  {
    messageView.setText(message);
  }

  /**
   * Writes into the layout's title view, because FEATURE_NO_TITLE removes the window title.
   */
  @Override
  public void setTitle(CharSequence title)
  {
    titleView.setText(title);
  }

  //endregion -------------------------------------------------------------------------------------------

}
