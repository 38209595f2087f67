/*
 * Applies a finished license check to the app as a Runnable. A valid result is logged to
 * analytics, saved to preferences and pushed to the global license flag and to the files and
 * licensed fragments, and the uid is stored. An invalid result takes the same path when the
 * ignore_license resource is true. Otherwise the app is switched to unlicensed, the right panel
 * and overlay service are updated, and a dialog explains the error code with purchase, help and
 * continue buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.home.HomeLicenseHelper;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.ui.ThemeManager;

public final class LicenseResultTask implements Runnable {
  public final HomeLicenseHelper helper;
  public final boolean valid;
  /**
   * errorCode is read only when valid is false and ignore_license is off.
   */
  public final int errorCode;

  public LicenseResultTask(HomeLicenseHelper helper, boolean valid, int errorCode) {
    this.helper = helper;
    this.valid = valid;
    this.errorCode = errorCode;
  }

  /**
   * Applies the result of the license check and warns the user when the license is invalid.
   */
  @Override
  public final void run() {
    byte[] obfuscatorSalt = HomeLicenseHelper.obfuscatorSalt;
    boolean valid = this.valid;
    HomeLicenseHelper helper = this.helper;
    if (valid) {
      AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LICENSE_VALID);
      final SharedPreferences prefs = helper.preferences;
      prefs.edit().putBoolean("has-valid-license", true).apply();
      Printoid.setLicenseValid(true);
      helper.getActivity().getFragments().getFiles().setLicenseValid(true);
      helper.getActivity().getFragments().licensedFragment.setLicenseValid(true);
      // apply queues each write asynchronously, so the flag and the uid may reach disk after run
      // returns.
      prefs.edit().putString("uid", helper.getUid()).apply();
    } else {
      // With ignore_license set, an invalid result gets the valid-path updates, except that
      // has-valid-license is not written. The method then returns before any dialog is built.
      if (helper.getActivity().getResources().getBoolean(R.bool.ignore_license)) {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LICENSE_VALID);
        helper.getActivity().getFragments().getFiles().setLicenseValid(true);
        Printoid.setLicenseValid(true);
        helper.getActivity().getFragments().getFiles().setLicenseValid(true);
        helper.getActivity().getFragments().licensedFragment.setLicenseValid(true);
        helper.preferences.edit().putString("uid", helper.getUid()).apply();
        return;
      }
      AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LICENSE_INVALID);
      Printoid.setLicenseValid(false);
      helper.getActivity().configureQuickAccess();
      helper.getActivity().getFragments().getFiles().setLicenseValid(false);
      helper.getActivity().getFragments().licensedFragment.setLicenseValid(false);
      // The panel state is the AND of three activity permissions and the global flag, which is
      // read after it was cleared just above.
      helper.getActivity().getRightPanel().applyPanelState(helper.getActivity().mAllowStreaming
          && helper.getActivity().mAllowCommand
          && helper.getActivity().mAllowVisualizer
          && Printoid.isLicenseValid());
      helper.getActivity().getServices().stopOverlayService();
      String packageName = PackagesTool.getVersionInstalledFlavor(helper.getActivity());
      String errorMessage;
      // Codes 3, 4, 5, 257, 258 and 259 each pick a specific message. Any other code, such as 0,
      // gets the not-licensed text.
      switch (errorCode) {
        case 3:
          errorMessage = helper.getActivity().getString(R.string.license_error_not_market_managed);
          break;
        case 4:
          errorMessage = helper.getActivity().getString(R.string.license_error_server_failure);
          break;
        case 5:
          errorMessage = helper.getActivity().getString(R.string.license_error_over_quota);
          break;
        case 257:
          errorMessage = helper.getActivity().getString(R.string.license_error_contacting_server);
          break;
        case 258:
          errorMessage = helper.getActivity().getString(R.string.license_error_invalid_package_name);
          break;
        case 259:
          errorMessage = helper.getActivity().getString(R.string.license_error_non_matching_uid);
          break;
        default:
          errorMessage = helper.getActivity().getString(R.string.license_error_not_licensed);
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(helper.getActivity(), ThemeManager.getAlertDialogTheme());
      builder.setTitle(helper.getActivity().getString(R.string.alert_license_invalid_title));
      // The format receives the installed flavor three times and the error text as the fourth
      // argument.
      builder.setMessage(helper.getActivity().getString(R.string.alert_license_invalid_message, packageName, packageName, packageName, errorMessage));
      builder.setPositiveButton(R.string.purchase, new LicenseActionListener(helper, 1));
      builder.setNeutralButton(R.string.help, new DialogClickListener(helper, 3));
      builder.setNegativeButton(R.string.continuee, new DismissActionListener(1));
      // The dialog belongs to the activity, so run must execute on its UI thread.
      builder.create().show();
    }
  }
}
