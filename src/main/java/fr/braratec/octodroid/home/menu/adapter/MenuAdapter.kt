/*
 * Supplies a RecyclerView with MenuOption rows and renders section titles and selectable options
 * with different layouts. getItemViewType gives each position type 0 for titles and 1 for
 * everything else. onCreateViewHolder inflates the layout and holder that match that type.
 * onBindViewHolder then fills the holder and sets the click handler. Only non-title rows pass
 * clicks to the listener, along with the clicked view and the option's item value.
 */
package fr.braratec.octodroid.home.menu.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.home.menu.adapter.holder.AbstractMenuViewHolder
import fr.braratec.octodroid.home.menu.adapter.holder.MenuOptionViewHolder
import fr.braratec.octodroid.home.menu.adapter.holder.MenuTitleViewHolder
import fr.braratec.octodroid.home.menu.adapter.listener.OnMenuOptionClickListener
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

import java.util.ArrayList

class MenuAdapter(activity: Activity,
                  list: ArrayList<MenuOption>,
                  val listener: OnMenuOptionClickListener)
  : SimpleRecyclerAdapter<MenuOption, AbstractMenuViewHolder>(activity, list) {

  companion object {}

  // == [OVERRIDE] ================================================================================

  override fun onBindViewHolder(holder: AbstractMenuViewHolder, position: Int) {

    // When there is no item at this position the holder is not rebound, so it keeps whatever
    // content and click handler it was last given.
    val item = getItem(position) ?: return

    // Bind menu item.
    holder.bind(context, item)

    // Set click listener.
    if (getItemViewType(position) == 0) {
      // Titles swallow clicks.
      holder.itemView.setOnClickListener { }
    } else {
      // The lambda captures this bind's item, so re-binding a recycled holder is what keeps the
      // callback pointing at the row now on screen.
      holder.itemView.setOnClickListener { listener.onMenuOptionClicked(holder.itemView, item.item) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractMenuViewHolder {
    val holder: AbstractMenuViewHolder
    // The inflater comes from the adapter's context. Inflating with the parent and attachToRoot
    // false gives the view proper layout params and leaves attaching it to RecyclerView.
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // viewType comes from getItemViewType: 0 builds a title holder, and any other value builds an
    // option holder.
    if (viewType == 0) {
      val view = layoutInflater.inflate(R.layout.octo_menu_title, parent, false)
      holder = MenuTitleViewHolder(view)
    } else {
      val view = layoutInflater.inflate(R.layout.octo_menu_item, parent, false)
      holder = MenuOptionViewHolder(view)
    }

    return holder
  }

  override fun getItemViewType(position: Int): Int {

    // A null lookup falls through to type 1, so such a position gets the option layout.
    val option = getItem(position)

    // Titles use view type 0, options view type 1.
    return if (option != null && option.isTitle) {
      0
    } else {
      1
    }
  }
}
