/*
 * Searches the local network for OctoPrint servers announced over DNS-SD and reports each resolved
 * service, or a failure code, to one OnNetworkServiceListener. discoverServices starts the search
 * with this object as the discovery listener. The platform then calls onServiceFound for each
 * announcement, which asks NsdManager to resolve it, and each resolution ends in onServiceResolved
 * or onResolveFailed. Lost services, a stopped discovery and a failed start or stop all go through
 * the same failure method, each with its own negative code, while the platform's own error codes
 * are only logged.
 */
package fr.braratec.octodroid.connection.discovery.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import fr.braratec.octodroid.tool.Log;

/**
 * NsdManager and its listener interfaces exist from API level 16, so the class may only be used on
 * that level or later.
 */
@RequiresApi(16)
public class NsdHelper implements NsdManager.DiscoveryListener,
                                  NsdManager.ResolveListener {

  /*------------------------------------------------------------
  * Constants
  *------------------------------------------------------------*/

  // errors
  public static final int ERROR_NULL_MANAGER         = -1;
  /**
   * Codes are negative and distinct so the listener can tell the paths apart; -2 is sent when a
   * service is found but no manager is available to resolve it.
   */
  public static final int ERROR_FOUND_BUT_NULL_MANAGER = -2;
  public static final int ERROR_SERVICE_LOST         = -3;
  public static final int ERROR_SERVICE_STOPPED      = -4;
  public static final int ERROR_DISCOVERY_FAILED     = -5;
  public static final int ERROR_STOP_DISCOVERY_FAILED = -6;
  /**
   * -7 covers a failed resolve of one found service; discovery itself keeps running, so other
   * services may still resolve.
   */
  public static final int ERROR_RESOLUTION_FAILED    = -7;

  private static final String TAG = "NsdHelper";


  /*------------------------------------------------------------
  * Attributes
  *------------------------------------------------------------*/

  @Nullable
  public final NsdManager           nsdManager;

  /**
   * Receives every result and every failure; it is the only way results leave this class.
   */
  @NonNull
  public final OnNetworkServiceListener listener;


  /*------------------------------------------------------------
  * Initialisation
  *------------------------------------------------------------*/

  public NsdHelper(           @NonNull  Context               context,
                   @NonNull OnNetworkServiceListener listener) {

    // getSystemService can return null, which is why the field is nullable and discoverServices
    // and onServiceFound check it before use.
    nsdManager      = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    this.listener   = listener;
  }


  /*------------------------------------------------------------
  *
  * Public methods.
  * ---------------
  *
  * - discoverServices
  *
  *------------------------------------------------------------*/

  public void discoverServices() {

    // Without a manager no discovery is registered, so the failure is reported at once instead of
    // through a callback.
    if (nsdManager != null) {

      // The type string limits the search to services announced under the OctoPrint type over TCP;
      // this object receives the discovery callbacks.
      nsdManager.discoverServices("_octoprint._tcp",
                                  NsdManager.PROTOCOL_DNS_SD, this);
    }

    // error
    else
      listener.onNetworkServiceDiscoveryFailed(ERROR_NULL_MANAGER);
  }


  /*------------------------------------------------------------
  *
  * DiscoveryListener methods
  * -------------------------
  *
  * - onDiscoveryStarted
  * - onServiceFound
  * - onServiceLost
  * - onDiscoveryStopped
  * - onStartDiscoveryFailed
  * - onStopDiscoveryFailed
  *
  *------------------------------------------------------------*/

  @Override
  public void onDiscoveryStarted(String regTypeStr) {
    // A start is only logged; the listener hears nothing until a service resolves or something
    // fails.
    Log.d(TAG, "service discovery started - regType: " + regTypeStr);
  }


  /*------------------------------------------------------------
  * onServiceFound
  *------------------------------------------------------------*/

  @Override
  public void onServiceFound(NsdServiceInfo service) {

    // Host and port are logged before resolution; the resolved values reach the listener only
    // through onServiceResolved.
    Log.i(TAG, "service discovery success" + service);
    Log.i(TAG, "- service type: " + service.getServiceType());
    Log.i(TAG, "- service name: " + service.getServiceName());
    Log.i(TAG, "- service host: " + service.getHost());
    Log.i(TAG, "- service port: " + service.getPort());

    // Every found service is resolved with its own ResolveListener that forwards to this helper, so
    // one discovery can lead to several onNetworkServiceFound calls.
    if (nsdManager != null)
      nsdManager.resolveService(service, new NsdManager.ResolveListener() {
        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
          NsdHelper.this.onResolveFailed(serviceInfo, errorCode);
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
          NsdHelper.this.onServiceResolved(serviceInfo);
        }
      });

    // error
    else
      listener.onNetworkServiceDiscoveryFailed(ERROR_FOUND_BUT_NULL_MANAGER);
  }


  /*------------------------------------------------------------
  * onServiceLost
  *------------------------------------------------------------*/

  @Override
  public void onServiceLost(NsdServiceInfo service) {
    Log.w(TAG, "service lost" + service);

    // The lost service itself is not passed on; the listener only receives the code.
    listener.onNetworkServiceDiscoveryFailed(ERROR_SERVICE_LOST);
  }


  /*------------------------------------------------------------
  * onDiscoveryStopped
  *------------------------------------------------------------*/

  @Override
  public void onDiscoveryStopped(String serviceType) {
    Log.i(TAG, "discovery stopped: " + serviceType);

    // A stopped discovery reaches the listener through the failure method, with its own code.
    listener.onNetworkServiceDiscoveryFailed(ERROR_SERVICE_STOPPED);
  }


  /*------------------------------------------------------------
  * onStartDiscoveryFailed
  *------------------------------------------------------------*/

  @Override
  public void onStartDiscoveryFailed(String serviceType,
                                     int errorCode) {
    Log.w(TAG, "discovery failed: error code:" + errorCode );

    // After a failed start the listener is no longer registered, so the failure is reported
    // directly.
    listener.onNetworkServiceDiscoveryFailed(ERROR_DISCOVERY_FAILED);
  }


  /*------------------------------------------------------------
  * onStopDiscoveryFailed
  *------------------------------------------------------------*/

  @Override
  public void onStopDiscoveryFailed(String serviceType,
                                    int errorCode) {
    Log.w(TAG, "discovery failed: error code:" + errorCode);

    // After a failed stop the listener is no longer registered, so the failure is reported
    // directly.
    listener.onNetworkServiceDiscoveryFailed(ERROR_STOP_DISCOVERY_FAILED);
  }


  /*------------------------------------------------------------
  *
  * ResolveListener methods
  * -----------------------
  *
  * - onServiceResolved
  * - onResolveFailed
  *
  *------------------------------------------------------------*/

  /*------------------------------------------------------------
  * onServiceResolved
  *------------------------------------------------------------*/

  @Override
  public void onServiceResolved(NsdServiceInfo serviceInfo) {
    Log.i(TAG, "on service resolved: " + serviceInfo);

    // Reached through the per-service forwarding listener; the resolved info, which carries host
    // and port, goes to the listener unchanged.
    listener.onNetworkServiceFound(serviceInfo);
  }


  /*------------------------------------------------------------
  * onResolveFailed
  *------------------------------------------------------------*/

  @Override
  public void onResolveFailed(NsdServiceInfo service, int errorCode) {
    Log.i(TAG, "on resolved failed: error code: " + errorCode);

    // The failing service is dropped; the listener only learns that one resolve did not succeed.
    listener.onNetworkServiceDiscoveryFailed(ERROR_RESOLUTION_FAILED);
  }



  /*------------------------------------------------------------
  *
  * Interfaces.
  *
  *------------------------------------------------------------*/

  public interface OnNetworkServiceListener {

    /**
     * Informs the listener that an error has occurred
     * during the search / resolution of a service.
     * One of the error codes listed above.
     * @param errorCode errorCode
     */
    void onNetworkServiceDiscoveryFailed(int errorCode);

    /**
     * Informs the listener that a service has been found
     * and resolved.
     * @param serviceInfo The found service information.
     */
    void onNetworkServiceFound(NsdServiceInfo serviceInfo);
  }

}
