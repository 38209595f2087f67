/*
 * Launches each intent it receives through the activity's i member.
 */
package unnamed

import android.content.Intent

class ImagePickerLaunchLambda(private val activity: com.github.drjacky.imagepicker.ImagePickerActivity) : (Intent) -> Unit {
    override operator fun invoke(intent: Intent) {
        activity.i.launch(intent)
    }
}
