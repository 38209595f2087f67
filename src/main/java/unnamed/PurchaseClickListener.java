package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import fr.braratec.octodroid.tool.PackagesTool;

/**
 * "Purchase" button of a pro feature dialog: opens the store page of the paid version. The
 * opcode is kept as given.
 */
public final class PurchaseClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;
    public final int opcode;

    public PurchaseClickListener(final Activity activity, final int opcode) {
        this.activity = activity;
        this.opcode = opcode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        PackagesTool.startGooglePlayForPrintoidPremium(activity);
    }
}
