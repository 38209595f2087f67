/*
 * Fills a selectable menu row from a MenuOption: enabled and activated state, label, themed icon,
 * notification badge and colored chip. The icon, badge and chip are looked up as nullable, so
 * layouts lacking any of them still bind. The theme is applied to the whole row after every field
 * is set.
 */
package fr.braratec.octodroid.home.menu.adapter.holder

import android.content.Context
import android.graphics.PorterDuff
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption
import fr.braratec.octodroid.ui.ThemeManager

class MenuOptionViewHolder(itemView: View) : AbstractMenuViewHolder(itemView) {

  /**
   * Views.
   */
  private val icon                : AppCompatImageView? = itemView.findViewById(R.id.icon)
  private val notificationCount   : AppCompatTextView? = itemView.findViewById(R.id.notificationCount)
  private val chip                : AppCompatImageView? = itemView.findViewById(R.id.chip)

  override fun bind(context: Context, option: MenuOption) {

    // Enabled state is mirrored on the row, the label and the icon, so a disabled option is drawn
    // disabled throughout.
    itemView.isEnabled      = option.enabled
    itemView.isActivated    = option.activated

    label.text              = context.getString(option.label)
    label.isEnabled         = option.enabled

    icon?.also {
      it.setImageDrawable(
          ThemeManager.getIconSelector(context,
                                       AppConfig.getThemeIndex(),
                                       option.icon,
                                       true,
                                       false))
      it.isEnabled          = option.enabled
      // The icon is always marked activated, whatever option.activated says; only the row itself
      // follows the option's activated flag.
      it.isActivated        = true
      // The tint color depends on enabled: text_dark_1 when enabled, text_disabled_dark otherwise.
      // It is mapped through the current theme and multiplied over the icon.
      it.setColorFilter(
          ThemeManager.getColorEquivalence(context,
                  if (option.enabled) R.color.text_dark_1 else R.color.text_disabled_dark,
                                           AppConfig.getThemeIndex()),
                       PorterDuff.Mode.MULTIPLY)
    }

    notificationCount?.also {
      // Example: a count of 0 hides the badge, and a count of 3 shows "3". A negative count is
      // also hidden. The text is updated even while the badge is hidden.
      it.visibility         = if (option.notificationsCount > 0) View.VISIBLE else View.GONE
      it.text               = option.notificationsCount.toString()
    }

    chip?.also {
      it.visibility         = if (option.chipColor == null) View.GONE else View.VISIBLE

      // The filter is only replaced when a color exists. A hidden chip keeps the tint from its
      // previous bind, which does not show because the chip is GONE.
      option.chipColor?.also { color ->
        it.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
      }
    }

    ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex())
  }

}
