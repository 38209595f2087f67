/*
 * Inflates and themes the welcome layout, then fills its title and message from string resources.
 */
package fr.braratec.octodroid.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.OnboardingPageWelcomeBinding
import fr.braratec.octodroid.ui.ThemeManager

/**
 * First onboarding page: greets the user before the profile steps. Nothing is entered here, so
 * both directions are always allowed (back on this page closes the onboarding).
 */
class OnboardingFragment01Welcome : AbstractOnboardingFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed; the !! uses hold only between those two calls.
     */
    private var binding: OnboardingPageWelcomeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingPageWelcomeBinding.inflate(inflater, container, false)

        // The theme is applied to the root before it is returned, using the theme index from the
        // app settings at that moment.
        ThemeManager.applyTheme(requireContext(), binding!!.root, AppConfig.getThemeIndex())

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tvWelcomeFirstProfileTitle.setText(R.string.onboarding_welcome_title)
        binding!!.tvWelcomeFirstProfileMessage.setText(R.string.onboarding_welcome_message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returning true lets the move happen; neither method checks any input.
     */
    override fun goToBack(): Boolean {
        return true
    }

    override fun goToNext(): Boolean {
        return true
    }
}
