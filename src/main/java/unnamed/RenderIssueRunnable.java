package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizer;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * The real-time visualizer could not draw the file: an alert tells why (nothing is shown when no
 * message was given for that issue).
 */
public final class RenderIssueRunnable implements Runnable {

    public final FragmentRealTimeVisualizer fragment;
    @StringRes
    public final int title;
    @StringRes
    public final int message;

    public RenderIssueRunnable(@NonNull final FragmentRealTimeVisualizer fragment, @StringRes final int title, @StringRes final int message) {
        this.fragment = fragment;
        this.title    = title;
        this.message  = message;
    }

    @Override
    public void run() {
        if (title == 0 || message == 0 || !fragment.isAvailable()) {
            return;
        }
        new AlertDialog.Builder(fragment.getHomeActivity(), ThemeManager.getAlertDialogTheme())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
}
