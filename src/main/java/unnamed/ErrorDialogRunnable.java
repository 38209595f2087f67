/*
 * Shows an error dialog on a visualizer fragment, with a title and message given as string
 * resources and a single OK button.
 */
package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizerRightPanel;
import fr.braratec.octodroid.ui.ThemeManager;

public final class ErrorDialogRunnable implements Runnable {

    public final FragmentRealTimeVisualizerRightPanel fragment;
    public final int titleRes;
    public final int messageRes;

    public ErrorDialogRunnable(@NonNull FragmentRealTimeVisualizerRightPanel fragment,
                               @StringRes int titleRes,
                               @StringRes int messageRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        // Create and display the error alert dialog.
        final FragmentRealTimeVisualizerRightPanel fragment = this.fragment;
        // The builder uses the fragment's activity as context and the ThemeManager dialog theme,
        // so the fragment must still be attached when this runs.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.getActivity(), ThemeManager.getAlertDialogTheme());
        alertDialogBuilder.setTitle(fragment.getString(titleRes));
        alertDialogBuilder.setMessage(messageRes);
        // Clicks on the OK button go to a DialogButtonListener2 built from the fragment and 1.
        alertDialogBuilder.setPositiveButton(fragment.getString(R.string.ok), new DialogButtonListener2(fragment, 1));
        alertDialogBuilder.create().show();
    }
}
