package fr.braratec.octodroid.hub.adapter.holder

import android.view.View
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener

/**
 * Used for both the top header and the trailing footer row, which carry no data.
 */
class HubHeaderHolder(itemView: View) : AbstractHubViewHolder(itemView) {

    override fun bind(profile: OctoPrintProfile.Profile, listener: OnProfileClickedListener?) {
        // Header rows have no profile data to bind.
    }
}
