package unnamed

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.fragment.FragmentMonitor

/**
 * Answer of the server to the monitor's confirmed print start: the play button stops loading,
 * showing whether the print started.
 */
class StartPrintCallback(private val fragment: FragmentMonitor) : OnCompletionListener {

    override fun onCompletion(success: Boolean) {
        fragment.playButton.stopLoading(success)
    }
}
