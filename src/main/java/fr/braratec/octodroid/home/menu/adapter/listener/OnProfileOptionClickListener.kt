package fr.braratec.octodroid.home.menu.adapter.listener

import android.view.View
import fr.braratec.octodroid.home.menu.adapter.model.ProfileOption

/**
 * Listener that is invoked when the user clicks on a profile option.
 */
fun interface OnProfileOptionClickListener {
    /**
     * Receives both the clicked view and the profile option it stands for, so one listener can
     * serve every row.
     */
    fun onProfileOptionClicked(view: View, option: ProfileOption)
}
