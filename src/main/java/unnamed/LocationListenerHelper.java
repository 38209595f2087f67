/*
 * Static helpers that act on a LocationListenerCompat: one forwards a batch of locations to it,
 * the others accept listener callbacks and do nothing.
 */
package unnamed;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerHelper {

  public static void dispatchLocations(
      LocationListenerCompat locationListenerCompat, @NonNull List<Location> locations) {
    // Each location is passed in list order through a separate onLocationChanged call; an empty
    // list makes no call.
    int size = locations.size();
    for (int i = 0; i < size; i++) {
      Location location = locations.get(i);
      locationListenerCompat.onLocationChanged(location);
    }
  }

  /**
   * The provider, status and extras arguments are ignored; this and the following callbacks have
   * empty bodies.
   */
  public static void onStatusChanged(
      LocationListenerCompat locationListenerCompat,
      @NonNull String provider,
      int status,
      @Nullable Bundle extras) {}

  public static void onProviderEnabled(
      LocationListenerCompat locationListenerCompat, @NonNull String provider) {}

  public static void onProviderDisabled(
      LocationListenerCompat locationListenerCompat, @NonNull String provider) {}

  public static void onGpsStatusChanged(LocationListenerCompat locationListenerCompat, int event) {}
}
