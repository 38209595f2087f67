/*
 * Posted task that delivers one satellite status update. At run time it wraps the captured
 * platform GnssStatus as GnssStatusCompat and passes it to onSatelliteStatusChanged on the
 * transport's a field. Delivery is guarded by a reference comparison of the transport's b field
 * against the captured executor.
 */
package unnamed;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

public final class GnssStatusDispatcher implements Runnable {
    public final Executor executor;
    public final GnssStatus gnssStatus;
    public final LocationManagerCompat.l transport;

    public GnssStatusDispatcher(LocationManagerCompat.l transport, Executor executor, GnssStatus gnssStatus) {
        this.transport = transport;
        this.executor = executor;
        this.gnssStatus = gnssStatus;
    }

    @Override
    public final void run() {
        LocationManagerCompat.l transport = this.transport;
        Executor executor = this.executor;
        GnssStatus gnssStatus = this.gnssStatus;
        // Only deliver if the transport still uses the executor this task was posted to
        if (transport.b == executor) {
            // Wrapping happens only after the check passes, once per delivery.
            transport.a.onSatelliteStatusChanged(GnssStatusCompat.wrap(gnssStatus));
        }
    }
}
