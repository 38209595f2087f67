/*
 * Loads an STL model into a ModelFile away from the main thread and then hands it to a listener.
 * openStlFile records the file, the model and the dialog mode, resets the model's bounds, shows or
 * reuses a progress dialog, and starts the loading thread with the file's Uri. The static parsers
 * take the StlFile whose model and loading flag they use. Each triangle corner becomes a
 * coordinate triple and a normal triple that widen the bounds, and parsing stops early once cancel
 * clears loading. The main-thread handler then runs onParsed, which turns the lists into arrays or
 * reports an error.
 */
package fr.braratec.octodroid.render.render3d.files;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;
import unnamed.StlFileOpenThread;

/**
 * Loads an STL file (ASCII or binary) into a model file, in a background thread
 * ({@link StlFileOpenThread}); the listener is told once the triangles are ready.
 */
public class StlFile {

    /** Header bytes, then the triangle count, of a binary STL. */
    private static final int BINARY_HEADER = 80;
    /** Normal (3 floats), 3 corners (3 floats each) and a 2-byte attribute. */
    private static final int BINARY_TRIANGLE = 50;

    /**
     * The activity passed in; it gives the strings, the dialog and the content resolver that
     * parseAscii opens the Uri with.
     */
    @NonNull public final Context context;
    @NonNull public final OnLoading3DFileListener listener;
    @Nullable public DeterminateProgressDialog progressDialog;
    /**
     * Set by openStlFile. The parsers read nothing while it is null, and onParsed then reports
     * error -2.
     */
    @Nullable public ModelFile modelFile;
    @Nullable public File file;
    /** The file's Uri, as text: the ASCII parser reads the file again line by line. */
    @Nullable public String source;
    /** Cleared by {@link #cancel()}: loading stops. */
    public volatile boolean loading;
    /** 0: no dialog; 1: dialog, and the listener told when done. */
    public int dialogMode;

    /** Told by the loading thread that parsing finished (message 0). */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull final Message msg) {
            // Any message completes the load here on the main thread, whatever its what value.
            onParsed();
        }
    };

    /**
     * With a null progressDialog, openStlFile creates one when a dialog is wanted; a dialog given
     * here is reused with a new title and message.
     */
    public StlFile(@NonNull final Activity activity, @NonNull final OnLoading3DFileListener listener,
                   @Nullable final DeterminateProgressDialog progressDialog) {
        this.context = activity;
        this.listener = listener;
        this.progressDialog = progressDialog;
    }

    public void openStlFile(@NonNull final File fileIn, @NonNull final ModelFile modelFileIn, final int dialogModeIn) {
        this.file = fileIn;
        this.modelFile = modelFileIn;
        this.dialogMode = dialogModeIn;
        // A cancel() made before this call is undone here, since the flag is set again.
        this.loading = true;
        modelFileIn.pathFile = fileIn.getAbsolutePath();
        // The bounds are reset so that the first corner read sets both min and max; without this,
        // a reused model would keep the extent of the earlier file.
        modelFileIn.initMaxMin();

        final Uri uri = Uri.fromFile(fileIn);
        this.source = uri.toString();

        if (dialogMode != 0) {
            if (progressDialog != null) {
                progressDialog.setTitle(context.getString(R.string.load_stl_file_dialog_title));
                progressDialog.setMessage(context.getString(R.string.load_stl_file_dialog_msg));
            } else {
                // Cancelling the dialog calls cancel(), which stops the parse loops at their next
                // line or triangle.
                progressDialog = DeterminateProgressDialog.show(context,
                        context.getString(R.string.load_stl_file_dialog_title),
                        context.getString(R.string.load_stl_file_dialog_msg), 0, dialog -> cancel());
            }
        }
        // Started last, once every field set above is in place.
        new StlFileOpenThread(this, uri).start();
    }

    public void cancel() {
        loading = false;
    }

    private void onParsed() {
        final ModelFile model = modelFile;
        // An empty or unparsed file, a cancel before the first corner, or a missing model all give
        // error -2, after the dialog is dismissed.
        if (model == null || model.coordinates.isEmpty()) {
            if (dialogMode != 0 && progressDialog != null) progressDialog.dismiss();
            listener.onFileError(-2);
            return;
        }
        model.completeLoading(true);
        if (dialogMode != 0 && progressDialog != null) progressDialog.dismiss();
        // Only mode 1 tells the listener; any other non-zero mode just dismisses the dialog.
        if (dialogMode == 1 && file != null) listener.onFileOpened(model, file);
    }

    // ---------------------------------------------------------------------------------------------
    // Parsing
    // ---------------------------------------------------------------------------------------------

    @NonNull
    public static byte[] toByteArray(@NonNull final InputStream input) throws IOException {
        // Reads to the end of the stream in 16 KiB chunks and keeps the whole file in memory. The
        // stream is left open for the caller to close.
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[16384];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    /**
     * Reads the "facet normal / vertex" lines of an ASCII STL found at the given Uri. Each
     * "vertex" line gives a corner, with the normal of its facet.
     */
    public static void parseAscii(@NonNull final StlFile stlFile, @Nullable final String source) throws IOException {
        final ModelFile model = stlFile.modelFile;
        if (model == null || source == null) return;
        // try-with-resources closes both the reader and the stream, even when parsing throws.
        try (InputStream input = stlFile.context.getContentResolver().openInputStream(Uri.parse(source));
             BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.US_ASCII))) {
            parseAscii(stlFile, model, reader);
        }
    }

    static void parseAscii(@NonNull final StlFile stlFile, @NonNull final ModelFile model,
                           @NonNull final BufferedReader reader) throws IOException {
        float nx = 0f, ny = 0f, nz = 0f;
        String line;
        // loading is checked on each line, so a cancel stops reading midway; corners already added
        // stay in the model.
        while ((line = reader.readLine()) != null && stlFile.loading) {
            // After trimming, the line is split on runs of whitespace: "facet normal 0 0 1" gives
            // five parts with the normal at indexes 2 to 4, and "vertex 1 2 3" gives four parts.
            final String[] parts = line.trim().split("\\s+");
            // Keywords match in any case. A malformed number makes Float.parseFloat throw
            // NumberFormatException, which ends the parse.
            if (parts.length >= 5 && parts[0].toLowerCase(Locale.ROOT).equals("facet")) {
                nx = Float.parseFloat(parts[2]);
                ny = Float.parseFloat(parts[3]);
                nz = Float.parseFloat(parts[4]);
            } else if (parts.length >= 4 && parts[0].toLowerCase(Locale.ROOT).equals("vertex")) {
                addCorner(model, Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]), nx, ny, nz);
            }
        }
    }

    /**
     * Reads a binary STL: an 80-byte header, the triangle count, then 50 bytes a triangle
     * (little endian floats). A count beyond the data is cut to the triangles present.
     */
    public static void parseBinary(@NonNull final StlFile stlFile, @NonNull final byte[] data) {
        final ModelFile model = stlFile.modelFile;
        if (model == null || data.length < BINARY_HEADER + 4) return;
        final ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The triangle count is an unsigned 32-bit value, so it is masked into a long; a count
        // above 2^31 − 1 then stays positive.
        final long declared = buffer.getInt(BINARY_HEADER) & 0xffffffffL;
        // Example: a 684-byte file holds (684 − 84) / 50 = 12 triangles. A declared count of 20 is
        // cut to 12, and trailing bytes too few for a triangle are ignored.
        final long present = (data.length - BINARY_HEADER - 4) / BINARY_TRIANGLE;
        final int count = (int) Math.min(declared, present);
        int oldPercentage = 0;
        for (int t = 0; t < count && stlFile.loading; t++) {
            // Triangle t starts at 84 + 50t. The normal takes 12 bytes, then come three 12-byte
            // corners; the 2-byte attribute at offset + 48 is skipped.
            final int offset = BINARY_HEADER + 4 + t * BINARY_TRIANGLE;
            final float nx = buffer.getFloat(offset);
            final float ny = buffer.getFloat(offset + 4);
            final float nz = buffer.getFloat(offset + 8);
            for (int corner = 0; corner < 3; corner++) {
                final int at = offset + 12 + corner * 12;
                addCorner(model, buffer.getFloat(at), buffer.getFloat(at + 4), buffer.getFloat(at + 8), nx, ny, nz);
            }
            // Whole percent of triangles done, sent only when it rises. With 400 triangles it
            // moves every 4, so there are at most 100 calls, made on the parsing thread. A count
            // of 0 never reaches this division.
            final int percentage = (int) ((t + 1) * 100L / count);
            if (percentage > oldPercentage) {
                oldPercentage = percentage;
                stlFile.listener.onFileProgress(percentage);
            }
        }
    }

    /**
     * Keeps coordinates and normals in step, three floats each per corner, so normal i always
     * belongs to vertex i.
     */
    private static void addCorner(@NonNull final ModelFile model, final float x, final float y, final float z,
                                  final float nx, final float ny, final float nz) {
        model.addCoordinate(x);
        model.addCoordinate(y);
        model.addCoordinate(z);
        model.addNormal(nx);
        model.addNormal(ny);
        model.addNormal(nz);
        model.adjustMaxMin(x, y, z);
    }
}
