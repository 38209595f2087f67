/*
 * Wraps an ImagePickerActivity as a one-argument function that passes each Intent to the
 * activity's i.launch.
 */
package unnamed

import android.content.Intent
import com.github.drjacky.imagepicker.ImagePickerActivity

class LaunchIntentLambda(
    private val activity: ImagePickerActivity,
) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        activity.i.launch(intent)
    }
}
