/*
 * Pairs a ProfileItem with an optional OctoPrint profile; label, icon and activated state are set
 * separately.
 */
package fr.braratec.octodroid.home.menu.adapter.model

import android.graphics.drawable.Drawable
import fr.braratec.octodroid.config.OctoPrintProfile

class ProfileOption(
    var item: ProfileItem,
    var profile: OctoPrintProfile.Profile?
){

    var label: String? = null
    var icon: Drawable? = null
    var activated: Boolean = false

    /**
     * Builds an option with no profile, setting its label and icon directly.
     */
    constructor(item: ProfileItem, label: String, icon: Drawable?) : this(item, null) {
        this.label = label
        this.icon = icon
    }
}
