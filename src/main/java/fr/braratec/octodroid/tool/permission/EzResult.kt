package fr.braratec.octodroid.tool.permission

class EzResult private constructor() {

	companion object {
		/**
		 * Request code used for the permission request.
		 */
		const val CODE_PERMISSION = 1313

		/**
		 * The intent extra holding the permissions to request, as a string array.
		 */
		const val EXTRA_REQUESTED_PERMISSIONS = "requested_permissions"
	}
}
