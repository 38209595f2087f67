package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.onboarding.OnboardingActivity;
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicChoice;

/**
 * The Spaghetti Detective card of the remote access choice: the onboarding pages are rebuilt for
 * that choice, then the next page (its connection page) opens.
 */
public final class TsdClickListener implements View.OnClickListener {

    public final OnboardingFragment06PublicChoice fragment;
    public final int origin;

    public TsdClickListener(@NonNull final OnboardingFragment06PublicChoice fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        fragment.onboardingActivity.buildPages(OnboardingActivity.PublicConnectionChoice.TSD, true);
        fragment.navigateToNextPageDelayed();
    }
}
