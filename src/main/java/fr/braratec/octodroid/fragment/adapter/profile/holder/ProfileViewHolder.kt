/*
 * Binds one Profile onto a list row: name, icon with a launcher-icon fallback, relative
 * last-connection text, and a delete button wired to the caller's listener. When animateSelected
 * is true, the selected row is emphasized with full opacity, bold text and a floating icon
 * animation, and other rows are dimmed. When it is false, every row keeps full opacity and normal
 * weight, and only the views' selected state differs. The views are looked up once in the
 * constructor and reused on every bind.
 */
package fr.braratec.octodroid.fragment.adapter.profile.holder

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.profile.model.Profile
import fr.braratec.octodroid.tool.AnimTool
import fr.braratec.octodroid.tool.TimeTool
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

import unnamed.ProfileClickListener

/**
 * animateSelected defaults to true; it only changes alpha, text style and the animation, never the
 * views' selected flags.
 */
class ProfileViewHolder(itemView : View, private val animateSelected : Boolean = true) : SimpleRecyclerViewHolder(itemView)
{
	val icon           : AppCompatImageView = itemView.findViewById(R.id.iv_profile_icon)
	val name           : TextView           = itemView.findViewById(R.id.tv_item_name)
	val lastConnection : TextView           = itemView.findViewById(R.id.tv_item_last_connection)
	val deleteButton   : AppCompatImageView = itemView.findViewById(R.id.iv_profile_delete)

	fun bind(context : Context, profile : Profile, listener : (Profile, Boolean) -> Unit)
	{
		this.name.text = profile.name

		if(profile.icon != null)
		{
			icon.visibility = View.VISIBLE
			icon.setImageBitmap(profile.icon)

			// Fall back to the launcher icon when the bitmap could not be displayed
			if(icon.drawable == null)
			{
				icon.setImageResource(R.drawable.ic_launcher_icon)
			}
		}
		else
		{
			icon.setImageResource(R.drawable.ic_launcher_icon)
		}

		// Example: with animateSelected true, an unselected profile gets alpha 0.6 and normal
		// style, and a selected one gets 1.0 and bold. With animateSelected false, every profile
		// gets 1.0 and normal.
		val alpha = if(animateSelected && !profile.selected) 0.6f else 1.0f
		val style = if(animateSelected &&  profile.selected) Typeface.BOLD else Typeface.NORMAL

		this.icon.isSelected = profile.selected
		this.icon.alpha = alpha

		this.name.isSelected = profile.selected
		// Passing the current typeface keeps its family and changes only the bold flag.
		this.name.setTypeface(this.name.typeface, style)
		this.name.alpha = alpha

		// A zero timestamp is taken to mean there is no last connection, so the line is hidden and
		// none of its styling is applied.
		if(profile.lastConnectionTimestamp == 0L)
		{
			this.lastConnection.visibility = View.GONE
		}
		else
		{
			this.lastConnection.visibility = View.VISIBLE
			// The text is the difference between the stored timestamp and the current time,
			// inserted into the profile_last_connection string.
			this.lastConnection.text = context.getString(R.string.profile_last_connection,
				TimeTool.toDiffDate(context, profile.lastConnectionTimestamp, System.currentTimeMillis(), false))
			this.lastConnection.setTypeface(this.lastConnection.typeface, style)
			this.lastConnection.alpha = alpha
		}

		if(profile.canBeDeleted)
		{
			this.deleteButton.visibility = View.VISIBLE
			this.deleteButton.setOnClickListener(ProfileClickListener(listener, profile))
		}
		else
		{
			this.deleteButton.visibility = View.GONE
			// Clearing the listener stops a reused row from keeping the delete action of a
			// previously bound profile.
			this.deleteButton.setOnClickListener(null)
		}

		// Only a selected row starts the floating animation, built with the arguments 1.08 and
		// 1250.
		if(profile.selected && animateSelected)
		{
			AnimTool.floatingAnimation(this.icon, 1.08f, 1250).start()
		}
	}

	companion object
}
