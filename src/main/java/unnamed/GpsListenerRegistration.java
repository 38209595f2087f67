/*
 * Callable that, when called, registers the stored listener for the LocationManager's GPS status
 * updates and returns the boolean result of addGpsStatusListener boxed as an Object.
 */
package unnamed;

import android.location.LocationManager;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Callable;

public final class GpsListenerRegistration implements Callable {
    public final LocationManager locationManager;
    public final LocationManagerCompat.h listener;

    public GpsListenerRegistration(final LocationManager locationManager, final LocationManagerCompat.h listener) {
        this.locationManager = locationManager;
        this.listener = listener;
    }

    /**
     * Each call registers again; nothing here removes the listener.
     */
    @Override
    public Object call() {
        final Class<?> gpsListenerClass = LocationManagerCompat.a_3;
        return this.locationManager.addGpsStatusListener(this.listener);
    }
}
