package unnamed;

import fr.braratec.octodroid.render.render3d.files.GcodeFile;

/**
 * Shows, on the UI thread, how far the G-code parsing went (0 to 100).
 */
public final class GcodeProgressUpdate implements Runnable {

    public final GcodeFile file;
    public final int percentage;

    public GcodeProgressUpdate(final GcodeFile file, final int percentage) {
        this.file = file;
        this.percentage = percentage;
    }

    @Override
    public void run() {
        if (file.progressDialog != null) {
            file.progressDialog.setProgress(percentage);
        }
        file.listener.onFileProgress(percentage);
    }
}
