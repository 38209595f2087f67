/*
 * Binds a disclaimer item to a row made of an icon and a message text. Both views are looked up
 * once, when the holder is created, and are reused on every bind.
 */
package fr.braratec.octodroid.fragment.adapter.customaction

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import fr.braratec.octodroid.R

class DisclaimerViewHolder(itemView: View) : CustomActionViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.iv_icon)
    private val messageView: TextView = itemView.findViewById(R.id.tv_message)

    fun bind(item: CustomActionItem.DisclaimerItem): DisclaimerViewHolder {

        iconView.setImageResource(item.icon)
        messageView.text = item.message

        // Returning the holder itself lets a caller bind it and use it in one expression.
        return this
    }
}
