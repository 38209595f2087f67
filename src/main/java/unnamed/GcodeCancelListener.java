package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.render.render2d.files.GcodeFile;

/**
 * Cancel button of the G-code loading dialog: the file being read is cancelled (the loader thread
 * stops at its next line).
 */
public final class GcodeCancelListener implements DialogInterface.OnCancelListener {
    public final GcodeFile file;
    public final int kind;

    public GcodeCancelListener(GcodeFile file, int kind) {
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        file.cancel();
    }
}
