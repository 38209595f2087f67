/*
 * Tells the listener, if any, that the operation ended, passing true twice.
 */
package unnamed

import fr.braratec.octodroid.account.listener.OnAccountStorageListener

class SettingsStoreCallback(private val l: OnAccountStorageListener?) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        l?.onOperationEnded(true, true)
    }
}
