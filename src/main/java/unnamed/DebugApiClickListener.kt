/*
 * Click handler for one debug item that passes the item and the clicked view to the holder's
 * listener. The view must be a non-null BorderImageView, or the cast throws.
 */
package unnamed

import android.view.View

import fr.braratec.octodroid.fragment.adapter.debugbridge.holder.DebugApiViewHolder
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugApiItem
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

class DebugApiClickListener(private val holder: DebugApiViewHolder,
                            private val debugItem: DebugApiItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener.onDebugItemClicked(debugItem, view as BorderImageView)
    }
}
