/*
 * Starts the production-version request with VersionCheckCallback as its adapter. If starting the
 * request throws, it logs the error and reports null on the Main dispatcher.
 */
package unnamed

import fr.braratec.octodroid.api.service.printoid.ProductionService
import fr.braratec.octodroid.tool.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun VersionCheckCoroutine(callback: (UpdateInfo?) -> Unit) {
    try {
        ProductionService.getProductionVersion(VersionCheckCallback(callback))
    } catch (ex: Exception) {
        Log.w("UpdateTool", "get and scrap failed: ", ex)
        // Switching to Main means the caller's callback runs on the main thread in this failure
        // path.
        withContext(Dispatchers.Main) {
            callback.invoke(null)
        }
    }
}
