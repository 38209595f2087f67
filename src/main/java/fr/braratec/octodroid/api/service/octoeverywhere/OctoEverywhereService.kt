/*
 * Runs the gadget status lookup off the caller's thread; results reach the listener through the
 * server.
 */
package fr.braratec.octodroid.api.service.octoeverywhere

import android.content.Context

import androidx.annotation.AnyThread

import fr.braratec.octodroid.api.server.octoeverywhere.OctoEverywhereGadgetStatusListener
import fr.braratec.octodroid.api.server.octoeverywhere.OctoEverywhereGadgetStatusServer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OctoEverywhereService(context: Context) {

    private val server = OctoEverywhereGadgetStatusServer(context)

    @AnyThread
    fun getGadgetStatusAsync(listener: OctoEverywhereGadgetStatusListener) {
        // A fresh scope on the IO dispatcher is built per call, so concurrent calls run
        // independently and nothing here cancels them.
        CoroutineScope(Dispatchers.IO).launch {
            server.getGadgetStatus(listener)
        }
    }
}
