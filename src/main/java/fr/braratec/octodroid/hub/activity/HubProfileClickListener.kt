package fr.braratec.octodroid.hub.activity

import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener

/**
 * Tap on a managed profile card of the hub: handed to the activity, which opens that printer.
 */
class HubProfileClickListener(private val activity: HubActivity) : OnProfileClickedListener {

    override fun onProfileClicked(profile: OctoPrintProfile.Profile) {
        activity.onManagedProfileClicked(profile)
    }
}
