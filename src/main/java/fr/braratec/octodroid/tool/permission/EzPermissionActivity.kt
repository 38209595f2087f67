/*
 * Requests any permissions from the intent's requested list that are not yet granted, and reports
 * the outcome on the default EventBus as an EzPermissionResultEvent. If nothing is missing,
 * onCreate posts an event at once, listing every requested permission as granted, and finishes.
 * Otherwise the system callback sorts each answer into granted, denied or permanently denied, adds
 * the ones granted before the request, posts the event and finishes. Both getters re-read the
 * intent extra on each access.
 */
package fr.braratec.octodroid.tool.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import org.greenrobot.eventbus.EventBus

/**
 * Requests the permissions passed in the intent and posts the outcome as an
 * [EzPermissionResultEvent] before finishing.
 */
class EzPermissionActivity : AppCompatActivity() {

	// ---------------------------------------------------------------------------------------------
	// Override methods
	// ---------------------------------------------------------------------------------------------

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// An absent or empty extra gives no missing permissions, so the else branch posts an event
		// with three empty lists and finishes.
		if (missingPermissions.isNotEmpty()) {
			ActivityCompat.requestPermissions(this, missingPermissions, EzResult.CODE_PERMISSION)
		} else {
			// User already granted requested permissions.
			val grantedPerms   = grantedPermissions.toMutableList()
			val deniedPerms    = mutableListOf<String>()
			val permanentPerms = mutableListOf<String>()

			EventBus.getDefault().post(
				EzPermissionResultEvent(
					granted = grantedPerms,
					denied = deniedPerms,
					permanentlyDenied = permanentPerms
				)
			)

			finish()
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		val grantedPerms   = mutableListOf<String>()
		val deniedPerms    = mutableListOf<String>()
		val permanentPerms = mutableListOf<String>()

		// Keep history.
		grantedPerms.addAll(grantedPermissions)

		// grantResults is read at the same index as permissions, so the two arrays are treated as
		// parallel.
		permissions.forEachIndexed { index, permission ->
			if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
				grantedPerms.add(permission)
			} else {
				// A refusal for which Android says no rationale should be shown is counted as
				// permanent, such as one made with "don't ask again". Otherwise it counts as a
				// plain denial that can be asked again.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
					permanentPerms.add(permission)
				} else {
					deniedPerms.add(permission)
				}
			}
		}

		EventBus.getDefault().post(
			EzPermissionResultEvent(
				granted = grantedPerms,
				denied = deniedPerms,
				permanentlyDenied = permanentPerms
			)
		)

		// Finishing only after the post means the activity closes once listeners have been given
		// the result.
		finish()
	}

	// ---------------------------------------------------------------------------------------------
	// Public properties
	// ---------------------------------------------------------------------------------------------

	val grantedPermissions: Array<String>
		get() {
			// A missing extra falls back to an empty array, so the filter returns an empty result
			// rather than failing.
			val requestedPermissions =
				intent.getStringArrayExtra(EzResult.EXTRA_REQUESTED_PERMISSIONS) ?: arrayOf()

			return requestedPermissions.filter {
				EzPermission.isGranted(this, it)
			}.toTypedArray()
		}

	val missingPermissions: Array<String>
		get() {
			val requestedPermissions =
				intent.getStringArrayExtra(EzResult.EXTRA_REQUESTED_PERMISSIONS) ?: arrayOf()

			return requestedPermissions.filter {
				!EzPermission.isGranted(this, it)
			}.toTypedArray()
		}
}
