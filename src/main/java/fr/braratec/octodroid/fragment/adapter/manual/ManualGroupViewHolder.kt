/*
 * Group header row: binding writes only the item's title into the header text view and ignores the
 * other fields.
 */
package fr.braratec.octodroid.fragment.adapter.manual

import android.view.View
import android.widget.TextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem

class ManualGroupViewHolder(itemView: View) : ManualViewHolder(itemView)
{
  private val groupName: TextView = itemView.findViewById(R.id.iv_manual_group_name)

  override fun bind(item: ManualItem)
  {
    groupName.text = item.title
  }
}
