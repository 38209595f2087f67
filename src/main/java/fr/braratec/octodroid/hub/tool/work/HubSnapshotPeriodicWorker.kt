package fr.braratec.octodroid.hub.tool.work

import android.content.Context
import android.graphics.Bitmap

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import fr.braratec.octodroid.api.service.octoprint.SnapshotService
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.video.VideoUtils

class HubSnapshotPeriodicWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        internal const val INPUT_KEY_IP = "input.ip"
        internal const val INPUT_KEY_PROFILE_ID = "input.profile_id"
        internal const val OUTPUT_KEY_SNAPSHOT = "output.snapshot"
    }

    private lateinit var ipAddress : String
    private lateinit var profile: OctoPrintProfile.Profile
    private lateinit var dataOutputBuilder : Data.Builder
    private var snapshot : Bitmap? = null
    private val gson : Gson by lazy { Gson() }

    override fun doWork(): Result {

        // Get input parameters.
        ipAddress = inputData.getString(INPUT_KEY_IP)!!
        // Throws if the profile id input is absent or matches no profile.
        profile = OctoPrintProfile.getProfileFor(inputData.getString(INPUT_KEY_PROFILE_ID)!!)!!
        Log.i("HubSnapshotPeriodicWorker", "doWork() called for profile ${profile.serverName}")

        dataOutputBuilder = Data.Builder()

        snapshot = SnapshotService.getSnapshot(VideoUtils.Webcam.FIRST, ipAddress, profile).returnedObject

        // The bitmap is serialized with Gson into the output Data, and the key is left out when no
        // snapshot was fetched.
        snapshot?.let {
            dataOutputBuilder.putString(OUTPUT_KEY_SNAPSHOT, gson.toJson(it))
        }

        // Always reports success, so an empty output means the snapshot fetch returned nothing.
        return Result.success(dataOutputBuilder.build())
    }
}
