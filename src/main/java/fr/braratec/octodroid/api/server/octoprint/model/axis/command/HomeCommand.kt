/*
 * Request body that sends command "home" with the array of axes to home.
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

import com.squareup.moshi.Json

data class HomeCommand(
	@Json(name = "axes")
	var axes: Array<String>
) : AbstractAxisCommand("home")
{
	// Arrays are compared by content, not by reference
	override fun equals(other: Any?): Boolean
	{
		if (this === other) return true
		// An exact runtime class check, so null or any other command type compares unequal.
		if (HomeCommand::class.java != other?.javaClass) return false

		other as HomeCommand

		if (!axes.contentEquals(other.axes)) return false

		return true
	}

	override fun hashCode(): Int
	{
		// Hashes only the array contents, so equal axes give equal hashes, as equals requires.
		return axes.contentHashCode()
	}
}
