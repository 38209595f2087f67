package unnamed

import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder
import fr.braratec.octodroid.hub.activity.HubActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to HubActivity.onDragAction taking one argument; the signature string must match
 * the real method for reflection to resolve it.
 */
class DragActionReference2(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        HubActivity::class.java,
        "onDragAction",
        "onDragAction(Lfr/braratec/octodroid/fragment/adapter/profile/holder/ProfileViewHolder;)V",
        0
    ),
    Function1<ProfileViewHolder, Unit> {
    /**
     * Casts the bound receiver, so it must be a HubActivity.
     */
    override fun invoke(profileViewHolder: ProfileViewHolder) {
        (boundReceiver as HubActivity).onDragAction(profileViewHolder)
    }
}
