/*
 * Long-press handler for a profile row that passes its holder to the adapter's dragListener, whose
 * result says whether the press was consumed.
 */
package unnamed

import fr.braratec.octodroid.fragment.adapter.profileselector.holder.ProfileSelectorViewHolder

class ProfileItemLongClickListener(private val adapter: fr.braratec.octodroid.fragment.adapter.profileselector.ProfileSelectorAdapter, private val holder: ProfileSelectorViewHolder) :
    android.view.View.OnLongClickListener {
    override fun onLongClick(view: android.view.View?): Boolean {
        return adapter.dragListener(holder)
    }

}
