/*
 * Shows a modal with a title, a message, a random Lottie animation and a NumberProgressBar running
 * from 0 to 100, for work whose progress is known. Every constructor runs setupLayout, which
 * inflates the layout, binds the public view fields and applies the current theme, showing the
 * cancel button only when asked. The static show factory fills the texts, shows the dialog,
 * attaches a layout listener and then sets the initial progress. Callers update the dialog
 * afterwards through setProgress, setMessage and hideProgressBar.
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

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.LottieTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.progress.NumberProgressBar;

import unnamed.DeterminateProgressLayoutListener;

public class DeterminateProgressDialog extends Dialog implements View.OnClickListener {

    // Views.
    public ViewGroup container;
    public TextView titleView, messageView;
    public LottieAnimationView animationView;
    public AppCompatImageView cancelButton;
    public NumberProgressBar progressBar;

    // Constructors / Factory.

    public DeterminateProgressDialog(Context context) {
        super(context);
        // These first two constructors never show the cancel button.
        setupLayout(false);
    }

    public DeterminateProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupLayout(false);
    }

    public DeterminateProgressDialog(Context context, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // Back and outside taps don't cancel, but the listener is still registered with Dialog, so
        // the cancel button's cancel() call reaches it.
        super(context, false, cancelListener);
        setupLayout(cancelListener != null);
    }

    public static DeterminateProgressDialog show(Context context, String title, String message, @IntRange(from = 0, to = 100) int initialProgress, @Nullable OnCancelListener cancelListener) {
        final DeterminateProgressDialog dialog = new DeterminateProgressDialog(context, cancelListener);
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Back presses stay blocked; the cancel button still works because it calls cancel()
        // directly.
        dialog.setCancelable(false);
        dialog.show();
        dialog.container.getViewTreeObserver().addOnGlobalLayoutListener(new DeterminateProgressLayoutListener(dialog));
        // The initial progress is applied after the dialog is shown and the layout listener is
        // attached.
        dialog.setProgress(initialProgress);

        return dialog;
    }

    // ----------------------------------------------------
    //   Dialog implementation
    // ----------------------------------------------------

    public final void setupLayout(boolean isCancelable) {
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setContentView(R.layout.progress_determinate_dialog_layout);

        container = findViewById(R.id.vg_dialog_container);
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        animationView = findViewById(R.id.lottie_animation_view);
        progressBar = findViewById(R.id.pb_loading);
        cancelButton = findViewById(R.id.iv_cancel);
        cancelButton.setVisibility(isCancelable ? View.VISIBLE: View.GONE);
        // The listener is set even when the button is GONE; a GONE view receives no clicks.
        cancelButton.setOnClickListener(this);
        View rootView = findViewById(R.id.viewGroup_root_determinate_progress_dialog);
        ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
        // The bar and its percentage text both take the theme's equivalent of the background
        // color.
        progressBar.setProgressColor(ThemeManager.getColorEquivalence(getContext(), R.color.background, AppConfig.getThemeIndex()));
        progressBar.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.background, AppConfig.getThemeIndex()));
        cancelButton.setColorFilter(ThemeManager.getColorEquivalence(getContext(), R.color.dialog_text, AppConfig.getThemeIndex()), PorterDuff.Mode.MULTIPLY);

    }

    // ----------------------------------------------------
    //   Override implementation
    // ----------------------------------------------------

    @Override
    public void onClick(View v) {
        if(v.equals(cancelButton)) {
            // cancel() rather than dismiss(), so Dialog calls the cancel listener given to the
            // constructor and then dismisses.
            cancel();
        }
    }

    @Override
    public void show() {
        if(animationView != null) animationView.setAnimation(LottieTool.getRandomAnimation(getContext()));
        super.show();
    }

    // ----------------------------------------------------
    //   Requesters
    // ----------------------------------------------------

    public void hideProgressBar(boolean hide) {
        // GONE collapses the bar's space; passing false shows it again.
        progressBar.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the layout's own title view, since the window title feature was removed in
        // setupLayout.
        titleView.setText(title);
    }
}
