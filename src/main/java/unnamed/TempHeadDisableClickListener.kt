/*
 * Handles clicks for several unrelated screens, with actionId choosing the action and target cast
 * to the type that action uses. Ids 0 and 1 start a Google sign-in or a manual contact, and 2 and
 * 4 hand the click to an adapter or a menu helper. Id 3 sets a head temperature threshold of 0, 5
 * moves the 3D render up one layer, and 6 opens a help page. Any other id types a decimal point
 * into an input dialog.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.activity.ContactActivity
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.tool.ContactTool
import fr.braratec.octodroid.tutorial.TutoFragmentCommands
import fr.braratec.octodroid.ui.dialog.InputDialog

class TempHeadDisableClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val account = target as AccountActivity
                account.vibration.normal()
                // The progress bar is shown before the sign-in call starts.
                account.binding.pbLoading.visibility = View.VISIBLE
                Printoid.get().getFirebaseAccount().signInWithGoogleAccount(
                    account
                )
            }
            1 -> {
                val contactActivity = target as ContactActivity
                contactActivity.vibration.normal()
                ContactTool.startManual(contactActivity)
            }
            2 -> {
                val adapter = target as ContributorsAdapter
                adapter.btn1Clicked(adapter.type)
            }
            3 -> {
                val fragment = target as FragmentPluginPrintoid

                fragment.setLoading(true)
                fragment.plugin.setTemperatureHeadThreshold(
                    0,
                    TemperatureCallback(fragment, 0)
                )
            }

            4 -> {
                val menuHelper = target as HomeMenuHelper
                menuHelper.toggleProfilesList()
            }

            5 -> {
                val activity = target as RenderFileActivity
                activity.renderer3d.surfaceView.increaseActualLayer()
                // The renderer layer always goes up, but the seek bar and label move only while
                // progress is below max.
                if (activity.seekBarLayers3d.progress < activity.seekBarLayers3d.max) {
                    val seekBar = activity.seekBarLayers3d
                    seekBar.setProgressAndThumb(seekBar.progress + 1)
                    // The label is one-based and uses progress + 1 and max + 1, so progress 4
                    // after the step with max 9 gives 5 and 10.
                    activity.tvLayerCount3d.setText(
                        activity.getString(
                            R.string.render_selected_layer,
                            activity.seekBarLayers3d.progress + 1,
                            activity.seekBarLayers3d.max + 1
                        )
                    )
                }
            }
            6 -> {
                val fragment = target as TutoFragmentCommands
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(fragment.getString(R.string.printoid_web_site_ssh_commands_help))
                    )
                )
            }
            else -> {
                val dialog = target as InputDialog
                // The decimal point can be entered only once.
                if (view is TextView && !dialog.hasDecimalPoint) {
                    dialog.vibration.normal()
                    dialog.hasDecimalPoint = true
                    dialog.appendValue(".")
                }
            }
        }
    }
}
