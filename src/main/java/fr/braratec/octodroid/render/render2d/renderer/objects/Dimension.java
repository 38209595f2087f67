/*
 * Builds white measurement lines for a G-code file's bounding box and draws them as GL line
 * segments. There are three dimension lines, each with a 10-unit tick at both ends. The X extent
 * runs along minY at height 0, the Y extent along maxX at height 0, and the Z extent stands
 * upright at the (maxX, minY) corner. The constructor fills plain arrays and copies them into
 * native-order direct buffers. If memory runs out, it frees what it allocated and rethrows; draw
 * then reads those buffers.
 */
package fr.braratec.octodroid.render.render2d.renderer.objects;

import fr.braratec.octodroid.render.AllocatorNative;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Dimension {

    public final FloatBuffer vertexBuffer;
    public final ShortBuffer indexBuffer;
    public final FloatBuffer colorBuffer;
    public int indexCount = 0;

    public Dimension(GcodeFile file) {
        AllocatorNative allocatorNative = new AllocatorNative();

        float minX = file.getMinimalX();
        float maxX = file.getMaximalX();
        float minY = file.getMinimalY();
        float maxY = file.getMaximalY();
        float minZ = file.getMinimalZ();
        float maxZ = file.getMaximalZ();

        // Each dimension needs 6 vertices (its line and two ticks, two ends each); 3 dimensions
        // give 18.
        final int nbVertices = 6 * 3;

        float[] vertices = new float[3 * nbVertices];
        short[] indices = new short[nbVertices];
        float[] colors = new float[4 * nbVertices];

        //XY
        vertices[0] = minX; vertices[1] = minY; vertices[2] = 0;
        vertices[3] = maxX; vertices[4] = minY; vertices[5] = 0;

        // End ticks run along Y from minY-5 to minY+5, crossing the X line.
        vertices[6] = minX; vertices[7] = minY-5; vertices[8] = 0;
        vertices[9] = minX; vertices[10] = minY+5; vertices[11] = 0;

        vertices[12] = maxX; vertices[13] = minY-5; vertices[14] = 0;
        vertices[15] = maxX; vertices[16] = minY+5; vertices[17] = 0;

        //XY
        vertices[18] = maxX; vertices[19] = minY; vertices[20] = 0;
        vertices[21] = maxX; vertices[22] = maxY; vertices[23] = 0;

        // Ticks for the Y line run along X instead.
        vertices[24] = maxX-5; vertices[25] = minY; vertices[26] = 0;
        vertices[27] = maxX+5; vertices[28] = minY; vertices[29] = 0;

        vertices[30] = maxX-5; vertices[31] = maxY; vertices[32] = 0;
        vertices[33] = maxX+5; vertices[34] = maxY; vertices[35] = 0;

        //XZ
        vertices[36] = maxX; vertices[37] = minY; vertices[38] = minZ;
        vertices[39] = maxX; vertices[40] = minY; vertices[41] = maxZ;

        // Ticks for the vertical Z line also run along X, staying in the plane y = minY.
        vertices[42] = maxX - 5; vertices[43] = minY; vertices[44] = minZ;
        vertices[45] = maxX + 5; vertices[46] = minY; vertices[47] = minZ;

        vertices[48] = maxX - 5; vertices[49] = minY; vertices[50] = maxZ;
        vertices[51] = maxX + 5; vertices[52] = minY; vertices[53] = maxZ;

        // Indices are just 0..17, so GL_LINES pairs consecutive vertices into 9 segments.
        for(short i = 0; i<(nbVertices); i++){
            indices[i] = i;
        }

        for(int i = 0; i < 4 * nbVertices; i += 4) {
            colors[i] = 1.0f;
            colors[i+1] = 1.0f;
            colors[i+2] = 1.0f;
            colors[i+3] = 1.0f;
        }

        indexCount = nbVertices;

        ByteBuffer vbb = null;
        ByteBuffer ibb = null;
        ByteBuffer cbb = null;
        try{
            // Byte sizes: 18 × 3 × 4 = 216 for positions, 18 × 2 = 36 for indices, 18 × 4 × 4 =
            // 288 for RGBA colors.
            vbb = allocatorNative.allocNativeBuffer(nbVertices * 3 * 4); // 1 float = 4 bytes
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
            vertexBuffer.put(vertices);
            // Rewind after filling so GL reads from the first element.
            vertexBuffer.position(0);

            ibb = allocatorNative.allocNativeBuffer(nbVertices * 2); // 1 short = 2 bytes
            ibb.order(ByteOrder.nativeOrder());
            indexBuffer = ibb.asShortBuffer();
            indexBuffer.put(indices);
            indexBuffer.position(0);

            cbb = allocatorNative.allocNativeBuffer(nbVertices * 4 * 4); // 1 float = 4 bytes
            cbb.order(ByteOrder.nativeOrder());
            colorBuffer = cbb.asFloatBuffer();
            colorBuffer.put(colors);
            colorBuffer.position(0);



        }
        catch (OutOfMemoryError e){

            // Buffers not yet allocated when memory ran out are still null here.
            allocatorNative.freeNativeBuffer(vbb);
            allocatorNative.freeNativeBuffer(ibb);
            allocatorNative.freeNativeBuffer(cbb);
            throw e;
        }
    }

    public void draw(GL10 gl) {
        gl.glFrontFace(GL10.GL_CW);
        // The color array is enabled only around this draw so per-vertex colors do not carry into
        // other geometry.
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        gl.glDrawElements(GL10.GL_LINES, indexCount, GL10.GL_UNSIGNED_SHORT, indexBuffer);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
    }
}
