package unnamed;

import fr.braratec.octodroid.onboarding.OnboardingActivity;

/**
 * Does nothing when run beyond reading a constant.
 */
public final class OnboardingInitRunnable implements Runnable
{

    @Override
    public final void run()
    {
        final int defaultValue = OnboardingActivity.DEFAULT_VALUE;
    }
}
