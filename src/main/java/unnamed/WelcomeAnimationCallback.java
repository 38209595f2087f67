package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.eftimoff.androipathview.PathView;

import fr.braratec.octodroid.tutorial.TutoFragmentWelcome;

/**
 * This is the callback of the welcome animation ending. The transport transformer and task
 * continuation it also served were Firebase's own internals, which the served libraries provide
 * themselves.
 */
public final class WelcomeAnimationCallback implements PathView.AnimatorBuilder.ListenerEnd {

    public final Object owner;

    public WelcomeAnimationCallback(Object fragment) {
        this.owner = fragment;
    }

    /**
     * The owner must be a TutoFragmentWelcome here.
     */
    @Override
    public void onAnimationEnd() {
        // Current fragment.
        TutoFragmentWelcome thisRef = (TutoFragmentWelcome) owner;

        // Hide stroke logo.
        PathView logoStroke = thisRef.logoStroke;
        // The alpha is reset to 1 before the fade out so it starts fully visible whatever the
        // earlier state.
        logoStroke.setAlpha(1f);
        logoStroke.setVisibility(View.VISIBLE);
        logoStroke.animate()
                .alpha(0f)
                .setDuration(500L)
                .setListener(new HideOnAnimationEndListener(logoStroke))
                .start();

        // Show normal logo.
        View logo = thisRef.logo;
        // The logo starts transparent and fades in over the same 500 ms as the stroke fades out,
        // so one logo replaces the other.
        logo.setAlpha(0f);
        logo.setVisibility(View.VISIBLE);
        logo.animate()
                .alpha(1f)
                .setDuration(500L)
                .start();

        final AppCompatImageView imageView = thisRef.logoBackground;
        // The background step is posted to the handler rather than run here, so it runs after this
        // callback returns.
        thisRef.handler.post(new DeferredActionRunnable3(5, thisRef, imageView));
    }
}
