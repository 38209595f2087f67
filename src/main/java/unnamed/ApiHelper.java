/*
 * Static pass-throughs, each forwarding its arguments to one Android platform method on the object
 * passed in, with no checks or state of their own; builders and views are changed in place.
 */
package unnamed;

import android.app.Notification;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.StrictMode;
import android.print.PrintAttributes;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.View;

public final class ApiHelper {

    public static int getColor(final Resources resources, final int resId) {
        // A null theme resolves the color without applying any theme attributes.
        return resources.getColor(resId, null);
    }

    public static void setScrollIndicators(final int value, final View view) {
        // value is a bit set of View.SCROLL_INDICATOR_* flags and replaces the indicators set
        // before.
        view.setScrollIndicators(value);
    }

    public static void setLargeIcon(final Notification.Builder builder,
                             final Icon            icon) {
        builder.setLargeIcon(icon);
    }

    public static void setTintList(final Icon           icon,
                            final ColorStateList color) {
        icon.setTintList(color);
    }

    public static void authenticateFingerprint(final FingerprintManager                   fingerprintManager,
                                        final FingerprintManager.CryptoObject         cryptoObject,
                                        final CancellationSignal                      cancellationSignal,
                                        final FingerprintManager.AuthenticationCallback callback) {
        // Flags are 0 and no handler is given; cancelling the signal stops the pending
        // authentication.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, callback, null);
    }

    public static void detectResourceMismatches(final StrictMode.ThreadPolicy.Builder builder) {
        // Adds resource-mismatch detection to the policy being built; other detections already set
        // stay on.
        builder.detectResourceMismatches();
    }

    public static void setDuplexMode(final PrintAttributes.Builder builder,
                                     final int                    mode) {
        // mode is one of the PrintAttributes.DUPLEX_MODE_* constants.
        builder.setDuplexMode(mode);
    }

    public static void setTextDirection(final StaticLayout.Builder  builder,
                                        final TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
