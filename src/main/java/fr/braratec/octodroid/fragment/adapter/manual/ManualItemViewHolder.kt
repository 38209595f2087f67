/*
 * Entry row that binds icon, title, description and card background from a ManualItem, with
 * highlighted items getting the category colour.
 */
package fr.braratec.octodroid.fragment.adapter.manual

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem
import fr.braratec.octodroid.ui.ThemeManager

class ManualItemViewHolder(itemView: View) : ManualViewHolder(itemView)
{
  private val cardContainer = itemView.findViewById<CardView>(R.id.cardView_manual_row_container)
  private val logo          = itemView.findViewById<ImageView>(R.id.iv_manual_logo)
  private val name          = itemView.findViewById<TextView>(R.id.tv_manual_name)
  private val desc          = itemView.findViewById<TextView>(R.id.tv_manual_desc)

  override fun bind(item: ManualItem)
  {
    // Each optional field is reset when absent because RecyclerView reuses this holder for other
    // rows, which would otherwise keep the previous icon or text.
    if (item.icon != null)
    {
      logo.setImageResource(item.icon)
    }
    else
    {
      logo.setImageDrawable(null)
    }

    name.text = item.title

    if (item.body != null)
    {
      desc.setText(item.body)
    }
    else
    {
      desc.text = ""
    }

    // The colour resource is translated through ThemeManager with the current theme index:
    // highlight true uses row_category, false uses row_background.
    cardContainer.setCardBackgroundColor(ThemeManager.getColorEquivalence(itemView.context, if (item.highlight) R.color.row_category else R.color.row_background, AppConfig.getThemeIndex()))
  }
}
