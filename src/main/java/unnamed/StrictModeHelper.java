/*
 * Turns on StrictMode detection of unbuffered I/O on a thread policy builder.
 */
package unnamed;

import android.os.StrictMode;

public final class StrictModeHelper {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder threadPolicyBuilder) {
        threadPolicyBuilder.detectUnbufferedIo();
    }
}
