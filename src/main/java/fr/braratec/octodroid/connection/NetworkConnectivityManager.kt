/*
 * Turns connectivity-change broadcasts into NetworkConnectivityChangedEvent posts on the default
 * EventBus. Callers turn the receiver on and off through the two public methods, and the
 * isRegistered flag makes repeated calls harmless. On each broadcast, nothing happens while a VPN
 * is running. Otherwise any pending timer is cancelled, and the receiver either posts
 * CONNECTIVITY_ON at once or schedules NO_CONNECTIVITY after connectivityDelayMillis, so the timer
 * field is state shared between successive broadcasts.
 */
package fr.braratec.octodroid.connection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import fr.braratec.octodroid.event.software.NetworkConnectivityChangedEvent
import fr.braratec.octodroid.event.software.NetworkConnectivityChangedEvent.Flag
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.VPNTool
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import unnamed.ReceiverHelper

class NetworkConnectivityManager(
    val context: Context
) {

    // Obj - Private
    private var timer: Timer? = null
    /**
     * Guards both register and unregister; on Android, unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private var isRegistered = false

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Network connectivity receiver.
     */
    private val connectivityReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            Log.i("NetworkConnectivityManager", "connectivityReceiver.onReceive")
            // Returning here leaves any NO_CONNECTIVITY task already scheduled by an earlier
            // broadcast still pending.
            if (VPNTool.hasRunningVPN(context)) {
                // Do not trigger connectivity event.
                return
            }

            // Check if we have available network.
            val noConnectivity: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // True only if the active network exists and has cellular or Wi-Fi transport; with
                // no active network the capabilities are null, both checks give null, and the
                // result is false.
                val network              = connectivityManager.activeNetwork
                val networkCapabilities  = connectivityManager.getNetworkCapabilities(network)
                val hasCellularTransport = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val hasWiFiTransport     = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                hasCellularTransport == true || hasWiFiTransport == true
            } else {
                val activeNetwork = connectivityManager.activeNetworkInfo
                activeNetwork != null && activeNetwork.isConnected
            }

            // Stop timer to avoid spamming while receiving network events.
            try { timer?.cancel() } catch (e: Exception) {}

            // Example: a drop followed by a reconnect broadcast 1 s later cancels the 3000 ms
            // task, so only CONNECTIVITY_ON is posted; NO_CONNECTIVITY needs three seconds with no
            // further broadcast.
            if (noConnectivity) {
                EventBus.getDefault().post(NetworkConnectivityChangedEvent(Flag.CONNECTIVITY_ON))
            } else {
                // A fresh Timer is made per broadcast because a cancelled java.util.Timer cannot
                // schedule new tasks.
                timer = Timer()
                val taskConnectivity = object : TimerTask() {
                    override fun run() {
                        EventBus.getDefault().post(NetworkConnectivityChangedEvent(Flag.NO_CONNECTIVITY))
                    }
                }
                timer?.schedule(taskConnectivity, connectivityDelayMillis)
            }
        }
    }

    // Public
    fun registerConnectivityReceiver() {
        if (isRegistered.not()) {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            // On API 34 and later, registration goes through ReceiverHelper; earlier versions use
            // the plain Context call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ReceiverHelper.registerReceiver(context, connectivityReceiver, intentFilter)
            } else {
                context.registerReceiver(connectivityReceiver, intentFilter)
            }

            this.isRegistered = true
        }
    }

    fun unregisterConnectivityReceiver() {
        if (isRegistered) {
            context.unregisterReceiver(connectivityReceiver)
            this.isRegistered = false
        }
    }

    // Companion
    companion object {

        // Delay before posting a "no connectivity" event.
        val connectivityDelayMillis: Long = TimeUnit.SECONDS.toMillis(3)
    }
}
