/*
 * Runs a runtime permission request as a round trip. A Request registers a ResultReceiver holding
 * the callback on the default EventBus, then starts EzPermissionActivity with the permission
 * names. The receiver takes the next EzPermissionResultEvent on the main thread, unregisters
 * itself and passes the three lists to the callback.
 */
package fr.braratec.octodroid.tool.permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Asks for runtime permissions through [EzPermissionActivity] and hands the outcome
 * ([EzPermissionResultEvent]) to the caller's callback.
 */
object EzPermission {

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun with(context: Context): Request = Request(context)

    class Request internal constructor(private val context: Context) {

        // Starts empty, so calling request() without permissions() sends an empty array.
        private var permissions: List<String> = emptyList()

        fun permissions(permissions: List<String>): Request {
            this.permissions = permissions
            return this
        }

        /**
         * The callback receives the granted, denied and permanently denied permissions.
         */
        fun request(callback: (granted: List<String>, denied: List<String>, permanentlyDenied: List<String>) -> Unit) {
            // The receiver is registered before the activity starts, so it is already listening
            // when a result is posted.
            EventBus.getDefault().register(ResultReceiver(callback))
            val intent = Intent(context, EzPermissionActivity::class.java)
                .putExtra(EzResult.EXTRA_REQUESTED_PERMISSIONS, permissions.toTypedArray())
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Receives one result, then unregisters itself.
     */
    class ResultReceiver internal constructor(
        private val callback: (List<String>, List<String>, List<String>) -> Unit
    ) {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onResult(event: EzPermissionResultEvent) {
            // Unregistering before the callback runs means each receiver handles only one event,
            // even if the callback starts a new request.
            EventBus.getDefault().unregister(this)
            callback(event.granted, event.denied, event.permanentlyDenied)
        }
    }
}
