/*
 * WorkManager worker that, when the cached server is up and connected, pulls a series of server
 * resources through the shared pull engine, one blocking call after another in a fixed order. The
 * boolean printing-mode input trims the run to the login, connection, files, job, printer state
 * and gadget status calls, while the other calls run only outside that mode. Flavor resource
 * booleans gate the login call and the plugin calls. Each step checks isStopped before it starts,
 * so a cancelled run stops issuing requests at the next step boundary. The elapsed time is
 * returned as output data in both success and failure results.
 */
package fr.braratec.octodroid.processor.work

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.tool.Log

internal class PullPeriodicWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
  // --- Constants

  companion object {
    /**
     * Input key for the boolean printing-mode flag; if it is absent, the flag is read as false.
     */
    const val WORKER_PRINTING_MODE = "worker_printing_mode"
    /**
     * Output key for the wall-clock duration of the run in milliseconds.
     */
    const val WORKER_DURATION_MS = "worker_duration_ms"
  }

  // --- Variables

  private val allowFeaturePlugins: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_plugins)
  /**
   * These flavor booleans are read from resources once per worker instance; allowWebsocket gates
   * the login call and the others gate the plugin calls.
   */
  private val allowWebsocket: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_websocket)
  private val allowPsuPlugin: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_psu_plugin)
  private val allowTpLinkPlugin: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_tplink_plugin)
  private val allowTuyaPlugin: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_tuya_plugin)
  private val allowWemoPlugin: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_wemo_plugin)
  private val allowTasmotaPlugin: Boolean = context.resources.getBoolean(R.bool.flavor_allow_feature_wemo_plugin)

  // --- Base methods

  override fun doWork(): Result {
    // A missing key defaults to false, which gives the full non-printing pull.
    val printingMode = inputData.getBoolean(WORKER_PRINTING_MODE, false)
    Log.i("PullPeriodicWorker", "--- doWork.called.printing: $printingMode, serverDetails: ${Printoid.getCache().serverIp}")

    // The duration is measured even when the server check fails, so a skipped run reports only the
    // time taken by that check.
    val cachedTime = System.currentTimeMillis()
    var isSuccess = false

    // When the server is not up and connected, no engine call is made and isSuccess stays false,
    // so the run ends as a failure.
    if (Printoid.getCache().serverIp.isServerUpAndConnected()) {
      // Success is set before any call and the results of the engine calls are never read, so a
      // run that reaches the server counts as successful unless it is stopped.
      isSuccess = true
      val engine = PullProcessor.getPullEngine()

      // Login runs first, in both modes, and only when the web socket feature is allowed.
      if (!isStopped && allowWebsocket) {
        Log.v("PullPeriodicWorker", "doWork.getLogin...")
        engine.getLogin()
        Log.d("PullPeriodicWorker", "doWork.getLogin ended")
      }
      if (!isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getConnection...")
        engine.getConnection()
        Log.d("PullPeriodicWorker", "doWork.getConnection ended")
      }
      // Skipped in printing mode, as is every later call guarded by !printingMode.
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getVersions...")
        engine.getVersions()
        Log.d("PullPeriodicWorker", "doWork.getVersions ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getPrinterProfiles...")
        engine.getPrinterProfiles()
        Log.d("PullPeriodicWorker", "doWork.getPrinterProfiles ended")
      }
      if (!isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getFiles...")
        engine.getFiles(false)
        Log.d("PullPeriodicWorker", "doWork.getFiles ended")
      }
      if (!isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getJob...")
        // The printing-mode flag is forwarded to the job call, the only engine call in this run
        // that receives it.
        engine.getJob(printingMode)
        Log.d("PullPeriodicWorker", "doWork.getJob ended")
      }
      if (!isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getPrinterState...")
        engine.getPrinterState()
        Log.d("PullPeriodicWorker", "doWork.getPrinterState ended")
      }
      // Gadget status is the only call that runs solely in printing mode.
      if (printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getOctoEverywhereGadgetStatus...")
        engine.getOctoEverywhereGadgetStatus()
        Log.d("PullPeriodicWorker", "doWork.getOctoEverywhereGadgetStatus ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getOctoPrintSettings...")
        engine.getOctoPrintSettings()
        Log.d("PullPeriodicWorker", "doWork.getOctoPrintSettings ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getPrintoidPlugin...")
        engine.getPrintoidPlugin()
        Log.d("PullPeriodicWorker", "doWork.getPrintoidPlugin ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getSystemCommands...")
        engine.getSystemCommands()
        Log.d("PullPeriodicWorker", "doWork.getSystemCommands ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getTimelapses...")
        engine.getTimelapses()
        Log.d("PullPeriodicWorker", "doWork.getTimelapses ended")
      }
      if (!printingMode && !isStopped) {
        Log.v("PullPeriodicWorker", "doWork.getSlicers...")
        engine.getSlicers()
        Log.d("PullPeriodicWorker", "doWork.getSlicers ended")
      }
      if (!printingMode && !isStopped && allowPsuPlugin) {
        Log.v("PullPeriodicWorker", "doWork.printingMode...")
        engine.getPSUPlugin()
        Log.d("PullPeriodicWorker", "doWork.printingMode ended")
      }
      if (!printingMode && !isStopped && allowTpLinkPlugin) {
        Log.v("PullPeriodicWorker", "doWork.getTPLinkPlugin...")
        engine.getTPLinkPlugin()
        Log.d("PullPeriodicWorker", "doWork.getTPLinkPlugin ended")
      }
      if (!printingMode && !isStopped && allowTuyaPlugin) {
        Log.v("PullPeriodicWorker", "doWork.getTuyaPlugin...")
        engine.getTuyaPlugin()
        Log.d("PullPeriodicWorker", "doWork.getTuyaPlugin ended")
      }
      if (!printingMode && !isStopped && allowWemoPlugin) {
        Log.v("PullPeriodicWorker", "doWork.getWemoPlugin...")
        engine.getWemoPlugin()
        Log.d("PullPeriodicWorker", "doWork.getWemoPlugin ended")
      }

      if (!printingMode && !isStopped && allowTasmotaPlugin) {
        Log.v("PullPeriodicWorker", "doWork.getTasmotaPlugin...")
        engine.getTasmotaPlugin()
        Log.d("PullPeriodicWorker", "doWork.getTasmotaPlugin ended")
      }

      // The enclosure and Octolapse calls share the general feature-plugins flag instead of having
      // a flag per plugin.
      if (!printingMode && !isStopped && allowFeaturePlugins) {
        Log.v("PullPeriodicWorker", "doWork.getEnclosurePlugin...")
        engine.getEnclosurePlugin()
        Log.d("PullPeriodicWorker", "doWork.getEnclosurePlugin ended")
      }
      if (!printingMode && !isStopped && allowFeaturePlugins) {
        Log.v("PullPeriodicWorker", "doWork.getOctolapsePlugin...")
        engine.getOctolapsePlugin(false)
        Log.d("PullPeriodicWorker", "doWork.getOctolapsePlugin ended")
      }
    }

    // For example, a start at 1,000 ms and an end at 4,500 ms store 3,500 under the duration key.
    val duration = System.currentTimeMillis() - cachedTime
    val outputData = Data.Builder()
      .putLong(WORKER_DURATION_MS, duration)
      .build()
    Log.i("PullPeriodicWorker", "--- doWork.ended.success: $isSuccess, duration: $duration")
    // A stop request during the run turns the result into a failure even if every call executed,
    // and WorkManager receives the duration in either case.
    return if (isSuccess && !isStopped) Result.success(outputData)
    else Result.failure(outputData)
  }

  /**
   * Only logs; stopping is honoured by the isStopped checks in doWork, not here.
   */
  override fun onStopped() {
    super.onStopped()
    Log.w("PullPeriodicWorker", "onStopped")
  }
}
