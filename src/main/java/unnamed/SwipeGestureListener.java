package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.swipe.OnGestureEventListener;

/**
 * Turns horizontal flings into swipe events: 1 means right to left, 0 means left to right.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    //*****************************************************************************************//
    // Members
    //*****************************************************************************************//

    public final  int               thresholdVelocity;
    public final  int               minDistance;
    public final  int               maxOffPath;
    public final  View              view;
    public final  OnGestureEventListener listener;
    /**
     * While true, every fling is reported as handled and no swipe is sent.
     */
    public        boolean           disabled;

    //*****************************************************************************************//
    // Constructor
    //*****************************************************************************************//

    /**
     * @param context the context of the view requesting a {@link OnGestureEventListener}.
     * @param view view used to get its height when determining the max off path measure.
     * @param gestureListener the {@link OnGestureEventListener} receiving gesture event callbacks.
     * */
    public SwipeGestureListener(final Context context, View view, final OnGestureEventListener gestureListener) {
        final Resources res   = context.getResources();
        this.minDistance      = res.getInteger(R.integer.config_swipe_min_distance);
        this.maxOffPath       = res.getInteger(R.integer.config_swipe_max_off_path);
        this.thresholdVelocity= res.getInteger(R.integer.config_swipe_threshold_velocity);
        this.listener         = gestureListener;
        this.disabled         = false;
        this.view = view;
    }

    //*****************************************************************************************//
    // Public
    //*****************************************************************************************//

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        if(!disabled){
            try {
                /* if event out of maxOffPath range, return false as it's not a swipe */
                if (Math.abs(e1.getY() - e2.getY()) > maxOffPath){
                    Log.v("SwipeGestureDetector", "swipe out of max path");
                    return false;
                }

                /* if event out of view, return false as it's not a swipe */
                if (view != null && Math.abs(e1.getY() - e2.getY()) > view.getHeight()){
                    Log.v("SwipeGestureDetector", "swipe out of view");
                    return false;
                }

                /* From Right to Left. */
                if(e1.getX() - e2.getX() > minDistance && Math.abs(velocityX) > thresholdVelocity){
                    Log.v("SwipeGestureDetector", "swipe from right to left");

                    listener.onSwipeEvent(1);
                }
                /* From Left to Right. */
                else if (e2.getX() - e1.getX() > minDistance && Math.abs(velocityX) > thresholdVelocity){
                    Log.v("SwipeGestureDetector", "swipe from left to right");

                    listener.onSwipeEvent(0);
                }
                else{
                    return false;
                }
            }
            catch (Exception e) {
                Log.w("SwipeGestureDetector", "onFling.exception : ", e);
            }

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        // Disabled flings are consumed, so they are not passed on as unhandled.
        return true;
    }
}
