/*
 * Fills a debug info row. The label comes from the string resource of the entry's debug item, and
 * the description shows the entry's value text as it is.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.holder

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugInfo
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

class DebugInfoViewHolder(itemView: View) : SimpleRecyclerViewHolder(itemView) {

    /**
     * Both views are found once at creation and reused on every bind.
     */
    private val labelView: AppCompatTextView = itemView.findViewById(R.id.tv_label)
    private val descView: AppCompatTextView = itemView.findViewById(R.id.tv_desc)

    fun bind(debug: DebugInfo) {

        labelView.text = itemView.context.getString(debug.debugItem.labelRes)
        descView.text = debug.value
    }

}
