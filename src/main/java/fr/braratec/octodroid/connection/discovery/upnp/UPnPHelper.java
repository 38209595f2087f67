/*
 * Narrows a generic UPnP search to OctoPrint devices and tells a listener about errors and about
 * the end of the search. onUPnPDeviceFound passes a device to the base class only if it looks like
 * an OctoPrint server. The other two overrides run the base behaviour first and then notify the
 * listener, and the end report carries the adapter's item count.
 */
package fr.braratec.octodroid.connection.discovery.upnp;

import androidx.annotation.NonNull;

import com.dgmltn.upnpbrowser.UPnPDevice;
import com.dgmltn.upnpbrowser.event.UPnPErrorEvent;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.connection.discovery.upnp.adapter.UPnPAdapter;

import java.util.concurrent.TimeUnit;

public class UPnPHelper extends com.dgmltn.upnpbrowser.UPnPHelper {

  /*------------------------------------------------------------
  * Constants
  *------------------------------------------------------------*/

  public static final int DISCOVERY_TIMEOUT =
      (int) TimeUnit.SECONDS.toMillis(10);


  /*------------------------------------------------------------
  * Attributes
  *------------------------------------------------------------*/

  @NonNull
  public final OnUPnPStateListener listener;


  /*------------------------------------------------------------
  *
  * Initialisation.
  * ---------------
  *
  * - UPnPHelper
  *
  *------------------------------------------------------------*/

  public UPnPHelper(@NonNull UPnPAdapter adapter,
                    @NonNull OnUPnPStateListener listener) {

    // The search timeout is 10 seconds, converted to 10000 milliseconds for the base class.
    super(adapter, DISCOVERY_TIMEOUT);

    this.listener = listener;
  }


  /*------------------------------------------------------------
  *
  *
  * Overrides.
  * ----------
  *
  * - onUPnPDeviceFound
  * - onUPnPErrorEvent
  * - onUPnPObserverEnded
  *
  *------------------------------------------------------------*/

  @Override
  public void onUPnPDeviceFound(@NonNull UPnPDevice device) {

    // A device passes if its lower-cased manufacturer contains "octoprint" or its location URL
    // contains the discovery plugin path; for example, a manufacturer of "The OctoPrint Project"
    // matches on the first test alone.
    boolean manufacturerMatching = false;
    boolean locationMatching = false;

    if (device.getManufacturer("").toLowerCase(AppConfig.getLocale())
              .contains("octoprint"))
      manufacturerMatching = true;

    if ((device.getLocation() != null) &&
        device.getLocation()
              .toString()
              .contains("/plugin/discovery/discovery.xml"))
      locationMatching = true;

    // Devices that match neither test are dropped here, so the base class never sees them.
    if (manufacturerMatching || locationMatching)
      super.onUPnPDeviceFound(device);

  }


  @Override
  public void onUPnPErrorEvent(@NonNull UPnPErrorEvent event) {
    super.onUPnPErrorEvent(event);

    listener.onUPnPError();
  }


  @Override
  public void onUPnPObserverEnded() {
    super.onUPnPObserverEnded();

    // Read after the base call, this is the number of rows the adapter holds when the search ends.
    int devicesListSize = getAdapter().getItemCount();

    listener.onUPnPEnded(devicesListSize);
  }


  /*------------------------------------------------------------
  *
  * Interfaces.
  *
  *------------------------------------------------------------*/

  public interface OnUPnPStateListener {

    void onUPnPError();
    void onUPnPEnded(int devicesListSize);
  }

}
