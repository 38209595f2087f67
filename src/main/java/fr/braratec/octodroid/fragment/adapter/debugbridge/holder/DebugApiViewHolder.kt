/*
 * Fills a debug API row with the item's icon, label and description, all taken from resources. It
 * also wires the send button to the listener given by the adapter. A new click listener object is
 * set on each bind and captures the current item, so a recycled holder reports the item it shows
 * now, not an earlier one.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.holder

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.debugbridge.listener.OnDebugItemClickListener
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugApiItem
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

class DebugApiViewHolder(

    itemView: View,

    val listener: OnDebugItemClickListener

) : SimpleRecyclerViewHolder(itemView) {

    companion object {

        const val DEFAULT_FLAGS = 0
    }

    private val iconView: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
    private val labelView: AppCompatTextView = itemView.findViewById(R.id.tv_label)
    private val descView: AppCompatTextView = itemView.findViewById(R.id.tv_desc)
    private val sendButton: BorderImageView = itemView.findViewById(R.id.btn_send)

    fun bind(debug: DebugApiItem) {

        iconView.setImageResource(debug.iconRes)
        labelView.text = itemView.context.getString(debug.labelRes)
        descView.text = itemView.context.getString(debug.descRes)

        sendButton.setOnClickListener(BindClickListener(this, debug))
    }

    /**
     * Keeps both the holder and the item, so a click can report the item together with the button
     * that was pressed.
     */
    private class BindClickListener(

        private val holder: DebugApiViewHolder,
        private val debug: DebugApiItem

    ) : View.OnClickListener {

        override fun onClick(view: View?) {

            // The cast holds because this listener is only ever set on the send button, which is a
            // BorderImageView.
            holder.listener.onDebugItemClicked(debug, view as BorderImageView)
        }
    }
}
