/*
 * Shows a miscellaneous action row. The item's icon is drawn in the logo view and tinted with the
 * item's color, and the item's label is set beside it.
 */
package fr.braratec.octodroid.fragment.adapter.customaction

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.braratec.octodroid.R

class MiscViewHolder(itemView: View) : CustomActionViewHolder(itemView) {

    private val logoView: ImageView = itemView.findViewById(R.id.iv_logo)
    private val labelView: TextView = itemView.findViewById(R.id.tv_label)

    fun bind(item: CustomActionItem.MiscItem): MiscViewHolder {

        logoView.apply {
            setImageResource(item.icon)
            // MULTIPLY scales each icon pixel by the color, so white parts take the color, black
            // stays black and transparent parts stay transparent.
            setColorFilter(item.color, PorterDuff.Mode.MULTIPLY)
        }

        labelView.text = item.label

        return this
    }
}
