/*
 * Binds a service through the Context overload that takes flags and an Executor for connection
 * callbacks, and returns the platform's result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {
    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }
}
