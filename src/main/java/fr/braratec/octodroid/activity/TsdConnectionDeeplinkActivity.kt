/*
 * Handles an incoming printoid deep link that completes a tunnel connection. Only the link's query
 * is kept; it is appended to a fixed completion URL, and the handler's boolean result is stored in
 * TsdConnectionRepository. The activity finishes without showing anything, whether or not the link
 * matched.
 */
package fr.braratec.octodroid.activity

import android.content.Intent
import android.os.Bundle
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.connection.tsd.TsdConnectionHandler
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository

class TsdConnectionDeeplinkActivity : PrintoidActivity() {

    ///////////////
    // OVERRIDE //
    /////////////
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            val action = it.action
            val data = it.data

            // A null data makes the scheme check null, so such intents are skipped. The host and
            // path of the incoming link are never checked.
            if (action == Intent.ACTION_VIEW && data?.scheme == "printoid") {
                // Complete the tunnel connection from the deep link query.
                TsdConnectionHandler(this).handleCompleteResponse(
                    "printoid://app.thespaghettidetective.com/tunnels/new/complete?" + data.query
                ).let { isOK -> TsdConnectionRepository.setConnectionComplete(isOK) }
            }
        }

        finish()
    }
}
