/*
 * Serves three screens from one click-listener class, and the id picks the action. Id 0 vibrates
 * and opens the privacy-policy web page. Id 1 reads a bed warm duration from a text field and
 * sends it to the plugin. Any other id opens the renderers web page.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tutorial.TutoFragmentRender

internal class ClickHandler2(val target: Any,  val id: Int) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target to the class that matches its id, so a target of another class
        // throws ClassCastException on click.
        when (id) {
            0 -> run {
                val activity = target as AccountActivity
                activity.vibration.normal()
                val intent: Intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse(activity.getString(R.string.printoid_web_site_privacy_policy)))
                activity.startActivity(intent)
            }
            1 -> run {
                val printoid = target as FragmentPluginPrintoid
                var duration: Int
                try {
                    // Text such as "" or "12s" throws NumberFormatException here, which jumps to
                    // the catch. In that case loading is never set and no request is sent.
                    duration = printoid.bedDurationEdit.getText().toString().toInt()
                    Log.i("FragPluginPrintoid", "setBedDuration: " + duration.toString())
                    printoid.setLoading(true)
                    // The duration is only sent after setLoading(true). The callback is handed
                    // both the fragment and the parsed duration.
                    printoid.getPlugin().setBedWarmDuration(duration, BedWarmDurationCallback(printoid, duration))
                } catch (e: NumberFormatException) {
                    Log.w("FragPluginPrintoid", "setBedDuration", e)
                }
            }
            else -> run {
                // Ids such as 2 or -1 all land in this branch.
                val fragment = target as TutoFragmentRender
                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(fragment.getString(R.string.printoid_web_site_renderers))))
            }
        }
    }
}
