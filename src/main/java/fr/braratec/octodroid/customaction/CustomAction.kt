/*
 * Models what an action slot holds as four sealed variants. Each one resolves its drawable and
 * accent color once, at construction, from a Context and its own payload, so those values stay
 * fixed for the object's life.
 */
package fr.braratec.octodroid.customaction

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.Plugins
import fr.braratec.octodroid.api.service.base.model.Command
import fr.braratec.octodroid.ui.IconChooserManager

/**
 * position is open so each data subclass redeclares it in its primary constructor, which makes it
 * part of equals, hashCode and copy, along with the context and the payload.
 */
sealed class CustomAction(open val position: CustomActionPosition, @DrawableRes val icon: Int, @ColorInt val colorAccent: Int) {

    data class NotSet(val context: Context,
                      override val position: CustomActionPosition) : CustomAction(
            position = position,
            icon = R.drawable.ic_plus,
            colorAccent = ContextCompat.getColor(context, R.color.white_100_prct),
    )

    data class Empty(val context: Context,
                     override val position: CustomActionPosition) : CustomAction(
            position = position,
            icon = R.drawable.ic_empty,
            colorAccent = ContextCompat.getColor(context, R.color.white_100_prct),
    )

    data class CustomPlugin(val context: Context, override val position: CustomActionPosition, val plugin: Plugins) : CustomAction(
            position = position,
            icon = plugin.logo,
            colorAccent = ContextCompat.getColor(context, plugin.iconColor)
    )

    /**
     * command.color is passed on as a ready color int, while the other variants resolve a color
     * resource through ContextCompat.
     */
    data class CustomCommand(val context: Context, override val position: CustomActionPosition, val command: Command) : CustomAction(
            position = position,
            icon = IconChooserManager.getIconResource(context, command.iconIndexValue),
            colorAccent = command.color
    )

}
