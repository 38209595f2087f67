/*
 * Routes a button click to one of several screen actions chosen by actionId, casting the untyped
 * target to the screen that action needs. Id 0 moves the shown file, 1 removes a G-code command
 * through a plugin, and 2 starts an OctoEverywhere connection. Any other id advances the tutorial.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionHandler
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionRepository
import fr.braratec.octodroid.fragment.FragmentFileDetails
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere
import fr.braratec.octodroid.onboarding.OctoEverywhereConnectionObserver
import fr.braratec.octodroid.tutorial.TutorialActivity

class MoveClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as FragmentFileDetails
                fragment.moveFile(fragment.file, fragment.moveButton)
            }
            1 -> {
                val fragment = target as FragmentPluginPrintoid

                val command = fragment.gcodeEdit.text.toString()

                // Loading is turned on before the removal request goes out, and the callback
                // receives the fragment it belongs to.
                fragment.setLoading(true)

                fragment.plugin.removeGcodeCommand(
                    command,
                    PrintoidGcodeCallback(fragment, true)
                )
            }

            2 -> {
                val fragment = target as OnboardingFragment06OctoEverywhere

                // Vibration on click.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                val connectionHandler = OctoEverywhereConnectionHandler(
                    fragment.requireContext()
                )
                // printerId is null when pluginState is null, and it is passed on as it is.
                connectionHandler.startConnection(
                    fragment.pluginState?.printerId
                )

                // Observing with viewLifecycleOwner detaches the observer once the fragment's view
                // is destroyed.
                OctoEverywhereConnectionRepository.connectionLiveData.observe(
                    fragment.viewLifecycleOwner,
                    OctoEverywhereConnectionObserver(fragment)
                )
            }

            else -> (target as TutorialActivity).onNextPressed()
        }
    }
}
