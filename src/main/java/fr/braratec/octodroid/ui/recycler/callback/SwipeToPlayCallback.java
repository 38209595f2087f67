/*
 * Abstract swipe callback preset for play actions: both constructors give the superclass the play
 * icon and a background drawable, the first fixing the direction to RIGHT.
 */
package fr.braratec.octodroid.ui.recycler.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import fr.braratec.octodroid.R;

import unnamed.IconSwipeCallback;

public abstract class SwipeToPlayCallback extends IconSwipeCallback {

  public SwipeToPlayCallback(@NonNull Context context) {
    super(context, R.drawable.ic_play, R.drawable.recycler_edit_background, ItemTouchHelper.RIGHT);
  }

  /**
   * swipeDirs is forwarded as is, so a caller can pass LEFT, RIGHT or both combined.
   */
  public SwipeToPlayCallback(@NonNull Context context, int swipeDirs) {
    super(context, R.drawable.ic_play, R.drawable.recycler_edit_background, swipeDirs);
  }
}
