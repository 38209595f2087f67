/*
 * Runs a local backup when another package asks for one and answers by broadcast. requestBackup
 * broadcasts a request that names the caller and the package meant to act. In that package,
 * onReceive checks write permission, runs DataBackupStorage.backup and broadcasts RESPONSE_BACKUP
 * with one of the status values, naming itself as caller and the requester as receiver. OK and
 * PARTIAL both count as success, and any other backup status becomes VALUE_ERROR.
 */
package fr.braratec.octodroid.tool.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.tool.PermissionTool;

public class DataBackupReceiver extends BroadcastReceiver {

    /* ------------------------------------------------------------ */
    /* -------------------------- Constants ---------------------- */
    /* ------------------------------------------------------------ */

    public static final String RESPONSE_BACKUP_ACTION   = "fr.braratec.printoid.RESPONSE_BACKUP";
    public static final String EXTRA_STATUS             = "extra.status";
    /**
     * Status codes carried in EXTRA_STATUS: zero for success, negative values for the failures set
     * in onReceive.
     */
    public static final int    VALUE_SUCCESS            = 0;
    public static final int    VALUE_ERROR              = -1;
    public static final int    VALUE_ERROR_PERMISSION   = -2;
    public static final int    VALUE_ERROR_UNKNOWN      = -3;
    public static final String EXTRA_CALLER             = "extra.caller";
    public static final String EXTRA_RECEIVER           = "extra.receiver";

    /* ------------------------------------------------------------ */
    /* --------------------------- Public ------------------------- */
    /* ------------------------------------------------------------ */

    public static void requestBackup(@NonNull Context context,
                                     @NonNull String caller,
                                     @NonNull String receiver) {
        Intent intent = new Intent();
        intent.setAction("fr.braratec.printoid.REQUEST_BACKUP");
        intent.putExtra(EXTRA_CALLER, caller);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        // Without this flag the system does not deliver broadcasts to packages in the stopped
        // state, such as ones never launched since install or ones that were force-stopped.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    /**
     * In the response, EXTRA_CALLER names the package that answers and EXTRA_RECEIVER the package
     * the answer is for, matching how onReceive calls this method.
     */
    public static void sendResponse(@NonNull Context context,
                                    int status,
                                    @NonNull String caller,
                                    @NonNull String receiver) {
        Intent intent = new Intent();
        intent.setAction(RESPONSE_BACKUP_ACTION);
        intent.putExtra(EXTRA_CALLER, caller);
        intent.putExtra(EXTRA_RECEIVER, receiver);
        intent.putExtra(EXTRA_STATUS, status);

        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }

    /* ------------------------------------------------------------ */
    /* ----------------------- Implementation --------------------- */
    /* ------------------------------------------------------------ */

    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent) {
        // A null intent or any other action is answered with VALUE_ERROR_UNKNOWN addressed to an
        // empty receiver, as no requester is known.
        if (intent != null && TextUtils.equals(intent.getAction(), "fr.braratec.printoid.REQUEST_BACKUP")) {
            BaseBundle extras   = intent.getExtras();
            boolean handled = false;

            if (extras != null) {
                // Missing extras read as "", which never equals a package name, so a request with
                // no receiver is ignored.
                String caller = extras.getString(EXTRA_CALLER, "");
                String receiver = extras.getString(EXTRA_RECEIVER, "");
                if (context.getPackageName().equals(receiver)) {
                    if (PermissionTool.checkWritePermission(context)) {
                        int status = VALUE_SUCCESS;
                        DataBackupStorage.Status backupStatus = DataBackupStorage.backup(context);
                        String me = context.getPackageName();
                        // PARTIAL gets VALUE_SUCCESS just like OK; every other status is reported
                        // as VALUE_ERROR.
                        if (backupStatus != DataBackupStorage.Status.OK &&
                            backupStatus != DataBackupStorage.Status.PARTIAL) {
                            status = VALUE_ERROR;
                        }

                        sendResponse(context, status, me, caller);
                    } else {
                        sendResponse(context, VALUE_ERROR_PERMISSION, context.getPackageName(), caller);
                    }
                }
                // Requests meant for another package are ignored without a response
                handled = true;
            }
            // handled stays false only when the intent had no extras, so this reply also goes to
            // an empty receiver.
            if (!handled) {
                sendResponse(context, VALUE_ERROR_UNKNOWN, context.getPackageName(), "");
            }
        } else {
            sendResponse(context, VALUE_ERROR_UNKNOWN, context.getPackageName(), "");
        }
    }
}
