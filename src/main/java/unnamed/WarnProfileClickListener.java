package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import fr.braratec.octodroid.fragment.FragmentAppSettings;

/**
 * Tap on the content of the "printer settings are elsewhere" notice of the app settings: the
 * notice closes and the printer profile settings open (as its "show" button does).
 */
public final class WarnProfileClickListener implements View.OnClickListener {

    public final int origin;
    public final FragmentAppSettings fragment;
    public final AlertDialog dialog;

    public WarnProfileClickListener(final int origin, @NonNull final FragmentAppSettings fragment, @NonNull final AlertDialog dialog) {
        this.origin   = origin;
        this.fragment = fragment;
        this.dialog   = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (fragment.getHomeActivity() != null) {
            fragment.getHomeActivity().getActions().onActionProfileSettings();
        }
    }
}
