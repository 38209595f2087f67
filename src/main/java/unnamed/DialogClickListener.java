/*
 * Dialog button handler whose integer mode selects one of three actions. It either asks the home
 * activity for OctoPrint profiles, or dismisses the dialog and turns off the fan-speed alert
 * preference, or opens the license help page in a custom tab.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;


import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.home.HomeLicenseHelper;
import fr.braratec.octodroid.ui.CustomTabHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode picks both the action and how target is cast; a mismatched pair throws
        // ClassCastException. Mode 0 was the barcode scanner's own dialog click, which that
        // library handles.
        switch (this.mode) {
            case 1:
                ((HomeActivity) ((Activity) this.target)).onOctoPrintProfilesRequested();
                return;
            case 2:
                FragmentControl fragmentControl = (FragmentControl) this.target;
                int index = FragmentControl.defaultIndex;
                // The dialog is dismissed first; the flag is then written with apply, which
                // persists asynchronously and does not block.
                dialogInterface.dismiss();
                fragmentControl.settings.edit().putBoolean("alert-fan-speed-value", false).apply();
                return;
            // Every mode other than 1 and 2, including 0, lands here.
            default:
                HomeLicenseHelper homeLicenseHelper = (HomeLicenseHelper) this.target;
                byte[] salt = HomeLicenseHelper.obfuscatorSalt;
                CustomTabHandler.startCustomTab(homeLicenseHelper.getActivity(), homeLicenseHelper.getActivity().getString(R.string.printoid_web_site_license_help));
                return;
        }
    }
}
