/*
 * Holds the logo and label views of a command row and fills them from a CustomCommandItem, tinting
 * the logo with the item's color.
 */
package fr.braratec.octodroid.fragment.adapter.customaction

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.braratec.octodroid.R

class CommandViewHolder(
    itemView: View,
) : CustomActionViewHolder(itemView) {

    // region Vars
    private val logoView: ImageView = itemView.findViewById(R.id.iv_logo)
    private val labelView: TextView = itemView.findViewById(R.id.tv_label)
    // endregion


    // region Public methods
    /**
     * Bind the given viewHolder to the given item.
     */
    fun bind(
        item: CustomActionItem.CustomCommandItem,
    ) = apply {
        logoView.setImageResource(item.icon)
        // MULTIPLY multiplies each logo pixel by the item color, so white areas take that color
        // and transparent areas stay transparent.
        logoView.setColorFilter(item.color, PorterDuff.Mode.MULTIPLY)
        labelView.text = item.label
    }
    // endregion
}
