/*
 * Touch listener that passes each motion event to a GestureDetector.
 */
package fr.braratec.octodroid.ui.swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {

  public final GestureDetector detector;

  public SwipeTouchListener(GestureDetector detector) {
    super();

    this.detector = detector;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {

      detector.onTouchEvent(event);
      // Returning false leaves the event unconsumed, so the view's own touch handling still runs
      // after the detector sees it.
      return false;
  }
}
