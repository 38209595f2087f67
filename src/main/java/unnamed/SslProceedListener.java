package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * "Continue" on the certificate warning of the streaming web view: the page load goes on despite
 * the SSL error.
 */
public final class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }
}
