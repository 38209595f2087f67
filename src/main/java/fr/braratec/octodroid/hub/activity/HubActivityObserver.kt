package fr.braratec.octodroid.hub.activity

import androidx.lifecycle.Observer

/**
 * Hands each value of one of the hub's live data (configured profiles, managed profiles, "show
 * icon" setting) to the activity's callback for it.
 */
class HubActivityObserver<T>(private val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        callback(value)
    }
}
