package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.tool.PackagesTool;

/**
 * "OK" button of the spools manager not-installed dialog: opens the store page of the spools
 * manager app. The opcode is kept as given.
 */
public final class NotInstalledClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int opcode;

    public NotInstalledClickListener(final Activity activity, final int opcode) {
        this.activity = activity;
        this.opcode = opcode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        PackagesTool.startGooglePlayFor(activity, "com.printing3d.spoolsmanager");
    }
}
