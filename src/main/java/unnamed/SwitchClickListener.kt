/*
 * Runs one click action chosen by type and casts target to the class that branch needs, so a
 * mismatched target throws ClassCastException on click. The actions cover the account sign-up
 * form, a contributor button, a custom tab, the manual onboarding choice, a render snapshot and
 * the lite app's Play Store page.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTsd
import fr.braratec.octodroid.onboarding.OnboardingActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicChoice
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.tool.BitmapTool
import fr.braratec.octodroid.tool.PackagesTool
import fr.braratec.octodroid.tutorial.TutoFragmentComparator
import fr.braratec.octodroid.ui.CustomTabHandler

class SwitchClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            // Hides the signed-in and account-creation groups before showing the sign-up form, so
            // only the form is left visible.
            0 -> {
                val accountActivity = target as AccountActivity
                accountActivity.vibration.normal()
                with(accountActivity.binding) {
                    vgAccountSignedIn.root.visibility = View.GONE
                    vgAccountCreation.root.visibility = View.GONE
                    vgAccountSignUpForm.root.visibility = View.VISIBLE
                }
            }
            1 -> {
                val contributorsAdapter = target as ContributorsAdapter
                // The adapter's own type is passed back into it.
                contributorsAdapter.btn4Clicked(contributorsAdapter.type)
            }
            2 -> {
                val fragmentPluginTsd = target as FragmentPluginTsd
                CustomTabHandler.startCustomTab(
                    fragmentPluginTsd.requireContext(),
                    fragmentPluginTsd.getString(R.string.tsd_web_site)
                )
            }
            3 -> {
                (target as OnboardingFragment06PublicChoice).let {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // The onboarding pages are rebuilt for the MANUAL choice before the delayed
                    // move to the next page.
                    it.onboardingActivity.buildPages(
                        OnboardingActivity.PublicConnectionChoice.MANUAL,
                        true
                    )
                    it.navigateToNextPageDelayed()
                }
            }
            4 -> {
                (target as RenderFileActivity).let {
                    // When get2DView returns null nothing happens; otherwise the loading indicator
                    // runs while the view is loaded as a bitmap and shown in the snapshot dialog.
                    it.renderer2d.get2DView().takeIf { vx -> vx != null }
                        ?.let { viewx ->
                            it.ivRender2dSnapshot.startLoading()
                            it.showSnapshotDialog(BitmapTool.loadBitmapFromView(viewx))
                            it.ivRender2dSnapshot.stopLoading(true)
                        }
                }
            }
            else -> {
                // Every type outside 0 to 4 lands here, so target must then be a
                // TutoFragmentComparator.
                PackagesTool.startGooglePlayForPrintoidLite(
                    (target as TutoFragmentComparator).requireContext()
                )
            }
        }
    }
}
