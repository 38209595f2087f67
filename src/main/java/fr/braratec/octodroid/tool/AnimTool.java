/*
 * Starts view animations that show or hide views: alpha fades, horizontal slides across the screen
 * width, and a repeating scale pulse. Enter methods make the view VISIBLE before animating, so the
 * motion can be seen. Exit methods change visibility only from the animation's end listener, after
 * an optional callback, so the view stays on screen until the fade or slide finishes. Durations
 * come from integer resources, with fixed fallbacks when the context is null.
 */
package fr.braratec.octodroid.tool;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;

// ------------------------------------------
// ANIM HELPER
// ------------------------------------------

public final class AnimTool
{
   // ------------------------------------------
   // ENTER
   // ------------------------------------------

   public static void appearFadeIn(@NonNull final Context aContext, @NonNull final View aTargetView){
      // Uses the normal-speed duration.
      appearFadeIn(aContext, aTargetView, false);
   }

   public static void appearFadeIn(@NonNull final Context aContext, @NonNull final View aTargetView, final boolean isSlow){
      // The view is made visible first; otherwise a GONE or INVISIBLE view would run the fade
      // unseen.
      aTargetView.setVisibility(View.VISIBLE);

      final Animation lAnimation = new AlphaAnimation(0,1);

      // isSlow picks the slow resource. With a null context a fixed 750 ms (slow) or 250 ms is
      // used instead, so the fade still runs.
      if(aContext != null)
         lAnimation.setDuration(aContext.getResources().getInteger(isSlow ? R.integer.screen_enter_slow_delay_ms : R.integer.screen_enter_delay_ms));
      else
         lAnimation.setDuration(isSlow ? 750 : 250);
      // With the accelerate curve, opacity rises slowly at first and then faster.
      lAnimation.setInterpolator(new AccelerateInterpolator());

      aTargetView.startAnimation(lAnimation);
   }

   public static void appearPanel(@NonNull final Context aContext, @NonNull final View aTargetView){
      // Slides the view in from the left. It starts one full screen width to the left (e.g. -1080
      // px on a 1080 px wide display) and ends at its laid-out position, over the enter duration.
      final DisplayMetrics lDisplayMetrics = aContext.getResources().getDisplayMetrics();
      final int lAnimDuration = aContext.getResources().getInteger(R.integer.screen_enter_delay_ms);
      final TranslateAnimation lAnimation  = new TranslateAnimation(-(lDisplayMetrics.widthPixels), 0, 0, 0);
      // An AnimationSet built with true shares its own interpolator with its children, so the
      // interpolator set below drives the translation.
      final AnimationSet levelAppearSlid   = new AnimationSet(true);

      levelAppearSlid.addAnimation(lAnimation);

      levelAppearSlid.setDuration(lAnimDuration);
      levelAppearSlid.setInterpolator(new AccelerateDecelerateInterpolator());

      aTargetView.setVisibility(View.VISIBLE);
      aTargetView.startAnimation(levelAppearSlid);
   }

   // ------------------------------------------
   // EXIT
   // ------------------------------------------

   public static void disappearFadeOut(@NonNull final Context aContext, @NonNull final View aTargetView, final int aGoneType){
      // aGoneType is the visibility applied when the fade ends. View.INVISIBLE keeps the layout
      // space, while View.GONE frees it.
      fadeAndSetVisibility(aContext,aTargetView,aGoneType,null,false);
   }

   public static void disappearFadeOut(@NonNull final Context aContext, @NonNull final View aTargetView, @Nullable final Runnable aCommand){
      fadeAndSetVisibility(aContext,aTargetView,View.GONE,aCommand,false);
   }

   public static void disappearFadeOut(@NonNull final Context aContext, @NonNull final View aTargetView, @Nullable final Runnable aCommand, final boolean isSlow){
      fadeAndSetVisibility(aContext,aTargetView,View.GONE,aCommand,isSlow);
   }

   public static void fadeAndSetVisibility(@NonNull final Context aContext, @NonNull final View aTargetView, final int aVisibility, @Nullable final Runnable aCommand, final boolean isSlow){
      // Fades from fully opaque to transparent. In onAnimationEnd it runs aCommand, if there is
      // one, and then applies aVisibility, so the command still sees the view's old visibility. An
      // alpha animation does not persist after it ends, so without this end step the view would
      // snap back to full opacity.
      final Animation lAnimation = new AlphaAnimation(1,0);

      if(aContext != null)
         lAnimation.setDuration(aContext.getResources().getInteger(isSlow ? R.integer.screen_enter_slow_delay_ms : R.integer.screen_enter_delay_ms));
      else
         lAnimation.setDuration(isSlow ? 750 : 250);
      lAnimation.setInterpolator(new AccelerateInterpolator());
      lAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override public void onAnimationStart(final Animation animation){}
         @Override public void onAnimationRepeat(final Animation animation){}
         @Override public void onAnimationEnd(final Animation animation){
            if(aCommand != null) aCommand.run();
            aTargetView.setVisibility(aVisibility);
         }
      });
      aTargetView.startAnimation(lAnimation);
   }
   
   public static void disappearPanel(@NonNull final Context aContext, @NonNull final View aTargetView, @NonNull final Runnable aCommand){
      // Slides the view off to the right by one screen width over the exit duration, then runs
      // aCommand and sets the view to GONE. aCommand is run without a null check, so it must be
      // given.
      final DisplayMetrics lDisplayMetrics = aContext.getResources().getDisplayMetrics();
      final int lAnimDuration = aContext.getResources().getInteger(R.integer.screen_exit_delay_ms);
      final TranslateAnimation lAnimation  = new TranslateAnimation(0,lDisplayMetrics.widthPixels,0,0);
      final AnimationSet levelOutSlid   = new AnimationSet(true);

      levelOutSlid.addAnimation(lAnimation);

      levelOutSlid.setDuration(lAnimDuration);
      levelOutSlid.setInterpolator(new AccelerateDecelerateInterpolator());

      levelOutSlid.setAnimationListener(new Animation.AnimationListener() {
         @Override public void onAnimationStart(final Animation animation){ }
         @Override public void onAnimationRepeat(final Animation animation){ }

         @Override public void onAnimationEnd(final Animation animation){
            aCommand.run();
            aTargetView.setVisibility(View.GONE);
         }
      });

      aTargetView.startAnimation(levelOutSlid);
   }

   public static ObjectAnimator floatingAnimation(@NonNull final View aTargetView, final float aScaleSize, final int aDuration)
   {
      // Returns an animator that has not been started. With a single target value it scales the
      // view from its current scale to aScaleSize and back, forever, e.g. 1.0 to 1.2 over
      // aDuration each way. Because the repeat count is INFINITE, the caller must both start and
      // cancel it.
      PropertyValuesHolder lScaleX = PropertyValuesHolder.ofFloat("scaleX", aScaleSize);
      PropertyValuesHolder lScaleY = PropertyValuesHolder.ofFloat("scaleY", aScaleSize);

      final ObjectAnimator lFloatingRecording = ObjectAnimator.ofPropertyValuesHolder(aTargetView, lScaleX, lScaleY);
      lFloatingRecording.setDuration(aDuration);
      lFloatingRecording.setInterpolator(new AccelerateDecelerateInterpolator());
      lFloatingRecording.setRepeatCount(ObjectAnimator.INFINITE);
      lFloatingRecording.setRepeatMode(ObjectAnimator.REVERSE);

      return lFloatingRecording;
   }
}
