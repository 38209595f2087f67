/*
 * Turns one view click into one of five screen actions, chosen by the id fixed at construction,
 * each reaching into the target's own members.
 */
package unnamed

import android.view.HapticFeedbackConstants
import android.view.View
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTopTemp
import fr.braratec.octodroid.onboarding.OnboardingActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicChoice
import fr.braratec.octodroid.render.RenderFileActivity
import fr.braratec.octodroid.tool.PackagesTool
import fr.braratec.octodroid.tutorial.TutoFragmentComparator
import fr.braratec.octodroid.ui.CustomTabHandler

/**
 * The action depends on id. target must have the type cast in that id's branch, or the click
 * throws ClassCastException. Any id other than 0 to 3 goes to the else branch.
 */
internal class ClickDispatcher2(
        private val target: Any,
        private val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            // Passes the adapter's own type value back into it, so the adapter decides what its
            // third button does.
            0 -> (target as ContributorsAdapter).btn3Clicked(target.type)
            1 -> {
                val fragment = target as FragmentPluginTopTemp
                // Only branches 1 and 2 give haptic feedback on the clicked view.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                CustomTabHandler.startCustomTab(fragment.requireContext(), fragment.getString(R.string.printoid_web_site_current_fan_speed));
            }
            2 -> {
                val fragment = target as OnboardingFragment06PublicChoice
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Pages are built for the TSD choice first, then the move to the next page is
                // scheduled with a delay.
                fragment.onboardingActivity.buildPages(OnboardingActivity.PublicConnectionChoice.TSD, false);
                fragment.navigateToNextPageDelayed();
            }
            3 -> {
                val activity = target as RenderFileActivity
                // The snapshot view starts its loading state before the renderer is asked for the
                // snapshot.
                activity.ivRender3dSnapshot.startLoading()
                activity.renderer3d.takeSnapshot()
            }
            else -> {
                // Needs only a context from the fragment to open the premium store page.
                val fragment = target as TutoFragmentComparator
                PackagesTool.startGooglePlayForPrintoidPremium(fragment.requireContext());
            }
        }
    }
}
