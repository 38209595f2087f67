/*
 * Base for the manual list's row holders; ManualAdapter calls bind for group and entry rows only.
 */
package fr.braratec.octodroid.fragment.adapter.manual

import android.view.View

import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

abstract class ManualViewHolder(itemView: View) : SimpleRecyclerViewHolder(itemView)
{
  abstract fun bind(item: ManualItem)
}
