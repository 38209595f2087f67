/*
 * Handles a dialog button for one of two fragments, chosen by kind. Kind 0 opens the Printoid
 * premium store page from a file fragment. Any other kind unchecks the auto-trust certificate
 * switch on the profiles fragment and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.tool.PackagesTool;

public final class OptionDialogClickListener implements DialogInterface.OnClickListener {

    public final int               kind;

    public final OctoFragmentImpl fragment;

    public OptionDialogClickListener(OctoFragmentImpl fragment, int kind) {
        this.kind   = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // The cast requires an AbstractFragmentFile even though only OctoFragmentImpl
                // methods are used after it.
                OctoFragmentImpl fileFragment = (AbstractFragmentFile) fragment;
                PackagesTool.startGooglePlayForPrintoidPremium(fileFragment.getHomeActivity());
                return;
            default:
                FragmentOctoPrintProfiles fragment1 = (FragmentOctoPrintProfiles) fragment;
                // The listener is detached around setChecked(false) and then set back to the
                // fragment, so this unchecking does not run the fragment's own change handler.
                fragment1.autoTrustCertSwitch.setOnCheckedChangeListener(null);
                fragment1.autoTrustCertSwitch.setChecked(false);
                fragment1.autoTrustCertSwitch.setOnCheckedChangeListener(fragment1);
                dialog.dismiss();
        }
    }
}
