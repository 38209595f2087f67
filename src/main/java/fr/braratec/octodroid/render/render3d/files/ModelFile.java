package fr.braratec.octodroid.render.render3d.files;

import android.opengl.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.render.render3d.geometry.Geometry;

/**
 * What the 3D viewer draws of one file.
 * <ul>
 * <li>G-code: the tool path as points (x, y, z triples), cut in line strips (each strip's point
 * count), with each point's layer and drawing type (move, infill, perimeter...).</li>
 * <li>STL: triangles (x, y, z of each corner) and one normal a corner.</li>
 * </ul>
 * The loaders fill the lists; {@link #completeLoading} turns them into the arrays drawn.
 */
public class ModelFile {

    /** Drawing type of a travel move: drawn faint, not printed. */
    public static final int DRAWING_TYPE_MOVE = 0;

    private final boolean stl;

    @Nullable public String pathFile;
    public int lineCount;

    // G-code loading (lists), then drawing (arrays).
    @NonNull public final List<Float>   coordinates  = new ArrayList<>();
    @NonNull public final List<Integer> layers       = new ArrayList<>();
    @NonNull public final List<Integer> drawingTypes = new ArrayList<>();
    @NonNull private final List<Integer> lineLengths = new ArrayList<>();
    @Nullable public int[] drawingTypeArray;
    @Nullable public int[] layerArray;
    @NonNull private int[] lineLengthArray = new int[0];
    public int maxLayerNumber;
    public int currentLayerNumber;

    // STL loading.
    @NonNull private final List<Float> normals = new ArrayList<>();

    @NonNull private float[] vertexArray = new float[0];
    @NonNull private float[] normalArray = new float[0];

    private float minX, minY, minZ, maxX, maxY, maxZ;
    private float adjustZ;
    @NonNull private final float[] rotationMatrix = new float[16];
    @NonNull private Geometry.Point lastCenter = new Geometry.Point(0f, 0f, 0f);

    public ModelFile(final boolean isStl) {
        this.stl = isStl;
        Matrix.setIdentityM(rotationMatrix, 0);
        initMaxMin();
    }

    public boolean isStl() {
        return stl;
    }

    @Nullable
    public String getPathFile() {
        return pathFile;
    }

    // ---------------------------------------------------------------------------------------------
    // Loading
    // ---------------------------------------------------------------------------------------------

    public void addCoordinate(final float value) {
        coordinates.add(value);
    }

    public void addNormal(final float value) {
        normals.add(value);
    }

    /**
     * Closes a line strip of the given number of points (the points added since the last strip).
     * Empty strips are not kept.
     */
    public void addLineLength(final int pointCount) {
        if (pointCount > 0) lineLengths.add(pointCount);
    }

    /**
     * Turns the loaded lists into the arrays drawn and frees the coordinate and normal lists.
     * A G-code file's last strip, if not closed by the loader, takes the points left over.
     */
    public void completeLoading(final boolean clearLists) {
        vertexArray = toFloatArray(coordinates);
        normalArray = toFloatArray(normals);

        int closed = 0;
        for (final int length : lineLengths) closed += length;
        final int points = vertexArray.length / 3;
        if (!stl && closed < points) lineLengths.add(points - closed);
        lineLengthArray = new int[lineLengths.size()];
        for (int i = 0; i < lineLengthArray.length; i++) lineLengthArray[i] = lineLengths.get(i);

        lastCenter = new Geometry.Point((minX + maxX) / 2f, (minY + maxY) / 2f, (minZ + maxZ) / 2f);
        if (clearLists) {
            coordinates.clear();
            normals.clear();
        }
        lineLengths.clear();
    }

    @NonNull
    private static float[] toFloatArray(@NonNull final List<Float> values) {
        final float[] array = new float[values.size()];
        for (int i = 0; i < array.length; i++) array[i] = values.get(i);
        return array;
    }

    @NonNull
    public float[] getVertexArray() {
        return vertexArray;
    }

    @NonNull
    public float[] getNormalArray() {
        return normalArray;
    }

    @NonNull
    public int[] getLineLengthArray() {
        return lineLengthArray;
    }

    /**
     * The number of points of the file drawn up to the current layer (layers only grow along
     * the file).
     */
    public int getPointCountUpToCurrentLayer() {
        final int[] layerOfPoint = layerArray;
        if (layerOfPoint == null) return vertexArray.length / 3;
        int count = 0;
        while (count < layerOfPoint.length && layerOfPoint[count] <= currentLayerNumber) count++;
        return count;
    }

    // ---------------------------------------------------------------------------------------------
    // Bounds
    // ---------------------------------------------------------------------------------------------

    /**
     * Empties the bounds, so that the next point sets them.
     */
    public void initMaxMin() {
        minX = minY = minZ = Float.MAX_VALUE;
        maxX = maxY = maxZ = -Float.MAX_VALUE;
    }

    public void adjustMaxMin(final float x, final float y, final float z) {
        if (x < minX) minX = x;
        if (y < minY) minY = y;
        if (z < minZ) minZ = z;
        if (x > maxX) maxX = x;
        if (y > maxY) maxY = y;
        if (z > maxZ) maxZ = z;
    }

    public float getMinX() { return minX; }
    public float getMinY() { return minY; }
    public float getMinZ() { return minZ; }
    public float getMaxX() { return maxX; }
    public float getMaxY() { return maxY; }
    public float getMaxZ() { return maxZ; }

    public void setMinX(final float minX) { this.minX = minX; }
    public void setMinY(final float minY) { this.minY = minY; }
    public void setMinZ(final float minZ) { this.minZ = minZ; }
    public void setMaxX(final float maxX) { this.maxX = maxX; }
    public void setMaxY(final float maxY) { this.maxY = maxY; }
    public void setMaxZ(final float maxZ) { this.maxZ = maxZ; }

    /**
     * How far the model is lifted so that it stands on the plate.
     */
    public float getAdjustZ() {
        return adjustZ;
    }

    public void setAdjustZ(final float adjustZ) {
        this.adjustZ = adjustZ;
    }

    @NonNull
    public float[] getRotationMatrix() {
        return rotationMatrix;
    }

    /**
     * The centre of the model's bounds when it was loaded.
     */
    @NonNull
    public Geometry.Point getLastCenter() {
        return lastCenter;
    }

    @NonNull
    @Override
    public String toString() {
        return "ModelFile{" + (stl ? "stl" : "gcode") + ", path=" + pathFile + ", points=" + vertexArray.length / 3
                + ", layers=" + maxLayerNumber + "}";
    }
}
