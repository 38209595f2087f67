/*
 * Describes one menu row: a fixed MenuItem, icon and label resource IDs, layout flags, and display
 * state changed after construction.
 */
package fr.braratec.octodroid.home.menu.adapter.model

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * JvmOverloads lets Java callers leave out the trailing defaulted parameters, dropped from the
 * end.
 */
class MenuOption @JvmOverloads constructor(
    val item: MenuItem,
    @field:DrawableRes var icon: Int,
    @field:StringRes var label: Int,
    val isTitle: Boolean = false,
    val showSeparator: Boolean = true,
    val extraContent: String? = null
) {
    var activated: Boolean = false
    var notificationsCount: Int = 0
    @ColorInt var chipColor: Int? = null
    var enabled: Boolean = true

}
