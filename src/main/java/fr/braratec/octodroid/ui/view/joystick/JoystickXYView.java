/*
 * A square touch joystick for X/Y moves: a round pad in the middle, a labelled ring for each step
 * size, an arrow on each edge and four corner zones that trigger the home actions. onSizeChanged
 * lays out the drawables and label arcs and sets the background shader from the current size, and
 * onDraw paints them in layers with the knob on top. onTouchEvent sends each gesture one of two
 * ways. A touch that starts inside the circle drags the knob; its angle and distance become a
 * direction and bearing, which are highlighted while it moves and sent to the listener on release.
 * A touch that starts in a corner outside the circle is a tap, sent only if it is lifted in the
 * same corner.
 */
package fr.braratec.octodroid.ui.view.joystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;

import fr.braratec.octodroid.R;

public class JoystickXYView extends AbstractJoystickView {


    // =============================================================================================
    // # CONSTANTS
    // =============================================================================================

    public static final int OUTER_GRADIENT_COLOR   = Color.argb(   30, 255, 255, 255);
    /**
     * Stops of the background radial gradient: fully transparent white at the centre, fading to
     * white at alpha 30 of 255 near the rim.
     */
    public static final int INNER_GRADIENT_COLOR   = Color.argb(    0, 255, 255, 255);


    // =============================================================================================
    // # JOYSTICK APPEARANCE
    // =============================================================================================

    public Drawable arrowTopDrawable;
    /**
     * Each drawable is loaded in init, given its bounds in onSizeChanged and tinted or faded by
     * the highlight methods, so all of them must be non-null before the first layout or draw.
     */
    public Drawable arrowLeftDrawable;
    public Drawable arrowRightDrawable;
    public Drawable arrowBottomDrawable;
    public Drawable cornerTopLeftDrawable;
    public Drawable cornerBottomLeftDrawable;
    public Drawable cornerTopRightDrawable;
    public Drawable cornerBottomRightDrawable;
    public Drawable homeXDrawable;
    public Drawable homeYDrawable;
    public Drawable homeZDrawable;
    public Drawable homeXyzDrawable;
    /**
     * Fill for the background circle; it stays null until setBackgroundColor or onSizeChanged
     * creates it, and onDraw skips the circle while it is null.
     */
    public Paint    paint;

    /**
     * Arcs that carry the step-size labels. All four are built together in onSizeChanged once the
     * size is non-zero, so onDraw checks only one of them for null.
     */
    public Path labelPath100mm;
    public Path labelPath10mm;
    public Path labelPath1mm;
    public Path labelPathTenthMm;


    // =============================================================================================
    // # CONSTRUCTORS
    // =============================================================================================

    public JoystickXYView(final Context context) {
        super(context);
        // Each constructor finishes with init so the drawables exist before any measure, layout or
        // draw pass.
        init();
    }

    public JoystickXYView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JoystickXYView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JoystickXYView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    // =============================================================================================
    // # METHODS - init
    // =============================================================================================


    @Override
    public void init() {
        // The superclass setup runs first; the loads below only fill this class's drawable fields.
        super.init();

        cornerTopLeftDrawable     = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_corner_top_left    );
        cornerBottomLeftDrawable  = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_corner_bottom_left );
        cornerTopRightDrawable    = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_corner_top_right   );
        cornerBottomRightDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_corner_bottom_right);
        homeXDrawable             = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_home_x             );
        homeYDrawable             = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_home_y             );
        homeZDrawable             = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_home_z             );
        homeXyzDrawable           = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_home_xyz           );
        arrowTopDrawable          = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_arrow_top          );
        arrowLeftDrawable         = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_arrow_left         );
        arrowRightDrawable        = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_arrow_right        );
        arrowBottomDrawable       = AppCompatResources.getDrawable(getContext(), R.drawable.joystick_arrow_bottom       );

    }


    @Override
    public void onMultipleLongPress() {
    }

    @Override
    public int getDimensionReference(int w, int h) {
        // Uses the shorter side so that anything scaled from it fits a square that lies inside the
        // view in both directions.
        return Math.min(w, h);
    }


    // =============================================================================================
    // # METHODS - helpers
    // =============================================================================================


    public final void resetColors() {
        // Sets the four home icons back to plain white and dims the corner backgrounds to alpha
        // 100 of 255; arrow tints are handled in onDirectionAndBearingChanged and setEnabled.
        applyColor(homeXDrawable,   Color.WHITE);
        applyColor(homeYDrawable,   Color.WHITE);
        applyColor(homeZDrawable,   Color.WHITE);
        applyColor(homeXyzDrawable, Color.WHITE);

        cornerTopLeftDrawable    .setAlpha(100);
        cornerTopRightDrawable   .setAlpha(100);
        cornerBottomLeftDrawable .setAlpha(100);
        cornerBottomRightDrawable.setAlpha(100);
    }

    /**
     * @param x touch gesture coordinate
     * @param y touch gesture coordinate
     * @return true if the gesture is in the circle of the joystick
     */
    public final boolean isInsideJoystick(int x, int y) {
        // The cheap tests run first. The diamond test accepts points near the centre, and the
        // per-axis tests reject points outside the bounding square, so the squared-distance test
        // runs only in the band between them. Example with centre (100,100) and radius 50: for
        // (130,140), a=30 and b=40, so a+b=70 fails the diamond test and neither value exceeds 50;
        // then 900+1600=2500 is not above 2500, so the point is inside.
        int a = Math.abs(x - centerX);
        int b = Math.abs(y - centerY);
        if (a + b <= joystickRadius) {
            /**
             * Point (x,y) is inside the pyramid |x| + |y| = c where c is the radius of
             * the circumcircle of that pyramid, and so its also inside the circle.
             */
            return true;
        }
        if (a > joystickRadius) {
            return false; // Farther away on the x axis than the circle goes, so can't be in this circle
        }
        if (b > joystickRadius) {
            return false; // Farther away on the y axis than the circle goes, so can't be in this circle
        }
        a = (int) (Math.pow(a, 2) + Math.pow(b, 2));
        b = (int) (Math.pow(joystickRadius, 2));
        return (a <= b);
    }

    public final boolean isInDirectionZone(int direction, int x, int y) {
        // Corner zones are only the parts of the view that lie outside the circle, so a drag on
        // the pad never counts as a corner press.
        if(isInsideJoystick(x, y)) {
            return false;
        }

        if( x < 0 || x > joystickWidth || y < 0 || y > joystickHeight) {
            return false;
        }

        // Codes are 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. The comparisons are
        // strict, so a point exactly on a centre line falls in no zone, and any other code returns
        // false.
        switch (direction) {
            case 0: return ((x < centerX) && (y < centerY)); // top left
            case 1: return ((x > centerX) && (y < centerY)); // top right
            case 2: return ((x < centerX) && (y > centerY)); // bottom left
            case 3: return ((x > centerX) && (y > centerY)); // bottom right
        }
        return false;
    }

    /**
     * Corner directions are diagonal drags, and they reach the listener only at the FOURTH
     * bearing; straight directions go out at any bearing except NONE. Nothing is sent when no
     * listener is set.
     */
    public final void dispatchJoystickAction(JoystickDirection direction, JoystickBearing bearing) {
        if ((listener != null) && (bearing != JoystickBearing.NONE) && (direction != JoystickDirection.NONE)) {
            if ((direction == JoystickDirection.TOP_LEFT_CORNER)
                    || (direction == JoystickDirection.TOP_RIGHT_CORNER)
                    || (direction == JoystickDirection.BOTTOM_LEFT_CORNER)
                    || (direction == JoystickDirection.BOTTOM_RIGHT_CORNER)) {
                if (bearing == JoystickBearing.FOURTH) {
                    listener.onJoystickXYAction(direction, bearing);
                }
            } else {
                listener.onJoystickXYAction(direction, bearing);
            }
        }
    }


    // =============================================================================================
    // # ACTUAL JOYSTICK
    // =============================================================================================


    /**
     * Return direction acccording to angle
     * @param angle of the manipulator on the joystick
     * @return direction
     */
    @Override
    public JoystickDirection getDirection(int angle, JoystickBearing bearing) {
        // A NONE bearing gives NONE whatever the angle, so a short drag near the origin never
        // picks a direction.
        if (bearing == JoystickBearing.NONE) {
            return JoystickDirection.NONE;
        }
        // Sectors are 45 degrees wide, centred on 0, 45, 90 and so on, with angles counted
        // counter-clockwise from the right. Example: 45 gives TOP_RIGHT_CORNER and 100 gives TOP.
        // Anything from 293 to 336 falls through to BOTTOM_RIGHT_CORNER.
        return (angle >= 337 && angle <= 360)
                || (angle >= 0 && angle < 23)   ? JoystickDirection.RIGHT :
                (angle >= 23 && angle < 68)     ? JoystickDirection.TOP_RIGHT_CORNER :
                (angle >= 68 && angle < 113)    ? JoystickDirection.TOP :
                (angle >= 113 && angle < 158)   ? JoystickDirection.TOP_LEFT_CORNER :
                (angle >= 158 && angle < 203)   ? JoystickDirection.LEFT :
                (angle >= 203 && angle < 248)   ? JoystickDirection.BOTTOM_LEFT_CORNER :
                (angle >= 248 && angle < 293)   ? JoystickDirection.BOTTOM : JoystickDirection.BOTTOM_RIGHT_CORNER;
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        paint.setColor(color);
        invalidate();
    }

    @Override
    public int getStrength() {
        // The knob's distance from where the finger first touched, not from the view centre, as a
        // percentage of joystickRadius capped at 100. Example with radius 50: a distance of 37.8
        // is cut to 37, and 3700/50 gives 74.
        double distance = Math.sqrt(Math.pow(positionX - originX, 2) + Math.pow(positionY - originY, 2));

        return Math.min(((int)distance * 100) / joystickRadius, 100);
    }

    @Override
    public void onDirectionAndBearingChanged(JoystickDirection direction, JoystickBearing bearing) {
        // All arrows and home icons are reset before one is lit, so at most one item stays
        // highlighted after each change.
        applyColor(arrowLeftDrawable,  Color.WHITE);
        applyColor(arrowTopDrawable,   Color.WHITE);
        applyColor(arrowRightDrawable, Color.WHITE);
        applyColor(arrowBottomDrawable,Color.WHITE);

        resetColors();

        switch (direction) {
            case TOP:
                applyColor(arrowTopDrawable, highlightColor);
                break;
            case RIGHT:
                applyColor(arrowRightDrawable, highlightColor);
                break;
            case BOTTOM:
                applyColor(arrowBottomDrawable, highlightColor);
                break;
            case LEFT:
                applyColor(arrowLeftDrawable, highlightColor);
                break;
            // Corner directions light their home icon and fully opaque corner background only at
            // the FOURTH bearing, which matches the only bearing dispatchJoystickAction passes on
            // for corners. The mapping is top-left to X, bottom-left to Y, top-right to Z and
            // bottom-right to XYZ.
            case TOP_LEFT_CORNER:
                if (bearing == JoystickBearing.FOURTH) {
                    applyColor(homeXDrawable, highlightColor);
                    cornerTopLeftDrawable.setAlpha(255);
                }
                break;
            case BOTTOM_LEFT_CORNER:
                if (bearing == JoystickBearing.FOURTH) {
                    applyColor(homeYDrawable, highlightColor);
                    cornerBottomLeftDrawable.setAlpha(255);
                }
                break;
            case TOP_RIGHT_CORNER:
                if (bearing == JoystickBearing.FOURTH) {
                    applyColor(homeZDrawable, highlightColor);
                    cornerTopRightDrawable.setAlpha(255);
                }
                break;
            case BOTTOM_RIGHT_CORNER:
                if (bearing == JoystickBearing.FOURTH) {
                    applyColor(homeXyzDrawable, highlightColor);
                    cornerBottomRightDrawable.setAlpha(255);
                }
                break;
            case NONE:
            default:
                break;
        }
    }


    // =============================================================================================
    // # EVENTS
    // =============================================================================================


    @Override
    public void onDraw(Canvas canvas) {

        // paint is created in onSizeChanged or setBackgroundColor; until one of them runs the
        // background circle is not drawn.
        if (paint != null) {
            // Draw order sets the layering: background and border, step rings, bearing highlight,
            // labels, corners, home icons, arrows, then the knob drawn last on top of everything.
            canvas.drawCircle(centerX, centerY, joystickRadius, paint);
            canvas.drawCircle(centerX, centerY, joystickRadius, borderPaint);
        }

        canvas.drawCircle(centerX, centerY, firstCircleRadius, firstCirclePaint);
        canvas.drawCircle(centerX, centerY, secondCircleRadius, secondCirclePaint);
        canvas.drawCircle(centerX, centerY, thirdCircleRadius, thirdCirclePaint);

        canvas.drawCircle(centerX, centerY, fourthCircleRadius, fourthCirclePaint);
        // Outlines the ring that matches the bearing chosen during the last move, which shows the
        // user which step size a release would send.
        switch (currentBearing) { // highlight the circle of the current bearing
            case FOURTH:
                canvas.drawCircle(centerX, centerY, fourthBearingRadius, bearingPaint);
                break;
            case THIRD:
                canvas.drawCircle(centerX, centerY, thirdBearingRadius, bearingPaint);
                break;
            case SECOND:
                canvas.drawCircle(centerX, centerY, secondBearingRadius, bearingPaint);
                break;
            case FIRST:
                canvas.drawCircle(centerX, centerY, firstBearingRadius, bearingPaint);
                break;
            case NONE:
                break;
        }

        if (labelPathTenthMm != null) {
            // Text starts at the beginning of each arc and follows it clockwise over the top of
            // its ring.
            canvas.drawTextOnPath("100mm", labelPath100mm, 0F, 0F, labelPaint);
            canvas.drawTextOnPath("10mm", labelPath10mm, 0F, 0F, labelPaint);
            canvas.drawTextOnPath("1mm", labelPath1mm, 0F, 0F, labelPaint);
            canvas.drawTextOnPath("0.1", labelPathTenthMm, 0F, 0F, labelPaint);
        }

        // Corner and home drawables share the same quarter bounds, so each home icon is drawn over
        // its corner background.
        cornerTopLeftDrawable.draw(canvas);
        cornerBottomLeftDrawable.draw(canvas);
        cornerTopRightDrawable.draw(canvas);
        cornerBottomRightDrawable.draw(canvas);

        homeXDrawable.draw(canvas);
        homeYDrawable.draw(canvas);
        homeZDrawable.draw(canvas);
        homeXyzDrawable.draw(canvas);

        arrowTopDrawable.draw(canvas);
        arrowLeftDrawable.draw(canvas);
        arrowBottomDrawable.draw(canvas);
        arrowRightDrawable.draw(canvas);

        // Round manipulator
        canvas.drawCircle(positionX - originX + centerX, positionY - originY + centerY, buttonRadius, buttonPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always keep the view as a square
        int d = Math.min(measure(widthMeasureSpec), measure(heightMeasureSpec));
        // Both measured sides are set to the smaller result, so the view lays out square.
        setMeasuredDimension(d, d);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass runs first, and everything below reads centerX, centerY, joystickRadius
        // and the label radii after it returns. A zero size returns before any path or bounds are
        // set, which leaves the label paths null.
        super.onSizeChanged(w, h, oldw, oldh);
        // Dimensions of the combined square
        int d = Math.min(w, h);
        if (d == 0) {
            return;
        }

        // Each oval is the bounding square of one label ring, centred on the joystick centre.
        RectF oval100mm = new RectF(
                centerX - label100mmRadius, centerY - label100mmRadius,
                centerX + label100mmRadius, centerY + label100mmRadius
        );
        RectF oval10mm = new RectF(
                centerX - label10mmRadius, centerY - label10mmRadius,
                centerX + label10mmRadius, centerY + label10mmRadius
        );
        RectF oval1mm = new RectF(
                centerX - label1mmRadius, centerY - label1mmRadius,
                centerX + label1mmRadius, centerY + label1mmRadius
        );
        RectF ovalTenthMm = new RectF(
                centerX - labelTenthMmRadius, centerY - labelTenthMmRadius,
                centerX + labelTenthMmRadius, centerY + labelTenthMmRadius
        );

        labelPath100mm = new Path();
        // Android measures arc angles clockwise from three o'clock, so starting at -160 and
        // sweeping 200 degrees runs from the upper left over the top to 40 degrees on the lower
        // right. The smallest ring starts at -155, five degrees further along.
        labelPath100mm.addArc(oval100mm, -160, 200);

        labelPath10mm = new Path();
        labelPath10mm.addArc(oval10mm, -160, 200);

        labelPath1mm = new Path();
        labelPath1mm.addArc(oval1mm, -160, 200);

        labelPathTenthMm = new Path();
        labelPathTenthMm.addArc(ovalTenthMm, -155, 200);

        // Bounds of the corner and home drawables, one quarter of the square each
        cornerTopLeftDrawable    .setBounds(0, 0, centerX, centerY);
        cornerBottomLeftDrawable .setBounds(0, centerY, centerX, d);
        cornerTopRightDrawable   .setBounds(centerX, 0, d, centerY);
        cornerBottomRightDrawable.setBounds(centerX, centerY, d, d);

        homeXDrawable    .setBounds(0, 0, centerX, centerY);
        homeYDrawable    .setBounds(0, centerY, centerX, d);
        homeZDrawable    .setBounds(centerX, 0, d, centerY);
        homeXyzDrawable  .setBounds(centerX, centerY, d, d);

        // The corners start dimmed, which is the same resting state that resetColors restores.
        cornerTopLeftDrawable    .setAlpha(100);
        cornerBottomLeftDrawable .setAlpha(100);
        cornerTopRightDrawable   .setAlpha(100);
        cornerBottomRightDrawable.setAlpha(100);


        // Each arrow is centred on its edge, spans half of it and is one tenth of the side deep.
        // Example with d=400: the top arrow gets (100,0,300,40) and the right arrow gets
        // (360,100,400,300).
        arrowTopDrawable   .setBounds(d /  4, 0,     d * 3 /  4,  d /  10);
        arrowRightDrawable .setBounds(d * 9 /  10,   d /  4,  d,  d * 3 /  4);
        arrowBottomDrawable.setBounds(d /  4, d * 9 /  10,   d * 3 /  4,  d);
        arrowLeftDrawable  .setBounds(0,     d /  4,  d /  10,  d * 3 /  4);

        // Paint for background circle
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
        }
        // Style and stroke width are set on every resize, including on a Paint created earlier by
        // setBackgroundColor.
        paint.setStrokeWidth(3);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        // The gradient is skipped for a zero radius. It stays transparent out to half the radius,
        // ramps to the faint white at 0.9, and MIRROR tiling reflects it beyond the radius.
        if (joystickRadius > 0) {
            RadialGradient dropShadowGradient = new RadialGradient(
                    centerX,
                    centerY,
                    joystickRadius, new int[]{
                    JoystickXYView.INNER_GRADIENT_COLOR, // center color
                    JoystickXYView.INNER_GRADIENT_COLOR, // center color
                    JoystickXYView.OUTER_GRADIENT_COLOR,}, // edge color
                    new float[]{0.0f, 0.5f, 0.9f},
                    Shader.TileMode.MIRROR
            );
            paint.setShader(dropShadowGradient);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view still consumes every event but does nothing, so touches do not pass to
        // views behind it.
        if (!isEnabled()) {
            return true;
        }

        boolean changed = false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean isInJoystick = isInsideJoystick(x,y);

        // All four zone tests run on every event, because ACTION_UP and ACTION_MOVE need to know
        // whether the finger is still in the corner it pressed.
        boolean touch_top_left_corner     = isInDirectionZone(0, x, y);
        boolean touch_top_right_corner    = isInDirectionZone(1, x, y);
        boolean touch_bottom_left_corner  = isInDirectionZone(2, x, y);
        boolean touch_bottom_right_corner = isInDirectionZone(3, x, y);

        // Once grabbed, the pad keeps tracking even after the finger leaves the circle. The pad
        // branch is taken only while no corner press is active.
        if (isInJoystick || joystickTouched) { // touch inside the joystick or joystick already grabbed
            if (!topLeftCornerPressed && !topRightCornerPressed && !bottomLeftCornerPressed && !bottomRightCornerPressed) {
                this.positionX = x;
                this.positionY = y;
                joystickTouched = true;

                // On release the direction and bearing are worked out again from the final
                // position before the knob is reset. Example with origin (100,100): releasing at
                // (60,140) gives atan2(-40,-40) = -135, corrected to 225, which is
                // BOTTOM_LEFT_CORNER.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Screen y grows downward, so originY - positionY flips it and makes upward
                    // drags give positive angles.
                    int angle = (int) Math.toDegrees(Math.atan2(originY - positionY, positionX - originX));
                    angle = (angle < 0) ? 360 + angle : angle; // fixing angle for being > 180
                    int displacement = getStrength();
                    if (listener != null) {
                        JoystickBearing bearing = getBearing(displacement);
                        JoystickDirection direction = getDirection(angle, bearing);
                        dispatchJoystickAction(direction, bearing);
                    }
                    resetButtonPosition();
                    return true;
                }

                // Button moving
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The first touch point becomes the origin for all later angle and
                        // strength readings in this gesture.
                        originX = positionX;
                        originY = positionY;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger schedules the long-press runnable at twice the system
                        // long-press timeout, and the counter gives it 10 move events before it is
                        // cancelled.
                        if (event.getPointerCount() == 2) {
                            longPressHandler.postDelayed(longPressRunnable, 2 * (long) ViewConfiguration.getLongPressTimeout());
                            multiplePressCounter = 10;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        int displacement = getStrength();
                        JoystickBearing bearing = getBearing(displacement);
                        int angle = (int) Math.toDegrees(Math.atan2(originY - positionY, positionX - originX));
                        angle = (angle < 0) ? 360 + angle : angle; // fixing angle for being > 180
                        JoystickDirection direction = getDirection(angle, bearing);
                        // Highlights and haptic feedback are updated only when the direction or
                        // bearing actually changes, not on every move.
                        if (direction != currentDirection) {
                            currentDirection = direction;
                            changed = true;
                        }
                        if (bearing != currentBearing) {
                            currentBearing = bearing;
                            changed = true;
                        }
                        if (changed) {
                            if (direction != JoystickDirection.NONE) {
                                hapticFeedback.small();
                            }
                            onDirectionAndBearingChanged(direction, bearing);
                        }
                        // Pre-decrement means the callback is removed when the tenth move after a
                        // two-finger press brings the counter to exactly zero.
                        if (--multiplePressCounter == 0) {
                            longPressHandler.removeCallbacks(longPressRunnable);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        if (event.getPointerCount() == 2) {
                            longPressHandler.removeCallbacks(longPressRunnable);
                        }
                        break;
                    }
                }

                // Recompute displacement of the manipulator - keep it inside joystick
                double displacement = Math.sqrt((Math.pow(positionX - originX, 2) + Math.pow(positionY - originY, 2)));
                if (displacement > joystickRadius) {
                    positionX = (int) ((positionX - originX) * joystickRadius / displacement + originX);
                    positionY = (int) ((positionY - originY) * joystickRadius / displacement + originY);
                }
                invalidate();
                return true;
            }

            // This path runs when the touch is on or already grabbing the pad while a corner press
            // is active; it ends the press visually instead of moving the knob.
            resetColors();

            resetButtonPosition();
            invalidate();

            return true;
        }

        // Only touches outside the circle that have not grabbed the pad reach this point, and
        // these are the corner taps.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touch_top_left_corner) {
                    onDirectionAndBearingChanged(JoystickDirection.TOP_LEFT_CORNER, JoystickBearing.FOURTH);
                    topLeftCornerPressed = true;
                } else if (touch_top_right_corner) {
                    onDirectionAndBearingChanged(JoystickDirection.TOP_RIGHT_CORNER, JoystickBearing.FOURTH);
                    topRightCornerPressed = true;
                } else if (touch_bottom_left_corner) {
                    onDirectionAndBearingChanged(JoystickDirection.BOTTOM_LEFT_CORNER, JoystickBearing.FOURTH);
                    bottomLeftCornerPressed = true;
                } else if (touch_bottom_right_corner) {
                    onDirectionAndBearingChanged(JoystickDirection.BOTTOM_RIGHT_CORNER, JoystickBearing.FOURTH);
                    bottomRightCornerPressed = true;
                } else {
                    resetButtonPosition();
                    invalidate();

                    // Returning false from ACTION_DOWN tells Android this view does not want the
                    // rest of the gesture, so a touch that lands in no zone goes no further.
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
                // A corner tap is sent only if the finger is lifted in the same corner it pressed;
                // lifting it elsewhere just resets the display.
                if ((topLeftCornerPressed == true) && touch_top_left_corner) {
                    dispatchJoystickAction(JoystickDirection.TOP_LEFT_CORNER, JoystickBearing.FOURTH);
                } else if ((topRightCornerPressed == true) && touch_top_right_corner) {
                    dispatchJoystickAction(JoystickDirection.TOP_RIGHT_CORNER, JoystickBearing.FOURTH);
                } else if ((bottomLeftCornerPressed == true) && touch_bottom_left_corner) {
                    dispatchJoystickAction(JoystickDirection.BOTTOM_LEFT_CORNER, JoystickBearing.FOURTH);
                } else if ((bottomRightCornerPressed == true) && touch_bottom_right_corner) {
                    dispatchJoystickAction(JoystickDirection.BOTTOM_RIGHT_CORNER, JoystickBearing.FOURTH);
                }

                resetColors();
                resetButtonPosition();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;

            case MotionEvent.ACTION_POINTER_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                // Sliding out of the pressed corner removes its highlight right away.
                if ((topLeftCornerPressed == true) && !touch_top_left_corner) {
                    resetColors();
                    resetButtonPosition();
                } else if ((topRightCornerPressed == true) && !touch_top_right_corner) {
                    resetColors();
                    resetButtonPosition();
                } else if ((bottomLeftCornerPressed == true) && !touch_bottom_left_corner) {
                    resetColors();
                    resetButtonPosition();
                } else if ((bottomRightCornerPressed == true) && !touch_bottom_right_corner) {
                    resetColors();
                    resetButtonPosition();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                resetColors();
                resetButtonPosition();
                break;
        }
        invalidate();
        return true;

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only the arrows show the disabled colour; home icons and corner backgrounds keep the
        // look they had.
        int color = enabled ? Color.WHITE : disabledColor;

        applyColor(arrowLeftDrawable  , color);
        applyColor(arrowTopDrawable   , color);
        applyColor(arrowRightDrawable , color);
        applyColor(arrowBottomDrawable, color);

        invalidate();
    }
}
