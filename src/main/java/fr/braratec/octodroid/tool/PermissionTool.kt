/*
 * Wraps Android runtime permission prompts behind callbacks that get one Boolean. The ask methods
 * choose permission lists by API level, or answer true at once where nothing needs asking. Most of
 * them go through requestPermissions, which hands the prompt to EzPermission and reports true only
 * when nothing ends denied or permanently denied. The check methods read the current state without
 * prompting. Overlay access is requested through the system settings screen instead, and a
 * preference flag makes sure that screen is opened only once.
 */
package fr.braratec.octodroid.tool

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import fr.braratec.octodroid.tool.data.PreferencesManager
import fr.braratec.octodroid.tool.permission.EzPermission
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Static methods to manage permissions.
 */
object PermissionTool {

  /**
   * Passed to startActivityForResult, so the calling activity can recognise the return from the
   * overlay settings screen in its result handling.
   */
  const val OVERLAY_REQUEST_CODE = 2001

  @JvmStatic
  fun askCameraPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    requestPermissions(context, listOf(Manifest.permission.CAMERA)) { granted ->
      onPermissionsResult.invoke(granted)
    }
  }

  @JvmStatic
  fun askCoarseLocationPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    requestPermissions(context, listOf(Manifest.permission.ACCESS_COARSE_LOCATION)) { granted ->
      onPermissionsResult.invoke(granted)
    }
  }

  @JvmStatic
  fun askDrawOverlayPermission(activity: Activity, onPermissionsResult: (Boolean) -> Boolean) {

    // Starts true, so below M, when overlays are already allowed, or when no settings screen
    // exists, the callback gets true.
    var actionWasPerformed = true

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      if (!Settings.canDrawOverlays(activity)) {

        val settings = PreferencesManager.getSettings(activity)
        val usedPermissionValue = "permission-overlay"

        // The flag is set the first time the screen opens and is never cleared here, so later
        // calls with overlays still denied report false without opening it again.
        if (!settings.contains(usedPermissionValue)) {
          try {

            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}")),
              OVERLAY_REQUEST_CODE)

            // Saved only after startActivityForResult returns without throwing.
            settings.edit().putBoolean(usedPermissionValue, true).apply()
            actionWasPerformed = true

          } catch (e: ActivityNotFoundException) {
            // no settings screen to open, the result stays positive
          }
        } else {
          actionWasPerformed = false // We tried before, without success.
        }
      }
    }

    // Runs right away, before the user leaves the settings screen, so true means the screen was
    // opened, not that access was granted.
    onPermissionsResult.invoke(actionWasPerformed)
  }

  @JvmStatic
  fun askFineLocationPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    requestPermissions(context, listOf(Manifest.permission.ACCESS_FINE_LOCATION)) { granted ->
      onPermissionsResult.invoke(granted)
    }
  }

  @JvmStatic
  fun askFingerPrintPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

      requestPermissions(context, listOf(Manifest.permission.USE_FINGERPRINT)) { granted ->
        onPermissionsResult.invoke(granted)
      }

    } else {

      onPermissionsResult.invoke(true)
    }
  }

  @JvmStatic
  fun askImagePickingPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    // From API 33 READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE, and CAMERA is asked in both
    // cases; true only if both are granted.
    requestPermissions(context, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
    else
      listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    ) { granted ->
      onPermissionsResult.invoke(granted)
    }
  }

  @JvmOverloads
  @JvmStatic
  fun askNotificationsPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean = { true }) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requestPermissions(context, listOf(Manifest.permission.POST_NOTIFICATIONS)) { granted ->
        onPermissionsResult.invoke(granted)
      }
    } else {
      onPermissionsResult.invoke(true)
    }
  }

  @JvmStatic
  fun askReadPermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {
    // From API 33 this answers true without asking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      onPermissionsResult.invoke(true)
    } else {
      requestPermissions(context, listOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { granted ->
        onPermissionsResult.invoke(granted)
      }
    }
  }

  @JvmStatic
  fun askReadWritePermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      onPermissionsResult.invoke(true)
    } else {
      // takeIf turns WRITE_EXTERNAL_STORAGE into null from Q, and listOfNotNull drops it: API 28
      // asks for both, APIs 29 to 32 ask only for READ.
      requestPermissions(context, listOfNotNull(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE.takeIf { Build.VERSION.SDK_INT < Build.VERSION_CODES.Q })) { granted ->
        onPermissionsResult.invoke(granted)
      }
    }
  }

  @JvmStatic
  fun askWritePermission(context: Context, onPermissionsResult: (Boolean) -> Boolean) {

    requestPermissions(context, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) { granted ->
      onPermissionsResult.invoke(granted)
    }
  }

  @JvmStatic
  fun askWritePermissionCancelledAndroid11(context: Context, onPermissionsResult: (Boolean) -> Boolean) {
    // Reports true without asking for anything.
    onPermissionsResult.invoke(true)
  }

  /**
   * The Boolean each callback returns is discarded, and the granted list is not used; only the two
   * denied lists decide the result.
   */
  private fun requestPermissions(context: Context, permissions: List<String>, callbackWithResult: (Boolean) -> Boolean) {

    EzPermission
      .with(context)
      .permissions(permissions)
      .request { _, denied, permanentlyDenied ->
        val hasAllPermissions = denied.isEmpty() && permanentlyDenied.isEmpty()
        callbackWithResult.invoke(hasAllPermissions)
      }
  }

  /**
   * Stops at the first permission not granted; an empty argument list gives true.
   */
  private fun hasPermissions(context: Context, vararg permissions: String): Boolean {
    for (permission in permissions) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }

  @JvmStatic
  fun checkDrawOverlayPermission(context: Context): Boolean {

    // Reads the current state only; unlike askDrawOverlayPermission, it neither opens settings nor
    // touches the preference flag.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Settings.canDrawOverlays(context)
    } else {
      true // Permission is automatically granted on sdk < 23 upon installation
    }
  }

  @JvmStatic
  fun checkFingerPrintPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      hasPermissions(context, Manifest.permission.USE_FINGERPRINT)
    } else {
      true // Permission is automatically granted on sdk < 23 upon installation
    }
  }

  @JvmStatic
  fun checkNotificationsPermission(context: Context): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      hasPermissions(context, Manifest.permission.POST_NOTIFICATIONS)
    } else {
      true // Permission is automatically granted on sdk < 33
    }
  }

  @JvmStatic
  fun checkWritePermission(context: Context): Boolean {
    // Has no API-level branch, unlike the ask methods for storage.
    return hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
  }
}
