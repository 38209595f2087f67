package fr.braratec.octodroid.ui.recycler;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.ListTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link RecyclerView.Adapter} for the
 * {@link androidx.recyclerview.widget.RecyclerView}s managed by the application.
 */
public abstract class SimpleRecyclerAdapter<MODEL, VH extends SimpleRecyclerViewHolder> extends RecyclerView.Adapter<VH>
{
  /**
   * The current running context.
   */
  public final Context context;

  /**
   * Highest position animated so far. It starts at 0, so position 0 is never animated by
   * animateBindIfNeeded.
   */
  public int lastAnimatedPosition;

  /**
   * The list of {@link MODEL} items the adapter manages.
   */
  @NonNull
  protected ArrayList<MODEL> items;

  /**
   * Constructor.
   */
  public SimpleRecyclerAdapter(@NonNull Context context, @NonNull ArrayList<MODEL> list)
  {
    super();

    this.context = context;
    // Copied so that later changes to the caller's list cannot alter the items without a
    // notification.
    this.items = new ArrayList<>(list);
  }

  /**
   * Add {@link MODEL} item to the bottom of the list.
   *
   * @param item The {@link MODEL} item to add to the list.
   */
  public void add(MODEL item)
  {
    this.items.add(item);
    notifyItemInserted(this.items.size() - 1);
  }

  /**
   * Adds an {@link android.view.animation.Animation} for the given
   * {@link RecyclerView.ViewHolder}'s {@link View} if needed.
   *
   * @param view     The {@link View} to animate.
   * @param position The position of the {@link RecyclerView.ViewHolder} being calling this method.
   */
  @SuppressWarnings("WeakerAccess")
  public void animateBindIfNeeded(View view, int position)
  {
    // Only positions beyond the highest one already animated play the animation. For example, once
    // position 5 has run, binding position 3 again does nothing.
    if (position > lastAnimatedPosition)
    {
      view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.recycler_fill_animation));
      lastAnimatedPosition = position;
    }
  }

  /**
   * Get the current running context.
   *
   * @return The current running context.
   */
  public Context getContext()
  {
    return context;
  }

  /**
   * Get the {@link MODEL} item at {@code index} in the items list.
   * <p>
   * If the {@code index} is out of range, {@code null} is returned.
   *
   * @return A {@link MODEL} item at {@code index} in the items list.
   */
  @Nullable
  public MODEL getItem(int index)
  {
    if ((index < 0) || (index >= items.size()))
    {
      return null;
    }
    else
    {
      return items.get(index);
    }
  }

  @Override
  public int getItemCount()
  {
    return items.size();
  }

  public void move(int fromPosition, int toPosition)
  {
    // Out-of-range positions are ignored silently, with no move and no notification.
    if ((fromPosition < 0) || (fromPosition >= items.size()) || (toPosition < 0) || (toPosition >= items.size()))
    {
      return;
    }

    ListTool.moveItem(items, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull VH holder)
  {
    // Stops any running fill animation when the view leaves the window.
    holder.itemView.clearAnimation();
  }

  /**
   * Remove the {@link MODEL} item at {@code index} in the items list.
   * <p>
   * If the {@code index} is out of range, nothing happens.
   */
  public void remove(int index)
  {
    if ((index < 0) || (index >= items.size()))
    {
      return;
    }

    items.remove(index);
    notifyItemRemoved(index);
  }

  public void removeAll()
  {
    // Do nothing if the items list is empty.
    if (items.size() == 0)
    {
      return;
    }

    // Notified before clearing because the range size is read from items. After clear() it would
    // be 0.
    notifyItemRangeRemoved(0, items.size());
    items.clear();
  }

  /**
   * Replace the {@link MODEL} item at {@code index} in the items list.
   * <p>
   * If the {@code index} is out of range, nothing happens.
   */
  public void replace(int index, MODEL newItem)
  {
    if ((index < 0) || (index >= items.size()))
    {
      return;
    }

    items.set(index, newItem);
    notifyItemChanged(index);
  }

  /**
   * Method used to replace the current items list with a new {@link ArrayList} of {@link MODEL} items.
   * This operation is done directly on the items list.
   *
   * @param newItemList The new {@link ArrayList} of new {@link MODEL} items. The size of list
   *                    should be the same as the current items list size for this operation to succeed.
   *                    Otherwise, nothing happens.
   */
  public void replaceAll(@NonNull ArrayList<MODEL> newItemList)
  {
    // The size of the list passed in parameter must be the same as the current items list size.
    if (newItemList.size() != items.size())
    {
      // The changed-range notification below is only valid because both sizes are equal.
      return;
    }

    items.clear();
    items.addAll(newItemList);
    notifyItemRangeChanged(0, getItemCount());
  }

  /**
   * Method used to replace the current items list with a copy of the furnished {@link List} of {@link MODEL} items.
   *
   * @param newItems        The {@link List} of newly updated items.
   * @param notifyItemRange Whether to notify the adapter that the whole range of new items has been inserted.
   */
  public void setItems(@NonNull List<MODEL> newItems, boolean notifyItemRange)
  {
    // Add the new items list.
    final int oldSize = items.size();
    items = new ArrayList<>(newItems);

    // Need to notify the adapter a changed has been made to items.
    if (notifyItemRange)
    {
      // The old rows are reported as removed, then an insertion for newItems.size() positions.
      // When notifyItemRange is false, the caller must notify the adapter itself.
      if (oldSize > 0)
      {
        notifyItemRangeRemoved(0, oldSize);
      }
      notifyItemRangeInserted(0, newItems.size());
    }
  }

  /**
   * Update the selection of one item in the list.
   *
   * @param oldPosition The old index of the selected element.
   * @param newPosition The new index of the selected element.
   */
  public void updateSelection(int oldPosition, int newPosition)
  {
    // To be sure oldPositions != newPosition.
    if ((oldPosition < items.size()) && (oldPosition != newPosition) && (oldPosition >= 0))
    {
      // The old position is refreshed only when it is in range and differs from newPosition, so
      // the same row is not notified twice.
      notifyItemChanged(oldPosition);
    }

    notifyItemChanged(newPosition);
  }

  public void updateWithDiff(@NonNull ArrayList<MODEL> newItems)
  {
    // The diff runs against the current items, so it must be computed before they are replaced
    // below.
    final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemsDiffCallback(items, newItems));

    diffResult.dispatchUpdatesTo(this);
    // The adapter keeps newItems itself, not a copy, so later changes by the caller skip
    // notifications.
    items = newItems;
  }

  @SuppressWarnings("unchecked")
  public void add(MODEL[] items)
  {
    // Read before appending. For example, with 3 items plus 2 new ones, the range inserted is (3,
    // 2).
    final int posStart = this.items.size();

    // The parameter items shadows the field, so this.items is the adapter list.
    Collections.addAll(this.items, items);
    notifyItemRangeInserted(posStart, items.length);
  }

  /**
   * Get a {@link ArrayList} containing all the {@link MODEL} items
   * contained in this {@link SimpleRecyclerAdapter}.
   *
   * @param copy Whether to furnish a copy the {@link SimpleRecyclerAdapter#items} or the
   *             {@link SimpleRecyclerAdapter#items} list itself.
   *
   * @return The items list held by this adapter, or a copy of it.
   */
  @NonNull
  public ArrayList<MODEL> getItems(boolean copy)
  {
    // With copy false, the live list is returned, and edits to it are not notified to the adapter.
    if (copy)
    {
      return new ArrayList<>(items);
    }
    else
    {
      return items;
    }
  }
}
