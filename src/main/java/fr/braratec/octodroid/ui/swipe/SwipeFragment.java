/*
 * Fragment base that adds swipe detection to chosen views and can switch it off. Each registered
 * view gets a SwipeGestureListener inside a GestureDetector, which a SwipeTouchListener feeds;
 * both are kept in maps keyed by view so lockSwipe can set every listener's disabled flag. The
 * event listener is one static field shared by all instances.
 */
package fr.braratec.octodroid.ui.swipe;

import android.content.Context;
import android.view.GestureDetector;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import unnamed.SwipeGestureListener;

public class SwipeFragment extends Fragment {

  /**
   * Read when a view is registered, so registerActivityListener must run before
   * registerSwipeListenerOnView for that view to receive events.
   */
  protected static OnGestureEventListener mListener;

  protected boolean mIsSwipeLocked = false;

  protected HashMap<View, GestureDetector> mSwipeGestureDetectors = new HashMap<>();
  protected HashMap<View, SwipeGestureListener> mSwipeGestureDetectorListeners = new HashMap<>();

  public void lockSwipe(boolean lock) {

    mIsSwipeLocked = lock;

    // Only listeners already in the map are updated, so lock after registering views.
    for (SwipeGestureListener gd : mSwipeGestureDetectorListeners.values()) {
      if (gd != null) gd.disabled = lock;
    }
  }

  public boolean isLocked() {
    return mIsSwipeLocked;
  }

  public void registerSwipeListenerOnView(Context ctx, View view) {

    SwipeGestureListener gestureListener = new SwipeGestureListener(ctx, view, mListener);
    GestureDetector gestureDetector      = new GestureDetector(ctx, gestureListener);

    view.setOnTouchListener(new SwipeTouchListener(gestureDetector));
    mSwipeGestureDetectors.put(view, gestureDetector);
    mSwipeGestureDetectorListeners.put(view, gestureListener);
  }

  public static void registerActivityListener(OnGestureEventListener listener) {
    mListener = listener;
  }
}
