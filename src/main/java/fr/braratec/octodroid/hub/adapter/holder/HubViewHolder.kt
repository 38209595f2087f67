/*
 * Holder for a profile row. It looks up the HubProfileCardView once, at construction, and on each
 * bind passes the profile and the optional click listener to the card's manageProfile.
 */
package fr.braratec.octodroid.hub.adapter.holder

import android.view.View
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.view.HubProfileCardView

class HubViewHolder(itemView: View) : AbstractHubViewHolder(itemView) {

    val profileCard: HubProfileCardView = itemView.findViewById(R.id.vg_root_hub_profile_row)

    override fun bind(profile: OctoPrintProfile.Profile, listener: OnProfileClickedListener?) {

        profileCard.manageProfile(profile, listener)
    }
}
