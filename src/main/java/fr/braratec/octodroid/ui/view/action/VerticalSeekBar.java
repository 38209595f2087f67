/*
 * A vertical seek bar built on the horizontal one. The base class measures and sizes itself with
 * width and height swapped, and onDraw rotates the canvas a quarter turn. Touches are handled
 * here: the vertical position maps to progress, with the top giving the maximum. The public
 * progress field caches the last value sent to the listener, so drags and setProgressAndThumb
 * notify only on a real change. The listener is kept in this class and never handed to the base
 * class, so only the calls made here reach it.
 */
package fr.braratec.octodroid.ui.view.action;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * The last progress reported to the listener, used to suppress repeated callbacks.
     */
    public int                                  progress = 0;
    public OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context) {

        super(context);
    }

    // From View

    public VerticalSeekBar(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // Swapped so the base class lays its track out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    // From SeekBar

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The base class measures as if horizontal, with the specs swapped, and the result is then
        // transposed back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onDraw(Canvas c) {

        // Rotating by -90 degrees and then translating by -height maps a drawn point (x, y) to (y,
        // height - x), so the start of the track lands at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves the touch unhandled while the bar is disabled.
        if (!isEnabled()) {

            return(false);
        }

        switch (event.getAction()) {

            // DOWN only reports the start of tracking and marks the bar pressed; progress changes
            // only on MOVE.
            case MotionEvent.ACTION_DOWN:

                if (listener != null) {

                    listener.onStartTrackingTouch(this);
                }

                setPressed(true);
                setSelected(true);
                break;

            case MotionEvent.ACTION_MOVE:

                // Any progress the base class derives from this event is overwritten by
                // setProgress below.
                super.onTouchEvent(event);

                // Updating the progress value
                int progress = getMax() - (int) (getMax() * event.getY() / getHeight());

                // Making sure the progress isn't negative
                progress = progress < 0 ? 0 : progress;

                // Making sure the progress isn't above the possible maximum
                progress = progress > getMax() ? getMax() : progress;

                // For example, with max 100 and height 400, y = 100 gives 100 - 25 = 75, and
                // touches beyond the ends are clamped to 0 and max.
                setProgress(progress);

                // fromUser is true here, and the listener is told only when the value differs from
                // the cached one.
                if (progress != this.progress) {

                    this.progress = progress;

                    if (listener != null) {

                        listener.onProgressChanged(this, progress, true);
                    }
                }

                // Replaying a size change with the current dimensions lets the base class
                // recompute its size-dependent layout after the progress change.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                setPressed(true);
                setSelected(true);
                break;

            // UP reports the stop but, unlike CANCEL, does not pass the event to the base class.
            case MotionEvent.ACTION_UP:

                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }

                setPressed(false);
                setSelected(false);
                break;

            case MotionEvent.ACTION_CANCEL:

                super.onTouchEvent(event);
                setPressed(false);
                setSelected(false);
                break;
        }

        // Every action, including unlisted ones, is reported handled so that the rest of the
        // gesture keeps arriving here.
        return true;
    }

    /**
     * Programmatic counterpart of a drag: it sets progress, refreshes layout, and notifies with
     * fromUser false only on a change.
     */
    public synchronized void setProgressAndThumb(int progress) {

        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);

        if (progress != this.progress) {

            this.progress = progress;

            if (listener != null) {

                listener.onProgressChanged(this, progress, false);
            }
        }
    }

    // Custom
    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {

        // Attach the listener to the outer object so I can access it directly
        this.listener = listener;
    }
}
