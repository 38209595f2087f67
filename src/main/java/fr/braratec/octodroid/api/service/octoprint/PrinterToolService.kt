package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.PrinterToolServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The default ip and profile arguments are read when each method is called, not when the request
 * runs. A server or profile change made after the call does not affect a request already started.
 */
object PrinterToolService {

    // ################################################### Synchronous requests #######################################

    /**
     * Extrudes the given `amount` millimeters.
     *
     *
     * *WARNING: This method MUST NOT be called from the UI thread.*
     *
     * @param amount The amount in millimeters.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Response] object of the given `Tool` extrude request, containing a `boolean` value
     * `true` for `success` and `false` as `failure`.
     *
     * @see extrudeAsync
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun extrude(amount: Double, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // This call blocks until the server answers. The full Response is returned as is, whereas
        // the async variants only report response.isSuccess.
        return PrinterToolServer.extrude(amount, ip, profile)
    }

    // ######################################## Asynchronous requests #######################################

    /**
     * Extrudes the given `amount` millimeters.
     *
     * @param amount The amount in millimeters.
     * @param listener The (nullable) [OnCompletionListener] on which to callback the result of the request.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Job] instance to possibly cancel this request.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun extrudeAsync(amount: Double,
                     listener: OnCompletionListener? = null,
                     ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {

        // The launch gives no dispatcher, so the block runs on Dispatchers.Default. That keeps the
        // blocking server call off the caller's thread, which is why this method may be called
        // from any thread. The job is not tied to any lifecycle; only the returned Job can cancel
        // it.
        return GlobalScope.launch {

            // Same blocking call as extrude(), made on a background thread.
            val response = PrinterToolServer.extrude(amount, ip, profile)

            // Switching to Main makes the listener always run on the UI thread. A job cancelled
            // before this point skips the callback, because withContext checks for cancellation on
            // entry. With a null listener the request is still sent and its result is dropped.
            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Selects the given tool as the current one.
     *
     * @param tool The tool identifier of the tool to select.
     * @param listener The (nullable) [OnCompletionListener] on which to callback the result of the request.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Job] instance to possibly cancel this request.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun selectToolAsync(tool: Int,
                        listener: OnCompletionListener? = null,
                        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {

        // Same threading and callback rules as extrudeAsync.
        return GlobalScope.launch {

            val response = PrinterToolServer.selectTool(tool, ip, profile)

            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Sets the given `flowrate` as the new flowrate.
     *
     * @param flowrate The flow rate percentage.
     * @param listener The (nullable) [OnCompletionListener] on which to callback the result of the request.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Job] instance to possibly cancel this request.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun setFlowrateAsync(flowrate: Int,
                         listener: OnCompletionListener? = null,
                         ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {

        // Same threading and callback rules as extrudeAsync.
        return GlobalScope.launch {

            val response = PrinterToolServer.setFlowrate(flowrate, ip, profile)

            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Sets the target temperature **offset** of the given tool.
     *
     * @param tool The tool identifier of the tool to operate on.
     * @param offset The temperature offset.
     * @param listener The (nullable) [OnCompletionListener] on which to callback the result of the request.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Job] instance to possibly cancel this request.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun setToolOffsetAsync(tool: Int,
                           offset: Double,
                           listener: OnCompletionListener? = null,
                           ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {

        // Same threading and callback rules as extrudeAsync.
        return GlobalScope.launch {

            val response = PrinterToolServer.setToolOffset(tool, offset, ip, profile)

            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Sets the target temperature of the given tool.
     *
     * @param tool The tool identifier of the tool to operate on.
     * @param target The temperature.
     * @param listener The (nullable) [OnCompletionListener] on which to callback the result of the request.
     * @param ip The IP address of the target OctoPi server.
     * @param profile The profile to use to make the request.
     *
     * @return The [Job] instance to possibly cancel this request.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun setToolTargetAsync(tool: Int,
                           target: Double,
                           listener: OnCompletionListener? = null,
                           ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {

        // Same threading and callback rules as extrudeAsync.
        return GlobalScope.launch {

            val response = PrinterToolServer.setToolTarget(tool, target, ip, profile)

            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }
}
