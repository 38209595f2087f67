/*
 * Invisible activity that receives printoid-scheme VIEW intents, hands the query to the
 * OctoEverywhere handler and stores the result in the repository. It finishes at once on every
 * path.
 */
package fr.braratec.octodroid.activity

import android.net.Uri
import android.os.Bundle

import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionHandler
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionRepository

class OctoEverywhereConnectionDeeplinkActivity : PrintoidActivity() {

    companion object {

        private const val ACTION_VIEW: String = "android.intent.action.VIEW"

        private const val PRINTOID_SCHEME: String = "printoid"

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        intent?.let { _intent ->

            val action : String? = _intent.action
            val uri : Uri? = _intent.data

            // Any other action or scheme is ignored; a true match also means uri is not null
            // below.
            if (ACTION_VIEW == action && PRINTOID_SCHEME == uri?.scheme) {

                // Only the query of the incoming URI is kept, placed on a fixed completion URL.
                OctoEverywhereConnectionRepository.setConnectionComplete(
                    OctoEverywhereConnectionHandler(this).handleCompleteResponse(
                        "$PRINTOID_SCHEME://octoeverywhere.com/appportal/v1/complete?${uri.query}"
                    )
                )

            }

        }

        // Called whether or not the intent matched, so the activity never stays open.
        finish()

    }

}
