/*
 * Extends RecyclerView with two switches: one turns the item animator's change animations on or
 * off, and one replays a fill layout animation over every visible row.
 */
package fr.braratec.octodroid.ui.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import fr.braratec.octodroid.R;

public class SimpleRecyclerView extends RecyclerView
{
  public SimpleRecyclerView(@NonNull Context context)
  {
    super(context);
  }

  public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
  }

  public SimpleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }

  public void enableChangeAnimations(boolean enable)
  {
    // The cast assumes the current animator is a SimpleItemAnimator, which the default
    // RecyclerView animator is.
    if(getItemAnimator() != null)
    {
      ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(enable);
    }
  }

  public void runFillAnimation()
  {
    setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), R.anim.recycler_fill_layout_animation));
    if(getAdapter() != null)
    {
      // Rebinding every row lets the layout animation scheduled below run over the whole list.
      getAdapter().notifyDataSetChanged();
    }
    scheduleLayoutAnimation();
  }
}
