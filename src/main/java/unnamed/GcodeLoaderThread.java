/*
 * Background thread that loads a G-code file into a shared GcodeFile in two passes over the file.
 * The first pass counts the lines, detects the slicer from the first line and, for Slic3r files,
 * sets the height and G92 flags. The second pass feeds each line to GcodeFile.parseLine with a
 * running percentage and reports progress to the listener and, unless silent, to the UI. It then
 * drops layers with at most one coordinate, renumbers the remaining coordinates, and copies the
 * bounds into the minimal and maximal fields. Abort, out-of-memory and other exceptions are
 * reported to the listener.
 */
package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.SlicerType;
import fr.braratec.octodroid.render.render2d.files.Coordinates;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.files.Layer;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.tool.Log;

import java.io.BufferedReader;
import java.io.FileReader;

public final class GcodeLoaderThread extends Thread {

    /**
     * Shared state read and written from this thread: slicer flags, layers, bounds, the running
     * flag, the dialog and the listener all live on it.
     */
    public final GcodeFile file;

    public GcodeLoaderThread(GcodeFile file) {
        super();
        this.file = file;
    }

    @Override
    public void run() {

        int linesNb = 0;
        int readLines = 0;
        int percent = 0;
        float totalPercent = 0;

        boolean lastReached = false;
        BufferedReader reader;

        try {

            Log.e("GcodeFile", "start reader thread");
            reader = new BufferedReader(new FileReader(file.file));
            String mLine;

            // find the slicer type and count the lines
            while ((mLine = reader.readLine()) != null) {
                if (linesNb == 0) {

                    // Only the first line decides the slicer type; it is upper-cased with the app
                    // locale before parsing.
                    file.slicerType = SlicerType.parseLine(mLine.toUpperCase(AppConfig.getLocale()));
                }
                else {

                    // The slicer is known only after the first line, so the Slic3r flag checks
                    // start at the second line.
                    final boolean slicerIsSlic3r = (file.slicerType == SlicerType.SLIC3R);

                    // For Slic3r files the height lock and G92 markers are each sought until found.
                    if (slicerIsSlic3r && !file.heightLocked) {

                        final String line = mLine.toUpperCase(AppConfig.getLocale());

                        if (line.contains("RESTORE LAYER Z")) {
                            file.heightLocked = true;
                        }
                    }
                    if (slicerIsSlic3r && !file.moveZLocked) {

                        final String line = mLine.toUpperCase(AppConfig.getLocale());

                        if (line.contains("G92")) {
                            file.moveZLocked = true;
                        }
                    }
                }
                linesNb++;
            }

            Log.i("GcodeFile", "readerThread.mSlicerType: " + file.slicerType.name());
            Log.i("GcodeFile", "readerThread.linesNb: " + linesNb);

            reader.close();
            // A fresh reader starts the parsing pass from the top of the file again.
            reader = new BufferedReader(new FileReader(file.file));

            // loop over each lines
            while (true) {
                mLine = reader.readLine();

                final Activity activity = file.activity;
                final boolean silent = file.silent;
                final OnLoading3DFileListener listener = file.loadingListener;

                // parse the line as long as lines remain and we are still running
                if (mLine != null && !lastReached && file.running) {
                    try {
                        // totalPercent is the share of lines parsed before this one; for example,
                        // 250 of 1000 lines gives 25.0.
                        GcodeFile.parseLine(file, mLine, totalPercent);
                    }
                    catch (OutOfMemoryError e) {
                        Log.e("GcodeFile", "startThreadToOpenFile.run.outOfMemory: ", e);
                        file.cancel();
                        System.gc();
                        listener.onFileError(-2);
                    }

                    // Integer division means an update fires only when the whole percent changes;
                    // with 1000 lines, readLines 10 gives 1. The previous percent is posted first,
                    // then percent advances.
                    final int newPercent = readLines * 100 / linesNb;
                    if (newPercent != percent) {

                        if (!silent) {
                            activity.runOnUiThread(new SelectionOrProgressRunnable(percent, 1, this));
                        }
                        listener.onFileProgress(percent);
                        percent = newPercent;
                    }
                    // lastReached turns true when readLines equals linesNb before the increment,
                    // and the next loop then leaves the parsing branch.
                    lastReached = (readLines == linesNb);
                    readLines++;
                    totalPercent = readLines * 100.0F / linesNb;
                    continue;
                }

                Log.e("GcodeFile", "run.read ended after " + readLines + " lines (aborted: " + !file.running + ")");

                // if we are not running anymore, the gcode reader was stopped
                if (!file.running) {
                    listener.onFileAborted();
                    return;
                }

                if (!silent) {
                    activity.runOnUiThread(new DeferredActionRunnable(this, 4));
                }

                listener.onFileProgress(100);

                reader.close();

                // drop the layers holding at most one coordinate
                int removedLayers = 0;
                // i advances only when nothing is removed, because a removal shifts the next layer
                // into slot i.
                for (int i = 0; i < file.layers.size(); ) {
                    if (file.layers.get(i).coordinates.size() <= 1) {
                        file.layers.remove(i);
                        removedLayers++;
                    }
                    else {
                        i++;
                    }
                }

                //update layers index for all coordinates

                for (int i = 0; i < file.layers.size(); i++) {
                    // Coordinates are renumbered after removals so that each layer field matches
                    // the layer's new index.
                    for (Coordinates coordinate : file.layers.get(i).coordinates) {
                        coordinate.layer = i;
                    }
                }

                // Bounds are rebuilt only when layers were dropped: each one starts at
                // Float.MIN_VALUE and every kept coordinate is folded in through updateBounds.
                if (removedLayers > 0) {
                    file.boundMinX = Float.MIN_VALUE;
                    file.boundMaxX = Float.MIN_VALUE;
                    file.boundMinY = Float.MIN_VALUE;
                    file.boundMaxY = Float.MIN_VALUE;
                    file.boundMinZ = Float.MIN_VALUE;
                    file.boundMaxZ = Float.MIN_VALUE;
                    for (Layer layer : file.layers) {
                        for (Coordinates coordinates : layer.coordinates) {
                            file.updateBounds(coordinates.X, coordinates.Y, coordinates.Z);
                        }
                    }

                }

                file.maximalX = file.boundMaxX;
                file.maximalY = file.boundMaxY;
                file.maximalZ = file.boundMaxZ;
                file.minimalX = file.boundMinX;
                file.minimalY = file.boundMinY;
                file.minimalZ = file.boundMinZ;

                System.gc();

                // The progress dialog is dismissed only in non-silent mode, the same condition
                // under which progress was posted to it.
                if (!silent) {
                    //noinspection ConstantConditions
                    file.progressDialog.dismiss();
                }
                listener.onFileOpened(null, file.file);
                return;
            }
        }
        catch (Exception e) {

            // readLines is the count reached in the parsing pass; any exception during the
            // counting pass reports 0.
            Log.e("GcodeFile", "run.exception at line " + readLines, e);
            file.loadingListener.onFileError(-1);
        }
    }
}
