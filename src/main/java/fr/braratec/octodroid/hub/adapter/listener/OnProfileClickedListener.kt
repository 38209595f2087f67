/*
 * Callback that receives the OctoPrint profile picked from a hub row.
 */
package fr.braratec.octodroid.hub.adapter.listener

import fr.braratec.octodroid.config.OctoPrintProfile

interface OnProfileClickedListener {
    fun onProfileClicked(profile: OctoPrintProfile.Profile)
}
