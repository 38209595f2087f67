/*
 * Defines the view-type ids and the DiffUtil callback that CustomActionAdapter uses. JvmName fixes
 * the name of the Java class that holds these top-level members.
 */
@file:JvmName("CustomActionAdapterKt")

package fr.braratec.octodroid.fragment.adapter.customaction

import androidx.recyclerview.widget.DiffUtil

// region Constants
const val TYPE_CATEGORY = 0
/**
 * Any distinct values work here, since the adapter only matches them against each other.
 */
const val TYPE_COMMAND = 2
const val TYPE_DISCLAIMER = 1
const val TYPE_MISC = 4
const val TYPE_PLUGIN = 3
// endregion


// region Vars
val diffUtilCallback: DiffUtil.ItemCallback<CustomActionItem> = object : DiffUtil.ItemCallback<CustomActionItem>() {
    // Full data-class equality is used, so any changed field makes DiffUtil treat the row as
    // removed and reinserted.
    override fun areItemsTheSame(
        oldItem: CustomActionItem,
        newItem: CustomActionItem,
    ): Boolean = oldItem == newItem

    // Compares the title, message or uuid of two items of the same subtype. Items of different
    // subtypes never match.
    override fun areContentsTheSame(
        oldItem: CustomActionItem,
        newItem: CustomActionItem,
    ): Boolean = when {
        oldItem is CustomActionItem.CategoryItem && newItem is CustomActionItem.CategoryItem             -> oldItem.title == newItem.title
        oldItem is CustomActionItem.DisclaimerItem && newItem is CustomActionItem.DisclaimerItem         -> oldItem.message == newItem.message
        oldItem is CustomActionItem.CustomCommandItem && newItem is CustomActionItem.CustomCommandItem   -> oldItem.uuid == newItem.uuid
        oldItem is CustomActionItem.CustomPluginItem && newItem is CustomActionItem.CustomPluginItem     -> oldItem.uuid == newItem.uuid
        oldItem is CustomActionItem.MiscItem && newItem is CustomActionItem.MiscItem                     -> oldItem.uuid == newItem.uuid
        else                                                                                             -> false
    }

}
// endregion
