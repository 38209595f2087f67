/*
 * Fills a profile row from a ProfileOption. When a profile is attached, the row shows its server
 * name and thumbnail, falling back to the launcher icon, with no tint. Otherwise it shows the
 * label resource and the option's icon, tinted with the theme's dark color. The activated state is
 * applied to the row and the icon, and the theme is applied last.
 */
package fr.braratec.octodroid.home.menu.adapter.holder

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.home.menu.adapter.model.ProfileOption
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

class ProfileOptionViewHolder(itemView: View) : SimpleRecyclerViewHolder(itemView) {

  /**
   * Views.
   */
  var icon  : AppCompatImageView? = itemView.findViewById(R.id.icon)
  var label : TextView            = itemView.findViewById(R.id.label)

  fun bind(context: Context, option: ProfileOption) {

    itemView.isActivated = option.activated

    if (option.profile != null) {
      label.text      = option.profile!!.serverName;
    } else {
      // setText with the label value is used here, whereas the profile branch assigns the server
      // name directly.
      label.setText(option.label)
    }

    icon?.also {

      if (option.profile != null) {

        val imageThumbnail = option.profile!!.imageThumbnail

        if (icon != null && imageThumbnail != null) {
          it.setImageBitmap(imageThumbnail);
        } else {
          // A profile without a thumbnail falls back to the launcher icon.
          it.setImageResource(R.drawable.ic_launcher_icon);
        }
        // Holders are recycled, so the tint a non-profile bind may have left is cleared before
        // showing a profile image.
        it.clearColorFilter()

      } else {
        it.setImageDrawable(option.icon)
        // Non-profile icons are tinted with dark_1 as mapped through the current theme.
        it.setColorFilter(
          ThemeManager.getColorEquivalence(context,
            R.color.dark_1,
            AppConfig.getThemeIndex()),
          PorterDuff.Mode.MULTIPLY)
      }

      it.isActivated        = option.activated
    }

    ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex())
  }

}
