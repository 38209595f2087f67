package fr.braratec.octodroid.api.service.octoprint

import android.text.TextUtils

import androidx.annotation.AnyThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.ServerConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Baby-stepping service class.
 */
object BabySteppingService {

    @AnyThread
    private fun sendBabyStepGcode(
        amount: Float,
        axis: String,
        listener: OnCompletionListener?,
        ip: String,
        profile: Profile?
    ) {
        // The mode is read again for each use rather than cached, so a change to the server config
        // between reads is picked up mid-build.
        val command = if (ServerConfig.getBabySteppingMode().hasRelativeAbsoluteModes) {
            // With an amount of 0.05 on axis "Z" this yields "M290 Z0.05 " followed by the mode's
            // relative value; the axis letter and number are joined with no space.
            String.format(
                AppConfig.getLocale(), "%s %s%s %s",
                "M290",
                axis,
                amount.toString(),
                ServerConfig.getBabySteppingMode().relative
            )
        } else {
            // Used when the mode has no relative/absolute distinction, so only the axis and amount
            // are sent.
            String.format(
                AppConfig.getLocale(), "%s %s%s",
                "M290",
                axis,
                amount.toString()
            )
        }

        // A fresh scope is created per call and nothing keeps the job, so a step cannot be
        // cancelled once launched.
        CoroutineScope(Dispatchers.IO).launch {
            val response = GcodeService.sendCommandGcode(command, ip, profile)

            // The listener always runs on the main thread, even when the caller was on a worker
            // thread.
            withContext(Dispatchers.Main) { listener?.onCompletion(response.code.success) }
        }
    }

    /**
     * @return true if baby stepping X axis is enabled, false otherwise.
     */
    @JvmStatic
    @AnyThread
    fun isXAvailable(): Boolean {
        // Both the enabled flag and a non-empty axis letter are needed; an enabled mode with no X
        // letter still reports X as unavailable.
        return ServerConfig.getBabySteppingMode().isEnabled &&
                !TextUtils.isEmpty(ServerConfig.getBabySteppingMode().babystepX)
    }

    /**
     * @return true if baby stepping Y axis is enabled, false otherwise.
     */
    @JvmStatic
    @AnyThread
    fun isYAvailable(): Boolean {
        return ServerConfig.getBabySteppingMode().isEnabled &&
                !TextUtils.isEmpty(ServerConfig.getBabySteppingMode().babystepY)
    }

    /**
     * @return true if baby stepping Z axis is enabled, false otherwise.
     */
    @JvmStatic
    @AnyThread
    fun isZAvailable(): Boolean {
        return ServerConfig.getBabySteppingMode().isEnabled &&
                !TextUtils.isEmpty(ServerConfig.getBabySteppingMode().babystepZ)
    }

    /**
     * Sends a baby stepping command for the X axis.
     *
     * @param amount Distance amount to step.
     * @param listener An optional listener to get success/failure notifications.
     * @param ip The server IP.
     * @param profile The active server profile.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    internal fun sendXCommand(
        amount: Float,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ) {
        val axis = ServerConfig.getBabySteppingMode().babystepX
        // An axis with no letter fails at once on the calling thread, without any network request,
        // unlike the async success path.
        if (TextUtils.isEmpty(axis)) {
            listener?.onCompletion(false)
        } else {
            sendBabyStepGcode(amount, axis!!, listener, ip, profile)
        }
    }

    /**
     * Sends a baby stepping command for the Y axis.
     *
     * @param amount Distance amount to step.
     * @param listener An optional listener to get success/failure notifications.
     * @param ip The server IP.
     * @param profile The active server profile.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    internal fun sendYCommand(
        amount: Float,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ) {
        val axis = ServerConfig.getBabySteppingMode().babystepY
        // Same rule as X: no Y letter means an immediate failure on the caller's thread.
        if (TextUtils.isEmpty(axis)) {
            listener?.onCompletion(false)
        } else {
            sendBabyStepGcode(amount, axis!!, listener, ip, profile)
        }
    }

    /**
     * Sends a baby stepping command for the Z axis.
     *
     * @param amount Distance amount to step.
     * @param listener An optional listener to get success/failure notifications.
     * @param ip The server IP.
     * @param profile The active server profile.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    internal fun sendZCommand(
        amount: Float,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ) {
        val axis = ServerConfig.getBabySteppingMode().babystepZ
        // Same rule as X: no Z letter means an immediate failure on the caller's thread.
        if (TextUtils.isEmpty(axis)) {
            listener?.onCompletion(false)
        } else {
            sendBabyStepGcode(amount, axis!!, listener, ip, profile)
        }
    }
}
