package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dgmltn.upnpbrowser.UPnPDevice;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import unnamed.SettingsChangedDialogCallback;

/**
 * Handles the result of the UPnP device picker used to find the server on the local network.
 */
public final class LanIpSearchTool
{
   // ==============================================================================
   // Callback.
   // ==============================================================================

   public interface OnLanIpListener
   {
      /**
       * Called when LAN IP is retrieved
       *
       * @param success      true if a device was found.
       * @param lanIp        host address
       * @param needPortInfo true if port needs to be manually specified
       * @param port         port to access this host
       */
      void onLanIpFound(boolean success,
                        @Nullable String lanIp,
                        boolean needPortInfo, int port);
   }
   public static void handleResult(int requestCode, int resultCode,
                                   @Nullable Intent data,
                                   @NonNull LanIpSearchTool.OnLanIpListener lanIpListener)
   {
      // Only request code 5486 with an OK result and extras is handled; anything else produces no
      // listener call.
      if (requestCode == 5486 && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null)
      // got an instance
      {
         // The picker returns the chosen device as a Serializable under the "device" key.
         UPnPDevice device = (UPnPDevice) data.getExtras().getSerializable("device");
         if (device != null)
         {
            final String lanIp = device.getHost();
            final boolean needPortInfo;
            final int port = device.getPort();
            // Ports 80 and 5000 and non-positive values are treated as defaults that need no
            // manual entry; 8080 would set needPortInfo.
            if (port > 0 && port != 80 && port != 5000)
            {
               needPortInfo = true;

            } else
            {
               needPortInfo = false;
            }

            lanIpListener.onLanIpFound(true, lanIp, needPortInfo, port);
         }else {
            // A result with no device reports failure with a null host and port 0.
            lanIpListener.onLanIpFound(false, null, false, 0);
         }
      }
   }

   // ==============================================================================
   // Public static methods.
   // ==============================================================================

   /**
    * Launch retrieve LAN IP dialogs
    *
    * @param context for dialog configuration
    * @param fragment for managers
    */

   public static void searchLanIp(@NonNull Context context, @NonNull Fragment fragment)
   {
      // Show confirmation dialog.
      DialogFragment.build(context,
              R.string.search_lan_ip_dialog_title,
              R.string.search_lan_ip_dialog_message,
              R.string.ok, R.string.cancel,
              new SettingsChangedDialogCallback(1, fragment))
              .show(fragment.getFragmentManager(), "autoretrieve-lan");
   }
}
