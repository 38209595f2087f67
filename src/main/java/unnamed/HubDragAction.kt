/*
 * Forwards each profile view holder to the receiver's onDragAction. The receiver is typed Any? and
 * cast on every call, so a null or non-HubActivity receiver fails only when invoked.
 */
package unnamed

import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder
import fr.braratec.octodroid.hub.activity.HubActivity

/**
 * Bound reference to HubActivity.onDragAction taking one argument.
 */
class HubDragAction(private val receiver: Any?) :
    Function1<ProfileViewHolder, Unit> {
    override fun invoke(profileViewHolder: ProfileViewHolder) {
        (receiver as HubActivity).onDragAction(profileViewHolder)
    }
}
