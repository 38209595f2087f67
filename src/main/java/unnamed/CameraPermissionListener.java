package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.qrcode.QrCodeScanner;

import kotlin.jvm.functions.Function1;

/**
 * Result of the camera permission asked by the profile editor before scanning the API key: once
 * granted the QR code scan starts; refused, the scan request is dropped.
 */
public final class CameraPermissionListener implements Function1<Boolean, Boolean> {

    public final FragmentOctoPrintProfiles fragment;

    public CameraPermissionListener(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (granted == null || !granted || !fragment.isAdded()) {
            fragment.qrCodeRequested = false;
            return false;
        }
        QrCodeScanner.startScan(fragment);
        return true;
    }
}
