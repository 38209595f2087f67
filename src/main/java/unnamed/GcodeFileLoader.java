/*
 * Reads a G-code file line by line on its own thread, then parses the collected text into the
 * model held by the GcodeFile. The file's reading flag is checked after every line and before
 * parsing, so clearing it from another thread aborts the load. The outcome goes back through the
 * file's handler on success, its listener on abort, or its listener with -1 on any exception.
 */
package unnamed;

import fr.braratec.octodroid.render.render3d.files.GcodeFile;
import fr.braratec.octodroid.tool.Log;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * This thread read a GCode file and parse it to get a ModelFile.
 */
public final class GcodeFileLoader extends Thread {

    public final GcodeFile file;

    public GcodeFileLoader(final GcodeFile _file) {
        file = _file;
    }

    @Override
    public final void run() {
        String line;
        int n = 0;
        StringBuilder buf = new StringBuilder();

        try {
            BufferedReader istream = new BufferedReader(new FileReader(file.gcodeFile));
            while((line = istream.readLine()) != null && file.reading) {
                // Each line gets its newline back, since readLine strips it, so the parser sees
                // the original line breaks.
                buf.append(line + '\n');
                ++n;
            }
            istream.close();

            // Only open type 3 stores the counted lines on the model file.
            if (file.openType == 3) {
                file.modelFile.lineCount = n;
            }
            if(file.reading) {
                GcodeFile.readGCode(file, buf, n);
            }

            if(file.reading) {
                file.handler.sendEmptyMessage(0);
            } else {
                // Open type 0 has no progress dialog to dismiss.
                if(file.openType != 0) {
                    file.progressDialog.dismiss();
                }
                file.listener.onFileAborted();
            }
        } catch(Exception e) {
            Log.e("GCodeFile", "startThreadToOpenFile.Exception: ", e);
            file.listener.onFileError(-1);
        }
    }
}
