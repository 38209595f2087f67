/*
 * Passes the stored OkHttp client and request tag to ClientDisconnection.cancelOkHttpClient
 * whenever the dialog this listener is attached to is cancelled.
 */
package unnamed

import android.content.DialogInterface
import fr.braratec.octodroid.api.server.http.ClientDisconnection
import okhttp3.OkHttpClient

class CancelRequestListener(
    val client: OkHttpClient,
    val requestTag: String
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        ClientDisconnection.cancelOkHttpClient(client, requestTag)
    }
}
