/*
 * Supplies DiffUtil with a callback that treats every old and new position pair as the same item,
 * leaving only content checks to decide.
 */
package fr.braratec.octodroid.ui.recycler;

import fr.braratec.octodroid.ui.recycler.diff.SimpleDiffUtilsCallback;

import java.util.ArrayList;
import java.util.List;

public final class ItemsDiffCallback extends SimpleDiffUtilsCallback
{
  public ItemsDiffCallback(ArrayList oldItems, List newItems)
  {
    super(oldItems, newItems);
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
  {
    return true;
  }
}
