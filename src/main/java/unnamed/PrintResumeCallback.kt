package unnamed

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.fragment.FragmentMonitor

/**
 * Answer of the server to the monitor's confirmed resume: the resume button stops loading, showing
 * whether the print was resumed.
 */
class PrintResumeCallback(private val fragment: FragmentMonitor) : OnCompletionListener {

    override fun onCompletion(success: Boolean) {
        fragment.resumeButton.stopLoading(success)
    }
}
