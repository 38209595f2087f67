/*
 * Answers whether a VPN is active by scanning each network the connectivity service knows and
 * stopping at the first whose capabilities include VPN transport.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/**
 * Tells whether a VPN carries the device's traffic.
 */
public final class VPNTool {

    private VPNTool() {
    }

    public static boolean hasRunningVPN(@NonNull final Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service it reports false. A network whose capabilities come back
        // null is skipped, so an empty list or one with no readable capabilities also gives false.
        if (cm == null) return false;
        for (final Network network : cm.getAllNetworks()) {
            final NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
