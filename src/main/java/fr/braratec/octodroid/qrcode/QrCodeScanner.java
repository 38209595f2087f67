/*
 * Opens the QR code scanner activity for a result and turns the intent it returns into a listener
 * callback. Callers start it with either startScan overload. Their own result handler then checks
 * for REQUEST_CODE and passes the data intent to handleResult.
 */
package fr.braratec.octodroid.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.activity.QrCodeScannerActivity;

public final class QrCodeScanner {

    /**
     * The caller's result handler must match this code before it forwards the data intent to
     * handleResult.
     */
    public static final int REQUEST_CODE = 3543;

    // EXTRA
    public static final String EXTRA_CONTENT = "extra.content";

    public static void startScan(@NonNull final Activity activity) {
        Intent intent = new Intent(activity, QrCodeScannerActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void startScan(@NonNull final Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), QrCodeScannerActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Calls onQrCodeScanned only when EXTRA_CONTENT holds a non-empty string. A null intent,
     * missing extras, or a missing or empty value all lead to onQrCodeScanFailed.
     */
    public static void handleResult(@Nullable final Intent data,
                                    @NonNull final OnQrCodeScannerListener listener) {
        if ((data != null) && (data.getExtras() != null)) {
            String raw = data.getExtras().getString(EXTRA_CONTENT, null);
            if (!TextUtils.isEmpty(raw)) {
                listener.onQrCodeScanned(raw);
            } else {
                listener.onQrCodeScanFailed();
            }
        } else {
            listener.onQrCodeScanFailed();
        }
    }

    public interface OnQrCodeScannerListener {
        void onQrCodeScanFailed();
        void onQrCodeScanned(@NonNull String raw);
    }
}
