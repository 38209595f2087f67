/*
 * Supplies a RecyclerView with ProfileOption rows, always through ProfileOptionViewHolder but with
 * two layouts. The entry whose item is ProfileItem.PROFILE is type 0 and uses the profile layout.
 * Every other entry is type 1 and uses the generic menu item layout. Binding fills the holder and
 * sets a click handler that passes the row view and the whole ProfileOption to the listener.
 */
package fr.braratec.octodroid.home.menu.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.home.menu.adapter.holder.ProfileOptionViewHolder
import fr.braratec.octodroid.home.menu.adapter.listener.OnProfileOptionClickListener
import fr.braratec.octodroid.home.menu.adapter.model.ProfileItem
import fr.braratec.octodroid.home.menu.adapter.model.ProfileOption
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

import java.util.ArrayList

class ProfileAdapter(activity: Activity,
                     list: ArrayList<ProfileOption>,
                     val listener: OnProfileOptionClickListener)
  : SimpleRecyclerAdapter<ProfileOption, ProfileOptionViewHolder>(activity, list) {

  // == [OVERRIDE] ================================================================================

  override fun onBindViewHolder(holder: ProfileOptionViewHolder, position: Int) {

    // When there is no item the holder is left as last bound, including its previous click
    // handler.
    val item = getItem(position) ?: return

    // Bind menu item.
    holder.bind(context, item)

    // Set click listener.
    holder.itemView.setOnClickListener { listener.onProfileOptionClicked(holder.itemView, item) }
  }


  /**
   * Both branches create the same holder class and only the layout differs. The holder therefore
   * looks up the icon as nullable, so a layout without one still binds.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileOptionViewHolder {
    val holder: ProfileOptionViewHolder
    val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    if (viewType == 0) {
      val view = layoutInflater.inflate(R.layout.octo_menu_profile_item, parent, false)
      holder = ProfileOptionViewHolder(view)
    } else {
      val view = layoutInflater.inflate(R.layout.octo_menu_item, parent, false)
      holder = ProfileOptionViewHolder(view)
    }

    return holder
  }

  override fun getItemViewType(position: Int): Int {

    // Example: an option whose item is PROFILE maps to 0 and gets octo_menu_profile_item. Any
    // other ProfileItem maps to 1 and gets octo_menu_item.
    return when (getItem(position)!!.item) {
      ProfileItem.PROFILE -> 0
      else                -> 1
    }
  }
}
