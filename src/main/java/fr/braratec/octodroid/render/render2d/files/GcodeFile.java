/*
 * Parses G-code text line by line into a list of Layer objects, each holding the Coordinates of
 * the G0/G1 moves that fall in it, and tracks the X/Y/Z bounds of those moves. openGcodeFile
 * resets the layer list to a single empty layer, shows or retitles a progress dialog unless
 * silent, and starts a GcodeLoaderThread with this object. parseLine is static and takes the
 * GcodeFile as its state holder, so it can only run once openGcodeFile has created the layer list.
 * Each line goes through an ordered chain of checks: start and end markers, slicer-specific layer
 * breaks, movements, layer-number comments, and otherwise a type comment. State such as
 * layerIndex, lastX/Y/Z, currentZ and currentType carries context from one line to the next, so
 * lines must be fed in file order.
 */
package fr.braratec.octodroid.render.render2d.files;

import android.app.Activity;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.SlicerType;
import fr.braratec.octodroid.render.render2d.files.Coordinates.Type;
import fr.braratec.octodroid.render.render3d.listener.OnLoading3DFileListener;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;

import java.io.File;
import java.util.ArrayList;

import unnamed.GcodeCancelListener;
import unnamed.GcodeLoaderThread;

/**
 * Very simple 2D Gcode file parser.
 */
public class GcodeFile
{
    public final Activity activity;
    public final boolean                      silent;
    public final OnLoading3DFileListener loadingListener;
    /**
     * openGcodeFile retitles this dialog, or creates one with a GcodeCancelListener when it is
     * null, but only when silent is false.
     */
    public       DeterminateProgressDialog    progressDialog;
    public       File                         file;
    public       GcodeLoaderThread            loader;
    /**
     * Type taken from the latest type comment; a G0/G1 line with no type keyword of its own
     * inherits it through resolveType.
     */
    public       Type                         currentType = Type.UNKNOWN;

    /**
     * Float.MIN_VALUE marks a bound that has not been set yet; updateBounds replaces it with the
     * first movement's value.
     */
    public float boundMinX = Float.MIN_VALUE;
    public float boundMaxX = Float.MIN_VALUE;
    public float boundMinY = Float.MIN_VALUE;
    public float boundMaxY = Float.MIN_VALUE;
    public float boundMinZ = Float.MIN_VALUE;
    public float boundMaxZ = Float.MIN_VALUE;
    /**
     * Set by openGcodeFile and cleared by cancel.
     */
    public boolean running      = true;
    /**
     * With SlicerType.CURA, movements are recorded only while printingObject is true and finished
     * is false.
     */
    public boolean finished;
    public boolean printingObject;
    /**
     * Last nozzle position; a G0/G1 line that omits an axis reuses the value here, which starts at
     * 0.
     */
    public float   lastX;
    public float   lastY;
    public float   lastZ;
    public float   minimalX;
    public float   minimalY;
    public float   minimalZ;
    public float   maximalX;
    public float   maximalY;
    public float   maximalZ;
    /**
     * Highest Z that has opened a layer in parseZLayer; a Z move must go above it to open another
     * one.
     */
    public float   currentZ;
    /**
     * Index of the layer receiving new coordinates; layers.get(layerIndex) must exist, and each
     * layer-opening branch keeps this by adding the new Layer at the new index.
     */
    public int     layerIndex;
    /**
     * Null until openGcodeFile, which seeds it with one layer at index 0 starting at 0%.
     */
    public ArrayList<Layer> layers;

    /**
     * When true, SLIC3R G92 and G1 Z lines no longer open layers; moveZLocked alone only disables
     * the G1 Z route.
     */
    public boolean  heightLocked = false;
    public boolean  moveZLocked = false;
    public SlicerType slicerType;

    public GcodeFile(Activity activity, @NonNull OnLoading3DFileListener loadingListener, @NonNull DeterminateProgressDialog progressDialog, boolean silent)
    {
        this.activity        = activity;
        this.loadingListener = loadingListener;
        this.progressDialog = progressDialog;
        this.silent = silent;
    }

    /**
     * Parse one line of the Gcode file.<br/>
     * Supports layers changes whose are automatically detected.<br/>
     * Supports two legacy movements G0 and G1.
     */
    public static void parseLine(GcodeFile self, String line, float gcodePercentStop)
    {
        // Matching is done on an uppercased copy so keywords match in any case; the raw line is
        // not used again.
        var uc = line.toUpperCase(AppConfig.getLocale());
        // The order of this chain matters because the first matching branch wins: a "LAYER COUNT"
        // header is caught here and never reaches the layer-number parser further down.
        if(uc.contains("LAYER COUNT") || uc.contains("LAYER_COUNT"))
        {
            self.printingObject = true;
        }

        else if(uc.contains("END GCODE") || uc.contains("END_GCODE"))
        {
            self.finished = true;
        }

        else if((self.printingObject && !uc.startsWith(";") && uc.contains("M104 S0")))
        {
            self.finished = true;
        }

        else if(uc.startsWith(";") && uc.contains("PRINTING OBJECT"))
        {
            self.printingObject = true;
        }

        else if(uc.startsWith(";") && (uc.contains("CONGRATS") || uc.contains("STOP PRINTING") || uc.contains("END GCODE")))
        {
            self.finished = true;
        }

        else if(uc.contains("RESTORE LAYER Z"))
        {
            self.parseZLayer(uc, gcodePercentStop);
        }

        else if(uc.contains("G92") && self.slicerType == SlicerType.SLIC3R && !self.heightLocked)
        {
            self.layers.get(self.layerIndex).gcodePercentStop = gcodePercentStop;
            self.layerIndex++;
            self.layers.add(self.layerIndex, new Layer(gcodePercentStop));
        }

        else if(uc.contains("G1 Z") && self.slicerType == SlicerType.SLIC3R && !self.heightLocked && !self.moveZLocked)
        {
            self.parseZLayer(uc, gcodePercentStop);
        }

        else if(uc.contains("G92") && self.slicerType == SlicerType.PRUSASLICER)
        {
            self.layers.get(self.layerIndex).gcodePercentStop = gcodePercentStop;
            self.layerIndex++;
            self.layers.add(self.layerIndex, new Layer(gcodePercentStop));
        }

        else if(uc.startsWith(";") && uc.contains("AFTER") && uc.contains("LAYER") && uc.contains("CHANGE") && self.slicerType == SlicerType.PRUSASLICER)
        {
            self.layers.get(self.layerIndex).gcodePercentStop = gcodePercentStop;
            self.layerIndex++;
            self.layers.add(self.layerIndex, new Layer(gcodePercentStop));
        }

        else if((uc.startsWith("G1") || uc.startsWith("G0")))
        {
            // with Cura, only movements between the object start and end markers are kept
            if(self.slicerType != SlicerType.CURA || (self.printingObject && !self.finished))
            {
                // Each axis token such as "X12.5" is cleaned and parsed; Float.MAX_VALUE marks an
                // axis the line did not give.
                var lineparts = uc.split(" ");
                float nozzleX = Float.MAX_VALUE;
                float nozzleY = Float.MAX_VALUE;
                float nozzleZ = Float.MAX_VALUE;

                for(var linepart = 0; linepart < lineparts.length; linepart++)
                {
                    // One-character tokens such as a bare "X" carry no value and are skipped; an
                    // unparsable value leaves the axis unset.
                    if(lineparts[linepart].length() > 1)
                    {
                        if(lineparts[linepart].startsWith("X"))
                        {
                            lineparts[linepart] = cleanValue("X", lineparts[linepart]);
                            try
                            {
                                nozzleX = Float.parseFloat(lineparts[linepart]);
                            }
                            catch(NumberFormatException exception)
                            {
                                // noop
                            }
                        }
                        else if(lineparts[linepart].startsWith("Y"))
                        {
                            lineparts[linepart] = cleanValue("Y", lineparts[linepart]);
                            try
                            {
                                nozzleY = Float.parseFloat(lineparts[linepart]);
                            }
                            catch(NumberFormatException exception)
                            {
                                // noop
                            }
                        }
                        else if(lineparts[linepart].startsWith("Z"))
                        {
                            lineparts[linepart] = cleanValue("Z", lineparts[linepart]);
                            try
                            {
                                nozzleZ = Float.parseFloat(lineparts[linepart]);
                            }
                            catch(NumberFormatException exception)
                            {
                                // noop
                            }
                        }
                    }
                }

                // Missing axes keep the previous position: after (10, 5, 0.2), "G1 X20" yields
                // (20, 5, 0.2).
                if(nozzleX == Float.MAX_VALUE)
                {
                    nozzleX = self.lastX;
                }
                if(nozzleY == Float.MAX_VALUE)
                {
                    nozzleY = self.lastY;
                }
                if(nozzleZ == Float.MAX_VALUE)
                {
                    nozzleZ = self.lastZ;
                }

                // Travel moves widen the bounds too, since every recorded movement passes here.
                self.updateBounds(nozzleX, nozzleY, nozzleZ);

                var coord = new Coordinates();
                coord.layer = self.layerIndex;
                coord.gcodePercent = gcodePercentStop;
                // The line's own keyword wins, else currentType is inherited; the result also
                // becomes currentType for the lines that follow.
                coord.type = self.currentType = self.resolveType(uc, true);
                coord.X = nozzleX;
                coord.Y = nozzleY;
                coord.Z = nozzleZ;

                // Appended to the layer at layerIndex, so coordinates keep file order within each
                // layer.
                self.layers.get(self.layerIndex).coordinates.add(coord);

                self.lastX = nozzleX;
                self.lastY = nozzleY;
                self.lastZ = nozzleZ;
            }
        }

        // layer change comment, as "LAYER:n" or "LAYER n,..."
        else if(uc.contains("LAYER"))
        {
            // First tries the "LAYER:n" form: for ";LAYER:5", index is 7 and the substring is "5".
            // Without a colon, indexOf gives -1, index becomes 0, and parsing the whole line fails
            // into the catch.
            var index = uc.indexOf(":") + 1;
            try
            {
                var layerIndex = Integer.parseInt(uc.substring(index));
                // Layer 0 already exists from openGcodeFile, and numbers not above layerIndex are
                // ignored, so a repeated or earlier layer number never reopens a layer.
                if(layerIndex > 0)
                {
                    if(self.layerIndex < layerIndex)
                    {
                        self.layers.get(self.layerIndex).gcodePercentStop = gcodePercentStop;
                        self.layers.add(layerIndex, new Layer(gcodePercentStop));
                        self.layerIndex = layerIndex;
                    }
                }
            }
            catch(Exception e)
            {
                // Fallback "LAYER n,..." form: for "; LAYER 2,..." the first comma part is ";
                // LAYER 2" and the text after "LAYER " is "2".
                index = uc.indexOf("LAYER ");
                var splitted = uc.split(",");
                if(splitted.length >= 1)
                {
                    try
                    {
                        var layerIndex = Integer.parseInt(splitted[0].substring(index + "LAYER ".length()));
                        if(layerIndex > 0)
                        {
                            if(self.layerIndex < layerIndex)
                            {
                                self.layers.get(self.layerIndex).gcodePercentStop = gcodePercentStop;
                                self.layers.add(layerIndex, new Layer(gcodePercentStop));
                                self.layerIndex = layerIndex;
                            }
                        }
                    }
                    catch(Exception _e)
                    {
                        // nothing to do now
                    }
                }
            }
        }
        else
        {
            // Any other line sets currentType from its keywords, or resets it to UNKNOWN when it
            // has none, so a type comment carries over only until the next unmatched line.
            self.currentType = self.resolveType(uc, false);
        }
    }

    /**
     * Clean the Gcode instruction part from the value.
     *
     * @param gcodeInstruction The Gcode instruction (X,Y or Z)
     * @param part             The current gcode part to clean.
     * @return the clean gcode value without any instruction.
     */
    public static String cleanValue(@NonNull String gcodeInstruction, @NonNull String part)
    {
        // Removes every occurrence of the axis letter, brackets, spaces, semicolons and
        // non-breaking spaces: "X(12.5);" becomes "12.5".
        return part.replace(gcodeInstruction, "").replace("(", "").replace(")", "").replace(" ", "").replace(";", "").replace("\u00A0", "");
    }

    /**
     * Extend the bounds so that they include the given x/y/z values.
     *
     * @param x Coordinates.X value.
     * @param y Coordinates.Y value.
     * @param z Coordinates.Z value.
     */
    public final void updateBounds(float x, float y, float z)
    {
        // Each bound is set outright while it still holds the Float.MIN_VALUE marker, then only
        // widened: points (10, 5) then (2, 8) give X from 2 to 10 and Y from 5 to 8.
        if(boundMinX == Float.MIN_VALUE)
        {
            boundMinX = x;
        }
        else if(x < boundMinX)
        {
            boundMinX = x;
        }

        if(boundMaxX == Float.MIN_VALUE)
        {
            boundMaxX = x;
        }
        else if(x > boundMaxX)
        {
            boundMaxX = x;
        }

        if(boundMinY == Float.MIN_VALUE)
        {
            boundMinY = y;
        }
        else if(y < boundMinY)
        {
            boundMinY = y;
        }

        if(boundMaxY == Float.MIN_VALUE)
        {
            boundMaxY = y;
        }
        else if(y > boundMaxY)
        {
            boundMaxY = y;
        }

        if(boundMinZ == Float.MIN_VALUE)
        {
            boundMinZ = z;
        }
        else if(z < boundMinZ)
        {
            boundMinZ = z;
        }

        if(boundMaxZ == Float.MIN_VALUE)
        {
            boundMaxZ = z;
        }
        else if(z > boundMaxZ)
        {
            boundMaxZ = z;
        }
    }

    /**
     * Start a new layer when the line sets a Z height above the current one.
     */
    public final void parseZLayer(@NonNull String Zline, float percent)
    {
        // Lines carrying a ";MOVE Z" or ";MODE Z" comment are skipped, so those Z moves never
        // start a layer.
        if(Zline.contains(";MOVE Z") || Zline.contains(";MODE Z"))
        {
            return;
        }

        // Only the second space-separated token is read: for "G1 Z0.3 F1200" that is "Z0.3",
        // parsed as 0.3; a non-numeric token is ignored.
        var values = Zline.split(" ");
        if(values.length > 1)
        {
            try
            {
                values[1] = cleanValue("Z", values[1]);
                var newZ = Float.parseFloat(values[1]);
                // Only a positive Z above currentZ starts a layer, so a move down or to the same
                // height stays in the current layer.
                if(newZ > 0 && currentZ < newZ)
                {
                    layers.get(layerIndex).gcodePercentStop = percent;
                    currentZ = newZ;
                    lastZ = newZ; // for future movements
                    layerIndex++;
                    layers.add(layerIndex, new Layer(percent));
                }
            }
            catch(NumberFormatException e)
            {
                // nothing to do here
            }
        }
    }

    /**
     * Resolve the Coordinates.Type of the gcode file line.
     */
    public final Type resolveType(@NonNull String gcodeLineUC, boolean useCurrentTypeIfUnknown)
    {
        // Keywords are tested in order and the first hit wins: "MOVE" comes first, "FILL" is
        // checked before the perimeter kinds, and a bare "PERIMETER" counts as OUTER_PERIMETER.
        if(gcodeLineUC.contains("MOVE"))
        {
            return Type.MOVE;
        }
        else if(gcodeLineUC.contains("INFILL") || gcodeLineUC.contains("FILL"))
        {
            return Type.FILL;
        }
        else if(gcodeLineUC.contains("INNER PERIMETER") || gcodeLineUC.contains("WALL-INNER"))
        {
            return Type.INNER_PERIMETER;
        }
        else if(gcodeLineUC.contains("OUTER PERIMETER") || gcodeLineUC.contains("WALL-OUTER"))
        {
            return Type.OUTER_PERIMETER;
        }
        else if(gcodeLineUC.contains("PERIMETER"))
        {
            return Type.OUTER_PERIMETER;
        }
        else if(gcodeLineUC.contains("SKIN"))
        {
            return Type.SKIN;
        }
        else if(gcodeLineUC.contains("RETRACT"))
        {
            return Type.RETRACT;
        }
        else if(gcodeLineUC.contains("UNRETRACT"))
        {
            return Type.RETRACT;
        }
        else if(gcodeLineUC.contains("SUPPORT"))
        {
            return Type.SUPPORT;
        }
        else if(gcodeLineUC.contains("COMPENSATE"))
        {
            return Type.COMPENSATE;
        }
        else if(gcodeLineUC.contains("BRIDGE"))
        {
            return Type.BRIDGE;
        }
        else if(gcodeLineUC.contains("SKIRT"))
        {
            return Type.SKIRT;
        }
        else if(gcodeLineUC.contains("LIFT")) // unknown
        {
            return Type.UNKNOWN;
        }
        else if(!useCurrentTypeIfUnknown)
        {
            return Type.UNKNOWN;
        }

        return currentType;
    }

    public void openGcodeFile(@NonNull File gcodeFile)
    {
        running = true;

        file = gcodeFile;

        // In silent mode no dialog is shown or changed.
        if(!silent)
        {
            if(progressDialog != null)
            {
                progressDialog.setTitle(activity.getString(R.string.load_gcode_file_dialog_title));
                progressDialog.setMessage(activity.getString(R.string.load_gcode_file_dialog_msg));
            }
            else
            {
                progressDialog = DeterminateProgressDialog.show(activity, activity.getString(R.string.load_gcode_file_dialog_title), activity.getString(R.string.load_gcode_file_dialog_msg), 0, new GcodeCancelListener(this, 1));
            }
        }

        // parseLine indexes this list with layerIndex, so it must hold a layer before the loader
        // starts.
        layers = new ArrayList<>();
        layers.add(new Layer(0f));

        // The loader receives this object and is started last, after file, layers and the dialog
        // are ready.
        loader = new GcodeLoaderThread(this);
        loader.start();
    }

    public void cancel()
    {
        // Only clears the flag; the loader thread is not interrupted here.
        running = false;
    }

    public ArrayList<Layer> getLayers()
    {
        // Returns the live list, not a copy.
        return this.layers;
    }

    public float getMaximalX()
    {
        return this.maximalX;
    }

    public float getMaximalY()
    {
        return this.maximalY;
    }

    public float getMaximalZ()
    {
        return this.maximalZ;
    }

    public float getMinimalX()
    {
        return this.minimalX;
    }

    public float getMinimalY()
    {
        return this.minimalY;
    }

    public float getMinimalZ()
    {
        return this.minimalZ;
    }
}
