/*
 * Feeds OctoPrint profiles to a RecyclerView with one header row before them and one after.
 * getItemViewType marks the first and last positions as headers, and onCreateViewHolder inflates
 * and themes the matching row layout. onBindViewHolder shifts the position back by one to reach
 * the profile, then hands it and the optional click listener to the holder.
 */
package fr.braratec.octodroid.hub.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.adapter.holder.AbstractHubViewHolder
import fr.braratec.octodroid.hub.adapter.holder.HubHeaderHolder
import fr.braratec.octodroid.hub.adapter.holder.HubViewHolder
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

class HubAdapter(context: AppCompatActivity,
                 items: ArrayList<OctoPrintProfile.Profile> = ArrayList(),
                 private val profileClickListener: OnProfileClickedListener? = null) :
    SimpleRecyclerAdapter<OctoPrintProfile.Profile, AbstractHubViewHolder>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractHubViewHolder {

        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view : View =
            if (viewType == TYPE_PROFILE)
                inflater.inflate(R.layout.hub_activity_profile_row, parent, false)
            else
                inflater.inflate(R.layout.hub_activity_profile_row_header, parent, false)

        // The theme is applied when a row view is created, not on each bind, so recycled rows keep
        // the theme index read at creation time.
        ThemeManager.applyTheme(context, view, AppConfig.getThemeIndex())

        return if (viewType == TYPE_PROFILE) HubViewHolder(view) else HubHeaderHolder(view)
    }

    override fun onBindViewHolder(holder: AbstractHubViewHolder, position: Int) {

        if (getItemViewType(position) == TYPE_HEADER) return

        // Position 0 is the header, so row p shows items[p - 1]; with three profiles, positions 1
        // to 3 show items 0 to 2.
        getItem(position - 1)?.apply {
            holder.bind(this, profileClickListener)
        }
    }

    override fun getItemCount(): Int {
        return items.size + 2 // Ajout de 1 header + 1 ligne de fin.
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount is items.size + 2, so with three profiles positions 0 and 4 are headers; an
        // empty list still yields two header rows and no profile rows.
        return if (position == 0 || position == itemCount - 1) TYPE_HEADER else TYPE_PROFILE
    }

    companion object {
        const val TYPE_HEADER = -1
        const val TYPE_PROFILE = 0
    }
}
