package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Shows a render error on the UI thread; the render screen has nothing left to show, so closing
 * the alert (OK or back) closes the activity. A zero resource id leaves that text out.
 */
public final class RenderErrorRunnable implements Runnable {
    public final Activity activity;
    @StringRes public final int titleResId;
    @StringRes public final int messageResId;

    public RenderErrorRunnable(Activity activity, @StringRes int titleResId, @StringRes int messageResId) {
        this.activity = activity;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        if (messageResId != 0) {
            builder.setMessage(messageResId);
        }
        builder.setPositiveButton(R.string.ok, null);
        builder.setOnDismissListener(new DismissFinishListener(activity));
        builder.create().show();
    }

    /** Closes the activity once the alert is gone. */
    public static final class DismissFinishListener implements android.content.DialogInterface.OnDismissListener {
        public final Activity activity;

        public DismissFinishListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(android.content.DialogInterface dialog) {
            activity.finish();
        }
    }
}
