/*
 * Click handler bound to one custom action item: any click, whatever view is passed, forwards that
 * item to the adapter's onItemClicked.
 */
package unnamed

import android.view.View

import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionAdapter
import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionItem

class CommandClickListener(private val mCustomActionAdapter: CustomActionAdapter,
                           private val item: CustomActionItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        mCustomActionAdapter.onItemClicked(item)
    }
}
