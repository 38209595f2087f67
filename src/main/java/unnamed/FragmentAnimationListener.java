package unnamed;

import android.view.animation.Animation;

import fr.braratec.octodroid.fragment.FragmentCommands;

/**
 * Fragment animation listener.
 *
 */
public final class FragmentAnimationListener implements Animation.AnimationListener {

    /**
     * Holds the fragment commands whose history container runs the next animation.
     */
    public final FragmentCommands commands;
    public final Animation        animation;

    /**
     * Constructor.
     *
     * @param commands  The fragment commands.
     * @param animation The animation to start when the listened one ends.
     */
    public FragmentAnimationListener(final FragmentCommands commands,
                                     final Animation        animation) {

        this.commands  = commands;
        this.animation = animation;
    }

    /////////////////////////////////////////////////////////////

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The stored animation, not the one that just ended, starts on the history container,
        // which chains the two animations.
        commands.historyContainer.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
}
