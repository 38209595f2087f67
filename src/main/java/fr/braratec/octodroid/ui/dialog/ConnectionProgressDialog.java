/*
 * Shows a non-cancelable modal while a connection to a named profile is attempted, with the
 * network and address being tried, a random Lottie animation, and optional cancel and next-IP
 * buttons. The static show factory builds the dialog and fills its texts. It wires only the
 * buttons whose listeners are given, then shows the dialog and attaches a layout listener to the
 * container. Clicking either button dismisses the dialog before calling its listener. Icon tints
 * and the theme come from the current theme index in AppConfig.
 */
package fr.braratec.octodroid.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.LottieTool;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.ConnectionProgressLayoutListener;

public class ConnectionProgressDialog extends Dialog implements View.OnClickListener {

    // Listeners or callbacks.
    @Nullable public OnCancelListener cancelListener;
    /**
     * Null when no next-IP action is offered; the matching button is then hidden.
     */
    @Nullable public OnNextIpListener nextIpListener;

    // Global views.
    public ViewGroup container;
    public TextView titleView, networkView, addressView;
    public LottieAnimationView animationView;
    public AppCompatImageView cancelButton;
    public AppCompatImageView nextIpButton;

    static {
        // Runs once when the class loads, before any dialog inflates, so AppCompat can use vector
        // drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public ConnectionProgressDialog(@NonNull Context context) {
        // Not cancelable, and no cancel listener at Dialog level: back and outside taps do
        // nothing, and cancelling goes only through the cancel button and the cancelListener
        // field.
        super(context, false, (OnCancelListener) null);
        // Must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.progress_connection_dialog_layout);
        container = findViewById(R.id.vg_dialog_container);
        titleView = findViewById(R.id.tv_title);
        animationView = findViewById(R.id.lottie_animation_view);
        networkView = findViewById(R.id.tv_network);
        addressView = findViewById(R.id.tv_address);
        cancelButton = findViewById(R.id.iv_cancel);
        nextIpButton = findViewById(R.id.iv_next_ip);
        View rootView = findViewById(R.id.viewGroup_root_connection_progress_dialog);
        ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());

        // Despite its name, this is a single color int; a multiply filter with it tints both icon
        // buttons with the theme's dialog text color.
        final int colorStateList = ThemeManager.getColorEquivalence(getContext(), R.color.dialog_text, AppConfig.getThemeIndex());

        cancelButton.setColorFilter(colorStateList, PorterDuff.Mode.MULTIPLY);
        nextIpButton.setColorFilter(colorStateList, PorterDuff.Mode.MULTIPLY);
    }

    public static ConnectionProgressDialog show(@NonNull Context context,
                                                @NonNull String profileName,
                                                @NonNull String network,
                                                @NonNull String address,
                                                @Nullable OnCancelListener cancelListener,
                                                @Nullable OnNextIpListener nextIpListener) {
        final ConnectionProgressDialog dialog = new ConnectionProgressDialog(context);

        dialog.setTitle(context.getString(R.string.connector_connection_title));
        dialog.setProfileName(profileName);
        dialog.setNetwork(network);
        dialog.setAddress(address);

        dialog.cancelListener = cancelListener;
        // GONE takes the unused button out of the layout, so it leaves no gap and gets no clicks.
        dialog.cancelButton.setVisibility(cancelListener != null ? View.VISIBLE : View.GONE);
        if(cancelListener != null) dialog.cancelButton.setOnClickListener(dialog);

        dialog.nextIpListener = nextIpListener;
        dialog.nextIpButton.setVisibility(nextIpListener != null ? View.VISIBLE : View.GONE);
        if(nextIpListener != null) dialog.nextIpButton.setOnClickListener(dialog);

        dialog.setCancelable(false);
        dialog.show();
        // The listener is registered only after show() and is handed the dialog itself.
        dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new ConnectionProgressLayoutListener(dialog));

        return dialog;
    }

    // ----------------------------------------------------
    //   Override implementation
    // ----------------------------------------------------

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if(v.equals(cancelButton)) {
            if(cancelListener != null) {
                // Dismissed first, so code in the listener already sees the dialog closed.
                dismiss();
                // The listener is called directly rather than through Dialog.cancel(), because the
                // Dialog itself was built with no cancel listener.
                cancelListener.onCancel(this);
            }
        } else if(v.equals(nextIpButton)) {
            if(nextIpListener != null) {
                dismiss();
                nextIpListener.onNextIpRequested();
            }
        }
    }

    @Override
    public void show() {
        // A new random animation is chosen on every show, before the window appears.
        if(animationView != null) animationView.setAnimation(LottieTool.getRandomAnimation(getContext()));
        super.show();
    }

    // ----------------------------------------------------
    //   Requesters
    // ----------------------------------------------------

    public void setAddress(@NonNull String text) {
        addressView.setText(text);
    }

    public void setNetwork(@NonNull String text) {
        networkView.setText(text);
    }

    public void setProfileName(@NonNull String profileName) {
        // The profile name is inserted into a formatted string resource rather than shown raw.
        titleView.setText(getContext().getString(R.string.connector_connection_to_title, profileName));
    }

    // ----------------------------------------------------
    //   Other methods
    // ----------------------------------------------------

    public interface OnNextIpListener {

        /**
         * Called when the user asks to try the next IP address.
         */
        void onNextIpRequested();
    }
}
