/*
 * Holds the latest OctoEverywhere connection for the app to observe: setConnectionComplete posts a
 * connection, null included, and observers of connectionLiveData receive it on the main thread.
 */
package fr.braratec.octodroid.connection.octoeverywhere

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.braratec.octodroid.tool.Log
import kotlin.jvm.JvmStatic

object OctoEverywhereConnectionRepository {

    private const val TAG = "OctoEveConnRepos"

    private val mutableConnectionLiveData = MutableLiveData<OctoEverywhereConnection>()
    @JvmStatic
    val connectionLiveData: LiveData<OctoEverywhereConnection>
        get() = mutableConnectionLiveData

    @JvmStatic
    fun setConnectionComplete(connection: OctoEverywhereConnection?) {
        Log.i(TAG, "setConnectionComplete: ${connection?.url}")

        // postValue works from any thread, and if several posts arrive before dispatch, only the
        // last one is delivered.
        mutableConnectionLiveData.postValue(connection)
    }
}
