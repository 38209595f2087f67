/*
 * Holds the latest TheSpaghettiDetective connection as LiveData; setConnectionComplete posts it,
 * null included, and observers of connectionLiveData receive it on the main thread.
 */
package fr.braratec.octodroid.connection.tsd

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import fr.braratec.octodroid.tool.Log
import kotlin.jvm.JvmStatic

object TsdConnectionRepository {

    private val mutableConnectionLiveData = MutableLiveData<TsdConnection>()
    @JvmStatic
    val connectionLiveData: LiveData<TsdConnection>
        get() = mutableConnectionLiveData

    @JvmStatic
    fun setConnectionComplete(connection: TsdConnection?) {
        Log.i("OctoEveConnRepos", "setConnectionComplete: ${connection?.tunnelEndPoint}")

        // postValue may be called from any thread; when posts come faster than dispatch, only the
        // last value reaches observers.
        mutableConnectionLiveData.postValue(connection)
    }
}
