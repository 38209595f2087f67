/*
 * Wraps a Kotlin lambda as an OnBackInvokedCallback that calls it.
 */
package unnamed

import android.window.OnBackInvokedCallback

class BackInvokedCallbackAdapter(
    private val callback: () -> Unit
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        callback()
    }
}
