package unnamed

import fr.braratec.octodroid.hub.activity.HubActivity

/**
 * Passes the loaded list to the activity unchanged, with its elements left untyped.
 */
class ConfiguredProfilesCallback(val activity: HubActivity) : (List<*>) -> Unit {
    override fun invoke(profiles: List<*>) {
        activity.onConfiguredProfilesLoaded(profiles)
    }
}
