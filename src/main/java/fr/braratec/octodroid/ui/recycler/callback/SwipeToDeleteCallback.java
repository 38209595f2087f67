/*
 * Abstract swipe callback preset for delete actions: both constructors give the superclass the
 * delete icon and the delete background, and differ only in the swipe directions passed.
 */
package fr.braratec.octodroid.ui.recycler.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import fr.braratec.octodroid.R;

import unnamed.IconSwipeCallback;

public abstract class SwipeToDeleteCallback extends IconSwipeCallback {

  public SwipeToDeleteCallback(@NonNull Context context) {
    super(context, R.drawable.ic_delete, R.drawable.recycler_delete_background, ItemTouchHelper.LEFT);
  }

  /**
   * swipeDirs is passed through unchanged, e.g. ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT to
   * allow both.
   */
  public SwipeToDeleteCallback(@NonNull Context context, int swipeDirs) {
    super(context, R.drawable.ic_delete, R.drawable.recycler_delete_background, swipeDirs);
  }
}
