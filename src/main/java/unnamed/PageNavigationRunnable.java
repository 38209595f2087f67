package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere;

/**
 * Posted once the OctoEverywhere connection is applied: the onboarding moves to its next page.
 */
public final class PageNavigationRunnable implements Runnable {

    public final OnboardingFragment06OctoEverywhere fragment;
    public final int origin;

    public PageNavigationRunnable(@NonNull final OnboardingFragment06OctoEverywhere fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.onboardingActivity.onNextPressed();
        }
    }
}
