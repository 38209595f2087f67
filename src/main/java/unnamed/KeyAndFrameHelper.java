/*
 * Static forwarders: one sets whether a keystore key becomes invalid when a new biometric is
 * enrolled, the other reads a frame's unknown-delay duration from FrameMetrics.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.view.FrameMetrics;

public final class KeyAndFrameHelper {

    public static void setInvalidatedByBiometricEnrollment(KeyGenParameterSpec.Builder builder, boolean invalidate) {
        builder.setInvalidatedByBiometricEnrollment(invalidate);
    }

    public static long getFrameMetric(FrameMetrics metrics) {
        // The value is in nanoseconds.
        return metrics.getMetric(FrameMetrics.UNKNOWN_DELAY_DURATION);
    }
}
