/*
 * Sets a null receive-content listener on the view for the given MIME types.
 */
package unnamed;

import android.view.View;

public final class ReceiveContentHelper {
    public static void applyReceiveContent(View rootView, String[] mimeTypes) {
        rootView.setOnReceiveContentListener(mimeTypes, null);
    }
}
