package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.home.HomeServiceHelper;

import kotlin.jvm.functions.Function1;

/**
 * Result of the "draw over other apps" permission asked when a print runs with the floating
 * webcam set to start by itself: once granted, the floating overlay starts.
 */
public final class OverlayPermissionCallback implements Function1<Boolean, Boolean> {

    public final HomeServiceHelper services;

    public OverlayPermissionCallback(@NonNull final HomeServiceHelper services) {
        this.services = services;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (granted == null || !granted) {
            return false;
        }
        services.startOverlayService();
        return true;
    }
}
