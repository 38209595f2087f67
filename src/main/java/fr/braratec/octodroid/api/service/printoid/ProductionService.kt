/*
 * Hands the caller's callback straight to ProductionServer, so the version, possibly null, arrives
 * however and on whatever thread that server delivers it.
 */
package fr.braratec.octodroid.api.service.printoid

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.api.server.printoid.ProductionServer
import fr.braratec.octodroid.api.server.printoid.model.Version
import kotlin.jvm.JvmStatic

/**
 * Service to get production version
 */
object ProductionService {

    @WorkerThread
    @JvmStatic
    fun getProductionVersion(result: (Version?) -> Unit) { ProductionServer.getProductionVersion(result) }

}
