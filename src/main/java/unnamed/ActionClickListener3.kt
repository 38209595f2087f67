/*
 * Routes a click to one of three actions chosen by kind: switching off thermal protection on a
 * FragmentPluginPrintoid, toggling the profiles selector on a HubActivity, or opening the
 * two-camera support web page from a TutoFragmentVideo. target must have the type its branch casts
 * to, or the click throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View

import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.hub.activity.HubActivity
import fr.braratec.octodroid.tutorial.TutoFragmentVideo

class ActionClickListener3(
    private val target: Any,
    private val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as FragmentPluginPrintoid
                // A difference of 0 turns the thermal protection off.
                fragment.setThermalProtection(0)
            }

            1 -> {
                val activity = target as HubActivity
                activity.toggleProfilesSelector()
            }

            else -> {
                // Any kind other than 0 or 1 ends up here.
                val fragment = target as TutoFragmentVideo
                fragment.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(fragment.getString(R.string.printoid_web_site_support_two_cameras))
                    )
                )
            }
        }
    }
}
