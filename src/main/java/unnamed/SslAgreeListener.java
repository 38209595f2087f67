package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * A dialog button, picked by action:
 * 0: "agree" to the notice about trusting any certificate: the notice is not shown again;
 * 1 (and any other): "later" on the beta program question: it closes with nothing stored, so it is
 *    asked again another time.
 */
public final class SslAgreeListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;

    public SslAgreeListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            ((FragmentOctoPrintProfiles) target).getSettings().edit()
                    .putBoolean("alert-auto-trust-cert-issues", false).apply();
        }
        dialog.dismiss();
    }
}
