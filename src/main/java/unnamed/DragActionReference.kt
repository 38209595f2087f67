package unnamed

import fr.braratec.octodroid.activity.ProfileSelectorActivity
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [ProfileSelectorActivity.onDragAction].
 */
class DragActionReference(activity: Any?) : FunctionReferenceImpl(
    1, activity, ProfileSelectorActivity::class.java, "onDragAction",
    "onDragAction(Lfr/braratec/octodroid/fragment/adapter/profile/holder/ProfileViewHolder;)V", 0
), (ProfileViewHolder) -> Unit {

    /**
     * The receiver is the activity passed in at construction, cast back to ProfileSelectorActivity
     * on every call.
     */
    override fun invoke(holder: ProfileViewHolder) {
        (receiver as ProfileSelectorActivity).onDragAction(holder)
    }
}
