/*
 * Onboarding page that offers four cards: OctoEverywhere, The Spaghetti Detective, manual setup
 * and later. Each card gets its own click listener class, built with this fragment and an integer.
 * Selecting the page hides the Next button and plays the animation, and going back shows the
 * button again. navigateToNextPageDelayed is public, so code holding this fragment can post a
 * delayed FragmentActionRunnable. binding exists only between onCreateView and onDestroyView.
 */
package fr.braratec.octodroid.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.OnboardingPagePublicChoiceBinding
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.FragmentActionRunnable
import unnamed.LaterClickListener
import unnamed.MultiActionClickListener
import unnamed.SwitchClickListener
import unnamed.TsdClickListener

class OnboardingFragment06PublicChoice : AbstractOnboardingFragment() {

    // region Instance variables
    private var binding: OnboardingPagePublicChoiceBinding? = null
    //endregion


    // region Life cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingPagePublicChoiceBinding.inflate(inflater, container, false)

        // The theme index is read from AppConfig each time the view is created, so a changed theme
        // applies on the next inflation.
        ThemeManager.applyTheme(requireContext(), binding!!.root, AppConfig.getThemeIndex())

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, onSelected would throw on binding!!, so the page must only be selected
        // while its view exists.
        binding = null
    }
    //endregion


    // region Page lifecycle
    override fun onSelected() {
        onboardingActivity.setNextButtonVisible(false)
        // Here the animation is simply played, whereas the OctoEverywhere page sets a new
        // animation and posts a runnable.
        binding!!.parallaxContent.playAnimation()
    }
    //endregion


    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // OctoEverywhere
        var btn = view.findViewById<View>(R.id.cv_octoeverywhere)
        btn.setOnClickListener(MultiActionClickListener(this, 4))

        // The Spaghetti Detective
        btn = view.findViewById(R.id.cv_tsd)
        btn.setOnClickListener(TsdClickListener(this, 2))

        // Manual
        btn = view.findViewById(R.id.cv_manual)
        btn.setOnClickListener(SwitchClickListener(this, 3))

        // Later
        btn = view.findViewById(R.id.cv_later)
        btn.setOnClickListener(LaterClickListener(this, 3))
    }
    //endregion


    // region Others
    fun navigateToNextPageDelayed() {
        // FragmentActionRunnable runs 250 ms later on the inherited handler.
        handler.postDelayed(FragmentActionRunnable(this, 7), 250)
    }
    //endregion


    // region Bottom bar
    override fun goToBack(): Boolean {
        // This restores the Next button that onSelected hid, then allows the back navigation by
        // returning true.
        onboardingActivity.setNextButtonVisible(true)
        return true
    }

    override fun goToNext(): Boolean {
        return true
    }
    //endregion


    companion object {
        // region Constants
        private const val defaultState = 0
        //endregion
    }
}
