/*
 * Feeds a RecyclerView with manual entries, showing group headers, clickable entries and, outside
 * English, an extra leading warning row. The view's positions are shifted by one whenever that
 * warning row exists. The count, view type and binding each apply that same offset before reading
 * the item list. Only plain entry rows forward taps to the itemClicked callback.
 */
package fr.braratec.octodroid.fragment.adapter.manual

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.adapter.manual.model.ManualItem
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

private const val TYPE_GROUP = 0
private const val TYPE_ITEM  = 1
private const val TYPE_INFO  = 2

class ManualAdapter(context: Context, items: ArrayList<ManualItem>,
                    private val itemClicked: (manualItem: ManualItem) -> Unit)
  : SimpleRecyclerAdapter<ManualItem, ManualViewHolder>(context, items)
{

  override fun getItemCount(): Int
  {
    // If non-English locale, insert item 0 as a warning message.
    return if (isNonEnglishLocale) getItems(true).size + 1 else getItems(true).size
  }

  override fun getItemViewType(position: Int): Int
  {
    // If non-English locale, insert item 0 as a warning message.
    if (position == 0 && isNonEnglishLocale)
    {
      return TYPE_INFO
    }

    // Example: with locale fr, position 3 maps to list index 2; a null item falls through to
    // TYPE_ITEM.
    val pos = if (isNonEnglishLocale) position - 1 else position
    return if (getItem(pos)?.isGroup == true) TYPE_GROUP else TYPE_ITEM
  }

  override fun onBindViewHolder(holder: ManualViewHolder, position: Int)
  {
    // Skip warning message
    if (getItemViewType(position) == TYPE_INFO)
    {
      // Info rows have no item and no click action; returning here skips the lookup, which would
      // otherwise use index -1 for position 0.
      holder.itemView.setOnClickListener(null)
      return
    }

    val pos      = if (isNonEnglishLocale) position - 1 else position
    val manual   = getItem(pos) ?: return
    // Only entry rows get a click listener; group rows receive null, so tapping a header does
    // nothing.
    val listener = if (holder is ManualItemViewHolder) View.OnClickListener { itemClicked(manual) } else null

    holder.bind(manual)
    holder.itemView.setOnClickListener(listener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManualViewHolder
  {
    val inflater = LayoutInflater.from(context)
    val view: View

    // Both when blocks must list the same types; any other value throws IllegalStateException.
    when (viewType)
    {
      TYPE_GROUP -> view = inflater.inflate(R.layout.octo_manual_row_group_layout, parent, false)
      TYPE_ITEM  -> view = inflater.inflate(R.layout.octo_manual_row_layout, parent, false)
      TYPE_INFO  -> view = inflater.inflate(R.layout.octo_manual_row_info_layout, parent, false)
      else       -> throw IllegalStateException("Unknown type: $viewType")
    }

    ThemeManager.applyTheme(context, view)

    return when (viewType)
    {
      TYPE_GROUP -> ManualGroupViewHolder(view)
      TYPE_ITEM  -> ManualItemViewHolder(view)
      TYPE_INFO  -> ManualInfoViewHolder(view)
      else       -> throw IllegalStateException("Unknown type: $viewType")
    }
  }

  companion object
  {
    private val isNonEnglishLocale: Boolean
      get()
      {
        // Read fresh on each access, so the offset follows AppConfig's current locale; only
        // language code en, ignoring case, counts as English.
        val language = AppConfig.getLocale().language
        return !language.equals("en", ignoreCase = true)
      }
  }
}
