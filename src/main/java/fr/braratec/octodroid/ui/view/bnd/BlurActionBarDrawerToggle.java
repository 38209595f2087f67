/*
 * Drawer toggle that covers the content with a blurred snapshot while the drawer slides, and makes
 * the snapshot more opaque as the drawer opens. The first slide callback after a close builds the
 * image through BitmapTool and shows blurView; later slide callbacks only change its alpha. When
 * the drawer is idle and fully closed, or onDrawerClosed fires, the bitmap is released or the view
 * hidden, and needsBlur is set so the next opening takes a fresh snapshot.
 */
package fr.braratec.octodroid.ui.view.bnd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.braratec.octodroid.tool.BitmapTool;

public class BlurActionBarDrawerToggle extends ActionBarDrawerToggle {

   public final Context        context;
   public final DrawerLayout   drawerLayout;
   public       AppCompatImageView      blurView;
   /**
    * Both radius and blurRadius go to BitmapTool.getBlurBitmapFromView with each new snapshot;
    * setRadius keeps radius at 1 or more.
    */
   public       int                     radius = 5;
   public       float                   blurRadius = 5.0f;
   /**
    * True when the next slide callback must build a new blurred image; it is cleared as soon as
    * one is built.
    */
   public       boolean                 needsBlur = true;
   /**
    * Tells an idle state reached fully closed (false) apart from one reached with the drawer open
    * (true), so the bitmap is recycled only after a close.
    */
   public       boolean                 isSliding = false;

   public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
      super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);

      // The base context of the activity creates blurView and is passed to each snapshot build.
      context = activity.getBaseContext();
      this.drawerLayout = drawerLayout;

      initBlurView();
   }

   public BlurActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
      super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

      context = activity.getBaseContext();
      this.drawerLayout = drawerLayout;

      initBlurView();
   }

   public final void initBlurView() {
      blurView = new AppCompatImageView(context);
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      blurView.setLayoutParams(params);
      blurView.setClickable(false);
      // Starts hidden; onDrawerSlide makes it visible once an image has been set.
      blurView.setVisibility(View.GONE);
      blurView.setScaleType(ImageView.ScaleType.FIT_XY);

      // Add BlurView (contents below the drawer) as the first sibling
      drawerLayout.post(() -> drawerLayout.addView(blurView, 0));
   }

   @Override
   public void onDrawerClosed(View drawerView) {
      needsBlur = true;
      blurView.setVisibility(View.GONE);
   }

   @Override
   public void onDrawerSlide(View drawerView, float slideOffset) {
      super.onDrawerSlide(drawerView, slideOffset);
      // An offset of exactly 0.0 means fully closed; any larger value counts as sliding or open.
      isSliding = (slideOffset != 0.0f);

      if(needsBlur) {
         needsBlur = false;

         // Create a bitmap with the blur effect and fill the blurView with it
         final Bitmap screenShot = BitmapTool.getBlurBitmapFromView(context, drawerLayout, blurRadius, radius);
         blurView.setVisibility(View.VISIBLE);
         blurView.setImageBitmap(screenShot);
      }

      // Fade in BlurView
      final Animation alpha = new AlphaAnimation(slideOffset,slideOffset);
      // From and to are the same value, so this just pins alpha at slideOffset; setFillAfter keeps
      // that alpha after the 100 ms, e.g. offset 0.4 leaves the snapshot at 40% opacity.
      alpha.setDuration(100);
      alpha.setFillAfter(true);
      blurView.startAnimation(alpha);
   }

   @Override
   public void onDrawerStateChanged(int slideState) {
      super.onDrawerStateChanged(slideState);
      // Recycle bitmap to release memory after the closing animation
      if (slideState == DrawerLayout.STATE_IDLE && !isSliding) {
         final Drawable drawable = blurView.getDrawable();
         if(drawable instanceof BitmapDrawable) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
               // Frees the pixel memory, and the image is then detached so blurView never draws a
               // recycled bitmap.
               bitmap.recycle();
            }
            blurView.setImageBitmap(null);
         }
         // Set even when the drawable was not a bitmap, so the next slide always rebuilds the
         // image.
         needsBlur = true;
      }
   }

   public void setRadius(int radius) {
      // Values below 1 are raised to 1, e.g. 0 or -3 become 1 while 7 stays 7.
      this.radius = radius < 1 ? 1 : radius;
   }
}
