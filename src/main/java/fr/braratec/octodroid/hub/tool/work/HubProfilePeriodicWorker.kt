/*
 * Runs as a WorkManager job that fetches the state of one OctoPrint server for one profile and
 * returns the results through its output Data as JSON strings. doWork reads the IP and profile id
 * from the input, then calls the services in a fixed order. The version, login and printer-profile
 * requests run only when the initialize flag is set. Each non-null result is serialized with Moshi
 * under its own output key. The webcam snapshot goes to HubWorkerResultCache instead, keyed by
 * profile id. The only return reports success, even when every request came back empty.
 */
package fr.braratec.octodroid.hub.tool.work

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.squareup.moshi.Moshi

import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.login.Login
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.server.octoprint.model.version.Versions
import fr.braratec.octodroid.api.service.octoprint.ConnectionService
import fr.braratec.octodroid.api.service.octoprint.JobService
import fr.braratec.octodroid.api.service.octoprint.LoginService
import fr.braratec.octodroid.api.service.octoprint.PrinterProfileService
import fr.braratec.octodroid.api.service.octoprint.PrinterService
import fr.braratec.octodroid.api.service.octoprint.SnapshotService
import fr.braratec.octodroid.api.service.octoprint.VersionService
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool
import fr.braratec.octodroid.video.VideoUtils

import android.graphics.Bitmap

class HubProfilePeriodicWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /**
     * Internal keys, so that the code building the input and reading the output Data uses the same
     * strings as this worker.
     */
    companion object {

        internal const val INPUT_KEY_IP = "input.ip"
        internal const val INPUT_KEY_PROFILE_ID = "input.profile_id"
        /**
         * Defaults to false when absent, so a plain run fetches only the connection, job, printer
         * and snapshot.
         */
        internal const val INPUT_INITIALIZE = "input.initialize"
        internal const val OUTPUT_KEY_VERSIONS_OBJ = "output.versions"
        internal const val OUTPUT_KEY_LOGIN_OBJ = "output.login"
        internal const val OUTPUT_KEY_CONNECTION_OBJ = "output.connection"
        internal const val OUTPUT_KEY_JOB_OBJ = "output.job"
        internal const val OUTPUT_KEY_PRINTER_OBJ = "output.printer"
        internal const val OUTPUT_KEY_PRINTER_PROFILES_OBJ = "output.printer_profiles"

    }

    private lateinit var ipAddress : String
    private lateinit var profile: OctoPrintProfile.Profile
    private var initialize = false
    private lateinit var dataOutputBuilder : Data.Builder
    /**
     * These hold the results of the current doWork run. Each stays null when its service returned
     * no object or, for the initialize-only ones, when that step was skipped.
     */
    private var versions: Versions? = null
    private var login: Login? = null
    private var connection: Connection? = null
    private var job: JobModel? = null
    private var printer: Printer? = null
    private var printerProfiles : PrinterProfiles? = null
    /**
     * Lazy, so the Moshi instance is created on first use.
     */
    private val moshi : Moshi by lazy { MoshiTool.getMoshi() }
    private val resultCache : HubWorkerResultCache by lazy { HubWorkerResultCache(context) }

    override fun doWork(): Result {

        // Get input parameters.
        ipAddress = inputData.getString(INPUT_KEY_IP)!!
        // Both inputs are required. A missing IP or profile id, or a null profile lookup, throws
        // before any request is made.
        profile = OctoPrintProfile.getProfileFor(inputData.getString(INPUT_KEY_PROFILE_ID)!!)!!
        initialize = inputData.getBoolean(INPUT_INITIALIZE, false)
        Log.i("HubProfilePeriodicWorker", "doWork() called for profile ${profile.serverName}")

        // A new builder is created on each run. Keys for results that came back null are simply
        // absent, so readers must treat a missing key as "no data".
        dataOutputBuilder = Data.Builder()

        // Data that does not change between runs, fetched only when the caller asks for
        // initialization.
        if(initialize) {

            versions = VersionService.getVersions(ipAddress,profile).returnedObject

            versions?.let {
                dataOutputBuilder.putString(OUTPUT_KEY_VERSIONS_OBJ, moshi.adapter<Versions>(
                        Versions::class.java).toJson(it))
            }

            login = LoginService.login(true, ipAddress, profile).returnedObject

            login?.let {
                dataOutputBuilder.putString(OUTPUT_KEY_LOGIN_OBJ, moshi.adapter<Login>(
                        Login::class.java).toJson(it))
            }
        }

        // The connection, job and printer states are fetched on every run, in this order.
        connection = ConnectionService.getConnection(ipAddress, profile).returnedObject

        connection?.let {
           dataOutputBuilder.putString(OUTPUT_KEY_CONNECTION_OBJ, moshi.adapter<Connection>(
                   Connection::class.java).toJson(it))
        }

        job = JobService.getJob(ipAddress, profile).returnedObject

        job?.let {
            dataOutputBuilder.putString(OUTPUT_KEY_JOB_OBJ, moshi.adapter<JobModel>(
                    JobModel::class.java).toJson(it))
        }

        printer = PrinterService.getPrinterState(ipAddress, profile).returnedObject

        printer?.let {
            dataOutputBuilder.putString(OUTPUT_KEY_PRINTER_OBJ, moshi.adapter<Printer>(
                    Printer::class.java).toJson(it))
        }

        if(initialize) {

            printerProfiles = PrinterProfileService.getPrinterProfiles(ipAddress, profile).returnedObject

            printerProfiles?.let {
                dataOutputBuilder.putString(OUTPUT_KEY_PRINTER_PROFILES_OBJ, moshi.adapter<PrinterProfiles>(
                        PrinterProfiles::class.java).toJson(it))
            }
        }

        // The bitmap is kept out of Data. When the fetch returns null, storeSnapshotForProfile is
        // skipped, so the previously cached snapshot stays in place rather than being erased.
        val snapshot : Bitmap? = SnapshotService.getSnapshot(VideoUtils.Webcam.FIRST, ipAddress, profile).returnedObject

        if(null != snapshot) {
            // Store the snapshot Bitmap in the shared preferences.
            // This will erase previous stored bitmap, if any.
            resultCache.storeSnapshotForProfile(profile.profileId, snapshot)
        }

        return Result.success(dataOutputBuilder.build())
    }
}
