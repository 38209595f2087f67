/*
 * Passes each click to the adapter's clickListener with null and the position fixed at
 * construction; the clicked view is ignored.
 */
package unnamed

import android.view.View

import fr.braratec.octodroid.fragment.adapter.profileselector.ProfileSelectorAdapter

class NewProfileClickListener(val adapter: ProfileSelectorAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        this.adapter.clickListener.invoke(
                null,
                this.position
        )
    }
}
