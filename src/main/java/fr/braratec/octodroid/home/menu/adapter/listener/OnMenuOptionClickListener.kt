package fr.braratec.octodroid.home.menu.adapter.listener

import android.view.View
import fr.braratec.octodroid.home.menu.adapter.model.MenuItem

/**
 * Listener that is invoked when the user clicks on a menu option.
 */
fun interface OnMenuOptionClickListener {
    /**
     * Receives both the clicked view and the menu item it stands for, so one listener can serve
     * every row.
     */
    fun onMenuOptionClicked(view: View, option: MenuItem)
}
