/*
 * Sends update-check results, cloud restore prompts, command responses, sort choices and 3D
 * snapshots on to the object held in target. Each method acts on a different target class, so an
 * instance is usable only through the methods that match its target. Most of the work is logging,
 * settings changes or calls into the target; only onResult looks at opcode, to choose between a
 * plugin command listener and a bare command string.
 */
package unnamed

import android.content.IntentSender
import android.graphics.Bitmap


import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.account.model.CloudSettings
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.enumeration.SortMethod
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.home.HomeInAppUpdateHelper
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.render.render3d.renderer.ViewerRenderer
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.data.DataBackupCloud
import fr.braratec.octodroid.ui.dialog.SelectionDialog
import fr.braratec.octodroid.wear.WearHandlerService


/**
 * One callback type for many interfaces. Each method casts target to the type it needs, so a
 * target of the wrong type throws ClassCastException. opcode is read only in onResult. The
 * interfaces of core, OkHttp and Firebase/transport internals that it also served were those
 * libraries' own callbacks, which the served libraries provide themselves.
 */
class GcodeCommandCallback(
        val target: Any,
        val opcode: Int
)
    : DataBackupCloud.OnRestorationListener, OnResultListener,
        SelectionDialog.OnSelectionListener, OnCompleteListener<Any>, ViewerRenderer.OnSnapshotListener
{

    override fun onComplete(task: Task<Any>) {
        val helper = target as HomeInAppUpdateHelper
        Log.d(
                "HomeInAppUpdateHelper",
                "checkForUpdate.addOnCompleteListener.completed: " + task.isComplete() + ", successful: "
                        + task.isSuccessful()
        )
        // A failed or unfinished task is dropped without even the no-update log; only a successful
        // result is read.
        if (task.isComplete() && task.isSuccessful()) {
            val info = task.getResult() as AppUpdateInfo
            // The flow starts only when availability is 2 and type 1 is allowed, which the log
            // reports as an immediate update; 9562 is passed to startUpdateFlowForResult as the
            // request code.
            if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
                Log.i("HomeInAppUpdateHelper", "checkForUpdate.addOnCompleteListener: immediate update available")
                try {
                    helper.appUpdateManager.startUpdateFlowForResult(info, 1, helper.activity, 9562)
                } catch (e: IntentSender.SendIntentException) {
                    Log.e("HomeInAppUpdateHelper", "startUpdate.failure: ", e)
                }
            } else {
                Log.d("HomeInAppUpdateHelper", "checkForUpdate.addOnCompleteListener: no update available")
            }
        }
    }

    override fun onRestorationNeeded(isWarnStillApplicable: Boolean, cloudSettings: CloudSettings?) {
        val activity = target as HomeActivity
        // A restore needs all four conditions: the warning still applies, settings are present,
        // and the auto-backup and warn-to-restore options are both enabled. If either of the first
        // two fails, nothing runs, not even the log line.
        if (isWarnStillApplicable && cloudSettings != null) {
            Log.i("HomeActivity", "onSettingsRestorationFromCloudNeeded")
            if (activity.dataBackupCloud.isAutoBackupOptionEnabled()
                    && activity.dataBackupCloud.isWarnToRestoreOptionEnabled()) {
                activity.dataBackupCloud.restoreFromCloudSafe(activity, cloudSettings)
            }
        }
    }

    override fun onResult(result: Response?) {
        // Opcode 4 reports to a plugin command listener, and any other value treats target as the
        // command string and only logs it. A null result counts as a failure in both branches.
        when (opcode) {
            4 -> {
                val listener = target as PrintoidPlugin.OnCommandListener
                if (result != null && result.isSuccess) {
                    listener.onSuccess()
                } else {
                    listener.onFailure()
                }
            }
            else -> {
                val command = target as String
                if (result != null && result.isSuccess) {
                    Log.d("WearHandlerService", "GCODE.onCommandSent: $command")
                } else {
                    Log.d("WearHandlerService", "GCODE.onCommandError: $command")
                }
            }
        }
    }

    override fun onSelection(index: Int) {
        val fragment = target as FragmentFiles
        // The index is taken as a SortMethod ordinal, e.g. 0 picks the first declared value. An
        // index outside the values throws ArrayIndexOutOfBoundsException.
        val method = SortMethod.values()[index]
        // The config is loaded before the change and saved after it, so the new method is written
        // over freshly loaded settings.
        AppConfig.load(fragment.homeActivity)
        AppConfig.setSortMethod(method)
        AppConfig.save(fragment.homeActivity)
        // After the save, the cached file list is set again with false, and then the sort icons
        // are switched to the chosen method.
        fragment.setFiles(Printoid.getCache().files.files, false)
        fragment.applySortIcons(method)
    }

    override fun onSnapshotReady(bitmap: Bitmap) {
        val activity = target as RenderFileActivity
        // Loading on the snapshot view is stopped on the calling thread, before the bitmap is
        // posted; ActionRunnable with opcode 5 then gets the activity and bitmap through
        // runOnUiThread.
        activity.ivRender3dSnapshot.stopLoading(true)
        activity.runOnUiThread(ActionRunnable(5, activity, bitmap))
    }
}
