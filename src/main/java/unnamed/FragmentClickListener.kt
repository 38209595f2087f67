/*
 * Click handler whose mode picks one of three fragment actions: applying a typed maximum
 * temperature difference, opening a configuration web page, or opening a camera page in a viewer.
 * Modes 0 and 1 each have a branch, and any other mode takes the last one. The fragment must be of
 * the type that branch casts to.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicIp
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tutorial.TutoFragmentVideo

class FragmentClickListener(private val mode: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val instance = this.fragment as FragmentPluginPrintoid
                val maxTempDiffStr = instance.maxTempDiffEdit.text.toString()
                try {
                    // Only plain decimal integers are accepted. Text such as "12.5", "" or " 5"
                    // throws NumberFormatException, which is logged as a warning and leaves the
                    // protection setting unchanged.
                    val parseInt =
                        Integer.parseInt(maxTempDiffStr)
                    Log.i("FragPluginPrintoid", "setMaxTempDiff: $parseInt")
                    instance.setThermalProtection(parseInt)
                } catch (e: NumberFormatException) {
                    Log.w("FragPluginPrintoid", "setMaxTempDiff", e)
                }
            }
            1 -> {
                val instance2 = this.fragment as OnboardingFragment06PublicIp
                // The view is forced non-null, so a null view throws before any feedback or
                // navigation happens.
                view!!.performHapticFeedback(1)
                // The target address comes from a string resource and is wrapped by IntentProvider
                // into a browse intent.
                instance2.startActivity(
                    IntentProvider.getBrowseIntent(
                        instance2.getString(R.string.printoid_web_site_octoeverywhere_plugin_configuration)
                    )
                )
            }
            else -> {
                val instance3 = this.fragment as TutoFragmentVideo
                // Builds an ACTION_VIEW intent from the string resource's URI, leaving the choice
                // of handling app to the system.
                instance3.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(instance3.getString(R.string.printoid_web_site_start_low_high_camera))
                    )
                )
            }
        }
    }
}
