/*
 * Forwards a click on a menu row to the adapter's listener, which is read at click time, passing
 * the row's itemView rather than the clicked view, plus the bound option's item.
 */
package unnamed

import android.view.View
import fr.braratec.octodroid.home.menu.adapter.MenuAdapter
import fr.braratec.octodroid.home.menu.adapter.holder.AbstractMenuViewHolder
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption

class MenuItemClickListener(
    private val adapter: MenuAdapter,
    private val viewHolder: AbstractMenuViewHolder,
    private val option: MenuOption)
    : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        adapter.listener.onMenuOptionClicked(viewHolder.itemView, option.item)
    }
}
