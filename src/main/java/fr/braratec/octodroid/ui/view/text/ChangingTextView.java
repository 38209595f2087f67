/*
 * Text view that shows one string of an array at a time and reports flings to an OnSwipeListener.
 * startAnimation sets the text at textIndex. If there is more than one string, it also plays
 * inAnimation and posts a FragmentRunnable after delay. TextCycleListener holds the wrap-around
 * step that advances textIndex and calls startAnimation again while attached. Attaching, detaching
 * and a restarting setTexts each clear the handler first, so only one cycle is pending at a time.
 */
package fr.braratec.octodroid.ui.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Log;

import unnamed.FragmentRunnable;

public class ChangingTextView extends DefaultTextView
{
    /**
     * Delay in milliseconds. From XML it is the absolute value of the second attribute (default
     * 5000) plus the platform long animation time, for example 5000 + 500 = 5500. Without
     * attributes it stays 0. setTexts assigns it as given, with nothing added.
     */
    public int delay;

    public Animation inAnimation;
    public Animation outAnimation;
    public Handler handler;

    public GestureDetectorCompat gestureDetector;
    @Nullable
    public OnSwipeListener swipeListener;

    public int textIndex;

    public CharSequence[] texts;

    public boolean attached;

    public interface OnSwipeListener
    {
        void onSwipeToLeft();
        void onSwipeToRight();
    }

    public final void init(Context context, @Nullable AttributeSet attrs)
    {
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.title_top_enter_anim);
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.title_bottom_exit_anim);

        handler = new Handler();
        attached = true;
        // texts always holds at least one entry, because startAnimation reads texts[textIndex]
        // without a length check.
        texts = new String[1];
        texts[0] = getContext().getString(R.string.printer_state_octo_disconnected);

        if (attrs != null)
        {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChangingTextView);
            delay = Math.abs(attributes.getInteger(1, 5000)) + getResources().getInteger(android.R.integer.config_longAnimTime);
            attributes.recycle();
        }

        gestureDetector = new GestureDetectorCompat(context, new SwipeGestureListener());
    }

    public int getCount()
    {
        return texts != null ? texts.length : 0;
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;
        // Pending posts are cleared before starting, so attaching again does not run two cycles
        // side by side.
        handler.removeCallbacksAndMessages(null);
        startAnimation();
    }

    @Override
    public void onDetachedFromWindow()
    {
        attached = false;
        handler.removeCallbacksAndMessages(null);
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setTexts(@Nullable String[] stringArrayId, boolean restart, int delay)
    {
        // Null or empty input falls back to the same single placeholder string that init uses.
        if (stringArrayId == null || stringArrayId.length == 0)
        {
            texts = new String[1];
            texts[0] = getContext().getString(R.string.printer_state_octo_disconnected);
        }
        else
        {
            texts = stringArrayId;
        }

        // When restart is false, only the array is replaced: textIndex and delay are kept, and the
        // delay argument is not used.
        if (restart)
        {
            handler.removeCallbacksAndMessages(null);
            if (getAnimation() != null)
            {
                getAnimation().cancel();
            }

            textIndex = 0;

            this.delay = delay;
            startAnimation();
        }
    }

    public void startAnimation()
    {
        setText(texts[textIndex]);

        // A single string is shown without animation and with no post, so it stays in place.
        if (texts.length > 1)
        {
            startAnimation(inAnimation);
            //noinspection ConstantConditions
            handler.postDelayed(new FragmentRunnable(this, 7), delay);
        }
    }

    public ChangingTextView(Context context)
    {
        super(context);
        init(context, null);
    }

    public ChangingTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public ChangingTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public final boolean onDoubleTap(MotionEvent e)
        {
            return true;
        }

        @Override
        public final boolean onSingleTapConfirmed(MotionEvent e)
        {
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // Returning false without a listener leaves the fling unconsumed.
            if (swipeListener == null)
            {
                return false;
            }

            final String TAG = "ChangingTextView";

            // The swipe distance along an axis must lie between 100 and 1000 pixels inclusive. The
            // velocityX and velocityY arguments are not read.
            final float X_SWIPE_THRESHOLD  = 100;
            final float X_SWIPE_VELOCITY   = 1000;
            final float Y_SWIPE_THRESHOLD  = 100;
            final float Y_SWIPE_VELOCITY   = 1000;

            // The delta is start minus end, so it is positive when the finger moved left or up.
            // For example, x going from 500 to 300 gives deltaX = 200, which counts as a left
            // swipe.
            float deltaX = e1.getX() - e2.getX();
            float deltaY = e1.getY() - e2.getY();

            float absDeltaX = Math.abs(deltaX);
            float absDeltaY = Math.abs(deltaY);

            if (absDeltaX >= X_SWIPE_THRESHOLD && absDeltaX <= X_SWIPE_VELOCITY)
            {
                if (deltaX > 0)
                {
                    Log.i(TAG, "Swipe to left");
                    swipeListener.onSwipeToLeft();
                }
                else
                {
                    Log.i(TAG, "Swipe to right");
                    swipeListener.onSwipeToRight();
                }
            }

            // A fling that is not a horizontal swipe may count as a vertical one, so the listener
            // is called once at most.
            else if (absDeltaY >= Y_SWIPE_THRESHOLD && absDeltaY <= Y_SWIPE_VELOCITY)
            {
                // An upward fling reads as to the left, a downward one as to the right.
                if (deltaY > 0)
                {
                    Log.i(TAG, "Swipe to left");
                    swipeListener.onSwipeToLeft();
                } else
                {
                    Log.i(TAG, "Swipe to right");
                    swipeListener.onSwipeToRight();
                }
            }

            // The fling is consumed even when neither range matched.
            return true;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        // The detector's result is ignored. Returning true always keeps the whole touch sequence
        // coming to this view, so the detector sees flings.
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setSwipeListener(@Nullable OnSwipeListener swipeListener)
    {
        this.swipeListener = swipeListener;
    }
}
