package fr.braratec.octodroid.ui.swipe;

// Interface pour écouter les swipes
public interface OnGestureEventListener {

  /**
   * Left-to-right swipe code passed to onSwipeEvent.
   */
  int EVENT_SWIPE_LTR = 0;
  int EVENT_SWIPE_RTL = 1;

  void onSwipeEvent(int event);
}
