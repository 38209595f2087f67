/*
 * Completion callback whose kind decides what the stored status object really is: kind 0 casts it
 * to a PrinterConnector and handles failures, any other kind casts it to FragmentControl and stops
 * the home-Z button's loading state with the result flag. A status of the wrong class for its kind
 * throws ClassCastException when the callback fires.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.connection.listener.PrinterConnectionListener;
import fr.braratec.octodroid.connection.printer.PrinterConnector;
import fr.braratec.octodroid.fragment.FragmentControl;

public final class ConnectionCompletionListener implements OnCompletionListener
{

    public final OctoPrintStatus status;
    /**
     * Selects the branch in onCompletion and so the class that status must have.
     */
    public final int kind;

    @Override
    public final void onCompletion(final boolean b) {
        switch (this.kind) {
            default:
                ((FragmentControl)this.status).homeZButton.stopLoading(b);
                break;
            case 0:
                final PrinterConnector printerConnector = (PrinterConnector)this.status;
                // Only a failed completion clears the connection-under-way flag and reports error -14;
                // success leaves both untouched.
                if (!b) {
                    printerConnector.dialogShown = false;
                    final PrinterConnectionListener listener = printerConnector.listener;
                    if (listener != null) {
                        listener.onPrinterConnectionError(-14);
                    }
                }
                break;
        }
    }

    public ConnectionCompletionListener(final OctoPrintStatus status, final int kind) {
        this.kind = kind;
        this.status = status;
    }
}
