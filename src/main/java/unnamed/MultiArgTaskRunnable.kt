package unnamed

import androidx.room.QueryInterceptorDatabase

import com.google.firebase.firestore.core.FirestoreClient

import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug

/**
 * [Runnable] that performs one of several deferred operations with two arguments, selected by [action].
 */
class MultiArgTaskRunnable(@JvmField val action: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable
{
    override fun run() {
        // Any action other than 0 or 1 treats first as TPLinkPlugin and second as Smartplug.
        when (action) {
            0 -> {
                val database = first as QueryInterceptorDatabase
                val query = second as String
                // Only the SQL string is passed, so the query is reported with an empty argument
                // list.
                database.c.onQuery(query, emptyList())
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                FirestoreClient.i(first as FirestoreClient, second as List<Nothing>?)
            }
            else -> (first as TPLinkPlugin).queryState(second as Smartplug)
        }
    }
}
