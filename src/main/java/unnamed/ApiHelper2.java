/*
 * Static one-line forwarders to platform calls: a job's battery-not-low requirement, receiver
 * registration with a flags argument, and a view's next forward keyboard-navigation cluster id.
 */
package unnamed;

import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import android.content.BroadcastReceiver;

public final class ApiHelper2 {

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }

    public static void registerConnectivityReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Only the given filter decides which broadcasts arrive; nothing here limits them to
        // connectivity.
        context.registerReceiver(receiver, filter, 2);
    }

    public static void setNextClusterForwardId(int n, View view) {
        view.setNextClusterForwardId(n);
    }
}
