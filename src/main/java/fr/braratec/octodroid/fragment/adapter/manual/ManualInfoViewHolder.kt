/*
 * Warning row with a static layout, so binding sets nothing.
 */
package fr.braratec.octodroid.fragment.adapter.manual

import android.view.View

import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem

class ManualInfoViewHolder(itemView: View) : ManualViewHolder(itemView)
{
  override fun bind(item: ManualItem) {}
}
