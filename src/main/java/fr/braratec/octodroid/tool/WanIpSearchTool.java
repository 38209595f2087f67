package fr.braratec.octodroid.tool;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Looks up this device's public (WAN) IP address for a screen.
 */
public final class WanIpSearchTool {

    /**
     * Told the outcome of the search.
     */
    public interface OnWanIpListener {
        void onWanIpFound(boolean success, @Nullable String ipAddress);
    }

    private WanIpSearchTool() {
    }

    /**
     * Starts the search (with its loading dialog); the listener is told only while the fragment is
     * still added.
     */
    public static void searchWanIp(@NonNull final Context context, @NonNull final Fragment fragment,
                                   @NonNull final OnWanIpListener listener) {
        NetworkTool.retrieveWanIP(context, new NetworkTool.OnWanIpListener() {
            @Override
            public void onWanIpRetrieved(@NonNull final String wanIp) {
                if (fragment.isAdded()) listener.onWanIpFound(true, wanIp.trim());
            }

            @Override
            public void onWanIpError() {
                if (fragment.isAdded()) listener.onWanIpFound(false, null);
            }
        });
    }
}
