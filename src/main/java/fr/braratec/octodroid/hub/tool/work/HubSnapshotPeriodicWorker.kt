package fr.braratec.octodroid.hub.tool.work

import android.content.Context
import android.graphics.Bitmap

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import fr.braratec.octodroid.api.service.octoprint.SnapshotService
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.video.VideoUtils

class HubSnapshotPeriodicWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    companion object {

        internal const val INPUT_KEY_IP = "input.ip"
        internal const val INPUT_KEY_PROFILE_ID = "input.profile_id"
    }

    private lateinit var ipAddress : String
    private lateinit var profile: OctoPrintProfile.Profile
    private lateinit var dataOutputBuilder : Data.Builder
    private var snapshot : Bitmap? = null
    private val resultCache : HubWorkerResultCache by lazy { HubWorkerResultCache(context) }

    override fun doWork(): Result {

        // Get input parameters.
        ipAddress = inputData.getString(INPUT_KEY_IP)!!
        // Throws if the profile id input is absent or matches no profile.
        profile = OctoPrintProfile.getProfileFor(inputData.getString(INPUT_KEY_PROFILE_ID)!!)!!
        Log.i("HubSnapshotPeriodicWorker", "doWork() called for profile ${profile.serverName}")

        dataOutputBuilder = Data.Builder()

        snapshot = SnapshotService.getSnapshot(VideoUtils.Webcam.FIRST, ipAddress, profile).returnedObject

        // The bitmap goes to the hub's cache, keyed by profile id, as the profile worker stores it:
        // the output Data holds 10 KB at most. Nothing is stored when no snapshot was fetched.
        snapshot?.let {
            resultCache.storeSnapshotForProfile(profile.profileId, it)
        }

        // Always reports success, whether or not a snapshot was fetched.
        return Result.success(dataOutputBuilder.build())
    }
}
