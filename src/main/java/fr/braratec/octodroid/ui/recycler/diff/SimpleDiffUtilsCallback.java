/*
 * DiffUtil callback over two lists: an item counts as the same item only when it is the same
 * object instance, and its contents count as unchanged when equals holds.
 */
package fr.braratec.octodroid.ui.recycler.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class SimpleDiffUtilsCallback<MODEL> extends DiffUtil.Callback {

  @NonNull public final List<MODEL> oldList;
  @NonNull public final List<MODEL> newList;

  public SimpleDiffUtilsCallback(@NonNull List<MODEL> oldList, @NonNull List<MODEL> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Identity is by reference, so an element replaced by a distinct but equal copy is reported as
    // a removal plus an insertion rather than an unchanged item.
    return oldList.get(oldItemPosition) == newList.get(newItemPosition);
  }

  @Override
  public int getNewListSize() {
    return newList.size();
  }

  @Override
  public int getOldListSize() {
    return oldList.size();
  }
}
