package unnamed;

import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;

/**
 * The extruder chosen on the temperature screen is now selected on the printer: the length is
 * extruded, or retracted when extrude is false. Nothing moves if the selection failed.
 */
public final class ExtruderSelectCallback implements OnCompletionListener {

    public final boolean extrude;
    public final int length;

    public ExtruderSelectCallback(final boolean extrude, final int length) {
        this.extrude = extrude;
        this.length  = length;
    }

    @Override
    public void onCompletion(boolean success) {
        if (success) {
            PrinterToolService.extrudeAsync(extrude ? length : -length);
        }
    }
}
