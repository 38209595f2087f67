/*
 * Abstract ItemTouchHelper callback that allows swiping items left or right and turns off drag
 * reordering, leaving onSwiped for subclasses.
 */
package fr.braratec.octodroid.ui.recycler.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DismissCallback extends ItemTouchHelper.SimpleCallback {

  public DismissCallback() {
    super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
    return false;
  }
}
