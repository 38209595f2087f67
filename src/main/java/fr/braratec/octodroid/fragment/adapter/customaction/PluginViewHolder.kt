/*
 * Shows a plugin action row the same way as the miscellaneous row: a tinted icon and a label, with
 * both views looked up once per holder.
 */
package fr.braratec.octodroid.fragment.adapter.customaction

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.braratec.octodroid.R

class PluginViewHolder(itemView: View) : CustomActionViewHolder(itemView) {

    private val logoView: ImageView = itemView.findViewById(R.id.iv_logo)
    private val labelView: TextView = itemView.findViewById(R.id.tv_label)

    fun bind(item: CustomActionItem.CustomPluginItem): PluginViewHolder {

        logoView.apply {
            setImageResource(item.icon)
            setColorFilter(item.color, PorterDuff.Mode.MULTIPLY)
        }

        labelView.text = item.label

        // Returning this lets the caller bind the holder and keep using it in one chained
        // expression.
        return this
    }
}
