/*
 * Fills a section title row. It shows the label with any extra content appended in parentheses,
 * shows or hides the separator, then applies the current theme.
 */
package fr.braratec.octodroid.home.menu.adapter.holder

import android.content.Context
import android.view.View

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption
import fr.braratec.octodroid.ui.ThemeManager

class MenuTitleViewHolder(itemView: View) : AbstractMenuViewHolder(itemView) {

  /**
   * Views.
   */
  var separator : View = itemView.findViewById(R.id.separator)

  override fun bind(context: Context, option: MenuOption) {
    val title = context.getString(option.label)
    // Example: a title of "Servers" with extraContent 2 becomes "Servers (2)"; a null extraContent
    // leaves "Servers".
    label.text = if (option.extraContent != null) "$title (${option.extraContent})" else title
    separator.visibility = if (option.showSeparator) View.VISIBLE else View.GONE

    ThemeManager.applyTheme(context, itemView, AppConfig.getThemeIndex())
  }

}
