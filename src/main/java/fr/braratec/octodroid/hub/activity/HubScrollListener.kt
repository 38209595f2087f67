package fr.braratec.octodroid.hub.activity

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling the hub's profile cards: the bottom bar (more button, banner circle, hub icon) gives
 * way while scrolling down and comes back when scrolling up.
 */
class HubScrollListener(private val activity: HubActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            activity.showBottomAppBar(false)
        } else if (dy < 0) {
            activity.showBottomAppBar(true)
        }
    }
}
