/*
 * Shows a mixed list of custom actions by mapping each CustomActionItem subtype to a row type,
 * then inflating, theming and binding the matching holder. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree: the type chosen for a position picks the holder class, and binding
 * casts the item back to the subtype that holder expects. Category and disclaimer rows only
 * display content, while command, plugin and misc rows pass taps to onItemClicked with their item.
 * Changes to the submitted list are diffed with diffUtilCallback.
 */
package fr.braratec.octodroid.fragment.adapter.customaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import fr.braratec.octodroid.R
import fr.braratec.octodroid.ui.ThemeManager

/**
 * [ListAdapter] including the logic to populate the custom actions items.
 */
class CustomActionAdapter(
    internal val onItemClicked: (CustomActionItem) -> Unit,
) : ListAdapter<CustomActionItem, CustomActionViewHolder>(diffUtilCallback) {

    // region Override
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is CustomActionItem.CategoryItem      -> TYPE_CATEGORY
        is CustomActionItem.CustomCommandItem -> TYPE_COMMAND
        is CustomActionItem.DisclaimerItem    -> TYPE_DISCLAIMER
        is CustomActionItem.CustomPluginItem  -> TYPE_PLUGIN
        is CustomActionItem.MiscItem          -> TYPE_MISC
    }

    override fun onBindViewHolder(
        holder: CustomActionViewHolder,
        position: Int,
    ) {
        val item = getItem(position)

        // The casts hold only because the holder was built from getItemViewType for this same
        // position, so a new subtype must be added to all three methods. The click listener is set
        // again on each bind, so a recycled row reports its current item rather than the one it
        // showed before.
        when (holder) {
            is CategoryViewHolder   -> holder.bind(item as CustomActionItem.CategoryItem)
            is DisclaimerViewHolder -> holder.bind(item as CustomActionItem.DisclaimerItem)
            is CommandViewHolder    -> holder.bind(item as CustomActionItem.CustomCommandItem)
                .itemView.setOnClickListener { onItemClicked(item) }
            is PluginViewHolder     -> holder.bind(item as CustomActionItem.CustomPluginItem)
                .itemView.setOnClickListener { onItemClicked(item) }
            is MiscViewHolder       -> holder.bind(item as CustomActionItem.MiscItem)
                .itemView.setOnClickListener { onItemClicked(item) }
        }
    }

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches the row itself.
     * The theme is applied before the view is wrapped in its holder. A view type not listed here
     * throws IllegalStateException.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CustomActionViewHolder = when (viewType) {
        TYPE_CATEGORY   -> LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_customize_controls_category_row, parent, false)
            .also { ThemeManager.applyTheme(parent.context, it) }
            .let(::CategoryViewHolder)
        TYPE_DISCLAIMER -> LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_customize_controls_disclaimer_row, parent, false)
            .also { ThemeManager.applyTheme(parent.context, it) }
            .let(::DisclaimerViewHolder)
        TYPE_COMMAND    -> LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_customize_controls_command_row, parent, false)
            .also { ThemeManager.applyTheme(parent.context, it) }
            .let(::CommandViewHolder)
        TYPE_PLUGIN     -> LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_customize_controls_plugin_row, parent, false)
            .also { ThemeManager.applyTheme(parent.context, it) }
            .let(::PluginViewHolder)
        TYPE_MISC       -> LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_customize_controls_misc_row, parent, false)
            .also { ThemeManager.applyTheme(parent.context, it) }
            .let(::MiscViewHolder)
        else            -> throw IllegalStateException("item type not implemented yet")
    }
    // endregion
}
