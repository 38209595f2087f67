/*
 * Handles a click on one of several screens, chosen by the integer kind fixed at construction.
 * Target is cast to the type that kind expects, so a mismatched pair only fails, with
 * ClassCastException, on the first click. Kinds 0 to 5 each map to one screen, and every other
 * value falls through to the donate dialog.
 */
package unnamed

import android.view.View
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.billing.DonateTier
import fr.braratec.octodroid.fragment.FragmentFileDetails
import fr.braratec.octodroid.fragment.FragmentFiles.FileItemBinder
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.hub.activity.HubCameraActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment04ApiKey
import fr.braratec.octodroid.onboarding.OnboardingFragment06Tsd
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.dialog.fragment.DonateDialogFragment

/** Click handler shared by several screens; [kind] selects what the click does on [target]. */
class ApiKeyScanClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // "load" of the file details page: the file is selected on the server without
                // printing it.
                val details = target as FragmentFileDetails
                // If no file is set, the click does nothing. The load button is passed along with
                // the file.
                details.file?.let { details.loadFile(it, details.loadButton) }
            }
            1 -> {
                // The action runs on the binder's fragment, not on the binder.
                val files = (target as FileItemBinder).fragment
                // The vibration feedback is given before the folder is closed, on every click.
                files.vibration.normal()
                files.closeCurrentFolder()
            }
            2 -> {
                val printoid = target as FragmentPluginPrintoid
                // Loading is switched on before the request is sent, and the callback receives
                // both the fragment and the same 0 passed as the threshold.
                printoid.setLoading(true)
                printoid.plugin.setSoCTemperatureThreshold(0, PrintoidRequestCallback(printoid, 0))
            }
            3 -> {
                val activity = target as HubCameraActivity
                activity.switchWebcam()
            }
            4 -> {
                val fragment = target as OnboardingFragment04ApiKey
                fragment.vibration.normal()
                // A fragment that is no longer attached has no context, so in that case the camera
                // permission is not requested and only the vibration happens.
                fragment.context?.let { context ->
                    PermissionTool.askCameraPermission(context, ApiKeyCameraPermissionCallback(fragment))
                }
            }
            5 -> {
                val fragment = target as OnboardingFragment06Tsd
                v.performHapticFeedback(1)
                fragment.startActivity(IntentProvider.getBrowseIntent(fragment.getString(R.string.tsd_web_site_pricing)))
            }
            else -> {
                val fragment = target as DonateDialogFragment
                fragment.onTierSelected(DonateTier.TIER_3)
            }
        }
    }
}
