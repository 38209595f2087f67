package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.video.player.CameraHandler;

/**
 * A click, picked by action:
 * 0: "print" on the file details page: the file is printed after the usual confirmation;
 * 1: "manage notifications" on the app's server plugin page: the system's notification settings
 *    of this app open;
 * 3 (and any other): a tap on the webcam picture: a stream that failed is tried again.
 */
public final class ManageNotificationsClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ManageNotificationsClickListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0: {
                final FragmentFileDetails fragment = (FragmentFileDetails) target;
                if (fragment.file != null) {
                    fragment.printFileWithConfirmation(fragment.file, fragment.printButton);
                }
                break;
            }
            case 1: {
                final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
                final Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().getPackageName());
                fragment.startActivity(intent);
                break;
            }
            default: {
                final CameraHandler handler = (CameraHandler) target;
                if (handler.unavailableView != null && handler.unavailableView.getVisibility() == View.VISIBLE) {
                    handler.unavailableView.setVisibility(View.GONE);
                    if (handler.loadingView != null) {
                        handler.loadingView.setVisibility(View.VISIBLE);
                    }
                    handler.streamStarted = false;
                    handler.startVideo();
                }
                break;
            }
        }
    }
}
