/*
 * Turns touch gestures on a GL surface into camera changes on a G-code renderer. One finger
 * rotates; two fingers either pan or pinch-zoom. Each move asks for a redraw, because the view
 * only renders on demand. Gesture state lives in public fields updated on every event, and the
 * last touch position is stored after each event so the next move measures its delta from it. The
 * layer and progress methods pass straight through to the renderer.
 */
package fr.braratec.octodroid.render.render2d.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.renderer.objects.Layer3D;

import unnamed.GcodeRenderer;

public class OpenGLSurfaceView extends GLSurfaceView {
    // Degrees of rotation per pixel dragged
    private static final float TOUCH_SCALE_FACTOR = 0.5625f;

    /**
     * Created only by the GcodeFile constructor; the other two constructors leave it null, so the
     * layer, height and progress methods rely on that one being used.
     */
    public GcodeRenderer mRenderer;

    public float lastTouchX, lastTouchY;
    /**
     * 0 when no finger is down, 1 for one-finger rotation, 2 after a second finger lands.
     */
    public int touchMode = 0;
    public float rotationX, rotationY, zoom = 1, lastPinchDistance;
    /**
     * zoomMode picks pinch-zoom over pan for a whole two-finger gesture; pointerUp makes moves
     * ignored from the first lifted finger until all fingers are up.
     */
    public boolean zoomMode = false, pointerUp = false;

    /**
     * Straight-line pixel distance between the first two pointers, so it needs an event carrying
     * at least two.
     */
    public static float getPinchDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public OpenGLSurfaceView(Context context) {
        super(context);
    }

    public OpenGLSurfaceView(Context context, @NonNull GcodeFile gcodeFile) {
        super(context);
        mRenderer = new GcodeRenderer(context, gcodeFile);
        setRenderer(mRenderer);
        // Frames are drawn only when requestRender is called, which is why every move below asks
        // for one.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public OpenGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayer(int layer) {
        mRenderer.currentLayer = layer;
    }

    public int getLayerCurrent() {
        return mRenderer.currentLayer;
    }

    public float getZHeightCurrent() {
        Layer3D[] layers = mRenderer.layers;
        // Returns 0 when no layers are loaded; otherwise currentLayer must be a valid index into
        // the array.
        return layers != null && layers.length > 0 ? layers[mRenderer.currentLayer].getZHeightCurrent() : 0.0f;
    }

    public void setGcodeProgress(float progress) {
        mRenderer.setGcodeProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        float deltaX = 0f, deltaY = 0f;
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                pointerUp = false;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 1;
                pointerUp = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 2;
                lastPinchDistance = getPinchDistance(e);
                // Fingers landing more than 140 px apart start a zoom and closer ones a pan, e.g.
                // 200 px zooms while 100 px pans.
                zoomMode = lastPinchDistance > 140;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = x - lastTouchX;
                deltaY = y - lastTouchY;
                if (!pointerUp) {
                    if (touchMode == 1) {
                        rotationX += deltaX * TOUCH_SCALE_FACTOR;
                        rotationY += deltaY * TOUCH_SCALE_FACTOR;

                        // Wraps into the 0..360 range once per event, e.g. 358 plus a 4 degree
                        // step gives 362, then 2.
                        if (rotationX > 360)
                            rotationX = rotationX - 360;

                        // A negative angle wraps to 360 minus its size, e.g. -3 gives 357.
                        if (rotationX < 0)
                            rotationX = 360 + rotationX;

                        if (rotationY > 360)
                            rotationY = rotationY - 360;

                        if (rotationY < 0)
                            rotationY = 360 + rotationY;

                        mRenderer.angleX = rotationX;
                        mRenderer.angleY = rotationY;
                    }

                    if (touchMode == 2 && !zoomMode) {
                        // 2 fingers pan
                        float TRANSLATE_FACTOR = 0.3f;
                        mRenderer.translateX += deltaX * TOUCH_SCALE_FACTOR * TRANSLATE_FACTOR;
                        // Y is negated since screen Y grows downward; a 10 px drag moves 10 ×
                        // 0.5625 × 0.3 = 1.6875 units.
                        mRenderer.translateY += deltaY * TOUCH_SCALE_FACTOR * -TRANSLATE_FACTOR;
                    } else if (touchMode == 2) {
                        float pinchDistance = getPinchDistance(e);
                        // Zoom scales by the ratio to the previous distance, e.g. going from 200
                        // to 220 px multiplies it by 1.1, with a cap of 25.
                        float dZoom = pinchDistance / lastPinchDistance;
                        zoom *= dZoom;
                        if (zoom > 25)
                            zoom = 25;
                        mRenderer.zoom = zoom;
                        lastPinchDistance = pinchDistance;
                    }
                }
                requestRender();
                break;
        }
        // Stored on every event, including down, so the first move's delta starts at the touch
        // point.
        lastTouchX = x;
        lastTouchY = y;
        return true;
    }
}
