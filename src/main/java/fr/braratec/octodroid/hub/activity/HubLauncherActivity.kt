/*
 * Routes a launch either to the hub or to the home screen. onCreate asks HubManager whether the
 * flavor allows the hub feature and starts the matching activity, finishing itself only after
 * starting the hub activity.
 */
package fr.braratec.octodroid.hub.activity

import android.content.Intent
import android.os.Bundle
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.hub.tool.HubManager
import fr.braratec.octodroid.tool.Log

class HubLauncherActivity : PrintoidActivity() {

    /**
     * Created lazily, so its constructor, which loads the OctoPrint profiles, runs on first access
     * in onCreate rather than when the activity object is built.
     */
    private val hubManager by lazy {
        HubManager(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!hubManager.isHubFeatureAvailable()) {

            // Hub feature not available: open the home screen instead.
            startActivity(IntentProvider.getHomeActivityIntent(this))

        } else {

            val intent = IntentProvider.getPrintoidHubActivityIntent(this)
            Log.i(TAG, "start HubActivity from HubLauncherActivity...")
            startActivity(intent)
            finish()

        }
    }

    // ============================================================================
    // COMPANION ...
    // ============================================================================
    companion object {
        private const val TAG: String = "HubLauncherActivity"
    }
}
