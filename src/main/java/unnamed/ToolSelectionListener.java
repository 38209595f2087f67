package unnamed;

import android.content.DialogInterface;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * OK of the control screen's tool dialog: the extruder picked in the spinner (and whether to keep
 * it for next time) is handed to the extrusion callback.
 */
public final class ToolSelectionListener implements DialogInterface.OnClickListener {

    public final Spinner spinner;
    public final ToolExtrudeCallback callback;
    public final SwitchCompat keepSwitch;
    public final int origin;

    public ToolSelectionListener(@NonNull final Spinner spinner, @NonNull final ToolExtrudeCallback callback,
                                 @NonNull final SwitchCompat keepSwitch, final int origin) {
        this.spinner    = spinner;
        this.callback   = callback;
        this.keepSwitch = keepSwitch;
        this.origin     = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final int tool = spinner.getSelectedItemPosition();
        if (tool < 0) {
            return;
        }
        callback.onToolSelected(tool, keepSwitch.isChecked());
    }
}
