/*
 * Identifies a window by the WindowId of a decor view, so keys built from views in the same window
 * are equal and hash the same.
 */
package unnamed;

import android.view.View;
import android.view.WindowId;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public final class WindowTokenKey implements WindowIdentity {

    public final WindowId windowId;

    public WindowTokenKey(@NonNull View decorView) {
        // If this window id is null, equals and hashCode throw later.
        windowId = decorView.getWindowId();
    }

    @Override
    public final boolean equals(Object obj) {
        return ((obj instanceof WindowTokenKey) && ((WindowTokenKey) obj).windowId.equals(windowId));
    }

    @Override
    public final int hashCode() {
        return windowId.hashCode();
    }
}
