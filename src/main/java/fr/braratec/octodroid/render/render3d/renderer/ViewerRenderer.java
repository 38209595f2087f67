/*
 * Draws one or more loaded models over an outlined build plate with a single OpenGL ES 2 program,
 * and can hand back a picture of a frame. The constructor builds the plate outline from the plate
 * size and runs the bounds calculator for each STL model. onSurfaceCreated compiles the shaders
 * and copies every model's vertex and normal arrays into direct buffers; arrays changed afterwards
 * are not seen until the surface is created again. Each onDrawFrame places the camera from angleX,
 * angleZ and zoom, then draws the plate, the shaded STL triangles and the flat G-code strips. The
 * camera fields and renderMode are volatile, so other threads can change them between frames.
 */
package fr.braratec.octodroid.render.render3d.renderer;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import fr.braratec.octodroid.render.render3d.Renderer3d;
import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.render.render3d.witebox.WitboxFaces;
import unnamed.ModelBoundsCalculator;

/**
 * Draws the model files on the plate with OpenGL ES 2: G-code as line strips up to the current
 * layer (travel moves faint), STL models as lit triangles. The camera turns around the plate's
 * centre.
 */
public class ViewerRenderer implements GLSurfaceView.Renderer {

    /**
     * Told the picture drawn once a snapshot was asked for.
     */
    public interface OnSnapshotListener {
        /**
         * Runs on the main thread, with the frame read back from the GL surface.
         */
        void onSnapshotReady(@NonNull Bitmap bitmap);
    }

    /**
     * The light is the absolute cosine between the model-transformed normal and a fixed direction,
     * mapped into 0.35 to 1. The abs lights back faces like front faces, so triangle winding does
     * not matter.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n"
            + "uniform mat4 uModel;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec3 aNormal;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  vec3 n = normalize(mat3(uModel) * aNormal);\n"
            + "  vLight = 0.35 + 0.65 * abs(dot(n, normalize(vec3(0.3, -0.5, 0.8))));\n"
            + "  gl_Position = uMvp * aPosition;\n"
            + "}\n";
    /**
     * uLit 0 gives the flat colour and uLit 1 the shaded one. Alpha passes through unchanged,
     * which the blending set in onSurfaceCreated needs for the faint travel moves.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "uniform vec4 uColor;\n"
            + "uniform float uLit;\n"
            + "varying float vLight;\n"
            + "void main() {\n"
            + "  float l = mix(1.0, vLight, uLit);\n"
            + "  gl_FragColor = vec4(uColor.rgb * l, uColor.a);\n"
            + "}\n";

    private static final float[] PRINT_COLOR = {0.95f, 0.55f, 0.10f, 1f};
    /**
     * Alpha 0.35 is blended over what is behind, so travel moves stay faint.
     */
    private static final float[] MOVE_COLOR  = {0.55f, 0.55f, 0.60f, 0.35f};
    private static final float[] MODEL_COLOR = {0.25f, 0.60f, 0.90f, 1f};
    private static final float[] PLATE_COLOR = {0.40f, 0.40f, 0.45f, 1f};

    @NonNull public final List<ModelFile> modelFiles;
    /**
     * After the constructor this holds the index of the last STL model in the list, or 0 if there
     * is none.
     */
    public int selectedIndex = 0;
    public float scaleFactorX = 1f;
    public float scaleFactorY = 1f;
    public float scaleFactorZ = 1f;

    /** Camera: turn around the plate (degrees) and distance factor (1: whole plate seen). */
    public volatile float angleX = -60f;
    public volatile float angleZ = 0f;
    public volatile float zoom = 1f;

    /** Render mode picked in the activity's spinner: 0 3D view, 1 current layer only, 2 with travel moves. */
    public static final int MODE_3D = 0;
    public static final int MODE_LAYER = 1;
    public static final int MODE_TRAVEL = 2;
    public volatile int renderMode = MODE_3D;

    @Nullable private final OnRenderListener renderListener;
    @Nullable private final OnSnapshotListener snapshotListener;
    /**
     * Set by requestSnapshot or the constructor on any thread, and cleared by the GL thread when
     * it reads the next frame.
     */
    private volatile boolean snapshotRequested;

    private final float[] projection = new float[16];
    private final float[] view = new float[16];
    private final float[] model = new float[16];
    private final float[] mvp = new float[16];
    /**
     * Scratch matrix shared by setMatrices and the STL transform; both run only on the GL thread.
     */
    private final float[] temp = new float[16];

    private int program;
    private int width;
    private int height;
    @Nullable private FloatBuffer[] vertexBuffers;
    @Nullable private FloatBuffer[] normalBuffers;
    @NonNull private final FloatBuffer plateBuffer;

    public ViewerRenderer(@NonNull final List<ModelFile> modelFiles, final boolean snapshotOnFirstFrame,
                          @Nullable final OnRenderListener renderListener,
                          @Nullable final OnSnapshotListener snapshotListener) {
        this.modelFiles = modelFiles;
        this.renderListener = renderListener;
        this.snapshotListener = snapshotListener;
        // A first-frame snapshot is asked for only when a listener exists to receive it.
        this.snapshotRequested = snapshotOnFirstFrame && snapshotListener != null;

        final int[] plate = plateHalfSize();
        final float px = plate[0];
        final float py = plate[1];
        // Each plate value is used as a half-extent: the outline spans −px to px and −py to py at
        // z 0, centred on the origin the camera looks at.
        plateBuffer = toBuffer(new float[]{-px, -py, 0f, px, -py, 0f, px, py, 0f, -px, py, 0f});

        // STL models are lifted onto the plate from their rotated bounds.
        for (int i = 0; i < modelFiles.size(); i++) {
            if (modelFiles.get(i).isStl()) {
                selectedIndex = i;
                // Runs synchronously on the constructor's thread, after selectedIndex is pointed
                // at this model.
                new ModelBoundsCalculator(this).doInBackground();
            }
        }
    }

    @NonNull
    private static int[] plateHalfSize() {
        // A null plate or a runtime exception from the lookup falls back to the constants, so the
        // constructor and every frame still get a plate size.
        try {
            final int[] plate = Renderer3d.getCurrentPlate();
            if (plate != null) return plate;
        } catch (RuntimeException e) {
            // No printer profile cache yet: the default plate.
        }
        return new int[]{WitboxFaces.WITBOX_LONG, WitboxFaces.WITBOX_WITDH, WitboxFaces.WITBOX_HEIGHT};
    }

    public void requestSnapshot() {
        // Asking without a listener clears any pending request instead.
        snapshotRequested = snapshotListener != null;
    }

    // ---------------------------------------------------------------------------------------------
    // GLSurfaceView.Renderer
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onSurfaceCreated(final GL10 unused, final EGLConfig config) {
        GLES20.glClearColor(0.12f, 0.12f, 0.14f, 1f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        program = buildProgram();
        // A program of 0 is reported as issue -1; onDrawFrame then only clears the screen.
        if (program == 0 && renderListener != null) renderListener.onRenderDrawIssue(-1);

        vertexBuffers = new FloatBuffer[modelFiles.size()];
        normalBuffers = new FloatBuffer[modelFiles.size()];
        for (int i = 0; i < modelFiles.size(); i++) {
            vertexBuffers[i] = toBuffer(modelFiles.get(i).getVertexArray());
            normalBuffers[i] = toBuffer(modelFiles.get(i).getNormalArray());
        }
    }

    @Override
    public void onSurfaceChanged(final GL10 unused, final int width, final int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
        // A zero height keeps the ratio at 1 rather than dividing by zero. The near plane is at 1
        // and the far plane at 5000, in model units.
        final float ratio = height == 0 ? 1f : (float) width / height;
        Matrix.perspectiveM(projection, 0, 45f, ratio, 1f, 5000f);
    }

    @Override
    public void onDrawFrame(final GL10 unused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (program == 0 || vertexBuffers == null || normalBuffers == null) return;
        GLES20.glUseProgram(program);

        // Looked up on every frame, so a change of plate shows without a new renderer.
        final int[] plate = plateHalfSize();
        // The distance is 2.6 times the larger half-size, divided by zoom. For a 100 by 80
        // half-size at zoom 1 the eye is 260 away, and at zoom 2 it is 130. Zoom is floored at
        // 0.1, so zero or a negative zoom cannot divide by zero or flip the view.
        final float distance = 2.6f * Math.max(plate[0], plate[1]) / Math.max(0.1f, zoom);
        Matrix.setLookAtM(view, 0, 0f, 0f, distance, 0f, 0f, 0f, 0f, 1f, 0f);
        // The eye sits on +z looking at the origin with y up. These rotations turn the world under
        // it: angleX −60 tips the plate back, and angleZ spins it about its normal.
        Matrix.rotateM(view, 0, angleX, 1f, 0f, 0f);
        Matrix.rotateM(view, 0, angleZ, 0f, 0f, 1f);

        // The plate.
        Matrix.setIdentityM(model, 0);
        setMatrices();
        drawArrays(plateBuffer, null, PLATE_COLOR, false, GLES20.GL_LINE_LOOP, 0, 4);

        for (int i = 0; i < modelFiles.size(); i++) {
            final ModelFile file = modelFiles.get(i);
            Matrix.setIdentityM(model, 0);
            if (file.isStl()) {
                // The model matrix is translate × rotation × scale, so each vertex is scaled
                // first, then rotated, then lifted by adjustZ.
                Matrix.translateM(model, 0, 0f, 0f, file.getAdjustZ());
                Matrix.multiplyMM(temp, 0, model, 0, file.getRotationMatrix(), 0);
                // multiplyMM writes into temp and the result is copied back, because multiplyMM's
                // result must not overlap its inputs.
                System.arraycopy(temp, 0, model, 0, 16);
                Matrix.scaleM(model, 0, scaleFactorX, scaleFactorY, scaleFactorZ);
                setMatrices();
                drawArrays(vertexBuffers[i], normalBuffers[i], MODEL_COLOR, true, GLES20.GL_TRIANGLES, 0,
                        file.getVertexArray().length / 3);
            } else {
                // The G-code reader already centres the points on the plate.
                setMatrices();
                drawToolPath(file, vertexBuffers[i]);
            }
        }

        // Read back after everything is drawn in this frame, so the picture matches what is shown.
        if (snapshotRequested) {
            snapshotRequested = false;
            final Bitmap bitmap = readPixels();
            final OnSnapshotListener listener = snapshotListener;
            if (bitmap != null && listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onSnapshotReady(bitmap));
            }
        }
    }

    /**
     * Each line strip up to the current layer (only the current layer's in MODE_LAYER); travel
     * moves are drawn faint, in MODE_TRAVEL only.
     */
    private void drawToolPath(@NonNull final ModelFile file, @NonNull final FloatBuffer vertices) {
        // The tool path up to the current layer: every point from the start of the file whose
        // layer is at most currentLayerNumber.
        final int drawn = file.getPointCountUpToCurrentLayer();
        final int[] types = file.drawingTypeArray;
        final int[] layerOfPoint = file.layerArray;
        final int mode = renderMode;
        int start = 0;
        for (final int length : file.getLineLengthArray()) {
            if (start >= drawn) break;
            // In layer mode, points of earlier layers at the head of the strip are skipped, so
            // only the current layer's part is drawn.
            int first = start;
            if (mode == MODE_LAYER && layerOfPoint != null) {
                while (first < start + length && first < layerOfPoint.length && layerOfPoint[first] < file.currentLayerNumber) first++;
            }
            // Example: a 10-point strip starting at point 40 with drawn = 45 gives count 5, points
            // 40 to 44. In layer mode, if points 40 to 42 lie on lower layers, first is 43 and
            // count is 2.
            final int count = Math.min(start + length, drawn) - first;
            // The strip takes the drawing type of its first point.
            final boolean move = types != null && start < types.length && types[start] == ModelFile.DRAWING_TYPE_MOVE;
            if (count > 1 && (!move || mode == MODE_TRAVEL)) {
                drawArrays(vertices, null, move ? MOVE_COLOR : PRINT_COLOR, false, GLES20.GL_LINE_STRIP, first, count);
            }
            // start always moves by the full strip length, even for skipped strips, so it stays
            // aligned with the vertex buffer.
            start += length;
        }
    }

    private void setMatrices() {
        Matrix.multiplyMM(temp, 0, view, 0, model, 0);
        Matrix.multiplyMM(mvp, 0, projection, 0, temp, 0);
        // Uniform locations are looked up on each call from the current program.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uModel"), 1, false, model, 0);
    }

    private void drawArrays(@NonNull final FloatBuffer vertices, @Nullable final FloatBuffer normals,
                            @NonNull final float[] color, final boolean lit, final int mode,
                            final int first, final int count) {
        // Returns before any GL call when there is nothing to draw, so empty strips and empty
        // models cost nothing.
        if (count <= 0) return;
        final int position = GLES20.glGetAttribLocation(program, "aPosition");
        final int normal = GLES20.glGetAttribLocation(program, "aNormal");
        // glVertexAttribPointer reads from the buffer's current position, so the position is reset
        // to 0 and first indexes from the start.
        vertices.position(0);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 0, vertices);
        // Normals are used only when they cover every vertex. Otherwise, as for the plate and
        // G-code, the attribute is disabled and given the constant (0, 0, 1), which uLit 0 ignores
        // anyway.
        if (normals != null && normals.capacity() >= vertices.capacity()) {
            normals.position(0);
            GLES20.glEnableVertexAttribArray(normal);
            GLES20.glVertexAttribPointer(normal, 3, GLES20.GL_FLOAT, false, 0, normals);
        } else {
            GLES20.glDisableVertexAttribArray(normal);
            GLES20.glVertexAttrib3f(normal, 0f, 0f, 1f);
        }
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "uColor"), 1, color, 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uLit"), lit ? 1f : 0f);
        GLES20.glDrawArrays(mode, first, count);
        GLES20.glDisableVertexAttribArray(position);
    }

    @Nullable
    private Bitmap readPixels() {
        // There is no snapshot before onSurfaceChanged has given a size.
        if (width <= 0 || height <= 0) return null;
        final IntBuffer pixels = IntBuffer.allocate(width * height);
        // glReadPixels returns rows bottom to top, so each row y is written to row height − 1 − y
        // to fit the Bitmap's top-down order.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        final int[] source = pixels.array();
        final int[] flipped = new int[source.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // RGBA bytes read as a little-endian int are ABGR: swap red and blue.
                final int pixel = source[y * width + x];
                final int argb = (pixel & 0xff00ff00) | ((pixel & 0xff) << 16) | ((pixel >> 16) & 0xff);
                flipped[(height - 1 - y) * width + x] = argb;
            }
        }
        return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int buildProgram() {
        final int vertex = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        final int fragment = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        // If either shader fails, 0 is returned, which onSurfaceCreated reports and onDrawFrame
        // treats as nothing to draw.
        if (vertex == 0 || fragment == 0) return 0;
        final int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        final int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A program that fails to link is deleted, and 0 is returned as for a compile failure.
        if (linked[0] == 0) {
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    private static int compile(final int type, @NonNull final String code) {
        final int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        final int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    @NonNull
    private static FloatBuffer toBuffer(@NonNull final float[] values) {
        // The buffer is direct and in native byte order, as GL reads it from native memory. Its
        // size is at least 4 bytes, so an empty array still gives a one-float buffer.
        final FloatBuffer buffer = ByteBuffer.allocateDirect(Math.max(4, values.length * 4))
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }
}
