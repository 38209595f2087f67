/*
 * Shows a caller-supplied list of DebugInfo entries, one row per entry. Each row is inflated from
 * its layout, themed with the current theme index, and bound with a label and a value.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.adapter.debugbridge.holder.DebugInfoViewHolder
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugInfo
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

class DebugInfoAdapter(

    context: Context,
    items: ArrayList<DebugInfo>

) : SimpleRecyclerAdapter<DebugInfo, DebugInfoViewHolder>(context, items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugInfoViewHolder {

        // The inflated and themed view goes straight into the DebugInfoViewHolder constructor
        // through a constructor reference.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_debug_bridge_info_row_layout, parent, false).also {

                ThemeManager.applyTheme(it.context, it, AppConfig.getThemeIndex())

            }.run(::DebugInfoViewHolder)
    }

    override fun onBindViewHolder(holder: DebugInfoViewHolder, position: Int) {

        // A position whose item lookup gives null leaves the row as it was.
        getItem(position)?.let(holder::bind)
    }

}
