package fr.braratec.octodroid.ui.view.joystick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Vibration;

/**
 * Base of the touch joysticks (XY disc and Z bar). A drag is measured from where the finger
 * landed: its length, as a percentage of the full travel ({@link #getStrength()}), gives the
 * bearing in four steps (0.1, 1, 10, 100 mm) and the subclass turns the drag into a direction.
 * On release the subclass reports direction and bearing to the {@link OnJoystickActionListener}.
 * Subclasses call {@link #init()} at the end of their constructors.
 */
public abstract class AbstractJoystickView extends View {

    /** Size used when the parent leaves the size free (wrap_content in a scroll). */
    public static final int DEFAULT_SIZE_DP = 200;

    /** Strength limits (percent of the travel) between NONE, FIRST, SECOND, THIRD and FOURTH. */
    public static final int NONE_LIMIT   = 10;
    public static final int FIRST_LIMIT  = 32;
    public static final int SECOND_LIMIT = 55;
    public static final int THIRD_LIMIT  = 78;


    // =============================================================================================
    // # STATE
    // =============================================================================================

    @Nullable
    public OnJoystickActionListener listener;

    public JoystickDirection currentDirection = JoystickDirection.NONE;
    public JoystickBearing   currentBearing   = JoystickBearing.NONE;

    public Vibration hapticFeedback;
    public Handler   longPressHandler;
    public Runnable  longPressRunnable;
    public int       multiplePressCounter;

    @ColorInt public int highlightColor;
    @ColorInt public int disabledColor;

    // Geometry, set in onSizeChanged
    public int centerX;
    public int centerY;
    public int joystickWidth;
    public int joystickHeight;

    // XY joystick: disc, touch point and origin of the drag
    public int     joystickRadius;
    public int     positionX;
    public int     positionY;
    public int     originX;
    public int     originY;
    public boolean joystickTouched;
    public boolean topLeftCornerPressed;
    public boolean topRightCornerPressed;
    public boolean bottomLeftCornerPressed;
    public boolean bottomRightCornerPressed;

    public float firstCircleRadius;
    public float secondCircleRadius;
    public float thirdCircleRadius;
    public float fourthCircleRadius;
    public float firstBearingRadius;
    public float secondBearingRadius;
    public float thirdBearingRadius;
    public float fourthBearingRadius;
    public float labelTenthMmRadius;
    public float label1mmRadius;
    public float label10mmRadius;
    public float label100mmRadius;
    public float buttonRadius;

    // Z joystick: vertical touch position and origin of the drag
    public int   touchPosition;
    public int   touchOrigin;
    public int   maxOffset;
    public float firstMarkingOffset;
    public float secondMarkingOffset;
    public float thirdMarkingOffset;
    public float fourthMarkingOffset;
    public float firstLevelOffset;
    public float secondLevelOffset;
    public float thirdLevelOffset;
    public float fourthLevelOffset;
    public float tenthLabelOffset;
    public float unitLabelOffset;
    public float tenLabelOffset;
    public float hundredLabelOffset;
    public float thumbRadius;

    // Paints
    public Paint borderPaint;
    public Paint firstCirclePaint;
    public Paint secondCirclePaint;
    public Paint thirdCirclePaint;
    public Paint fourthCirclePaint;
    public Paint bearingPaint;
    public Paint buttonPaint;
    public Paint labelPaint;
    public Paint firstMarkingPaint;
    public Paint secondMarkingPaint;
    public Paint thirdMarkingPaint;
    public Paint fourthMarkingPaint;
    public Paint levelPaint;
    public Paint thumbPaint;


    // =============================================================================================
    // # CONSTRUCTORS
    // =============================================================================================

    public AbstractJoystickView(@NonNull final Context context) {
        super(context);
    }

    public AbstractJoystickView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractJoystickView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AbstractJoystickView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    // =============================================================================================
    // # TO IMPLEMENT
    // =============================================================================================

    /** Called when two fingers stay down (without moving much) twice the long-press timeout. */
    public abstract void onMultipleLongPress();

    /** The side (in pixels) all the joystick sizes are taken from. */
    public abstract int getDimensionReference(int measuredWidth, int measuredHeight);

    /** The direction of a drag, given its angle (XY) or signed offset (Z), NONE for bearing NONE. */
    @NonNull
    public abstract JoystickDirection getDirection(int value, @NonNull JoystickBearing bearing);

    /** Length of the current drag, in percent of the full travel (0..100). */
    public abstract int getStrength();

    /** Updates the highlights when the drag enters another direction or bearing. */
    public abstract void onDirectionAndBearingChanged(@NonNull JoystickDirection direction, @NonNull JoystickBearing bearing);


    // =============================================================================================
    // # METHODS
    // =============================================================================================

    public void init() {
        hapticFeedback   = new Vibration(getContext());
        longPressHandler = new Handler(Looper.getMainLooper());
        longPressRunnable = this::onMultipleLongPress;

        highlightColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        disabledColor  = ContextCompat.getColor(getContext(), R.color.white_50_prct);

        borderPaint        = strokePaint(Color.argb(120, 255, 255, 255), 3);
        firstCirclePaint   = strokePaint(Color.argb(60, 255, 255, 255), 2);
        secondCirclePaint  = strokePaint(Color.argb(80, 255, 255, 255), 2);
        thirdCirclePaint   = strokePaint(Color.argb(100, 255, 255, 255), 2);
        fourthCirclePaint  = strokePaint(Color.argb(120, 255, 255, 255), 2);
        firstMarkingPaint  = strokePaint(Color.argb(60, 255, 255, 255), 2);
        secondMarkingPaint = strokePaint(Color.argb(80, 255, 255, 255), 2);
        thirdMarkingPaint  = strokePaint(Color.argb(100, 255, 255, 255), 2);
        fourthMarkingPaint = strokePaint(Color.argb(120, 255, 255, 255), 2);
        bearingPaint       = strokePaint(highlightColor, 6);
        levelPaint         = strokePaint(highlightColor, 6);

        buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        buttonPaint.setColor(Color.WHITE);
        buttonPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint(buttonPaint);

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStyle(Paint.Style.FILL);

        initPosition();
    }

    private static Paint strokePaint(@ColorInt int color, float width) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(width);
        return p;
    }

    /** Puts the centre in the middle of the view and the knob (touch point and origin) on it. */
    public void initPosition() {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        positionX = originX = centerX;
        positionY = originY = centerY;
    }

    /** Ends the gesture: knob back to the centre, no direction, no bearing, nothing pressed. */
    public void resetButtonPosition() {
        joystickTouched = false;
        topLeftCornerPressed = false;
        topRightCornerPressed = false;
        bottomLeftCornerPressed = false;
        bottomRightCornerPressed = false;
        if (longPressHandler != null) {
            longPressHandler.removeCallbacks(longPressRunnable);
        }
        currentDirection = JoystickDirection.NONE;
        currentBearing = JoystickBearing.NONE;
        initPosition();
        onDirectionAndBearingChanged(JoystickDirection.NONE, JoystickBearing.NONE);
        invalidate();
    }

    /**
     * Bearing of a drag of the given strength: below NONE_LIMIT the drag is a tap (NONE), then
     * FIRST, SECOND, THIRD up to the limits above, and FOURTH beyond.
     */
    @NonNull
    public JoystickBearing getBearing(int strength) {
        if (strength < NONE_LIMIT) {
            return JoystickBearing.NONE;
        }
        if (strength < FIRST_LIMIT) {
            return JoystickBearing.FIRST;
        }
        if (strength < SECOND_LIMIT) {
            return JoystickBearing.SECOND;
        }
        if (strength < THIRD_LIMIT) {
            return JoystickBearing.THIRD;
        }
        return JoystickBearing.FOURTH;
    }

    public void setOnJoystickActionListener(@Nullable OnJoystickActionListener listener) {
        this.listener = listener;
    }

    /** Tints the drawable (made independent from other users of the same resource first). */
    public void applyColor(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    /** The size the spec gives, or DEFAULT_SIZE_DP when the spec leaves it free. */
    public int measure(int measureSpec) {
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        }
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        joystickWidth  = w;
        joystickHeight = h;
        int d = getDimensionReference(w, h);

        // XY: the disc leaves a tenth of the side at each edge for the arrows. Each ring is the
        // outer limit of one bearing, and its label sits in the middle of that bearing's band.
        joystickRadius      = d * 2 / 5;
        firstCircleRadius   = joystickRadius * FIRST_LIMIT / 100f;
        secondCircleRadius  = joystickRadius * SECOND_LIMIT / 100f;
        thirdCircleRadius   = joystickRadius * THIRD_LIMIT / 100f;
        fourthCircleRadius  = joystickRadius;
        firstBearingRadius  = firstCircleRadius;
        secondBearingRadius = secondCircleRadius;
        thirdBearingRadius  = thirdCircleRadius;
        fourthBearingRadius = fourthCircleRadius;
        labelTenthMmRadius  = joystickRadius * (NONE_LIMIT + FIRST_LIMIT) / 200f;
        label1mmRadius      = joystickRadius * (FIRST_LIMIT + SECOND_LIMIT) / 200f;
        label10mmRadius     = joystickRadius * (SECOND_LIMIT + THIRD_LIMIT) / 200f;
        label100mmRadius    = joystickRadius * (THIRD_LIMIT + 100) / 200f;
        buttonRadius        = d / 14f;

        // Z: the travel goes from the centre to the arrows (a tenth of the height at each end).
        maxOffset           = d * 2 / 5;
        firstMarkingOffset  = maxOffset * FIRST_LIMIT / 100f;
        secondMarkingOffset = maxOffset * SECOND_LIMIT / 100f;
        thirdMarkingOffset  = maxOffset * THIRD_LIMIT / 100f;
        fourthMarkingOffset = maxOffset;
        firstLevelOffset    = firstMarkingOffset;
        secondLevelOffset   = secondMarkingOffset;
        thirdLevelOffset    = thirdMarkingOffset;
        fourthLevelOffset   = fourthMarkingOffset;
        tenthLabelOffset    = maxOffset * (NONE_LIMIT + FIRST_LIMIT) / 200f;
        unitLabelOffset     = maxOffset * (FIRST_LIMIT + SECOND_LIMIT) / 200f;
        tenLabelOffset      = maxOffset * (SECOND_LIMIT + THIRD_LIMIT) / 200f;
        hundredLabelOffset  = maxOffset * (THIRD_LIMIT + 100) / 200f;
        thumbRadius         = Math.min(w / 3f, d / 20f);

        labelPaint.setTextSize(Math.max(d / 24f, 1f));

        initPosition();
    }
}
