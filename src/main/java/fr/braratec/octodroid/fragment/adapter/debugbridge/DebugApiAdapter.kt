/*
 * Lists every DebugApiItem constant as a row, in declaration order, copied into an ArrayList for
 * the base adapter. Each row is inflated from its layout and themed with the current theme index.
 * The view is then wrapped in a holder that passes send clicks to the single listener this adapter
 * was built with.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.adapter.debugbridge.holder.DebugApiViewHolder
import fr.braratec.octodroid.fragment.adapter.debugbridge.listener.OnDebugItemClickListener
import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugApiItem
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

class DebugApiAdapter(

    context: Context,

    private val listener: OnDebugItemClickListener

) : SimpleRecyclerAdapter<DebugApiItem, DebugApiViewHolder>(

    context,

    ArrayList(listOf(*DebugApiItem.values()))

) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugApiViewHolder {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself;
        // passing parent still gives the layout its parameters.
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.octo_debug_bridge_api_row_layout, parent, false).also {

                ThemeManager.applyTheme(it.context, it, AppConfig.getThemeIndex())

            }.run {

                DebugApiViewHolder(this, listener)
            }
    }

    override fun onBindViewHolder(holder: DebugApiViewHolder, position: Int) {

        // When getItem returns null, the holder is not bound and keeps whatever it last showed.
        getItem(position)?.let(holder::bind)
    }
}
