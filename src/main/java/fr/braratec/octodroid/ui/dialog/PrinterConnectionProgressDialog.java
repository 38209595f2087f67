/*
 * Shows a non-cancelable modal with a fixed title and message from string resources and a random
 * Lottie animation while the printer connects. It has no buttons, so it closes only when other
 * code dismisses it. The static show factory sets the texts, shows the dialog and then attaches a
 * layout listener to the container.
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

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.LottieTool;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.PrinterConnectionProgressLayoutListener;

public class PrinterConnectionProgressDialog extends Dialog {

    // Views.
    public ViewGroup container;
    public TextView titleView, messageView;
    public LottieAnimationView animationView;

    // Constructors / Factory.

    public PrinterConnectionProgressDialog(@NonNull Context context) {
        // Not cancelable and with no cancel listener, so back and outside taps never close it.
        super(context, false, (OnCancelListener) null);
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.progress_printer_connection_dialog_layout);
        container = findViewById(R.id.vg_dialog_container);
        titleView = findViewById(R.id.tv_title);
        animationView = findViewById(R.id.lottie_animation_view);
        messageView = findViewById(R.id.tv_message);
        View rootView = findViewById(R.id.viewGroup_root_printer_connection_progress_dialog);
        ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
    }

    public static PrinterConnectionProgressDialog show(@NonNull Context context) {
        final PrinterConnectionProgressDialog dialog = new PrinterConnectionProgressDialog(context);

        // Goes through the override below, so the text lands in the layout's title view, not the
        // removed window title.
        dialog.setTitle(R.string.connector_printer_connection_title);
        dialog.setMessage(R.string.connector_printer_connection_msg);
        dialog.setCancelable(false);
        dialog.show();
        dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new PrinterConnectionProgressLayoutListener(dialog));

        return dialog;
    }

    // ----------------------------------------------------
    //   Override implementation
    // ----------------------------------------------------

    @Override
    public void show() {
        // A new random animation is picked each time the dialog is shown.
        if(animationView != null) animationView.setAnimation(LottieTool.getRandomAnimation(getContext()));
        super.show();
    }

    // ----------------------------------------------------
    //   Requesters
    // ----------------------------------------------------

    public void setMessage(@StringRes int messageId) {
        // Takes a string resource id, which the TextView resolves itself.
        messageView.setText(messageId);
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        // Overrides Dialog.setTitle(int) so the title goes into the layout's own view.
        titleView.setText(titleId);
    }
}
