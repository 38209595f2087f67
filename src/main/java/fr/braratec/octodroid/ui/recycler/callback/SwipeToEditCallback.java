/*
 * Abstract swipe callback preset for edit actions: both constructors give the superclass the edit
 * icon and edit background, the first fixing the direction to RIGHT.
 */
package fr.braratec.octodroid.ui.recycler.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import fr.braratec.octodroid.R;

import unnamed.IconSwipeCallback;

public abstract class SwipeToEditCallback extends IconSwipeCallback {

  public SwipeToEditCallback(@NonNull Context context) {
    super(context, R.drawable.ic_edit, R.drawable.recycler_edit_background, ItemTouchHelper.RIGHT);
  }

  /**
   * swipeDirs is forwarded as is, so a caller can pass LEFT, RIGHT or both combined.
   */
  public SwipeToEditCallback(@NonNull Context context, int swipeDirs) {
    super(context, R.drawable.ic_edit, R.drawable.recycler_edit_background, swipeDirs);
  }
}
