package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.octoprint.ToolServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.createIoScope

/**
 * Default arguments are evaluated on each call, so every request reads the server IP and profile
 * that are current at that moment.
 */
object ToolService {

    /**
     * Set the fan speed of the specified tool.
     *
     * @param speed The chosen speed.
     * @param tool The chosen tool.
     * @param listener A [OnCompletionListener].
     * @param ip The IP Address to use.
     * @param profile The [OctoPrintProfile] to use.
     *
     * @return The [Job] for this task.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun setFanSpeedAsync(speed: Int,
                         tool: Int,
                         listener: OnCompletionListener? = null,
                         ip: String = Printoid.getServerIp().ip,
                         profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return createIoScope(ip, "ip").launch {
            // The request runs inside the launched coroutine, so the caller is never blocked
            // waiting for the printer.
            val response = ToolServer.setFanSpeed(speed, tool, ip, profile)

            // The result is delivered on the main thread so the listener may update views
            // directly.
            withContext(Dispatchers.Main) {
                // With no listener the command is still sent; only the success flag is reported.
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    /**
     * Stop the stepper motors.
     *
     * @param listener A [OnCompletionListener].
     * @param ip The IP Address to use.
     * @param profile The [OctoPrintProfile] to use.
     *
     * @return The [Job] for this task.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun stopMotorsAsync(listener: OnCompletionListener? = null,
                        ip: String = Printoid.getServerIp().ip,
                        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return createIoScope(ip, "ip").launch {
            val response = ToolServer.stopMotors(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
