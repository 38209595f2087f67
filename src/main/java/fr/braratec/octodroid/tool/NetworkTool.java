package fr.braratec.octodroid.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.dialog.ProgressDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helpers describing the current connection and fetching the public WAN IP.
 */
public final class NetworkTool
{
   // ==============================================================================
   // Public static methods.
   // ==============================================================================

   /**
    * Callback used to handle retrieved WAN IP.
    */
   public interface OnWanIpListener
   {
      /**
       * Called when WAN IP is retrieved
       *
       * @param wanIp retrieved
       */
      void onWanIpRetrieved(@NonNull String wanIp);

      /**
       * Called when WAN IP retrieve operation fails
       */
      void onWanIpError();
   }

   /**
    * Format network string: TYPE + network name
    */
   @NonNull
   public static String formatNetworkStr(Context context)
   {
      final String currentNetworkName = getNetworkName(context);
      if (TextUtils.isEmpty(currentNetworkName))
      {
         // With no network name only the type label is shown, e.g. "WiFi" instead of "WiFi
         // (home)".
         return getNetworkTypeLabel(context);
      }

      // Else return formatted string.
      return String.format(AppConfig.getLocale(), "%s (%s)", getNetworkTypeLabel(context), currentNetworkName);
   }

   @NonNull
   public static String getCarrierName(Context context)
   {
      final TelephonyManager tel;

      // Retrieve TelephonyManager.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
      {
         // On API 24 and later the application context is used to look up the telephony service.
         tel = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
      }
      else
      {
         tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      }

      if (tel != null)
      {
         final String carrierName = tel.getNetworkOperatorName();
         // Some devices report the operator name as the literal text "null", which is treated as
         // absent.
         if (!TextUtils.isEmpty(carrierName) && !"null".equals(carrierName))
         {
            return carrierName;
         }
      }

      // Fallback label when no operator name is available.
      return "N/A";
   }

   /**
    * Enumeration listing all known network types.
    */
   public enum NetworkType
   {
      WIFI(R.string.network_type_wifi),
      MOBILE(R.string.network_type_mobile),

      NONE(R.string.network_type_none),
      /**
       * Used when connected through a type other than Wi-Fi or mobile.
       */
      UNKNNOWN(R.string.network_type_unknown);

      @StringRes
      public final int labelResId;

      NetworkType(@StringRes final int labelResId)
      {
         this.labelResId = labelResId;
      }

      /**
       * Get network type string
       *
       * @param context for resource
       *
       * @return network label string
       */
      @NonNull
      public String getLabel(Context context)
      {
         return context.getString(this.labelResId);
      }
   }

   // ==============================================================================
   // Public methods.
   // ==============================================================================

   /**
    * Retrieve current active {@link NetworkInfo} of this app.
    *
    * @param context Application context
    *
    * @return retrieve current active NetworkInfo, could be null
    */
   @Nullable
   public static NetworkInfo getNetworkInfo(@NonNull Context context)
   {
      final ConnectivityManager cm;

      // Retrieve connectivity manager.
      cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if (cm == null)
      {
         return null;
      }

      // Return active network info.
      return cm.getActiveNetworkInfo();
   }

   /**
    * Get current active network
    *
    * @param context Application context
    *
    * @return current network type
    */
   @NonNull
   public static NetworkType getCurrentNetwork(@NonNull Context context)
   {
      NetworkInfo nwInfo = getNetworkInfo(context);

      if (nwInfo == null)
      {
         // No active network at all is reported the same as a disconnected one.
         return NetworkType.NONE;
      }

      // Check for active internet connection.
      if (isConnected(context))
      {
         // Check for current active network type.
         switch (nwInfo.getType())
         {
            case ConnectivityManager.TYPE_WIFI:
               return NetworkType.WIFI;

            case ConnectivityManager.TYPE_MOBILE:
               return NetworkType.MOBILE;

            default:
               // Other connected types, such as Ethernet or VPN, map to UNKNNOWN.
               return NetworkType.UNKNNOWN;
         }
      }
      else
      {
         return NetworkType.NONE;
      }
   }

   /**
    * Get network name string
    *
    * @param context Application context
    *
    * @return network name string
    */
   @Nullable
   public static String getNetworkName(Context context)
   {
      final String currentNetwork;
      if (isConnectionTypeWiFi(context))
      {
         currentNetwork = getWifiSsid(context);
      }
      else if (isConnectionTypeMobile(context))
      {
         currentNetwork = getCarrierName(context);
      }
      else
      {
         currentNetwork = null;
      }

      // The literal "null" text from a carrier or SSID lookup is treated as no name.
      if (TextUtils.equals(currentNetwork, "null"))
      {
         return null;
      }

      return currentNetwork;
   }

   /**
    * Retrieve WLAN current SSID.
    *
    * @param context Application context
    *
    * @return SSID (e.g. "Mywifi")
    */
   @Nullable
   public static String getWifiSsid(Context context)
   {
      final WifiManager connManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      if (connManager == null)
      {
         return null;
      }

      // Retrieve connection info.
      final WifiInfo wifiInfo = connManager.getConnectionInfo();
      // The SSID may come back wrapped in quotes or as a placeholder when location access is
      // missing.
      return wifiInfo.getSSID();
   }

   // ==============================================================================

   /**
    * Check network connectivity state of this app.
    *
    * @param context Application context
    *
    * @return true if connected, false otherwise
    */
   public static boolean isConnected(@NonNull Context context)
   {
      final NetworkInfo nwInfo = getNetworkInfo(context);
      return nwInfo != null && nwInfo.isConnected();
   }

   /**
    * Check network connecting state of this app.
    *
    * @param context Application context
    *
    * @return true if connecting, false otherwise
    */
   public static boolean isConnecting(@NonNull Context context)
   {
      if (isConnected(context))
      {
         // A connected network is not reported as connecting, so the two checks never both return
         // true.
         return false;
      }
      final NetworkInfo nwInfo = getNetworkInfo(context);
      return nwInfo != null && nwInfo.isConnectedOrConnecting();
   }

   /**
    * Get network type label according to network type
    *
    * @param context Application context
    *
    * @return network type label
    */
   @NonNull
   public static String getNetworkTypeLabel(Context context)
   {
      return getCurrentNetwork(context).getLabel(context);
   }

   /**
    * Check connection type is mobile or not.
    *
    * @param context Application context
    *
    * @return true if connection type is mobile, false otherwise
    */
   public static boolean isConnectionTypeMobile(Context context)
   {
      // Each of these checks queries ConnectivityManager again, so consecutive calls may see
      // different states.
      return getCurrentNetwork(context) == NetworkType.MOBILE;
   }

   /**
    * Check connection type is WiFi or not.
    *
    * @param context Application context
    *
    * @return true if connection type is WiFi, false otherwise
    */
   public static boolean isConnectionTypeWiFi(Context context)
   {
      return getCurrentNetwork(context) == NetworkType.WIFI;
   }

   /**
    * Use an external WEB service to retrieve WAN IP.
    * Register an {@link OnWanIpListener} to be notifies when result is obtained.
    *
    * @param context        Application context
    * @param wanIpListener  to get network IP
    */
   @MainThread
   public static void retrieveWanIP(@NonNull final Context context, @NonNull final OnWanIpListener wanIpListener)
   {
      // Static class that connects to external web service
      // to get WAN IP address of this device
      new WanIpTask(context, wanIpListener).execute();
   }

   // ==============================================================================
   // Static class.
   // ==============================================================================

   /**
    * Static async task used to retrieve WAN IP.
    */
   public static final class WanIpTask extends AsyncTask<Void, Void, String>
   {
      @SuppressLint("StaticFieldLeak")
      public final Context              context;
      public final OnWanIpListener      listener;
      public final String               wanIpUrl;

      // Loading dialog.
      public ProgressDialog progressDialog;

      /**
       * @param context  Application context
       * @param listener to get network IP
       */
      public WanIpTask(Context context, OnWanIpListener listener)
      {
         super();
         this.context = context;
         // The service address comes from a string resource; only the first response line is read.
         this.wanIpUrl = context.getString(R.string.wan_ip_webservice_1);
         this.listener = listener;
      }

      @Override
      public final void onPreExecute()
      {
         super.onPreExecute();
         this.progressDialog = ProgressDialog.show(context, context.getString(R.string.search_wan_ip_loading_title),
                 context.getString(R.string.search_wan_ip_loading_message));
      }

      @Override
      public final String doInBackground(final Void... params)
      {
         try
         {
            final URL oracle = new URL(this.wanIpUrl);
            // Runs off the main thread; the stream is not closed here.
            final BufferedReader in = new BufferedReader(new InputStreamReader(oracle.openStream()));
            return in.readLine(); //you get the IP as a String
         }
         catch (MalformedURLException ex)
         {
            Log.w("WanIpTask", "MalformedURLException for " + wanIpUrl, ex);
         }
         catch (IOException ex)
         {
            Log.w("WanIpTask", "IOException for " + wanIpUrl, ex);
         }
         // Any failure yields null, which onPostExecute reports as an error.
         return null;
      }

      @Override
      public final void onPostExecute(@Nullable final String wanIp)
      {
         super.onPostExecute(wanIp);

         // The dialog is dismissed before the listener is notified, so the listener can open its
         // own dialog.
         if (this.context != null)
         {
            if (this.progressDialog != null && this.progressDialog.isShowing())
            {
               this.progressDialog.cancel();
            }

            // Notify listener.
            if (TextUtils.isEmpty(wanIp))
            {
               this.listener.onWanIpError();
            }
            else
            {
               this.listener.onWanIpRetrieved(wanIp);
            }
         }
      }
   }
}
