/*
 * Starts a drag of the long-pressed profile row through its adapter.
 */
package unnamed

import android.view.View
import fr.braratec.octodroid.fragment.adapter.profile.ProfilesAdapter
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder

class ProfileLongClickListener(val profilesAdapter: ProfilesAdapter, val viewHolder: ProfileViewHolder) :
        View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        profilesAdapter.dragAction(viewHolder)
        // Returning false marks the long click as not consumed.
        return false
    }
}
