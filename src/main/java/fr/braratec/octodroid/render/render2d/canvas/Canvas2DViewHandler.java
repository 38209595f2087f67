/*
 * Wraps a Layer2D, fits the gcode drawing to it once its size is known, and turns touch gestures
 * on it into panning and zooming. The constructor reads the X and Y extents and the last layer
 * index from the GcodeFile, then waits for the first layout to compute a fitting scale and to
 * install itself as the touch listener. onTouch keeps a touch mode and the last touch point
 * between events and writes translation and scale changes straight into the Layer2D, which is
 * invalidated after every event. Layer queries and changes pass through to the Layer2D.
 */
package fr.braratec.octodroid.render.render2d.canvas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.render.render2d.files.GcodeFile;

public class Canvas2DViewHandler implements View.OnTouchListener
{
    /**
     * The scaleFactor here is handed to Layer2D.setScaleFactor after each change, so both hold the
     * same scale.
     */
    public Layer2D layer2D;

    public float sizeX;
    public float sizeY;
    public float scaleFactor = 1.5f;
    public float lastTouchX;
    public float lastTouchY;
    public float startPinchDistance;
    /**
     * Last valid layer index; -1 when the file has no layers.
     */
    public int maxLayer;
    public GcodeFile gcodeFile;

    /**
     * Determines the touch mode :
     * - 0 = none
     * - 1 = 1 finger moving
     * - 2 = pinch to zoom / dezoom
     */
    public int touchMode = 0;

    /**
     * True if a pointer up is pending, for example when a user lifts one finger from the screen while two fingers previously used.
     * In this case, we don't want one finger's move to modify the 2D touch offset.
     */
    public boolean pointerUpPending = false;

    /**
     * Needs at least two pointers. Straight-line distance between the first two: pointers at (0,0)
     * and (3,4) give 5.
     */
    public static float getPointerDistance(@NonNull MotionEvent event)
    {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);

        return (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    public Canvas2DViewHandler()
    {

    }

    public Canvas2DViewHandler(@NonNull final Context context, @NonNull GcodeFile gcodeFile)
    {
        this.gcodeFile  = gcodeFile;
        this.sizeX      = gcodeFile.getMaximalX() - gcodeFile.getMinimalX();
        this.sizeY      = gcodeFile.getMaximalY() - gcodeFile.getMinimalY();
        this.maxLayer   = gcodeFile.getLayers().size() - 1;

        layer2D = new Layer2D(context, gcodeFile);
        // The view's width and height are 0 until it is laid out, so fitting waits for the first
        // layout.
        layer2D.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Removing itself makes the fitting run once, so later layouts keep the user's pan
                // and zoom.
                layer2D.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final float sizeX = Canvas2DViewHandler.this.sizeX;
                final float sizeY = Canvas2DViewHandler.this.sizeY;

                // in some cases like minimum 1 coordinate gcode (very rare cases)
                if ( ( sizeX > 0 ) && ( sizeY > 0 ) )
                {
                    // The longer extent is divided into the shorter view side so the whole drawing
                    // fits: extents 200 by 100 in a 1080 by 1920 view give 1080 / 200 = 5.4.
                    if (sizeX > sizeY)
                    {
                        if (layer2D.getWidth() < layer2D.getHeight())  scaleFactor = (float) layer2D.getWidth() / sizeX;
                        else                                           scaleFactor = (float) layer2D.getHeight() / sizeX;
                    }
                    else
                    {
                        if (layer2D.getWidth() < layer2D.getHeight())  scaleFactor = (float) layer2D.getWidth() / sizeY;
                        else                                           scaleFactor = (float) layer2D.getHeight() / sizeY;
                    }
                }
                else
                {
                    // When either extent is not positive the fitted scale is skipped and the
                    // default 1.5 is used.
                    scaleFactor = 1.5f;
                }

                layer2D.setScaleFactor(scaleFactor, true, null);
                // Layer2D draws Y negated, so a Y translation equal to the view height puts
                // drawing Y = 0 on the bottom edge.
                layer2D.setTranslateY(layer2D.getHeight());

                int layer = getLayerCurrent();

                // Only layer 0 is loaded here; any other current layer can only have come from an
                // earlier setLayer, which loaded it already.
                if (layer == 0)
                {
                    layer2D.setLayer(layer);
                }

                // These extents and minimums are what Layer2D.updateTranslation uses to align and
                // centre the drawing.
                layer2D.setDeltaX(sizeX);
                layer2D.setDeltaY(sizeY);
                layer2D.setMinX( Canvas2DViewHandler.this.gcodeFile.getMinimalX() );
                layer2D.setMinY( Canvas2DViewHandler.this.gcodeFile.getMinimalY() );
                layer2D.invalidate();

                // Installed only now, so touches before the first layout are not handled.
                layer2D.setOnTouchListener( Canvas2DViewHandler.this );
            }
        });
    }

    public Layer2D getView()
    {
        return layer2D;
    }

    public int getLayerCurrent()
    {
        return layer2D.getLayerCurrent();
    }

    public int getLayerMax()
    {
        return maxLayer;
    }

    public float getZHeightCurrent()
    {
        return layer2D.getZHeightCurrent();
    }

    public void setLayer(int layer)
    {
        layer2D.setLayer(layer);
    }

    public void setGcodeProgress(float progress)
    {
        layer2D.setGcodeProgress(progress);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Coordinates of the first pointer; they become the reference point for the next event.
        float x         = event.getX();
        float y         = event.getY();
        float distance;
        Point center;

        // Masking strips the pointer index bits so second-finger events match ACTION_POINTER_DOWN
        // and ACTION_POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                touchMode = 1;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN:
            {
                touchMode = 2;
                // The baseline is taken when the second finger lands, so the first pinch move
                // compares against it.
                startPinchDistance = getPointerDistance(event);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
            {
                touchMode = 1;
                // Stays set until ACTION_UP, so no move pans or zooms again until every finger has
                // left the screen.
                pointerUpPending = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            {
                touchMode = 0;
                pointerUpPending = false;
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                // lastTouchX and lastTouchY are updated after every event, so the first move after
                // ACTION_DOWN measures from the down point.
                float deltaX = x - lastTouchX;
                float deltaY = y - lastTouchY;

                if (!pointerUpPending)
                {
                    if (touchMode == 1)
                    {

                        layer2D.setTranslateX(layer2D.getTranslateX() + deltaX);
                        layer2D.setTranslateY(layer2D.getTranslateY() + deltaY);
                    }
                    else if (touchMode == 2)
                    {
                        // Pinch zooming
                        distance = getPointerDistance(event);
                        // The ratio is incremental: going from 100 to 120 pixels gives 1.2,
                        // turning a scale of 5.4 into 6.48, and the baseline then becomes 120 for
                        // the next event.
                        float scale = (distance / startPinchDistance);

                        // Cap the zoom step applied by a single move event
                        if (scale > 8.0f)
                        {
                            scale = 8.0f;
                        }

                        scaleFactor *= scale;

                        // The midpoint of the two fingers is the zoom centre, so the drawing under
                        // them stays in place.
                        center = new Point((int) ( (event.getX(0) + event.getX(1)) / 2 ), (int) ( (event.getY(0) + event.getY(1)) / 2 ));
                        layer2D.setScaleFactor(scaleFactor, true, center);
                        startPinchDistance = distance;
                    }
                }
                break;
            }

            default:
                break;
        }

        lastTouchX = x;
        lastTouchY = y;
        layer2D.invalidate();

        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
