package fr.braratec.octodroid.tool.permission

/**
 * Posted with the outcome of a permission request.
 *
 * @see [EzPermissionActivity.onRequestPermissionsResult]
 */
class EzPermissionResultEvent(
	val granted: MutableList<String>,
	val denied: MutableList<String>,
	val permanentlyDenied: MutableList<String>
)
