package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.onboarding.OnboardingFragment04ApiKey;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Buttons of the "QR code not read" dialog of the API key page: "retry" asks for the camera again
 * and, once granted, starts a new scan; "cancel" leaves the key to be typed.
 */
public final class ApiKeyQrRetryListener implements DialogFragment.DialogListener {

    public final transient OnboardingFragment04ApiKey fragment;

    public ApiKeyQrRetryListener(@NonNull final OnboardingFragment04ApiKey fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        if (action != DialogFragment.DialogAction.POSITIVE || fragment == null || fragment.getContext() == null) {
            return;
        }
        PermissionTool.askCameraPermission(fragment.getContext(), granted -> {
            if (granted && fragment.isAdded()) {
                QrCodeScanner.startScan(fragment);
            }
            return granted;
        });
    }
}
