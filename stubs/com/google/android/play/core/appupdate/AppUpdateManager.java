package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

/**
 * Stand-in for Play Core's AppUpdateManager (com.google.android.play:core, not served here). The
 * store it asks knows no version of the app other than the installed one, so there is never an
 * update to offer and no update flow starts.
 */
public class AppUpdateManager {

    private final Context mContext;

    AppUpdateManager(final Context context) {
        mContext = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        final Task<AppUpdateInfo> task = new Task<>();
        try {
            final PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            final long installed = info.getLongVersionCode();
            task.setResult(new AppUpdateInfo(mContext.getPackageName(), installed, installed));
        } catch (final PackageManager.NameNotFoundException e) {
            task.setException(e);
        }
        return task;
    }

    /** Starts the update flow: false when the info offers no update of that type. */
    public boolean startUpdateFlowForResult(final AppUpdateInfo info, final int appUpdateType,
                                            final Activity activity, final int requestCode)
            throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        throw new IntentSender.SendIntentException("no store to download the update from");
    }
}
