/*
 * Turns one layer of a parsed G-code file into a colored line strip drawn with OpenGL ES 1. The
 * constructor first fills position, color and index arrays through loadCoordinates. It then copies
 * each array into a native-order direct buffer and drops the array, so after construction only the
 * buffers hold data. Drawing and the Z-height lookup both read those buffers.
 */
package fr.braratec.octodroid.render.render2d.renderer.objects;

import fr.braratec.octodroid.render.AllocatorNative;
import fr.braratec.octodroid.render.render2d.files.Coordinates;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Layer3D {
    public float[] vertices;
    public short[] indices;
    public float[] colors;

    /**
     * Final, so each constructor path either assigns all three or, as in the out-of-memory catch,
     * rethrows.
     */
    public final FloatBuffer vertexBuffer;
    public final ShortBuffer indexBuffer;
    public final FloatBuffer colorBuffer;

    public Layer3D(GcodeFile file, int layerIndex) {
        AllocatorNative allocatorNative = new AllocatorNative();
        ByteBuffer vbb = null;
        ByteBuffer ibb = null;
        ByteBuffer cbb = null;

        try {
            // Must run first, since the buffer sizes below come from the arrays it fills.
            loadCoordinates(file, layerIndex);

            vbb = allocatorNative.allocNativeBuffer(vertices.length * 4); //  (4 bytes per float)
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            vertexBuffer.put(vertices);
            vertexBuffer.position(0);

            // No more nedded
            vertices = null;

            ibb = allocatorNative.allocNativeBuffer(indices.length * 2); //  (2 bytes per short)
            ibb.order(ByteOrder.nativeOrder());
            indexBuffer = ibb.asShortBuffer();
            indexBuffer.put(indices);
            indexBuffer.position(0);

            // No more nedded
            indices = null;

            cbb = allocatorNative.allocNativeBuffer(colors.length * 4); //  (4 bytes per float)
            cbb.order(ByteOrder.nativeOrder());
            colorBuffer = cbb.asFloatBuffer();
            colorBuffer.put(colors);
            colorBuffer.position(0);

            // No more nedded
            colors = null;
        } catch (OutOfMemoryError e) {
            // Frees whatever was allocated before the failure, then rethrows so the caller learns
            // the layer could not be built.
            allocatorNative.freeNativeBuffer(vbb);
            allocatorNative.freeNativeBuffer(ibb);
            allocatorNative.freeNativeBuffer(cbb);

            throw e;
        }
    }

    public final void loadCoordinates(GcodeFile file, int layerIndex) {

        float layerType0 = 1.0f;
        float layerType1 = 1.0f;
        float layerType2 = 1.0f;
        float layerType3 = 1.0f;

        // One vertex per coordinate, each taking 3 floats of position and 4 of RGBA.
        int vertexSize = file.getLayers().get(layerIndex).coordinates.size();

        vertices = new float[vertexSize * 3];
        colors = new float[vertexSize * 4];

        int v = 0;
        int c = 0;

        for (Coordinates vertex : file.getLayers().get(layerIndex).coordinates) {

            vertices[v++] = vertex.X;
            vertices[v++] = vertex.Y;
            vertices[v++] = vertex.Z;

            // Colors end up grey (0.5) with alpha 0.9 for UNKNOWN, grey with alpha 0.2 for MOVE,
            // and white with alpha 0.9 for every other type, e.g. a FILL vertex gets (1, 1, 1,
            // 0.9).
            if (vertex.type == Coordinates.Type.UNKNOWN) {
                layerType0 = 0.5f;
                layerType1 = 0.5f;
                layerType2 = 0.5f;
                layerType3 = 0.9f;
            } else {
                layerType0 = 1.0f;
                layerType1 = 1.0f;
                layerType2 = 1.0f;
                layerType3 = 0.9f;
            }

            if (vertex.type == Coordinates.Type.MOVE) {
                layerType0 = 0.5f;
                layerType1 = 0.5f;
                layerType2 = 0.5f;
                layerType3 = 0.2f;
            }

            if (vertex.type == Coordinates.Type.FILL) {
                layerType1 = 1.0f;
            }

            if (vertex.type == Coordinates.Type.SKIRT) {
                layerType2 = 1.0f;
            }
            if (vertex.type == Coordinates.Type.INNER_PERIMETER) {
                layerType0 = 1.0f;
            }

            colors[c++] = layerType0;
            colors[c++] = layerType1;
            colors[c++] = layerType2;
            colors[c++] = layerType3;
        }

        // One index per vertex, in file order.
        indices = new short[vertices.length / 3];

        for (int i = 0; i < indices.length; i++) {
            // Indices above 32767 are stored as their unsigned 16-bit bit pattern, e.g. 40000
            // becomes -25536, which GL_UNSIGNED_SHORT reads back as 40000.
            if (i > Short.MAX_VALUE) {
                indices[i] = (short) (i - 65536);
            } else {
                indices[i] = (short) i;
            }
        }
    }

    public float getZHeightCurrent() {
        // The vertex array is released after construction, read from the native buffer
        if (vertexBuffer.capacity() > 2) {
            // An absolute get of index 2, the Z of the first vertex, leaves the buffer position
            // untouched; a layer with no full vertex returns 0.
            return vertexBuffer.get(2);
        }
        return 0.0f;
    }

    public void draw(GL10 gl) {
        gl.glFrontFace(GL10.GL_CW);
        // The color array is enabled only for this draw so per-vertex colors do not leak into
        // other geometry.
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        // One strip through all vertices in file order, so consecutive coordinates, travel moves
        // included, are joined by lines.
        gl.glDrawElements(GL10.GL_LINE_STRIP, indexBuffer.capacity(), GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
    }
}
