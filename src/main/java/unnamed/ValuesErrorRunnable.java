package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * A value of the slicer profile form could not be read (not a number): the user is told, and the
 * profile is not sent.
 */
public final class ValuesErrorRunnable implements Runnable {

    public final FragmentSlicerEditProfile fragment;
    @StringRes
    public final int title;
    @StringRes
    public final int message;

    public ValuesErrorRunnable(@NonNull final FragmentSlicerEditProfile fragment, @StringRes final int title, @StringRes final int message) {
        this.fragment = fragment;
        this.title    = title;
        this.message  = message;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(fragment.getHomeActivity(), ThemeManager.getAlertDialogTheme())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
}
