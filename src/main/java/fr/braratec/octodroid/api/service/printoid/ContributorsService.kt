/*
 * Fetches contributor info from ContributorsServer, then on a new IO coroutine sorts its patreons,
 * donors and translators lists in place by name and passes the result to the caller's callback on
 * the main thread.
 */
package fr.braratec.octodroid.api.service.printoid

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.api.server.printoid.ContributorsServer
import fr.braratec.octodroid.api.server.printoid.model.Contributors
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Service to get list of contributors
 */
object ContributorsService {

    @WorkerThread
    @JvmStatic
    fun getContributorsAsync(result: (Contributors?) -> Unit) {
        ContributorsServer.getContributors { info ->
            CoroutineScope(Dispatchers.IO).launch {
                // A null response or list skips its sort; the callback still runs, with null if no
                // info came back.
                info?.patreons?.sortBy { it.name }
                info?.donors?.sortBy { it.name }
                info?.translators?.sortBy { it.name }
                withContext(Dispatchers.Main) {
                    result(info)
                }
            }
        }
    }

}
