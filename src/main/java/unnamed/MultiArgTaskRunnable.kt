package unnamed

import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug

/**
 * [Runnable] that performs one of several deferred operations with two arguments, selected by [action].
 * The action 0 and 1 arms (room's QueryInterceptorDatabase, Firestore's FirestoreClient) were library
 * internals and are taken out.
 */
class MultiArgTaskRunnable(@JvmField val action: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable
{
    override fun run() {
        // Every action treats first as TPLinkPlugin and second as Smartplug.
        when (action) {
            else -> (first as TPLinkPlugin).queryState(second as Smartplug)
        }
    }
}
