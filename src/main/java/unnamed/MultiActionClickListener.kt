/*
 * Handles clicks for eight unrelated screens in one listener, with the integer action choosing how
 * target is cast and what runs. Branches open web pages, toggle a profile list, pick an onboarding
 * option, or append to an input dialog. Other branches send a bed temperature to the plugin or
 * step a 3D render one layer down. The bed temperature request is handed a callback carrying the
 * parsed value.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.ContactActivity
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.onboarding.OnboardingActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicChoice
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tutorial.TutoFragmentCommands
import fr.braratec.octodroid.ui.CustomTabHandler
import fr.braratec.octodroid.ui.dialog.InputDialog

class MultiActionClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * {@inheritDoc}
     */
    override fun onClick(view: View) {
        // Values 0 to 6 each name one target type, and any other value is treated as an
        // InputDialog. A mismatched target throws ClassCastException.
        when (action) {

            0    -> {
                (target as ContactActivity).apply {

                    /* Vibrate */

                    vibration.normal()

                    /* Open */

                    val url: String = getString(R.string.printoid_web_site_faq)

                    CustomTabHandler.startCustomTab(this, url)
                }
            }

            // After the cast, target is smart-cast, so its type property can be read directly.
            1    -> {
                (target as ContributorsAdapter).btn2Clicked(target.type)
            }

            2    -> {
                (target as FragmentPluginPrintoid).let {

                    /* Hold */

                    val entry = it.tempBedEdit.text.toString()

                    // Empty or non-numeric text makes toInt throw. The failure is logged, loading
                    // stays off and nothing is sent.
                    try {
                        // Send command.
                        val temperature = entry.toInt()

                        Log.i("FragPluginPrintoid", "setBedTemperature: $temperature")

                        // Loading is shown only after parsing succeeds, so a bad entry never
                        // leaves the screen in a loading state.
                        it.setLoading(true)
                        it.plugin.setTemperatureBedThreshold(
                            temperature,
                            BedTemperatureCallback(it, temperature)
                        )
                    } catch (e: NumberFormatException) {
                        Log.w("FragPluginPrintoid", "setBedTemperature", e)
                    }
                }
            }

            3    -> {
                (target as HomeMenuHelper).apply {
                    toggleProfilesList()
                }
            }

            // The public connection choice is built into the pages before navigation, so the next
            // page reflects it.
            4    -> {
                (target as OnboardingFragment06PublicChoice).let {

                    /* Vibrate */

                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                    /* Set OctoEverywhere for public connect */

                    it.onboardingActivity.buildPages(
                        OnboardingActivity.PublicConnectionChoice.OCTOEVERYWHERE,
                        false
                    )

                    /* Go to next page */

                    it.navigateToNextPageDelayed()
                }
            }

            5    -> {
                (target as RenderFileActivity).let {

                    /* Update layer */

                    it.renderer3d.surfaceView.decreaseActualLayer()

                    // The surface layer is decreased unconditionally, but the SeekBar only moves
                    // while above 0. The label is 1-based: progress 3 with max 9 becomes 2 and
                    // reads layer 3 of 10.
                    if (it.seekBarLayers3d.progress > 0) {

                        // Update SeekBar.
                        it.seekBarLayers3d.setProgressAndThumb(it.seekBarLayers3d.progress - 1)

                        // Update layer indication.
                        it.tvLayerCount3d.text = it.getString(
                            R.string.render_selected_layer,
                            it.seekBarLayers3d.progress + 1,
                            it.seekBarLayers3d.max + 1
                        )
                    }
                }
            }

            6    -> {
                (target as TutoFragmentCommands).let {

                    /* Open */

                    it.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(it.getString(R.string.printoid_web_site_curl_commands_help))
                        )
                    )
                }
            }

            else -> {
                (target as InputDialog).apply {

                    /* Vibrate */

                    vibration.normal()

                    // Any action value above 6 lands here.
                    appendValue(null)
                }
            }
        }
    }
}
