/*
 * Shows a themed notice that the printer is connected, naming the server, with an OK button and a
 * home button, each wired to its own click listener that is given this dialog. The static show
 * factory builds and shows the dialog, then attaches a layout listener to the container.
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

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.PrinterConnectedHomeListener;
import unnamed.PrinterConnectedLayoutListener;
import unnamed.PrinterConnectedOkListener;

/**
 * Dialog used when the printer is connected to the Octoprint server.
 */
public class PrinterConnectedAlertDialog extends Dialog {

    public static final int defaultValue = 0;

    // Views.
    public ViewGroup container;

    // Constructors / Factory.

    public PrinterConnectedAlertDialog(@NonNull Context context, @NonNull String serverName) {
        // Uses the plain Dialog constructor, so unlike the progress dialogs this one can still be
        // closed with the back button.
        super(context);
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getWindow() != null) {
            // A transparent background lets the layout's own shape replace the default dialog
            // frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.alert_printer_connected_dialog_layout);
        container = findViewById(R.id.vg_dialog_container);

        final TextView tvServerName = findViewById(R.id.tv_server_name);
        tvServerName.setText(serverName);

        final View okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new PrinterConnectedOkListener(this, 6));
        final View homeButton = findViewById(R.id.btn_home_xyz);
        homeButton.setOnClickListener(new PrinterConnectedHomeListener(this, 4));

        View rootView = findViewById(R.id.viewGroup_root_printer_connected_dialog);
        ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
    }

    public static PrinterConnectedAlertDialog show(@NonNull Context context, @NonNull String serverName) {
        final PrinterConnectedAlertDialog dialog = new PrinterConnectedAlertDialog(context, serverName);
        dialog.show();
        // The layout listener is registered only after show() and receives the dialog itself.
        dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new PrinterConnectedLayoutListener(dialog));

        return dialog;
    }
}
