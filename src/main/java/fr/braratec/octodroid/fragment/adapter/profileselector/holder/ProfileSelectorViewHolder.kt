/*
 * Builds one card in a profile picker list. The card shows a profile thumbnail, the profile's
 * 1-based list number when there is no thumbnail, or a create icon for the extra creation card.
 * The theme is applied once when the holder is made, while bind restyles the background, opacity
 * and visibilities on every call.
 */
package fr.braratec.octodroid.fragment.adapter.profileselector.holder

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

class ProfileSelectorViewHolder(context: Context, itemView: View) : SimpleRecyclerViewHolder(itemView) {
    val rootView: View = itemView.findViewById(R.id.viewGroup_root_profile_item)
    val iconView: AppCompatImageView = itemView.findViewById(R.id.iv_item_icon)
    val createIconView: AppCompatImageView = itemView.findViewById(R.id.iv_item_icon_create)
    val indexText: AppCompatTextView = itemView.findViewById(R.id.tv_item_index)

    /**
     * The theme is applied to the whole card only here, once per holder; bind re-reads the theme
     * index only to tint the background.
     */
    init {
        ThemeManager.applyTheme(context, rootView, AppConfig.getThemeIndex())
    }

    /**
     * profile may be null, and it is ignored when creationCard is true. Each branch sets the
     * visibility of all three icon and text views, so a recycled holder keeps nothing stale from
     * its previous row.
     */
    fun bind(profile: OctoPrintProfile.Profile?,
             position: Int,
             selected: Boolean = false,
             creationCard: Boolean = false) {

        indexText.isSelected = selected

        val background = AppCompatResources.getDrawable(itemView.context, if (selected) R.drawable.profile_background_selected else R.drawable.profile_background_default)
        // mutate gives this card its own drawable state, so the color filter does not tint other
        // cards that load the same resource.
        background?.mutate()
        background?.setColorFilter(ThemeManager.getColorEquivalence(itemView.context, R.color.background, AppConfig.getThemeIndex()), PorterDuff.Mode.MULTIPLY)
        rootView.background = background
        // Plain unselected cards are dimmed to 75% opacity, while selected and creation cards stay
        // fully opaque.
        rootView.alpha = if (selected || creationCard) 1f else .75f

        if (!creationCard) {
            createIconView.visibility = View.INVISIBLE
            val thumbnail = profile?.imageThumbnail
            if (thumbnail != null) {
                iconView.setImageBitmap(thumbnail)
                iconView.visibility = View.VISIBLE
                indexText.visibility = View.INVISIBLE
            } else {
                // The list number is 1-based, so position 0 shows "1".
                indexText.text = (position + 1).toString()
                iconView.visibility = View.INVISIBLE
                indexText.visibility = View.VISIBLE
            }
        } else {
            createIconView.visibility = View.VISIBLE
            iconView.visibility = View.INVISIBLE
            indexText.visibility = View.INVISIBLE
        }
    }
}
