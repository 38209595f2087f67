/*
 * Forwards each (Profile, Boolean) invocation to HubActivity.onProfileActionInternal, casting the
 * stored receiver on every call.
 */
package unnamed

import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.hub.activity.HubActivity

class HubProfileActionReference(private val receiver: Any?) :
	Function2<Profile, Boolean, Unit> {

	override fun invoke(p1: Profile, p2: Boolean) {

		(this.receiver as HubActivity).onProfileActionInternal(p1, p2)
	}
}
