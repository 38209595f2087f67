package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.connection.server.ServerConnector;

/**
 * "Edit config" button of the connection error dialog: closes it and, from the main screen, opens
 * the printer profiles. The opcode is kept as given.
 */
public final class EditConfigClickHandler implements DialogInterface.OnClickListener {

    public final ServerConnector connector;
    public final int opcode;

    public EditConfigClickHandler(final ServerConnector connector, final int opcode) {
        this.connector = connector;
        this.opcode = opcode;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        dialog.dismiss();
        if (connector.context instanceof HomeActivity) {
            ((HomeActivity) connector.context).onOctoPrintProfilesRequested();
        }
    }
}
