package fr.braratec.octodroid.ui.view.bnd;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.braratec.octodroid.R;

/**
 * DrawerLayout that builds and registers its own blur toggle, but only when inflated through the
 * two-argument constructor. The other constructors leave blurToggle null.
 */
public class BlurDrawerLayout extends DrawerLayout {

   public BlurActionBarDrawerToggle blurToggle;

   public BlurDrawerLayout(Context context) {
      super(context);
   }

   public BlurDrawerLayout(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Init layout from XML
      final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BlurDrawerLayout, 0, 0);

      try {
         // Obtain useful values
         final int openDrawerContentDescRes  = styledAttributes.getResourceId(4, 0);
         final int closeDrawerContentDescRes = styledAttributes.getResourceId(1, 0);
         final int radius                    = styledAttributes.getInteger(0, 5);
         final float blurRadius              = styledAttributes.getFloat(2, 5.0f);
         final int toolbarId                 = styledAttributes.getResourceId(5, 0);

         // The context must be an Activity, or the cast throws. With no toolbar found, the toggle
         // is built without one.
         final Toolbar toolbar = ((Activity) context).findViewById(toolbarId);
         if (toolbar != null) {
            blurToggle = new BlurActionBarDrawerToggle((Activity) context, this, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
         } else {
            blurToggle = new BlurActionBarDrawerToggle((Activity) context, this, openDrawerContentDescRes, closeDrawerContentDescRes);
         }

         blurToggle.setRadius(radius);
         blurToggle.blurRadius = blurRadius < 1.0f ? 1.0f : blurRadius;

         addDrawerListener(blurToggle);

         // Posted so syncState runs only after this constructor has returned.
         post(() -> blurToggle.syncState());
      } finally {
         // In finally so the TypedArray is released even if the cast or toggle creation throws.
         styledAttributes.recycle();
      }
   }

   public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public BlurActionBarDrawerToggle getBlurActionBarDrawerToggle() {
      return this.blurToggle;
   }
}
