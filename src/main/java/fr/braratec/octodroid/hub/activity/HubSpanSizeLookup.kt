package fr.braratec.octodroid.hub.activity

import androidx.recyclerview.widget.GridLayoutManager
import fr.braratec.octodroid.hub.adapter.HubAdapter

/**
 * Landscape grid of the hub (two columns): the header and footer rows take the whole width, each
 * profile card one column.
 */
class HubSpanSizeLookup(private val activity: HubActivity) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = activity.binding.rcvManagedProfiles.adapter ?: return 1
        return if (adapter.getItemViewType(position) == HubAdapter.TYPE_HEADER) 2 else 1
    }
}
