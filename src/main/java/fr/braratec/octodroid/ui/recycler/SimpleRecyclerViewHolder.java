package fr.braratec.octodroid.ui.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder required by the SimpleRecyclerAdapter type bound.
 */
public class SimpleRecyclerViewHolder extends RecyclerView.ViewHolder
{
  /**
   * Constructor.
   * @param itemView The bound {@link View}.
   */
  public SimpleRecyclerViewHolder(View itemView)
  {
    super(itemView);
  }
}
