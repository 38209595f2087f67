package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.eftimoff.androipathview.PathView;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;

import fr.braratec.octodroid.tutorial.TutoFragmentWelcome;

/**
 * This is the callback of the welcome animation ending.
 */
public final class WelcomeAnimationCallback implements PathView.AnimatorBuilder.ListenerEnd, Continuation, Transformer {

    public final Object owner;

    public WelcomeAnimationCallback(Object fragment) {
        this.owner = fragment;
    }

    /**
     * The owner must be a TutoFragmentWelcome here; apply and then cast the same owner to other
     * types.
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
        thisRef.handler.post(new TaskRunnable(5, thisRef, imageView));
    }

    @Override
    public Object apply(Object event) {
        // Requires the owner to be an EventGDTLogger.
        return EventGDTLogger.a((EventGDTLogger) owner, (SessionEvent) event);
    }

    @Override
    public Object then(Task task) {
        // Requires the owner to be a TaskCompletionSource.
        return Utils.a((TaskCompletionSource) owner, task);
    }
}
