/*
 * Builds and shows a cancelable dialog with the fixed print-success title and message, taken from
 * string resources and themed with the app's current theme index. The static show factory
 * constructs the dialog and fills both texts. It then shows the dialog and only afterwards
 * registers a global layout listener on the container. The constructor inflates the layout and
 * looks up the container, title and message views. The text setters write straight into those
 * views, so they depend on the constructor having run setContentView first.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.DialogLayoutListener;

public class PrintingCompletedDialog extends Dialog
{
  //region -------------------------------------------------------------------------------------------

  public static PrintingCompletedDialog show(@NonNull Context context)
  {
    // The constructor already inflates and themes the layout, so the views exist when the texts
    // are set below.
    final PrintingCompletedDialog dialog = new PrintingCompletedDialog(context);

    dialog.setTitle(R.string.printing_completed_success_title);
    dialog.setMessage(R.string.printing_completed_success_message);
    dialog.setCancelable(true);

    dialog.show();
    // Registered after show() so the listener, built with this dialog, is in place for the layout
    // passes of the now-attached window.
    dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(dialog));

    return dialog;
  }

  //endregion -------------------------------------------------------------------------------------------
  //region internal

  public ViewGroup container;
  public TextView  titleView;
  public TextView  messageView;

  //endregion -------------------------------------------------------------------------------------------
  //region constructor

  public PrintingCompletedDialog(@NonNull Context context)
  {
    // Passes cancelable true and no cancel listener. The cast fixes which superclass constructor
    // overload receives the null.
    super(context, true, (OnCancelListener) null);

    // Must run before setContentView, since Android rejects window feature requests once content
    // has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    // Clears the default window background so only the inflated layout's own drawing is visible
    // around the content.
    if(getWindow() != null)
      getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    setContentView(R.layout.dialog_printing_completed_dialog_layout);

    container = findViewById(R.id.vg_dialog_container);
    titleView = findViewById(R.id.tv_title);
    messageView = findViewById(R.id.tv_message);

    View root = findViewById(R.id.viewGroup_root_printing_completed_dialog);
    // Themes the whole inflated tree from its root with the theme index currently stored in
    // AppConfig.
    ThemeManager.applyTheme(getContext(), root, AppConfig.getThemeIndex());
  }

  //endregion -------------------------------------------------------------------------------------------
  //region public method

  public void setMessage(@StringRes int resId)
  {
    messageView.setText(resId);
  }

  /**
   * Overridden to write into the layout's title view, because the window's own title bar is
   * removed by FEATURE_NO_TITLE.
   */
  @Override
  public void setTitle(@StringRes int resId)
  {
    titleView.setText(resId);
  }

  //endregion -------------------------------------------------------------------------------------------

}
