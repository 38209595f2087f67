/*
 * Background thread that reads a whole STL file from a content URI into memory, picks ASCII or
 * binary parsing by inspecting the bytes, and reports the outcome to the file's listener. Before
 * and after parsing it checks the file's loading flag. A load cancelled from elsewhere therefore
 * ends with onFileAborted and the progress dialog dismissed when one is in use. Errors end with
 * onFileError(-1), and success is signalled by sending an empty message 0 to the file's handler.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import fr.braratec.octodroid.render.render3d.files.StlFile;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.tool.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * Load a StlFile in background.
 */
public final class StlFileOpenThread extends Thread {
    public final Uri uri;
    public final StlFile file;

    /**
     * Creates a thread that opens the given StlFile.
     */
    public StlFileOpenThread(StlFile stlFile, Uri uri) {
        super();
        this.file = stlFile;
        this.uri = uri;
    }

    @Override
    public final void run() {
        StlFile stlFile = file;
        Context context = stlFile.context;
        Uri uri = this.uri;
        OnLoading3DFileListener onLoading3DFileListener = stlFile.listener;
        byte[] byteArray = null;
        InputStream inputStream = null;
        try {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                byteArray = StlFile.toByteArray(inputStream);
            } catch (Exception e) {
                Log.e("StlFile", "toByteArray.Exception: ", e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    Log.e("StlFile", "toByteArray.IOException: ", e2);
                }
            }
        }
        try {
            // A file made only of printable ASCII characters is read as an ASCII STL.
            boolean isAsciiStl = true;
            for (byte b : byteArray) {
                // Tab, CR and LF are allowed; any other byte below 32 or at 128 and above marks
                // the file as binary. Example: 0x41 keeps it ASCII, while 0x00 or 0xC8 make it
                // binary. An empty file counts as ASCII.
                if (b != '\n' && b != '\r' && b != '\t' && (b < 32 || (b & 255) >= 128)) {
                    isAsciiStl = false;
                    break;
                }
            }

            if (isAsciiStl) {
                if (stlFile.loading) {
                    StlFile.parseAscii(stlFile, stlFile.source);
                } else {
                    if (stlFile.dialogMode != 0) {
                        stlFile.progressDialog.dismiss();
                    }
                    onLoading3DFileListener.onFileAborted();
                    return;
                }
            } else if (stlFile.loading) {
                StlFile.parseBinary(stlFile, byteArray);
            } else {
                if (stlFile.dialogMode != 0) {
                    stlFile.progressDialog.dismiss();
                }
                onLoading3DFileListener.onFileAborted();
                return;
            }
        } catch (Exception e3) {
            Log.e("StlFile", "startThreadToOpenFile.Exception: ", e3);
            // Errors from the byte scan or either parser land here; the dialog reference is
            // null-checked because it may not have been created.
            if (stlFile.dialogMode != 0 && stlFile.progressDialog != null) {
                stlFile.progressDialog.dismiss();
            }
            onLoading3DFileListener.onFileError(-1);
            return;
        }
        // This runs only after parsing, so a load cancelled during parsing reports
        // onFileAborted.
        if (stlFile.loading) {
            stlFile.handler.sendEmptyMessage(0);
        } else {
            if (stlFile.dialogMode != 0) {
                stlFile.progressDialog.dismiss();
            }
            onLoading3DFileListener.onFileAborted();
        }
    }
}
