/*
 * Serves two different dialogs' button clicks, and kind decides how the untyped target is read.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.tool.PackagesTool;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {

    public final    Object target;
    public final    int    kind;


    public DialogActionListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 treats the target as an Activity, and any other kind treats it as an
        // SslErrorHandler, so the target must match the kind.
        switch (kind) {
            case 0:
                final Activity activity = (Activity) target;
                // When the spool tool reports that it is unavailable, only its own handler runs
                // and the store page is not opened.
                if (!SpoolsManagerTool.isAvailable(activity)) {
                    SpoolsManagerTool.handleUnavailable(activity);
                    break;
                }

                PackagesTool.startGooglePlayFor(activity, "com.printing3d.spoolsmanager");
                break;

            default:
                final SslErrorHandler handler = (SslErrorHandler) target;
                // Cancelling the handler stops the WebView from loading the page that had the
                // certificate error.
                handler.cancel();
                break;
        }
    }
}
