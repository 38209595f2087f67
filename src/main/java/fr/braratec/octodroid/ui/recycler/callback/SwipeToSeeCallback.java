/*
 * Abstract swipe callback preset for view actions: both constructors give the superclass the
 * visibility icon and its background drawable, the first fixing the direction to RIGHT.
 */
package fr.braratec.octodroid.ui.recycler.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import fr.braratec.octodroid.R;

import unnamed.IconSwipeCallback;

public abstract class SwipeToSeeCallback extends IconSwipeCallback {

  public SwipeToSeeCallback(@NonNull Context context) {
    super(context, R.drawable.ic_visibility_on, R.drawable.recycler_see_background, ItemTouchHelper.RIGHT);
  }

  /**
   * swipeDirs is forwarded as is, so a caller can pass LEFT, RIGHT or both combined.
   */
  public SwipeToSeeCallback(@NonNull Context context, int swipeDirs) {
    super(context, R.drawable.ic_visibility_on, R.drawable.recycler_see_background, swipeDirs);
  }
}
