package unnamed

import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.activity.HubActivity

/**
 * Passes the loaded list of profiles managed by the hub to the activity, which shows them.
 */
class ManagedProfilesCallback(val activity: HubActivity) : (List<*>) -> Unit {
    override fun invoke(profiles: List<*>) {
        activity.onManagedProfilesLoaded(profiles.filterIsInstance<OctoPrintProfile.Profile>())
    }
}
