package unnamed;

import android.animation.Animator;
import android.view.View;

import com.eftimoff.androipathview.PathView;

/**
 * An {@link android.animation.Animator.AnimatorListener} implementation which, in compliance with {@link #onAnimationEnd},
 * is responsible for hiding any provided {@link View}.
 */
public final class HideOnAnimationEndListener implements Animator.AnimatorListener {

    /**
     * The {@link View} to automatically set as {@link View#GONE} at the end of the animation.
     */
    public final View view;

    /**
     * Creates the listener.
     *
     * @param view The {@link View} to automatically set as {@link View#GONE} at the end of the animation.
     */
    public HideOnAnimationEndListener(final PathView view) {
        // The view may be any PathView; it stays visible until the animation ends.
        super();
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationStart(final Animator animation) {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        // Only a normal end hides the view; a cancel leaves it as is.
        view.setVisibility(View.GONE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationCancel(final Animator animation) {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAnimationRepeat(final Animator animation) {
        // do nothing
    }
}
