/*
 * Dialog callback bound to a profiles fragment; it runs when the dialog is answered and works on
 * that fragment's state, its qrCodeRequested flag and its API key field.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

public final class QrScanRetryListener implements DialogFragment.DialogListener, Serializable {

    public final FragmentOctoPrintProfiles fragment;

    public QrScanRetryListener(FragmentOctoPrintProfiles fragmentOctoPrintProfiles) {
        this.fragment = fragmentOctoPrintProfiles;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, DialogFragment.DialogAction dialogAction) {
        FragmentOctoPrintProfiles fragmentOctoPrintProfiles = this.fragment;
        // POSITIVE asks for camera permission, NEGATIVE posts a DispatchRunnable2 for the API key
        // field, and any other action does nothing.
        if (dialogAction != DialogFragment.DialogAction.POSITIVE) {
            if (dialogAction == DialogFragment.DialogAction.NEGATIVE) {
                EditText editText = fragmentOctoPrintProfiles.apiKeyField;
                // The runnable is queued on the calling thread's looper, so it runs after this
                // callback returns, not inside it.
                new Handler().post(new DispatchRunnable2(3, fragmentOctoPrintProfiles, editText));
                return;
            }
            return;
        }
        // The flag is set before the permission request, so it is already true when
        // CameraPermissionListener runs, even if the request answers at once.
        fragmentOctoPrintProfiles.qrCodeRequested = true;
        PermissionTool.askCameraPermission(fragmentOctoPrintProfiles.getHomeActivity(), new CameraPermissionListener(fragmentOctoPrintProfiles));
    }
}
