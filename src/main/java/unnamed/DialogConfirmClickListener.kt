package unnamed

import android.content.DialogInterface
import com.github.drjacky.imagepicker.listener.ResultListener
import fr.braratec.octodroid.api.service.octoprint.JobService
import fr.braratec.octodroid.fragment.FragmentMonitor

/**
 * Positive-button handler; action 0 calls a ResultListener, any other action a FragmentMonitor.
 */
class DialogConfirmClickListener(
    val target: Any,
    val action: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {

        // The resume button shows loading until PrintResumeCallback handles the result of the async
        // resume.
        when (action) {
            // Gives the listener null as its result.
            0    -> (target as ResultListener<*>).onResult(null)
            else -> (target as FragmentMonitor).apply {

                /* Show loading progress */

                resumeButton.startLoading()

                /* Resume */

                JobService.resumePrintAsync(PrintResumeCallback(this))
            }
        }
    }
}
