/*
 * Custom view that draws one layer of a parsed gcode file as coloured line segments, moved by a
 * translation and sized by a scale. setLayer loads a layer's coordinate list from the GcodeFile;
 * onDraw walks that list, joining each coordinate to the previous one and colouring the segment by
 * the type of the coordinate it ends on. Gcode Y is drawn negated so it grows upward, and a
 * translateY near the view height moves that origin to the bottom. Canvas2DViewHandler sets scale,
 * translation, extents and minimums from outside; updateTranslation derives a starting translation
 * from them, and the view size is cached on the first draw where it is known.
 */
package fr.braratec.octodroid.render.render2d.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.render2d.files.Coordinates;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.files.Layer;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

public class Layer2D extends View
{
    public GcodeFile                   gcodeFile;
    public Paint                       paint;
    public ArrayList<Coordinates>      coordinates;
    public float scaleFactor  = 1.5f;
    public float translateX;
    public float translateY;
    public float deltaX;
    public float deltaY;
    public float minX;
    public float minY;
    public int layer          = 0;
    /**
     * Percentage cutoff compared with each coordinate's gcodePercent; with the default 100,
     * coordinates up to 100 can be drawn.
     */
    public float gcodeProgress = 100;
    /**
     * Cached by onDraw the first time the view has a size and read by updateTranslation.
     */
    public int viewWidth;
    public int viewHeight;

    public Layer2D(Context context)
    {
        super(context);
    }

    public Layer2D(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * setLayer and drawing use gcodeFile and paint, which only this constructor sets.
     */
    public Layer2D(Context context, @NonNull GcodeFile gcodeFile)
    {
        super(context);

        this.gcodeFile  = gcodeFile;
        this.paint      = new Paint();

        this.paint.setColor(Color.WHITE);
        this.paint.setStrokeWidth(3);
    }

    public float getTranslateX()
    {
        return translateX;
    }

    public float getTranslateY()
    {
        return translateY;
    }

    public int getLayerCurrent()
    {
        return layer;
    }

    /**
     * The height is the Z of the middle coordinate of the layer: with 5 coordinates it is index 2.
     * An unloaded or empty layer gives 0.
     */
    public float getZHeightCurrent()
    {
        if ((this.coordinates != null) && (!this.coordinates.isEmpty()))
        {
            return this.coordinates.get(this.coordinates.size()/2).Z;
        }
        else return 0.0f;
    }

    public void setDeltaX(float deltaX)
    {
        this.deltaX = deltaX;
    }

    public void setDeltaY(float deltaY)
    {
        this.deltaY = deltaY;
    }

    public void setGcodeProgress(float gcodeProgress)
    {
        this.gcodeProgress = gcodeProgress;
    }

    public void setMinY(float minY)
    {
        this.minY = minY;
    }

    public void setMinX(float minX)
    {
        this.minX = minX;
    }

    public void setTranslateX(float translateX)
    {
        this.translateX = translateX;
    }

    public void setTranslateY(float translateY)
    {
        this.translateY = translateY;
    }

    /**
     * Without adjustTranslation only the scale changes, so the drawing scales about the canvas
     * origin. With a null centre the translation is rebuilt from scratch by
     * updateTranslation(false).
     */
    public void setScaleFactor(float scaleFactor, boolean adjustTranslation, @Nullable Point scaleCenter)
    {
        float oldScaleFactor    = this.scaleFactor;
        this.scaleFactor        = scaleFactor;

        if (adjustTranslation)
        {
            if (scaleCenter == null)
            {
                updateTranslation(false);
            }
            else
            {
                // The translation is shifted so that the drawing point under the zoom center stays
                // at the same place on screen after the change in scale.
                float translateXOverScale = (scaleCenter.x - translateX) * (scaleFactor-oldScaleFactor) / oldScaleFactor;
                float translateYOverScale = (scaleCenter.y - translateY) * (scaleFactor-oldScaleFactor) / oldScaleFactor;

                // Example: centre 500, translateX 100, scale 2 to 4 gives (500 - 100) * 2 / 2 =
                // 400, so translateX becomes -300; drawing X 200, which sat at 100 + 200 * 2 =
                // 500, now sits at -300 + 200 * 4 = 500 again.
                translateX -= (translateXOverScale);
                translateY -= (translateYOverScale);
            }
        }
    }

    /**
     * translateX = -minX * scale puts the smallest X on the left edge; because Y is drawn negated,
     * translateY = minY * scale + viewHeight puts the smallest Y on the bottom edge.
     */
    public final void updateTranslation(boolean first)
    {
        translateX  = -(minX*scaleFactor);
        translateY  = (minY*scaleFactor)+viewHeight;

        // A drawing narrower than the view is shifted right by half the spare room: a 1080 wide
        // view and extent 200 at scale 5 give 1000, so it moves by 40.
        if ( ( deltaX * scaleFactor ) < viewWidth )
        {
            translateX += (viewWidth-(deltaX * scaleFactor))/2;
        }

        if ( ( deltaY * scaleFactor ) < viewHeight )
        {
            translateY -= (viewHeight-(deltaY * scaleFactor))/2;
        }

        // Outside the first call, a drawing larger than the view is also centred by moving it back
        // by half its overflow; on the first call it stays aligned to its minimum corner.
        if (!first)
        {
            if ( ( deltaX * scaleFactor ) > viewWidth )
            {
                translateX += (viewWidth-(deltaX * scaleFactor))/2;
            }

            if ( ( deltaY * scaleFactor ) > viewHeight )
            {
                translateY -= (viewHeight-(deltaY * scaleFactor))/2;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The size is read once, on the first draw where it is not 0 by 0, and the starting
        // translation is computed then; a draw before the view has a size paints nothing.
        if ( ( viewWidth == 0 ) && ( viewHeight == 0 ) )
        {
            viewWidth   = getWidth();
            viewHeight  = getHeight();

            if ( ( viewWidth == 0 ) && ( viewHeight == 0 ) )  return;

            updateTranslation(true);
        }

        canvas.save();
        // Clears the whole view with the background colour for the current theme before drawing.
        canvas.drawColor( ThemeManager.getColorEquivalence( getContext(), R.color.background, AppConfig.getThemeIndex() ) );

        canvas.translate( translateX, translateY );

        if (coordinates != null)
        {
            float oldX = 0;
            float oldY = 0;
            boolean once = true;

            for (Coordinates coordinate : coordinates)
            {

                if (coordinate.gcodePercent> gcodeProgress) //check percent of file done for each coordinate
                {
                    // Breaking rather than skipping leaves every later coordinate undrawn too, so
                    // the progress cutoff hides the rest of the layer.
                    break;
                }
                if (coordinate.layer == this.layer)
                {

                    // The first coordinate of the layer only sets the start point; each later
                    // coordinate gets a segment from the one before it.
                    if (once)
                    {
                        once = false;
                        oldX = coordinate.X;
                        oldY = coordinate.Y;
                    }
                    else
                    {
                        // start coordinates are belong to type of the next coordinates
                        float actX = coordinate.X;
                        float actY = coordinate.Y;

                        switch (coordinate.type)
                        {
                            case MOVE:              paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_move_color));             break;
                            case SKIRT:             paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_skirt_color));            break;

                            case OUTER_PERIMETER:
                            {
                                // Outer perimeters use an alternate colour when the AppConfig flag
                                // for it is on.
                                paint.setColor( ContextCompat.getColor( getContext(),
                                        AppConfig.isEnableRedGreenWeakness() ?  R.color.render_gcode_wallouter_weakness_color :
                                                R.color.render_gcode_wallouter_color ) );
                                break;
                            }

                            case INNER_PERIMETER:   paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_wallinner_color));       break;
                            case SUPPORT:           paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_support_color));         break;
                            case SKIN:              paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_skin_color));            break;
                            case FILL:              paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_fill_color));            break;
                            case RETRACT:           paint.setColor(ContextCompat.getColor(getContext(), R.color.render_gcode_retract_color));          break;
                            case COMPENSATE:        paint.setColor( Color.WHITE );                                                                     break;
                            case BRIDGE:            paint.setColor( Color.WHITE );                                                                     break;

                            default:
                            {
                                paint.setColor( Color.WHITE );
                                break;
                            }
                        }

                        // Both ends are scaled and Y is negated, so gcode Y up becomes screen up.
                        canvas.drawLine(oldX*scaleFactor, -1*oldY*scaleFactor, actX*scaleFactor, -1*actY*scaleFactor, paint);
                        oldX = coordinate.X;
                        oldY = coordinate.Y;
                    }
                }
                else if (coordinate.layer>this.layer)
                {
                    //prevent hard layer cut
                    //if layer is more then the defined one, the job is finished
                    break;
                }
            }
        }
        else
        {
            // With no layer loaded nothing is drawn and an empty list is stored, so later draws
            // loop over nothing until setLayer loads a layer.
            coordinates = new ArrayList<>();
        }

        canvas.restore();
    }

    public void setLayer(int layer)
    {
        // An index at or past the layer count is ignored and the current layer stays.
        if (layer < gcodeFile.getLayers().size())
        {
            this.layer      = layer;
            coordinates     = ((Layer) gcodeFile.getLayers().get(layer)).coordinates;

            // Requests a redraw so the newly loaded layer is shown.
            invalidate();
        }
    }
}
