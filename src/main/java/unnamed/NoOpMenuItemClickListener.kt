/*
 * Returns false for every menu item click, so the click is never consumed.
 */
package unnamed

import android.view.MenuItem

class NoOpMenuItemClickListener : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return false
    }
}
