/*
 * Wraps a Material Snackbar attached to a given ViewGroup, adding app colours, a numeric id and an
 * optional tag. The constructor creates a long-duration snackbar with empty text and an empty
 * action routed back to this wrapper. It then applies the background, text and action colours.
 * Callers set text, action label and duration before calling show(). An action tap reaches
 * onClick, which forwards only this wrapper's id to the optional SnackbarClickListener. One
 * listener can therefore tell snackbars apart by id, such as SNACKBAR_ID_NEW_ARTICLES versus
 * SNACKBAR_ID_NEW_OCTOPRINT_VERSION.
 */
package fr.braratec.octodroid.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

public class Snackbar implements View.OnClickListener
{
  //region -------------------------------------------------------------------------------------------
  //region constants

  public static final int SNACKBAR_ID_DEFAULT = -1;
  /**
   * Ids passed to the constructor and returned through SnackbarClickListener to identify which
   * snackbar's action was tapped.
   */
  public static final int SNACKBAR_ID_NEW_ARTICLES = 0;
  public static final int SNACKBAR_ID_NEW_OCTOPRINT_VERSION = 1;

  /**
   * Show the Snackbar for a short period of time.
   */
  public static final int SHORT = BaseTransientBottomBar.LENGTH_SHORT;
  /**
   * Show the Snackbar for a long period of time.
   */
  public static final int LONG = BaseTransientBottomBar.LENGTH_LONG;

  //endregion -------------------------------------------------------------------------------------------
  //region public method

  public void dismiss()
  {
    // Dismisses only while visible, so calling this on a hidden or already dismissed snackbar does
    // nothing.
    if(snackbar.isShown())
      snackbar.dismiss();
  }

  @Override
  public void onClick(View v)
  {
    // With no listener, a tap on the action calls nothing here.
    if(clickListener != null)
    {
      clickListener.onClick(id);
    }
  }

  public void setAction(@StringRes int nId)
  {
    // Rebinds the action label from a string resource, keeping this wrapper as its click handler.
    snackbar.setAction(nId, Snackbar.this);
  }

  public void setColors(@ColorRes int backgroundColorRes, @ColorRes int textColorRes)
  {
    final View snackbarView = snackbar.getView();
    // Finds the message view by the Material snackbar's own text view id inside the snackbar's
    // view.
    final TextView snackTextView = snackbarView.findViewById(R.id.snackbar_text);

    // The background goes through the theme's colour equivalence, but the text colour below is
    // read directly from the resource and does not vary with the theme index.
    snackbarView.setBackgroundColor(ThemeManager.getColorEquivalence(parent.getContext(), backgroundColorRes, AppConfig.getThemeIndex()));
    snackTextView.setTextColor(ContextCompat.getColor(parent.getContext(), textColorRes));
  }

  public void setText(@StringRes int res)
  {
    snackbar.setText(res);
  }

  /**
   * Material hides the action button while its label is empty, so the constructor's empty label
   * stays invisible until a real label is set here.
   */
  public void setAction(String label)
  {
    snackbar.setAction(label, this);
  }

  public void setText(String text)
  {
    snackbar.setText(text);
  }

  @Nullable
  public Object getTag()
  {
    return tag;
  }

  /**
   * Takes SHORT, LONG or another value accepted by the Material snackbar.
   */
  public void setDuration(int duration)
  {
    snackbar.setDuration(duration);
  }

  /**
   * A free-form object the caller can attach and read back; the wrapper never uses it itself.
   */
  public void setTag(Object tag)
  {
    this.tag = tag;
  }

  public void show()
  {
    snackbar.show();
  }

  //endregion -------------------------------------------------------------------------------------------
  //region internal

  @NonNull
  public final ViewGroup parent;
  /**
   * Fixed at construction and passed unchanged to the click listener.
   */
  public final int id;
  public Object tag;

  /**
   * The wrapped Material snackbar, created once in the constructor and reused by every setter.
   */
  public final com.google.android.material.snackbar.Snackbar snackbar;
  /**
   * May be null; onClick then ignores action taps.
   */
  @Nullable
  public final SnackbarClickListener clickListener;

  //endregion -------------------------------------------------------------------------------------------
  //region constructor

  public Snackbar(@NonNull ViewGroup viewGroup, @Nullable SnackbarClickListener clickListener, int id)
  {
    this.parent = viewGroup;

    // Created with empty text and an empty action bound to this wrapper; callers replace both
    // before showing.
    snackbar = com.google.android.material.snackbar.Snackbar.make(viewGroup, "", com.google.android.material.snackbar.Snackbar.LENGTH_LONG).setAction("", this);

    // Runs after parent is assigned, because setColors reads the context from parent.
    setColors(R.color.snackbar_background, R.color.snackbar_text);

    snackbar.setActionTextColor(ContextCompat.getColor(viewGroup.getContext(), R.color.snackbar_action));

    this.clickListener = clickListener;
    this.id = id;
  }

  //endregion -------------------------------------------------------------------------------------------
  //region interface

  public interface SnackbarClickListener
  {
    void onClick(int id);
  }

  //endregion -------------------------------------------------------------------------------------------

}
