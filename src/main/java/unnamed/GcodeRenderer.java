package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import fr.braratec.octodroid.render.render2d.files.Coordinates;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.renderer.objects.Dimension;
import fr.braratec.octodroid.render.render2d.renderer.objects.Layer3D;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL renderer of the 3D G-code view: every layer below currentLayer is drawn whole, currentLayer
 * up to the points whose file percentage is within gcodeProgress (0..100), with the dimension
 * guides. The model is centred, then turned by angleX / angleY, moved by translateX / translateY
 * and scaled by zoom (all set by OpenGLSurfaceView's touch handling).
 */
public final class GcodeRenderer implements GLSurfaceView.Renderer {

    public final Context   context;
    public final GcodeFile file;
    public final Layer3D[] layers;
    public final Dimension dimension;

    public int   currentLayer;
    public float gcodeProgress = 100f;
    public float angleX, angleY, translateX, translateY, zoom = 1f;

    public GcodeRenderer(Context context, GcodeFile file) {
        this.context = context;
        this.file = file;
        // Native buffers are built here, so an OutOfMemoryError reaches the view's creator.
        final int count = file.getLayers().size();
        layers = new Layer3D[count];
        for (int i = 0; i < count; i++) {
            layers[i] = new Layer3D(file, i);
        }
        dimension = new Dimension(file);
        currentLayer = Math.max(count - 1, 0);
    }

    public void setGcodeProgress(float progress) {
        gcodeProgress = progress;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0f, 0f, 0f, 0f);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDepthFunc(GL10.GL_LEQUAL);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        gl.glShadeModel(GL10.GL_SMOOTH);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        GLU.gluPerspective(gl, 45f, height == 0 ? 1f : (float) width / height, 1f, 10000f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();

        // The camera stands back twice the largest extent of the model, divided by the zoom.
        final float sizeX = file.getMaximalX() - file.getMinimalX();
        final float sizeY = file.getMaximalY() - file.getMinimalY();
        final float sizeZ = file.getMaximalZ() - file.getMinimalZ();
        final float size = Math.max(Math.max(sizeX, sizeY), Math.max(sizeZ, 1f));
        gl.glTranslatef(translateX, translateY, -2f * size / (zoom > 0f ? zoom : 1f));
        gl.glRotatef(angleY, 1f, 0f, 0f);
        gl.glRotatef(angleX, 0f, 1f, 0f);
        gl.glTranslatef(-(file.getMinimalX() + file.getMaximalX()) / 2f,
                        -(file.getMinimalY() + file.getMaximalY()) / 2f,
                        -(file.getMinimalZ() + file.getMaximalZ()) / 2f);

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        dimension.draw(gl);
        final int last = Math.min(currentLayer, layers.length - 1);
        for (int i = 0; i < last; i++) {
            layers[i].draw(gl);
        }
        if (last >= 0) {
            drawCurrentLayer(gl, last);
        }
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    /** The current layer up to its last point within gcodeProgress. */
    private void drawCurrentLayer(GL10 gl, int index) {
        int count = 0;
        for (Coordinates c : file.getLayers().get(index).coordinates) {
            if (c.gcodePercent > gcodeProgress) {
                break;
            }
            count++;
        }
        final Layer3D layer = layers[index];
        count = Math.min(count, layer.indexBuffer.capacity());
        if (count < 2) {
            return;
        }
        gl.glFrontFace(GL10.GL_CW);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, layer.vertexBuffer);
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, layer.colorBuffer);
        gl.glDrawElements(GL10.GL_LINE_STRIP, count, GL10.GL_UNSIGNED_SHORT, layer.indexBuffer);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
    }
}
