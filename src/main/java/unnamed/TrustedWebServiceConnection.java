/*
 * Tracks a bound Trusted Web Activity service. On connect, it wraps the binder in a connection
 * object, completes each waiting future with it, and sets state to 1. On disconnect, it drops the
 * connection, runs the disconnect callback, and sets state to 2. Both callbacks are annotated to
 * run on the main thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.trusted.ITrustedWebActivityService;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.TrustedWebActivityServiceConnection;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;

public final class TrustedWebServiceConnection implements ServiceConnection {
    @MainThread
    public TrustedWebServiceConnection(@NonNull Runnable disconnectCallback) {
        mDisconnectCallback = disconnectCallback;
        mLock = new ServiceLock();
    }
    // 0: not connected, 1: connected, 2: disconnected.
    public int state = 0;

    // mConnection is not null when state == 1.
    @Nullable public TrustedWebActivityServiceConnection mConnection;
    /**
     * Runs on each disconnect, before state becomes 2.
     */
    @NonNull public final Runnable mDisconnectCallback;
    @Nullable public Exception mConnectionError;
    /**
     * Futures waiting for a connection; they are completed and then cleared when the service
     * connects.
     */
    @NonNull public final ArrayList<CallbackToFutureAdapter.Completer<TrustedWebActivityServiceConnection>> mPendingCallbacks =
            new ArrayList<>();
    @NonNull
    public final ServiceLock mLock;

    public static final class ServiceLock {
    }

    @Override
    @MainThread
    public void onServiceConnected(ComponentName name, IBinder service) {
        mLock.getClass();
        mConnection = new TrustedWebActivityServiceConnection(
                ITrustedWebActivityService.Stub.asInterface(service), name);

        for (CallbackToFutureAdapter.Completer<TrustedWebActivityServiceConnection> callback :
                mPendingCallbacks) {
            // Each waiting completer receives the same connection object.
            callback.set(mConnection);
        }
        // The list is cleared so that a later reconnect does not complete these futures a second
        // time.
        mPendingCallbacks.clear();

        // State becomes 1 only after the waiters have been completed and cleared.
        state = 1;
    }

    @Override
    @MainThread
    public void onServiceDisconnected(ComponentName name) {
        // The connection is cleared before the callback runs, so the callback sees no connection.
        mConnection = null;
        mDisconnectCallback.run();
        state = 2;
    }
}
