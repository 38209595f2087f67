package fr.braratec.octodroid.fragment.adapter.customaction

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * Sealed so the `when` in getItemViewType is exhaustive; adding a subclass forces a compile error
 * there until it gets a view type.
 */
sealed class CustomActionItem {

    /**
     * [CustomActionItem] representing the title of a category.
     */
    data class CategoryItem(
        val title: String,
    ) : CustomActionItem()

    /**
     * [CustomActionItem] representing a disclaimer, made of an icon and a message.
     */
    data class DisclaimerItem(
        @DrawableRes val icon: Int,
        val message: String,
    ) : CustomActionItem()

    /**
     * [CustomActionItem] representing a command, based on a logo, a label and a color.
     */
    data class CustomCommandItem(
        val uuid: String,
        @DrawableRes val icon: Int,
        @ColorInt val color: Int,
        val label: String,
    ) : CustomActionItem()

    /**
     * [CustomActionItem] representing a plugin.
     */
    data class CustomPluginItem(
        val uuid: String,
        @DrawableRes val icon: Int,
        @ColorInt val color: Int,
        val label: String,
    ) : CustomActionItem()

    /**
     * [CustomActionItem] representing a miscellaneous item.
     */
    data class MiscItem(
        val uuid: String,
        @DrawableRes val icon: Int,
        @ColorInt val color: Int,
        val label: String,
    ) : CustomActionItem()
}
