/*
 * Zoom and pan for an image view. baseMatrix holds the resting place, the drawable fitted and
 * centred in the content area, and the image matrix holds the live state. During a touch, pinches
 * go through the scale detector to onScale and moves shift the image by the fingers' centre; when
 * the last finger lifts, settle either returns to rest or moves the image back within bounds,
 * through animators kept in a list. Every new touch, reset without animation and new resting place
 * cancels those animators first, so only one change drives the matrix at a time.
 */
package fr.braratec.octodroid.ui.view.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatrixAnimationUpdater;
import unnamed.ZoomAnimationListener;

/**
 * An image view the user can zoom with two fingers and move with one. Its resting place is the
 * image fitted in the view; after a gesture the image may go back there (auto reset mode), be kept
 * inside the view (restrict bounds) and be centred when smaller than the view (auto center).
 */
public class ZoomageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Zoom limits relative to the resting place, applied in onScale.
     */
    private static final float MIN_SCALE = 0.6f;
    private static final float MAX_SCALE = 8f;
    private static final long  RESET_DURATION_MS = 200;

    /**
     * baseMatrix is the resting place, currentMatrix a scratch matrix for each change, values a
     * scratch array for reading matrix entries.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;

    private boolean zoomable = true;
    private boolean translatable = true;
    private boolean restrictBounds = false;
    private boolean animateOnReset = true;
    private boolean autoCenter = true;
    @AutoResetMode
    private int autoResetMode = AutoResetMode.UNDER;

    /**
     * -1 means no size recorded yet, so the first picture always sets the resting place.
     */
    private int drawableWidth = -1;
    private int drawableHeight = -1;
    /**
     * Focus point and finger count of the previous touch event, used to turn moves into
     * translations.
     */
    private float lastX;
    private float lastY;
    private int lastPointerCount;
    private final List<ValueAnimator> animators = new ArrayList<>();

    public ZoomageView(@NonNull final Context context) {
        this(context, null);
    }

    public ZoomageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomageView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, this);
        // MATRIX makes the image view draw through the image matrix, which this class controls.
        super.setScaleType(ScaleType.MATRIX);
    }

    // ---------------------------------------------------------------------------------------------
    // Settings
    // ---------------------------------------------------------------------------------------------

    /**
     * The image always rests fitted and centred in the view; the scale type is kept as MATRIX.
     */
    @Override
    public void setScaleType(@Nullable final ScaleType scaleType) {
        // Whatever type is asked for, MATRIX is kept.
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setZoomable(final boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setTranslatable(final boolean translatable) {
        this.translatable = translatable;
    }

    public void setRestrictBounds(final boolean restrictBounds) {
        this.restrictBounds = restrictBounds;
    }

    public void setAnimateOnReset(final boolean animateOnReset) {
        this.animateOnReset = animateOnReset;
    }

    public void setAutoCenter(final boolean autoCenter) {
        this.autoCenter = autoCenter;
    }

    public void setAutoResetMode(@AutoResetMode final int autoResetMode) {
        // The value passes through AutoResetMode.Parser.fromInt before it is stored.
        this.autoResetMode = AutoResetMode.Parser.fromInt(autoResetMode);
    }

    // ---------------------------------------------------------------------------------------------
    // State
    // ---------------------------------------------------------------------------------------------

    /**
     * The zoom compared to the resting place: 1 when not zoomed.
     */
    public float getScale() {
        // Only the X scale is compared, as fitting and pinching both scale evenly; base 0.5 and
        // current 1.0 give 2.
        baseMatrix.getValues(values);
        final float base = values[Matrix.MSCALE_X];
        getImageMatrix().getValues(values);
        return base == 0f ? 1f : values[Matrix.MSCALE_X] / base;
    }

    public boolean isScaled() {
        // A small tolerance, so float rounding after a zoom back does not count as zoomed.
        return Math.abs(getScale() - 1f) > 0.001f;
    }

    /**
     * Puts the image back to its resting place.
     */
    public void reset(final boolean animate) {
        if (animate) {
            animateTo(baseMatrix);
        } else {
            cancelAnimation();
            setImageMatrix(baseMatrix);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Layout
    // ---------------------------------------------------------------------------------------------

    @Override
    public void setImageDrawable(@Nullable final Drawable drawable) {
        super.setImageDrawable(drawable);
        // false keeps the user's zoom when the new picture has the same size as the last one.
        updateBaseMatrix(false);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size always refits the image and drops the zoom.
        updateBaseMatrix(true);
    }

    /**
     * Fits the image in the view. A new picture of the same size (the next frame of a stream)
     * keeps the user's zoom.
     */
    private void updateBaseMatrix(final boolean sizeChanged) {
        // ImageView's constructor sets a layout's picture before this view's fields exist.
        if (baseMatrix == null) return;
        final Drawable drawable = getDrawable();
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Waits until the view is laid out and the drawable has a size; a drawable reporting -1,
        // like a plain colour, is left alone.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        final boolean sameDrawableSize = drawable.getIntrinsicWidth() == drawableWidth
                && drawable.getIntrinsicHeight() == drawableHeight;
        // Same picture size and same view size: the current matrix is kept.
        if (sameDrawableSize && !sizeChanged) return;

        drawableWidth = drawable.getIntrinsicWidth();
        drawableHeight = drawable.getIntrinsicHeight();
        // CENTER scales evenly to fit and centres: a 400 x 200 picture in 200 x 200 gets scale 0.5
        // and a 50 px shift down.
        baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        // Cancelled first so a running animation cannot overwrite the new resting place.
        cancelAnimation();
        setImageMatrix(baseMatrix);
    }

    // ---------------------------------------------------------------------------------------------
    // Gestures
    // ---------------------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        // With both gestures off the view behaves as a plain image view.
        if (!zoomable && !translatable) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any settle animation so it doesn't fight the finger.
            cancelAnimation();
        }
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }

        // The focus is the average of all pointers: fingers at (100, 0) and (300, 200) give (200,
        // 100).
        final int pointerCount = event.getPointerCount();
        float focusX = 0f;
        float focusY = 0f;
        for (int i = 0; i < pointerCount; i++) {
            focusX += event.getX(i);
            focusY += event.getY(i);
        }
        focusX /= pointerCount;
        focusY /= pointerCount;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moves only when the finger count matches the last event, so adding or lifting a
                // finger causes no jump, and one finger pans only a zoomed image.
                if (translatable && pointerCount == lastPointerCount && (isScaled() || pointerCount > 1)) {
                    currentMatrix.set(getImageMatrix());
                    currentMatrix.postTranslate(focusX - lastX, focusY - lastY);
                    setImageMatrix(currentMatrix);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The end of the whole gesture, where the image is reset or brought back in
                // bounds.
                settle();
                break;
            default:
                break;
        }
        lastX = focusX;
        lastY = focusY;
        // On a finger lift the count drops by one and then differs from this event's count, so it
        // becomes -1 and the next move only records the new focus.
        lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? pointerCount - 1 : pointerCount;
        if (lastPointerCount != pointerCount) {
            // A finger left: the next move starts from the remaining fingers' centre.
            lastPointerCount = -1;
        }

        // Taps still reach the click listeners.
        super.onTouchEvent(event);
        // Always true so the view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public boolean onScale(@NonNull final ScaleGestureDetector detector) {
        final float scale = getScale();
        float factor = detector.getScaleFactor();
        // The new scale is clamped and the factor recomputed: scale 7 with factor 1.5 aims at
        // 10.5, is held at 8, so the factor becomes 8 / 7.
        final float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        currentMatrix.set(getImageMatrix());
        // Scaling around the pinch focus keeps the point under the fingers still.
        currentMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(currentMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(@NonNull final ScaleGestureDetector detector) {
        // Refuses to start a pinch when zooming is off.
        return zoomable;
    }

    @Override
    public void onScaleEnd(@NonNull final ScaleGestureDetector detector) {
        // Settled when the last finger leaves.
    }

    /**
     * After a gesture: back to rest as the auto reset mode says, else kept in bounds / centred.
     */
    private void settle() {
        // UNDER is the default: ending at scale 0.8 goes back to rest, at 2 it stays.
        final float scale = getScale();
        final boolean resetNow;
        switch (autoResetMode) {
            case AutoResetMode.OVER:   resetNow = scale > 1f; break;
            // An exact comparison, so any zoom left at the end is reset.
            case AutoResetMode.ALWAYS: resetNow = scale != 1f; break;
            case AutoResetMode.NEVER:  resetNow = false; break;
            case AutoResetMode.UNDER:
            default:                   resetNow = scale < 1f; break;
        }
        if (resetNow) {
            reset(animateOnReset);
            return;
        }
        // Bounds are only fixed when one of the two settings is on.
        if (restrictBounds || autoCenter) {
            final float[] shift = boundsShift();
            // Animates only when there is something to move.
            if (shift[0] != 0f || shift[1] != 0f) {
                final Matrix target = new Matrix(getImageMatrix());
                target.postTranslate(shift[0], shift[1]);
                animateTo(target);
            }
        }
    }

    /**
     * The move that brings the image back in the view: a side smaller than the view is centred
     * (auto center), a larger one may not leave a gap at its edges (restrict bounds).
     */
    @NonNull
    private float[] boundsShift() {
        final float[] shift = new float[2];
        final Drawable drawable = getDrawable();
        if (drawable == null) return shift;
        // The picture's rectangle mapped through the live matrix gives its place in view
        // coordinates.
        final RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(image);
        final float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        shift[0] = axisShift(image.left, image.right, viewWidth);
        shift[1] = axisShift(image.top, image.bottom, viewHeight);
        return shift;
    }

    /**
     * A side no longer than the view is centred or left; a longer one is pulled to close a gap.
     * Length 100 in 300 starting at 50 shifts by (300 - 100) / 2 - 50 = 50; length 600 in 300
     * starting at 20 shifts by -20; one ending at 200 shifts by 100.
     */
    private float axisShift(final float start, final float end, final float size) {
        final float length = end - start;
        if (length <= size) {
            return autoCenter ? (size - length) / 2f - start : 0f;
        }
        if (!restrictBounds) return 0f;
        if (start > 0f) return -start;
        if (end < size) return size - end;
        return 0f;
    }

    // ---------------------------------------------------------------------------------------------
    // Animation
    // ---------------------------------------------------------------------------------------------

    private void animateTo(@NonNull final Matrix target) {
        // Stops earlier animations so two cannot drive the matrix at once.
        cancelAnimation();
        final Matrix start = new Matrix(getImageMatrix());
        final float[] from = new float[9];
        final float[] to = new float[9];
        start.getValues(from);
        target.getValues(to);

        // Equal scales mean only a move, so one animator is started per axis whose translation
        // differs, each given that matrix entry.
        if (from[Matrix.MSCALE_X] == to[Matrix.MSCALE_X] && from[Matrix.MSCALE_Y] == to[Matrix.MSCALE_Y]) {
            // Only a move: each axis is animated on its own matrix value.
            if (from[Matrix.MTRANS_X] != to[Matrix.MTRANS_X]) {
                startAnimator(ValueAnimator.ofFloat(from[Matrix.MTRANS_X], to[Matrix.MTRANS_X]),
                        new ZoomAnimationListener(this, Matrix.MTRANS_X));
            }
            if (from[Matrix.MTRANS_Y] != to[Matrix.MTRANS_Y]) {
                startAnimator(ValueAnimator.ofFloat(from[Matrix.MTRANS_Y], to[Matrix.MTRANS_Y]),
                        new ZoomAnimationListener(this, Matrix.MTRANS_Y));
            }
            return;
        }
        // Otherwise one 0 to 1 animator gets the start matrix and the differences in translation
        // and scale.
        startAnimator(ValueAnimator.ofFloat(0f, 1f), new MatrixAnimationUpdater(this, start,
                to[Matrix.MTRANS_X] - from[Matrix.MTRANS_X], to[Matrix.MTRANS_Y] - from[Matrix.MTRANS_Y],
                to[Matrix.MSCALE_X] - from[Matrix.MSCALE_X], to[Matrix.MSCALE_Y] - from[Matrix.MSCALE_Y]));
    }

    private void startAnimator(@NonNull final ValueAnimator animator,
                               @NonNull final ValueAnimator.AnimatorUpdateListener listener) {
        animator.setDuration(RESET_DURATION_MS);
        animator.addUpdateListener(listener);
        animator.start();
        // Kept so cancelAnimation can stop them; finished ones stay listed until the next cancel
        // clears the list.
        animators.add(animator);
    }

    private void cancelAnimation() {
        // Each animator is cancelled before the list is emptied.
        for (final ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
