/*
 * Gates and drives the hand-off of filament usage to the separate spools manager app. check
 * combines the feature gate, which is a flavor flag plus a valid license, with a package-presence
 * test, and shows the matching dialog when either fails. inputLoadedFileOnSpool finds the current
 * job's file among the cached files. inputFileOnSpool lets the user choose the total or a
 * per-extruder length when there are several. inputFilamentOnSpool sends the scaled length through
 * the bound service held by the activity's SpoolsManagerClient.
 */
package fr.braratec.octodroid.spool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.printing3d.spoolsmanager.IInputConsumptionService;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.job.File;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelClickListener;
import unnamed.FileSelectionListener;
import unnamed.NotInstalledClickListener;
import unnamed.PurchaseClickListener;

public final class SpoolsManagerTool {

    public static boolean isAvailable(@NonNull Context context) {
        // True only when this build flavor enables the feature and the license is valid. Both must
        // hold.
        return context.getResources().getBoolean(R.bool.flavor_allow_feature_spools_manager) &&
               Printoid.isLicenseValid();
    }

    public static boolean isInstalled(@NonNull Context context) {
        final PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means the app is installed.
            packageManager.getPackageInfo("com.printing3d.spoolsmanager", 0);
            return true;
        } catch (PackageManager.NameNotFoundException exception) {
            Log.w("SpoolsManagerTool", "isInstalled.exception: " + exception);
            return false;
        }
    }

    public static void showProFeatureDialog(@NonNull Activity activity) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        dialog.setTitle(R.string.alert_pro_feature_title);
        dialog.setMessage(R.string.alert_pro_feature_spools_manager_msg);
        dialog.setPositiveButton(R.string.purchase, new PurchaseClickListener(activity, 0));
        dialog.setNegativeButton(R.string.cancel, new CancelClickListener(0));
        dialog.create().show();
    }

    /**
     * What an unavailable feature shows: the pro feature dialog.
     */
    public static void handleUnavailable(@NonNull Activity activity) {
        showProFeatureDialog(activity);
    }

    /**
     * Returns true only when the feature is available and the app is installed. Availability is
     * tested first, so an unlicensed user sees the pro dialog and never the not-installed one.
     * Each false result has already shown its dialog, so callers just stop.
     */
    public static boolean check(@NonNull Activity activity) {
        if (!isAvailable(activity)) {
            showProFeatureDialog(activity);
            return false;
        }
        if (!isInstalled(activity)) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
            dialog.setTitle(R.string.spools_not_installed_title);
            dialog.setMessage(R.string.spools_not_installed_message);
            dialog.setPositiveButton(R.string.ok, new NotInstalledClickListener(activity, 0));
            // A null listener makes the cancel button only dismiss the dialog.
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.create().show();
            return false;
        }
        return true;
    }


    public static void startSpoolManager(@NonNull Activity activity) {
        if (!check(activity)) {
            return;
        }
        final PackageManager packageManager = activity.getPackageManager();
        // getLaunchIntentForPackage returns null when the package has no launchable activity, in
        // which case nothing is started.
        final Intent intent = packageManager.getLaunchIntentForPackage("com.printing3d.spoolsmanager");
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void inputFileOnSpool(@NonNull HomeActivity activity,
                                        @NonNull FileDetails      file) {
        // A zero or negative total length skips both branches and shows the length-zero dialog
        // below.
        if (file.getTotalFilamentLength() > 0) {
            if (file.hasMultipleFilamentDetails()) {
                // One entry for the total filament, then one per extruder
                final int extruders = file.getFilamentCount();
                // For example, 2 extruders give 3 entries: the total, extruder 1 and extruder 2.
                // The extruder labels count from 1, while the dialog is given 0 as the preselected
                // index, which is the total entry.
                final ArrayList<String> selections = new ArrayList<>(extruders + 1);
                selections.add(activity.getString(R.string.spools_tool_total_filament));
                for (int i = 0; i < extruders; i++) {
                    selections.add(activity.getString(R.string.extruder, i + 1));
                }
                SelectionDialog.show(activity,
                                     activity.getString(R.string.spools_select_tool),
                                     selections,
                                     0,
                                     new FileSelectionListener(activity, file));
            } else {
                // With a single filament entry there is nothing to choose, so the total length is
                // sent directly.
                inputFilamentOnSpool(activity,
                                     file.getName(),
                                     file.getTotalFilamentLength());
            }
        } else {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
            dialog.setTitle(R.string.spools_file_length_zero_title);
            dialog.setMessage(R.string.spools_file_length_zero_message);
            dialog.setPositiveButton(R.string.ok, null);
            dialog.create().show();
        }
    }

    public static void inputFilamentOnSpool(@NonNull HomeActivity activity,
                                            @NonNull String       fileName,
                                            double                length) {
        final SpoolsManagerClient client = activity.getSpoolsClient();
        // The length is divided by 1000 before sending. For example, 2500 becomes 2.5.
        final float inputLength = (float) (length / 1000);
        if (check(activity)) {
            try {
                // A non-positive length is only logged; it does not stop the call below.
                if (inputLength <= 0f) {
                    Log.w("SpoolsManagerClient", "Length input should be positive and != 0");
                }
                final IInputConsumptionService service = client.spoolsService;
                // If the service has not connected yet or has disconnected, the input is silently
                // dropped.
                if (service != null) {
                    service.selectSpoolAndInputV2(OctoPrintProfile.getServerName(), fileName, inputLength, 0f);
                }
            } catch (NumberFormatException exception) {
                Log.e("SpoolsManagerClient", "Invalid number format: ", exception);
            } catch (RemoteException exception) {
                // A RemoteException from the binder call to the other app's process is logged and
                // not rethrown.
                Log.e("SpoolsManagerClient", "RemoteException: ", exception);
            }
        }
    }

    public static void inputLoadedFileOnSpool(@NonNull HomeActivity activity) {
        // Unlike check, this returns silently without any dialog when the feature is unavailable
        // or the app is missing.
        if (!isAvailable(activity) ||
            !isInstalled(activity)) {
            return;
        }
        final File   file       = Printoid.getCache().getJob().getJob().getFile();
        final String fileName   = file.getName();
        // A missing size becomes 0, which is then passed to the lookup by name and size.
        final float  fileSize   = file.getSize() != null ? file.getSize().longValue() : 0f;
        final List<FileObject> files = Printoid.getCache().getFiles().getFiles();
        final boolean           success;

        // Avoid unnecessary computation
        if (!TextUtils.isEmpty(fileName) &&
            !TextUtils.equals(fileName, "null") &&
            !files.isEmpty()) {
            final FileDetails fileDetails = OctoFilesTool.retrieveFile(fileName, fileSize, files);
            // Success requires a matching file with a positive filament length. Because of this,
            // the length-zero branch of inputFileOnSpool never runs from here.
            success = fileDetails != null && fileDetails.getTotalFilamentLength() > 0;
            if (success) {
                inputFileOnSpool(activity, fileDetails);
            }
        } else {
            success = false;
        }
        // Covers all three failures: a bad name or empty file list, no matching file, or a zero
        // length.
        if (!success) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
            dialog.setTitle(R.string.spools_file_length_zero_title);
            dialog.setMessage(R.string.spools_file_length_zero_message);
            dialog.setPositiveButton(R.string.ok, null);
            dialog.create().show();
        }
    }
}
