/*
 * Routes a view click to one of three fragment screens or a tutorial video fragment, picked by the
 * integer action given at construction. The held Fragment is cast to the type that action expects.
 * Each branch then calls into that fragment: it sends a plugin request with a callback, starts an
 * image pick, starts a WAN IP lookup, or opens a web video.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.onboarding.OnboardingFragment02ProfileName
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicIp
import fr.braratec.octodroid.tool.WanIpSearchTool
import fr.braratec.octodroid.tutorial.TutoFragmentVideo

class FragmentActionClickListener(
    val action: Int,
    val fragment: Fragment,
) : View.OnClickListener {

    override fun onClick(view: View) {

        // A wrong pairing of action and fragment fails here with ClassCastException.
        when (action) {

            0 -> {

                (fragment as FragmentPluginPrintoid).let {

                    // Loading is switched on before the request is sent. BedWarmDurationCallback
                    // gets the same duration, 0, that is sent to the plugin.
                    it.setLoading(true)

                    // Set new value.
                    it.plugin.setBedWarmDuration(
                        0,
                        BedWarmDurationCallback(it, 0)
                    )
                }
            }

            // Action 1 gives haptic feedback before the image picker opens.
            1 -> {

                (fragment as OnboardingFragment02ProfileName).let {

                    /* Vibrate */

                    it.vibration.normal()

                    /* Select image */

                    it.imagePicker.pickImage()
                }
            }

            // Action 2 starts a WAN IP lookup; the result comes back through MultiCallbackAdapter,
            // not from this call.
            2 -> {

                (fragment as OnboardingFragment06PublicIp).let {

                    /* Vibrate */

                    it.vibration.normal()

                    /* Search */

                    WanIpSearchTool.searchWanIp(
                        it.requireContext(),
                        it,
                        MultiCallbackAdapter(it, 5)
                    )
                }
            }

            else -> {

                (fragment as TutoFragmentVideo).let {

                    /* Open */

                    it.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it.getString(R.string.foosel_web_setup_video))
                        )
                    )
                }
            }
        }
    }
}
