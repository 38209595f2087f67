/*
 * Routes one View click to an action chosen by kind, casting target to the type that action needs:
 * leaving the profile selector for the hub, sending a typed layer number to the plugin, or opening
 * a help web page.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.ProfileSelectorActivity
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tutorial.TutoFragmentMultiProfiles

/**
 * Only kinds 0 and 1 have their own arms; every other value opens the help page, and a target of
 * the wrong type throws ClassCastException.
 */
class AddLayerClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as ProfileSelectorActivity
                Log.i("ProfileSelectorActivity", "onHubSelected")
                activity.vibration.normal()
                activity.startActivity(
                    IntentProvider.getPrintoidHubActivityIntent(activity)
                )
                activity.finish()
            }
            1 -> {
                val frag = target as FragmentPluginPrintoid
                var layer: Int
                try {
                    val s = frag.layerEdit.text.toString()

                    // Only an optional sign and digits parse; empty text or "2.5" throws
                    // NumberFormatException, which is logged, and loading is never turned on.
                    layer = s.toInt()

                    Log.i("FragPluginPrintoid", "addLayer: $layer")
                    frag.setLoading(true)
                    frag.plugin.addLayer(layer, AddLayerCallback(frag))
                } catch (e: NumberFormatException) {
                    Log.w("FragPluginPrintoid", "addLayer", e)
                }
            }
            else -> {
                val frag = target as TutoFragmentMultiProfiles
                val url = frag.getString(R.string.printoid_web_site_connection_over_internet_help)
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                frag.startActivity(i)
            }
        }
    }
}
