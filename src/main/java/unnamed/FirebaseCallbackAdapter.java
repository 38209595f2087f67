/*
 * Adapts one pair of objects to two Firebase callback types. As a deferred handler, the pair is
 * cast to an executor service and a token change listener and passed with the provider to
 * AndroidAuthTokenProvider.f. As a task continuation, it is cast to a ConfigFetchHandler and a map
 * and passed with the task to ConfigFetchHandler.e.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class FirebaseCallbackAdapter implements Deferred.DeferredHandler, Continuation {
    public final Object primary;
    public final Object secondary;

    public FirebaseCallbackAdapter(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void handle(Provider p) {
        AndroidAuthTokenProvider.f((ExecutorService)primary, (TokenProvider.TokenChangeListener)secondary, p);
    }

    @Override
    public final Object then(Task task) {
        // An instance built for the other path fails here with a ClassCastException.
        return ConfigFetchHandler.e((ConfigFetchHandler)primary, (Map)secondary, task);
    }
}
