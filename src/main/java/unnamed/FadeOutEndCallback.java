package unnamed;

/**
 * End of the tutorial background's fade out. The background is hidden by the fade itself, so
 * nothing more is to be done.
 */
public final class FadeOutEndCallback implements Runnable {

    @Override
    public void run() {
    }
}
