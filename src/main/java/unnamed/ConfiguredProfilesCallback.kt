package unnamed

import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.hub.activity.HubActivity

/**
 * Passes the loaded list of configured profiles to the activity, which shows them.
 */
class ConfiguredProfilesCallback(val activity: HubActivity) : (List<*>) -> Unit {
    override fun invoke(profiles: List<*>) {
        activity.onConfiguredProfilesLoaded(profiles.filterIsInstance<Profile>())
    }
}
