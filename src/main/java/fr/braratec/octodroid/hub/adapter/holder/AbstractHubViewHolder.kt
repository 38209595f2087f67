/*
 * Common base for hub rows, letting the adapter hold header and profile holders alike; each
 * subclass decides how bind uses the profile and listener.
 */
package fr.braratec.octodroid.hub.adapter.holder

import android.view.View
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

abstract class AbstractHubViewHolder (itemView: View) : SimpleRecyclerViewHolder(itemView) {

    abstract fun bind(profile: OctoPrintProfile.Profile, listener: OnProfileClickedListener? = null)
}
