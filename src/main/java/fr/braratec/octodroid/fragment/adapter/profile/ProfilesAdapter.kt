/*
 * Binds Profile items to rows inflated from the profile selector layout, themed with the app's
 * current theme index. Row clicks go to listener with selected set to true, and long presses go to
 * dragAction. initDragNDrop builds an ItemTouchHelper whose callback allows only vertical dragging
 * and reorders adapter items at every move step. When a drag ends, it persists one reorder from
 * the drag's first position to its final position. The caller has to attach the returned helper to
 * the RecyclerView for any of this to run.
 */
package fr.braratec.octodroid.fragment.adapter.profile

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

import java.util.ArrayList

class ProfilesAdapter @JvmOverloads constructor(context : Activity,  items: ArrayList<Profile>, private val animateSelected : Boolean = true, private val listener : (profile : Profile, selected : Boolean) -> Unit, internal val dragAction: (ProfileViewHolder) -> Unit) : SimpleRecyclerAdapter<Profile, ProfileViewHolder>(context, items) {

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        getItem(position)?.let { item ->
            with(holder) {
                bind(context, item, listener)
                // A row click always reports the item with selected true; bind also receives the
                // listener for its own use.
                itemView.setOnClickListener { listener.invoke(item, true) }
                itemView.setOnLongClickListener {
                    // Returning true consumes the long press, so no click fires after it.
                    dragAction.invoke(this)
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.octo_printer_profile_selector_row, parent, false)
        ThemeManager.applyTheme(context, view, AppConfig.getThemeIndex())
        return ProfileViewHolder(view, animateSelected)
    }


    fun initDragNDrop(longPressDragEnabled : Boolean = true) : ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {

            // Holds the position where the current drag started, or -1 when no drag is pending;
            // the callback instance outlives single drags, so this must be reset after each one.
            private var selectedIndex = -1

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only drag flags are set and swipe directions stay zero, which is why onSwiped
                // has no body.
                return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            }

            override fun isLongPressDragEnabled(): Boolean {
                return longPressDragEnabled
            }

            override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onMove(recyclerView: RecyclerView, selection: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                val from = selection.adapterPosition
                val to = target.adapterPosition
                Log.i(TAG, "onMove.from $from to $to")

                // Only the first step records the start. A drag through 0→1 then 1→2 keeps
                // selectedIndex 0, so it is persisted once as 0→2.
                if (selectedIndex < 0)
                    selectedIndex = from

                this@ProfilesAdapter.move(from, to)
                return true
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                Log.i(TAG, "clearView.selectedIndex $selectedIndex")

                // A drag that never triggered onMove leaves selectedIndex at -1, and nothing is
                // persisted.
                if (selectedIndex >= 0) {
                    val index = viewHolder.adapterPosition
                    Log.i(TAG, "clearView.to $index")
                    OctoPrintProfile.reorderProfiles(context, selectedIndex, index)
                    // Reset so the next drag captures its own starting position.
                    selectedIndex = -1
                }
            }
        })
    }

    companion object {
        const val TAG = "ProfilesAdapter"
    }
}
