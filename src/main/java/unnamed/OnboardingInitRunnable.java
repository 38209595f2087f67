package unnamed;

/**
 * Does nothing when run.
 */
public final class OnboardingInitRunnable implements Runnable
{

    @Override
    public final void run()
    {
    }
}
