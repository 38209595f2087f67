/*
 * Forwards a dialog's cancel to the server connector, handing it the same dialog; the handler
 * keeps no state beyond the connector it was built with.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.connection.server.ServerConnector;

/**
 * Cancelling the connection error dialog cancels the connection.
 */
public final class CancelClickHandler implements DialogInterface.OnCancelListener {

    public final ServerConnector connector;

    public CancelClickHandler(final ServerConnector connector) {
        this.connector = connector;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        connector.onCancel(dialog);
    }
}
