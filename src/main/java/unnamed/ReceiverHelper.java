package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Receiver registration from Android 14 on, where the exported flag must be given.
 */
public final class ReceiverHelper {

    private ReceiverHelper() {
    }

    /** Registers the receiver as exported, so system broadcasts reach it as before Android 14. */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
