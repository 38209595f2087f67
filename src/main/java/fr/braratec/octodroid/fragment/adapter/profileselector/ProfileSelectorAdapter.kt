/*
 * Lists every profile returned by OctoPrintProfile.getAllProfiles(), followed by one extra "new
 * profile" row, and supports reordering by drag. Position itemCount - 1 is always that extra row:
 * getItemCount adds it, getItemViewType gives it type 1, and the drag callback neither moves it
 * nor accepts drops on it. During a drag, each onMove step moves the item in the adapter. The
 * stored order is changed only once, in clearView, from the drag's first position to its final
 * one. ItemTouchHelper's own long-press drag is turned off.
 */
package fr.braratec.octodroid.fragment.adapter.profileselector

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.adapter.profileselector.holder.ProfileSelectorViewHolder
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter

import unnamed.NewProfileClickListener
import unnamed.ProfileItemLongClickListener
import unnamed.ProfileSelectorClickListener

/**
 * The profile list is read once from OctoPrintProfile.getAllProfiles() when the adapter is
 * constructed.
 */
class ProfileSelectorAdapter(
	context : Context,
	val clickListener : (OctoPrintProfile.Profile?, Int) -> Boolean,
	val dragListener : (ProfileSelectorViewHolder) -> Boolean
) : SimpleRecyclerAdapter<OctoPrintProfile.Profile, ProfileSelectorViewHolder>(
	context, OctoPrintProfile.getAllProfiles())
{
	fun initDragNDrop() : ItemTouchHelper
	{
		return ItemTouchHelper(object : ItemTouchHelper.Callback()
		{
			// Start position of the current drag, or -1 when no drag is pending; it persists
			// across onMove calls so that a multi-step drag reorders storage once.
			private var selectedIndex = -1

			override fun isLongPressDragEnabled() : Boolean
			{
				return false
			}

			override fun canDropOver(recyclerView : RecyclerView, current : RecyclerView.ViewHolder, target : RecyclerView.ViewHolder) : Boolean
			{
				// The "new profile" item cannot be a drop target
				return recyclerView.adapter?.let()
				{
					// With 3 profiles itemCount is 4, so position 3 is refused; when there is no
					// adapter, the drop is allowed.
					target.adapterPosition != it.itemCount - 1
				} ?: true
			}

			override fun getMovementFlags(recyclerView : RecyclerView, viewHolder : RecyclerView.ViewHolder) : Int
			{
				return recyclerView.adapter?.let()
				{
					// Returning 0 makes the last row immovable; other rows may be dragged only in
					// the START and END directions.
					if(viewHolder.adapterPosition == it.itemCount - 1)
					{
						0
					}
					else
					{
						makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.START or ItemTouchHelper.END)
					}
				} ?: makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.START or ItemTouchHelper.END)
			}

			override fun onMove(recyclerView : RecyclerView, selection : RecyclerView.ViewHolder, target : RecyclerView.ViewHolder) : Boolean
			{
				val from = selection.adapterPosition
				val to = target.adapterPosition

				Log.i("ProfileSelectorAdapter", "onMove.from " + from + " to " + to)

				// Only the first step records the origin: dragging from 0 to 2 calls onMove 0→1
				// then 1→2, and selectedIndex stays 0.
				if(selectedIndex < 0) selectedIndex = from

				move(from, to)

				return true
			}

			override fun onSwiped(viewHolder : RecyclerView.ViewHolder, direction : Int)
			{
				// Nothing
			}

			override fun clearView(recyclerView : RecyclerView, viewHolder : RecyclerView.ViewHolder)
			{
				super.clearView(recyclerView, viewHolder)

				Log.i("ProfileSelectorAdapter", "clearView.selectedIndex " + selectedIndex)

				if(selectedIndex >= 0)
				{
					// The holder's position after the drag is the drop point, so the example above
					// calls reorderProfiles with 0 and 2.
					val to = viewHolder.adapterPosition

					Log.i("ProfileSelectorAdapter", "clearView.to " + to)

					OctoPrintProfile.reorderProfiles(context, selectedIndex, to)
					// The reset means a later clearView with no onMove in between does not reorder
					// again.
					selectedIndex = -1
				}
			}
		})
	}

	override fun onBindViewHolder(holder : ProfileSelectorViewHolder, position : Int)
	{
		// Type 0 rows show a profile and are marked selected when their position equals the stored
		// selected index; type 1 is the extra row, bound with no profile.
		when(getItemViewType(position))
		{
			0 ->
			{
				// When getItem gives null, the method returns here, so the row gets no click or
				// long-click listener.
				val profile = getItem(position) ?: return

				holder.bind(profile, position, OctoPrintProfile.getSelectedProfileIndex() == position)

				holder.itemView.setOnClickListener(ProfileSelectorClickListener(this, profile, position))
			}

			1 ->
			{
				holder.bind(null, position, false, true)

				holder.itemView.setOnClickListener(NewProfileClickListener(this, position))
			}
		}

		// Every bound row, the extra one included, gets the long-click listener.
		holder.itemView.setOnLongClickListener(ProfileItemLongClickListener(this, holder))
	}

	override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ProfileSelectorViewHolder
	{
		// viewType is ignored: both row kinds use the same layout and holder class.
		return ProfileSelectorViewHolder(
			context, LayoutInflater.from(
			context).inflate(R.layout.octo_printer_profile_item, parent, false))
	}

	override fun getItemCount() : Int
	{
		// Add one for the "new profile" item
		return super.getItemCount() + 1
	}

	override fun getItemViewType(position : Int) : Int
	{
		// This uses the overridden itemCount, so with no profiles, position 0 is the extra row.
		return when(position == itemCount - 1)
		{
			// "new profile" item is at last position
			true -> 1

			else -> 0
		}
	}

	companion object
}
