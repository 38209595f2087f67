package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Registers a runtime receiver with the exported flag that Android 14 and later require.
 */
public final class ReceiverRegistrar {

    private ReceiverRegistrar() {
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
