package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.connection.server.ServerConnector;

/**
 * "Send logs" button of the connection error dialog: shares the connection logs as plain text.
 * The opcode is kept as given.
 */
public final class SendLogsClickHandler implements DialogInterface.OnClickListener {

    public final ServerConnector connector;
    public final int opcode;

    public SendLogsClickHandler(final ServerConnector connector, final int opcode) {
        this.connector = connector;
        this.opcode = opcode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        final Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, connector.connectionLogs.build());
        final Intent chooser = Intent.createChooser(send, connector.context.getString(R.string.send_logs));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        connector.context.startActivity(chooser);
    }
}
