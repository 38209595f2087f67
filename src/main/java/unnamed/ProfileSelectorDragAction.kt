package unnamed

import fr.braratec.octodroid.activity.ProfileSelectorActivity
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder

/**
 * Bound reference to [ProfileSelectorActivity.onDragAction] (a plain function, as HubDragAction;
 * Kotlin's internal FunctionReferenceImpl base is taken out).
 */
class ProfileSelectorDragAction(private val receiver: Any?) : (ProfileViewHolder) -> Unit {

    /**
     * The receiver is the activity passed in at construction, cast back to ProfileSelectorActivity
     * on every call.
     */
    override fun invoke(holder: ProfileViewHolder) {
        (receiver as ProfileSelectorActivity).onDragAction(holder)
    }
}
