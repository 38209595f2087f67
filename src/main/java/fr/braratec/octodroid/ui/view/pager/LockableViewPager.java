package fr.braratec.octodroid.ui.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Lockable view pager. Supports a new option to disable the paging swipe
 * interaction.
 */
public class LockableViewPager extends ViewPager
{
  public boolean swipePagingEnabled;

  /**
   * Instantiates a new Lockable view pager.
   *
   * @param context Reference to the context
   */
  public LockableViewPager( @NonNull Context context )
  {
    super( context );

    // Default paging by swipe to enabled.
    swipePagingEnabled = true;
  }

  /**
   * Instantiates a new Lockable view pager.
   *
   * @param context Reference to the context
   * @param attrs Reference to the XML attributes set
   */
  public LockableViewPager( @NonNull Context context, @Nullable AttributeSet attrs )
  {
    super( context, attrs );

    // Default paging by swipe to enabled.
    swipePagingEnabled = true;
  }

  @Override
  public boolean onInterceptTouchEvent( MotionEvent ev )
  {
    // While locked, the pager never intercepts, so child views keep their touch events.
    return swipePagingEnabled && super.onInterceptTouchEvent( ev );
  }

  @Override
  public boolean onTouchEvent( MotionEvent ev )
  {
    // Call up performClick when required.
    if( swipePagingEnabled )
    {
      // performClick is called on press-down so accessibility services see a click.
      if( ev.getAction() == MotionEvent.ACTION_DOWN )
      {
        performClick();
      }

      return super.onTouchEvent( ev );
    }

    // Returning false while locked lets the pager ignore the gesture.
    return false;
  }

  @Override
  public boolean performClick()
  {
    return super.performClick();
  }

  /**
   * Sets paging by swipe enable.
   *
   * @param enable the enable
   */
  public void setPagingBySwipeEnable( boolean enable )
  {
    swipePagingEnabled = enable;
  }

}
