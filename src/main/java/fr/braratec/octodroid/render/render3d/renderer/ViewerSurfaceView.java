/*
 * Shows a list of model files on an OpenGL ES 2 surface that draws only when asked, with a
 * ViewerRenderer holding the camera fields (zoom, angleX, angleZ) that the gesture code changes
 * directly before asking for a frame. One-finger drags turn the camera and pinches zoom. The layer
 * methods find the first non-STL file and change its current layer number. Layer changes, pinches
 * and public requestRender calls go through redraw, which flags a snapshot first when the view was
 * built for snapshots on later frames; drags and takeSnapshot call the superclass directly
 * instead.
 */
package fr.braratec.octodroid.render.render3d.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import fr.braratec.octodroid.render.render3d.Renderer3d;
import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;

/**
 * The 3D viewer's view: draws the model files with a {@link ViewerRenderer}, turns the camera
 * with one finger and zooms with two, and shows the G-code up to the chosen layer.
 */
public class ViewerSurfaceView extends GLSurfaceView {

    /**
     * Turns pixels of finger travel into a change of angle: a 100-pixel drag changes an angle by
     * 30.
     */
    private static final float TOUCH_SCALE = 0.3f;

    @NonNull private final List<ModelFile> modelFiles;
    @NonNull private final ViewerRenderer renderer;
    @NonNull private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    /**
     * @param firstFrameMode {@link Renderer3d#DO_SNAPSHOT}: a snapshot is taken of the first frame
     * @param nextFramesMode {@link Renderer3d#DO_SNAPSHOT}: every redraw asked later takes one too
     */
    public ViewerSurfaceView(@NonNull final Context context, @NonNull final List<ModelFile> modelFiles,
                             final int firstFrameMode, final int nextFramesMode,
                             @Nullable final OnRenderListener renderListener,
                             @Nullable final ViewerRenderer.OnSnapshotListener snapshotListener) {
        super(context);
        this.modelFiles = modelFiles;
        this.nextFramesSnapshot = nextFramesMode == Renderer3d.DO_SNAPSHOT;
        // GLSurfaceView requires the client version to be set before setRenderer is called.
        setEGLContextClientVersion(2);
        renderer = new ViewerRenderer(modelFiles, firstFrameMode == Renderer3d.DO_SNAPSHOT, renderListener, snapshotListener);
        setRenderer(renderer);
        // In this mode frames are drawn only after a requestRender, so every change to the camera
        // or layer must be followed by one.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull final ScaleGestureDetector detector) {
                // The scale factor of each pinch event multiplies the current zoom, and the result
                // is kept between 0.2 and 10: a zoom of 9 times 1.2 gives 10.8, which is stored as
                // 10.
                renderer.zoom = Math.max(0.2f, Math.min(10f, renderer.zoom * detector.getScaleFactor()));
                // This resolves to the overridden requestRender, so a pinch also takes a snapshot
                // when nextFramesSnapshot is set.
                requestRender();
                return true;
            }
        });
    }

    /**
     * Set once in the constructor and read by redraw.
     */
    private final boolean nextFramesSnapshot;

    @NonNull
    public ViewerRenderer getRenderer() {
        return renderer;
    }

    /**
     * Draws the picture again, with a snapshot when the view was made so.
     */
    @Override
    public void requestRender() {
        redraw();
    }

    public void takeSnapshot() {
        // The snapshot flag is set before the frame is requested, so the frame it draws takes the
        // snapshot; redraw is bypassed so the flag is not set twice.
        renderer.requestSnapshot();
        super.requestRender();
    }

    // ---------------------------------------------------------------------------------------------
    // Layers (G-code)
    // ---------------------------------------------------------------------------------------------

    @Nullable
    private ModelFile gcodeFile() {
        // Only the first non-STL file counts, so every layer getter and setter works on that file
        // alone.
        for (final ModelFile file : modelFiles) {
            if (!file.isStl()) return file;
        }
        return null;
    }

    public int getMaxLayer() {
        final ModelFile file = gcodeFile();
        return file == null ? 0 : file.maxLayerNumber;
    }

    public int getActualLayer() {
        final ModelFile file = gcodeFile();
        return file == null ? 0 : file.currentLayerNumber;
    }

    /**
     * Shows the layers up to the given one, kept between 0 and the last layer.
     */
    public void setActualLayer(final int layer) {
        final ModelFile file = gcodeFile();
        if (file == null) return;
        // With a last layer of 120, asking for 130 gives 120 and asking for -1 gives 0, so
        // increase and decrease stop at the ends.
        file.currentLayerNumber = Math.max(0, Math.min(layer, file.maxLayerNumber));
        redraw();
    }

    public void increaseActualLayer() {
        setActualLayer(getActualLayer() + 1);
    }

    public void decreaseActualLayer() {
        setActualLayer(getActualLayer() - 1);
    }

    private void redraw() {
        if (nextFramesSnapshot) renderer.requestSnapshot();
        super.requestRender();
    }

    // ---------------------------------------------------------------------------------------------
    // Gestures
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects a pinch that has
        // already started.
        scaleDetector.onTouchEvent(event);
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Rotation happens only while one finger is down and no pinch is running, so a
                // two-finger gesture never turns the camera.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    renderer.angleZ += (x - lastX) * TOUCH_SCALE;
                    // angleZ grows without bound, but angleX stays between -90 and 0.
                    renderer.angleX = Math.max(-90f, Math.min(0f, renderer.angleX + (y - lastY) * TOUCH_SCALE));
                    // The superclass call means drags never take a snapshot.
                    super.requestRender();
                }
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
            default:
                break;
        }
        // The position is stored on every event, including the first touch, so the first move
        // measures its travel from the point where the finger came down.
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
