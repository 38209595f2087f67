package fr.braratec.octodroid.activity.dialog

/**
 * Convenient enum for pages in the app.
 */
enum class AppPage
{
	// =========================================================================
	// Data.
	// =========================================================================

	NONE,
	CONTRIBUTORS,
	HUB
}
