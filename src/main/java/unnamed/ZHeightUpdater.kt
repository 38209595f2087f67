/*
 * Writes a Z height into the current-Z text view of a profile card, and can be posted to run
 * later.
 */
package unnamed

import android.widget.TextView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.hub.view.HubProfileCardView

class ZHeightUpdater constructor(private val profileCard: HubProfileCardView, private val zHeight: Float) : Runnable {
    override fun run() {
        val currentZHeightText: TextView = profileCard.findViewById<TextView>(R.id.tv_z_height_current)
        // The float fills the current_z_value string resource.
        currentZHeightText.text = currentZHeightText.context.getString(R.string.current_z_value, zHeight)
    }
}
