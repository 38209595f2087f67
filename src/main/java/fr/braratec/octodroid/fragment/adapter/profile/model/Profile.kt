/*
 * Row data for a profile list; only selected is mutable, and icon is optional.
 */
package fr.braratec.octodroid.fragment.adapter.profile.model

import android.graphics.Bitmap

data class Profile @JvmOverloads constructor(
	val name        : String,
	val id          : String,
	val icon        : Bitmap? = null,
	val lastConnectionTimestamp : Long,
	var selected    : Boolean = false,
	val canBeDeleted : Boolean = false,
)
