/*
 * Base holder for menu rows. It resolves the label view that both title and option layouts must
 * contain, and leaves filling the row from a MenuOption to subclasses.
 */
package fr.braratec.octodroid.home.menu.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

abstract class AbstractMenuViewHolder(itemView: View) : SimpleRecyclerViewHolder(itemView) {

  /**
   * Views.
   */
  var label : TextView = itemView.findViewById(R.id.label)

  abstract fun bind(context: Context, option: MenuOption)

}
