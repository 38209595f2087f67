/*
 * Forwards an animation's end to the SmallBang's listener, read at end time so a listener set or
 * cleared during the animation is honored; with no listener nothing happens.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fr.braratec.octodroid.ui.view.animated.bang.SmallBang;
import fr.braratec.octodroid.ui.view.animated.bang.SmallBangListener;

public final class SmallBangAnimatorListener extends AnimatorListenerAdapter
{

    public final SmallBang bang;

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final SmallBangListener listener = this.bang.listener;
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    public SmallBangAnimatorListener(final SmallBang bang) {
        super();
        this.bang = bang;
    }
}
