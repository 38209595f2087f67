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

   private int openDrawerContentDescRes;
   private int closeDrawerContentDescRes;
   private int radius;
   private float blurRadius;
   private int toolbarId;
   private boolean buildToggle;

   public BlurDrawerLayout(Context context) {
      super(context);
   }

   public BlurDrawerLayout(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Init layout from XML
      final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BlurDrawerLayout, 0, 0);

      try {
         // Obtain useful values
         openDrawerContentDescRes  = styledAttributes.getResourceId(4, 0);
         closeDrawerContentDescRes = styledAttributes.getResourceId(1, 0);
         radius                    = styledAttributes.getInteger(0, 5);
         blurRadius                = styledAttributes.getFloat(2, 5.0f);
         toolbarId                 = styledAttributes.getResourceId(5, 0);
         buildToggle               = true;
      } finally {
         // In finally so the TypedArray is released even if reading it throws.
         styledAttributes.recycle();
      }
   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      if (!buildToggle) {
         return;
      }

      // The context must be an Activity, or the cast throws. The toolbar is looked up once the
      // children are inflated; with no toolbar found, the toggle is built without one.
      final Activity activity = (Activity) getContext();
      Toolbar toolbar = findViewById(toolbarId);
      if (toolbar == null) {
         toolbar = activity.findViewById(toolbarId);
      }
      if (toolbar != null) {
         blurToggle = new BlurActionBarDrawerToggle(activity, this, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
      } else {
         blurToggle = new BlurActionBarDrawerToggle(activity, this, openDrawerContentDescRes, closeDrawerContentDescRes);
      }

      blurToggle.setRadius(radius);
      blurToggle.blurRadius = blurRadius < 1.0f ? 1.0f : blurRadius;

      addDrawerListener(blurToggle);

      // Posted so syncState runs only after inflation has finished.
      post(() -> blurToggle.syncState());
   }

   public BlurDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public BlurActionBarDrawerToggle getBlurActionBarDrawerToggle() {
      return this.blurToggle;
   }
}
