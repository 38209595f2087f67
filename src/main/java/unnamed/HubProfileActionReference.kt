package unnamed

import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.hub.activity.HubActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to a HubActivity receiver; invoke forwards to onProfileActionInternal
 * with the same two arguments.
 */
class HubProfileActionReference(receiver: Any?) :
	Function2<Profile, Boolean, Unit>,
	FunctionReferenceImpl(2, receiver, HubActivity::class.java, "onProfileActionInternal", "onProfileActionInternal(Lfr/braratec/octodroid/fragment/adapter/profile/model/Profile;Z)V", 0) {

	override fun invoke(p1: Profile, p2: Boolean) {

		(this.receiver as HubActivity).onProfileActionInternal(p1, p2)
	}
}
