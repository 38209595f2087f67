package fr.braratec.octodroid.tool

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import fr.braratec.octodroid.tool.file.StoredFilesTool
import java.io.File

/**
 * register must be called on the fragment before pickImage. Until then, pickImage only logs an
 * error.
 */
class ImagePickerTool(val activity: Activity, val fragment: Fragment) {

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {

        /**
         * @return the image's Uri for the [data].
         */
        @JvmStatic
        fun handleImageResult(context: Context, data: Intent?): Uri? {
            // Camera captures and results without a data Uri map to a fixed cache file. Gallery
            // picks return the Uri they carry.
            val uri: Uri?
            val fileUri = data == null || data.data == null || (data.action != null && data.action == MediaStore.ACTION_IMAGE_CAPTURE)
            if (fileUri) {  // Camera or no data Uri provided.
                // The snapshot directory is created first, so the returned file path points into
                // an existing folder.
                StoredFilesTool.createSnapshotPath(context)  // Needed.
                val cacheFileUrl = StoredFilesTool.getSnapshotsDirectory(context) + StoredFilesTool.formatProfileImageFilename("cache.jpg")
                uri = Uri.fromFile(File(cacheFileUrl))
            } else {
                // The !! is safe here because fileUri is false only when data and data.data are
                // both non-null.
                uri = data!!.data  // Gallery.
            }

            return uri
        }
    }

    /**
     * Triggers the standard UI pick dialog that let the user choose between
     * the camera, or the files browser.
     *
     * Defaults to square crop and 512x512 max resolution.
     */
    fun pickImage() {

        // First check for registration.
        if (resultLauncher == null) {
            Log.e("ImagePickerTool", "Image Picker not registerer yet!")
            return
        }

        // Trigger permissions (for gallery & camera).
        PermissionTool.askImagePickingPermission(activity) {
            if (it) {
                ImagePicker.with(activity)
                    .cropSquare()
                    .maxResultSize(512, 512)
                    .provider(ImageProvider.BOTH)
                    .createIntentFromDialog { intent -> resultLauncher?.launch(intent) }
            }
            // The permission result is returned as given. When permission is denied, no picker is
            // shown.
            return@askImagePickingPermission it
        }
    }

    /**
     * Register this Image Picker on the Fragment. This needs to be called
     * before [pickImage]. Uppon image callback, the returned Uri is testet
     * with [handleImageResult].
     * @param result the Kotlin convenient function called upon successfull
     *               (eg. not cancelled) image pick.
     */
    fun register(result: (uri: Uri?) -> Unit): ActivityResultLauncher<Intent> {
        // The launcher is kept in resultLauncher so pickImage can use it later. Cancelled or
        // dataless results only log and never call result.
        return fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->

            // Should not be null here.
            if (activityResult.resultCode == Activity.RESULT_OK
                && activityResult.data != null) {   // Result depends on crop validation

                result.invoke(
                    handleImageResult(activity, activityResult.data)
                )

            } else {
                Log.e("ImagePickerTool", "onImagePicker.error")
            }
        }.also { resultLauncher = it }
    }
}
