/*
 * Runs the helper's license check when checkLicense is true, and otherwise does nothing more.
 */
package unnamed;

import fr.braratec.octodroid.home.HomeLicenseHelper;

public final class LicenseCheckRunnable implements Runnable {

    public final HomeLicenseHelper helper;
    public final boolean checkLicense;


    public LicenseCheckRunnable(HomeLicenseHelper helper, boolean checkLicense) {
        this.helper = helper;
        this.checkLicense = checkLicense;
    }

    @Override
    public final void run() {
        final HomeLicenseHelper helper = this.helper;
        if (checkLicense) {
            helper.checkLicense();
        } else {
            // Only forces a null check on the helper, so no license check runs.
            helper.getClass();
        }
    }
}
