package fr.braratec.octodroid.fragment.adapter.customaction

import android.view.View
import android.widget.TextView

import fr.braratec.octodroid.R

/**
 * Holder for a category header row; it only shows the title and never gets a click listener from
 * the adapter, so headers are not selectable.
 */
class CategoryViewHolder(
    itemView: View,
) : CustomActionViewHolder(itemView) {

    // region Vars
    private val messageView: TextView = itemView.findViewById(R.id.tv_message)
    // endregion


    // region Public methods
    /**
     * Bind the given viewHolder to the given item.
     */
    fun bind(
        item: CustomActionItem.CategoryItem,
    ) = apply {
        messageView.text = item.title
    }
    // endregion
}
