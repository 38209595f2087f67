/*
 * Disposable holding a reactive-streams Subscription; onDisposed casts the held value to
 * Subscription and cancels it.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

/** Disposable that cancels the held subscription when disposed. */
public final class SubscriptionDisposable extends ReferenceDisposable {
    private static final long serialVersionUID = -707001650852963139L;

    @Override
    public final void onDisposed(@NonNull Object value) {
        ((Subscription) value).cancel();
    }

    public SubscriptionDisposable(Subscription subscription) {
        super(subscription);
    }
}
