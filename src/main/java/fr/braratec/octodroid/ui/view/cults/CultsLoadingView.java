/*
 * Frame layout that shows the icon from R.layout.cults_loading_view and spins it again and again.
 * initView inflates the layout, creates a Handler and calls startAnimation, which posts
 * rotateRunnable; each run starts one overshooting 0 to 360 degree rotation and posts itself again
 * ROTATE_ANIMATION_PERIOD_MS later. stopAnimation removes the pending run and clears the running
 * rotation, and is called on detach. If no inflater is available, iconView and handler stay null
 * and both start and stop return at once.
 */
package fr.braratec.octodroid.ui.view.cults;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;

import java.util.concurrent.TimeUnit;

public class CultsLoadingView extends FrameLayout {

   /**
    * 2000 ms between the starts of two rotations.
    */
   public static final long ROTATE_ANIMATION_PERIOD_MS = TimeUnit.SECONDS.toMillis(2);

   /**
    * Created in initView on the constructing thread's looper; it carries the repeated
    * rotateRunnable posts.
    */
   public Handler handler;

   public AppCompatImageView iconView;

   ///////////////////////////////////////////////////////////////////////////
   // CONSTRUCTORS
   ///////////////////////////////////////////////////////////////////////////

   public CultsLoadingView(final Context context) {
      super(context);
      initView(context);
   }

   public CultsLoadingView(final Context context, @Nullable final AttributeSet attrs) {
      super(context, attrs);
      initView(context);
   }

   public CultsLoadingView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }

   @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
   public CultsLoadingView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
      initView(context);
   }

   ///////////////////////////////////////////////////////////////////////////
   // PUBLIC METHODS
   ///////////////////////////////////////////////////////////////////////////


   @Override
   public void onDetachedFromWindow() {
      // Stops the handler from reposting after the view leaves the window; nothing restarts it on
      // reattach, so a caller must call startAnimation again.
      stopAnimation();
      super.onDetachedFromWindow();
   }

   public void startAnimation() {
      // Also covers a failed inflation, where handler was never created.
      if (iconView == null) {
         return;
      }

      handler.post(rotateRunnable);
   }

   public void stopAnimation() {
      if (iconView == null) {
         return;
      }

      // Only the pending rotateRunnable is removed; clearAnimation ends the rotation already under
      // way.
      handler.removeCallbacks(rotateRunnable);
      iconView.clearAnimation();
   }

   ///////////////////////////////////////////////////////////////////////////
   // PRIVATE METHODS
   ///////////////////////////////////////////////////////////////////////////

   public final RotateRunnable rotateRunnable = new RotateRunnable();

   public final void initView(@NonNull final Context context) {
      // Inflate the view from the layout resource.
      final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (null == inflater) {
         return;
      }
      // Inflated without attaching so it can then be added below with MATCH_PARENT on both axes.
      final View view = inflater.inflate(R.layout.cults_loading_view, this, false);

      // Init elements.
      iconView = view.findViewById(R.id.iv_cults_icon);

      // Add view.
      addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

      // Must exist before startAnimation below, which posts on it; rotateRunnable is already set
      // because field initializers run before the constructor body calls initView.
      handler = new Handler();

      // Start animation.
      startAnimation();
   }

   ///////////////////////////////////////////////////////////////////////////
   // CLASS, INTERFACE OR ENUM
   ///////////////////////////////////////////////////////////////////////////

   class RotateRunnable implements Runnable {

      @Override
      public final void run() {
         // Removing every queued message first means that if startAnimation was called again while
         // a run was pending, the first run cancels the duplicate and only one loop remains.
         if (iconView != null) {
            // Clear callbacks.
            handler.removeCallbacksAndMessages(null);

            // Create animation.
            final RotateAnimation rotateAnimation = new RotateAnimation(
               0.0f, 360.0f,
               iconView.getWidth() / 2,
               iconView.getHeight() * 55 / 100);

            // The pivot above is in absolute pixels, at half the width and 55% of the height with
            // integer division, e.g. a 48 by 48 icon pivots at (24, 26) since 48*55/100 = 26.
            rotateAnimation.setInterpolator(new OvershootInterpolator());
            // Uses the platform's long animation time, which is separate from the period between
            // reposts.
            rotateAnimation.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));

            // Start animation.
            iconView.startAnimation(rotateAnimation);

            // Start next animation (if there is not a call to stopAnimation()).
            handler.postDelayed(this, ROTATE_ANIMATION_PERIOD_MS);
         }
      }
   }
}
