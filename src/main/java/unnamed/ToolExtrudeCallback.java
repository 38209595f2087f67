package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * What follows the choice of an extruder in the control screen's tool dialog: the tool is kept for
 * the next extrusions when asked, selected on the printer, then the length is extruded (negative:
 * retracted), the button loading until the printer acknowledges.
 */
public final class ToolExtrudeCallback {

    public final FragmentControl fragment;
    public final double distance;
    public final BorderImageView button;

    public ToolExtrudeCallback(@NonNull final FragmentControl fragment, final double distance, @NonNull final BorderImageView button) {
        this.fragment = fragment;
        this.distance = distance;
        this.button   = button;
    }

    public void onToolSelected(final int tool, final boolean keepInMemory) {
        if (keepInMemory) {
            fragment.selectedTool = tool;
        }
        button.startLoading();
        PrinterToolService.selectToolAsync(tool, success -> {
            if (success) {
                PrinterToolService.extrudeAsync(distance, new FakeAcknowledgmentCallback(button, 0));
            }
            else {
                button.stopLoading(false);
            }
        });
    }
}
