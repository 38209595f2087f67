/*
 * Implements a vertical single-axis joystick that measures a drag from the point where the finger
 * first touched. The drag's size becomes a 0–100 strength, which the base class turns into a
 * bearing, and its sign selects TOP or BOTTOM. While the finger moves, the view tracks the
 * direction and bearing, tints the arrow drawables and gives haptic feedback when either changes.
 * On release it reports the pair to the listener and resets the thumb. Drawing relies on fields
 * set up in order: init creates the arrows and textBounds, onSizeChanged places the arrows, and
 * initPosition reads the view size to center the touch state.
 */
package fr.braratec.octodroid.ui.view.joystick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.content.res.AppCompatResources;

import fr.braratec.octodroid.R;

/**
 * Implementation of the Z axis joystick view.
 */
public class JoystickZView extends AbstractJoystickView
{

  /**
   * Loaded in init, given the top and bottom tenth of the view in onSizeChanged, and tinted by
   * both the direction and the enabled state.
   */
  public Drawable arrowTop;
  public Drawable arrowBottom;
  /**
   * Scratch rectangle reused by onDraw to measure label height without allocating on every frame.
   */
  public Rect     textBounds;

  /**
   * Instantiates a new Joystick z view.
   *
   * @param context the context
   */
  public JoystickZView( @NonNull Context context )
  {
    super( context );
    // Every constructor ends with init, so the arrows and textBounds exist before onSizeChanged or
    // onDraw touch them.
    init();
  }

  /**
   * Instantiates a new Joystick z view.
   *
   * @param context the context
   * @param attrs the attrs
   */
  public JoystickZView( @NonNull Context context, @Nullable AttributeSet attrs )
  {
    super( context, attrs );
    init();
  }

  /**
   * Instantiates a new Joystick z view.
   *
   * @param context the context
   * @param attrs the attrs
   * @param defStyleAttr
   *           An attribute in the current theme that contains a
   *           reference to a style resource that supplies default values for
   *           the view. Can be 0 to not look for defaults.
   */
  public JoystickZView(
    @NonNull Context context,
    @Nullable AttributeSet attrs,
    int defStyleAttr )
  {
    super( context, attrs, defStyleAttr );
    init();
  }

  /**
   * Instantiates a new Joystick z view.
   *
   * @param context the context
   * @param attrs the attrs
   * @param defStyleAttr
   *           An attribute in the current theme that contains a
   *           reference to a style resource that supplies default values for
   *           the view. Can be 0 to not look for defaults.
   * @param defStyleRes
   *           A resource identifier of a style resource that
   *           supplies default values for the view, used only if
   *           defStyleAttr is 0 or can not be found in the theme. Can be 0
   *           to not look for defaults.
   */
  @RequiresApi( api = Build.VERSION_CODES.LOLLIPOP )
  public JoystickZView(
    @NonNull Context context,
    AttributeSet attrs,
    int defStyleAttr,
    int defStyleRes )
  {
    super( context, attrs, defStyleAttr, defStyleRes );
    init();
  }

  // ================================= //
  //      Utils
  // ================================= //

  /**
   * Get the current position offset on the current axis.
   *
   * @param isMovementEvent the is movement event
   * @return the offset.
   */
  public final int getOffset( boolean isMovementEvent )
  {
    // With true, returns the signed drag from the touch-down point, used for strength and
    // direction. With false, adds centerY to give an absolute y for the thumb. For example,
    // centerY 200, origin 180 and position 230 give 50 or 250.
    if( isMovementEvent )
    {
      return touchPosition - touchOrigin;
    }
    else
    {
      return touchPosition - touchOrigin + centerY;
    }
  }

  /**
   * Get the strength according to the position offset.
   *
   * @return the strength
   */
  @Override
  public int getStrength()
  {
    // Integer percentage of maxOffset, capped at 100, so maxOffset must be nonzero. With maxOffset
    // 120, an offset of -90 gives 9000/120 = 75, and an offset of 200 gives 166, which is capped
    // to 100.
    return Math.min( 100 * Math.abs( getOffset( true ) ) / maxOffset, 100 );
  }

  // =============================== //
  //     AbstractJoystickView
  //          Overrides
  // ================================ //

  @Override
  public int getDimensionReference( int measuredWidth, int measuredHeight )
  {
    // Height is the reference because only vertical movement counts.
    return measuredHeight;
  }

  @NonNull
  @Override
  public JoystickDirection getDirection( int offset, @NonNull JoystickBearing bearing )
  {
    // A NONE bearing yields NONE whatever the offset, so a drag too weak for any bearing shows no
    // direction.
    if( bearing == JoystickBearing.NONE )
    {
      return JoystickDirection.NONE;
    }

    // Screen y grows downward, so a positive offset (finger moved down) is BOTTOM, a negative one
    // is TOP and zero is NONE.
    return offset == 0
           ? JoystickDirection.NONE
           : (
             offset > 0 ? JoystickDirection.BOTTOM : JoystickDirection.TOP
           );
  }

  @Override
  public void init()
  {
    // The base setup runs first, then the Z-specific drawables and scratch rect are created.
    super.init();

    arrowTop    = AppCompatResources.getDrawable( getContext(),
                                                  R.drawable.joystick_arrow_top_z );
    arrowBottom = AppCompatResources.getDrawable( getContext(),
                                                  R.drawable.joystick_arrow_bottom_z );
    textBounds = new Rect();
  }

  @Override
  public void initPosition()
  {
    super.initPosition();
    centerX = getWidth() / 2;
    // Origin, position and center all start at mid-height, so getOffset(true) is 0 and the thumb
    // sits in the middle.
    touchPosition = touchOrigin = centerY = getHeight() / 2;
  }

  @Override
  public void onMultipleLongPress()
  {
    // Not managed for Z axis.
  }

  @Override
  public void onDirectionAndBearingChanged(
    @NonNull JoystickDirection direction,
    @NonNull JoystickBearing bearing )
  {
    // Reset display.
    applyColor( arrowTop, Color.WHITE );
    // Both arrows go back to white first so at most one stays highlighted. NONE matches no case
    // and leaves both white.
    applyColor( arrowBottom, Color.WHITE );

    // Highlight direction arrows.
    switch( direction )
    {
      case TOP:
        applyColor( arrowTop, highlightColor );
        break;

      case BOTTOM:
        applyColor( arrowBottom, highlightColor );
        break;
    }
  }

  @Override
  public void onDraw( Canvas canvas )
  {
    // ==== Markings ==== //
    int refLine = getHeight() / 2;
    // Each marking is a full-width line mirrored at refLine ± offset. refLine equals centerY once
    // initPosition has run.
    canvas.drawLine( 0,
                     refLine - firstMarkingOffset,
                     getWidth(),
                     refLine - firstMarkingOffset,
                     firstMarkingPaint );
    canvas.drawLine( 0,
                     refLine - secondMarkingOffset,
                     getWidth(),
                     refLine - secondMarkingOffset,
                     secondMarkingPaint );
    canvas.drawLine( 0,
                     refLine - thirdMarkingOffset,
                     getWidth(),
                     refLine - thirdMarkingOffset,
                     thirdMarkingPaint );
    canvas.drawLine( 0,
                     refLine - fourthMarkingOffset,
                     getWidth(),
                     refLine - fourthMarkingOffset,
                     fourthMarkingPaint );

    canvas.drawLine( 0,
                     refLine + firstMarkingOffset,
                     getWidth(),
                     refLine + firstMarkingOffset,
                     firstMarkingPaint );
    canvas.drawLine( 0,
                     refLine + secondMarkingOffset,
                     getWidth(),
                     refLine + secondMarkingOffset,
                     secondMarkingPaint );
    canvas.drawLine( 0,
                     refLine + thirdMarkingOffset,
                     getWidth(),
                     refLine + thirdMarkingOffset,
                     thirdMarkingPaint );
    canvas.drawLine( 0,
                     refLine + fourthMarkingOffset,
                     getWidth(),
                     refLine + fourthMarkingOffset,
                     fourthMarkingPaint );

    // ==== Level indicator bars ==== //
    switch( currentBearing )
    {
      // Only the bar pair for the current bearing is drawn, mirrored above and below the center. A
      // NONE bearing draws no bar.
      case FOURTH:
        canvas.drawLine( 0,
                         refLine - fourthLevelOffset,
                         getWidth(),
                         refLine - fourthLevelOffset,
                         levelPaint );
        canvas.drawLine( 0,
                         refLine + fourthLevelOffset,
                         getWidth(),
                         refLine + fourthLevelOffset,
                         levelPaint );
        break;

      case THIRD:
        canvas.drawLine( 0,
                         refLine - thirdLevelOffset,
                         getWidth(),
                         refLine - thirdLevelOffset,
                         levelPaint );
        canvas.drawLine( 0,
                         refLine + thirdLevelOffset,
                         getWidth(),
                         refLine + thirdLevelOffset,
                         levelPaint );
        break;

      case SECOND:
        canvas.drawLine( 0,
                         refLine - secondLevelOffset,
                         getWidth(),
                         refLine - secondLevelOffset,
                         levelPaint );
        canvas.drawLine( 0,
                         refLine + secondLevelOffset,
                         getWidth(),
                         refLine + secondLevelOffset,
                         levelPaint );
        break;

      case FIRST:
        canvas.drawLine( 0,
                         refLine - firstLevelOffset,
                         getWidth(),
                         refLine - firstLevelOffset,
                         levelPaint );
        canvas.drawLine( 0,
                         refLine + firstLevelOffset,
                         getWidth(),
                         refLine + firstLevelOffset,
                         levelPaint );
        break;
    }

    // ==== Z value indicators ==== //
    labelPaint.setAlpha( 255 );
    // Label opacity falls from 255 for ±100 to 100 for ±0.1. Upper labels use centerY - offset as
    // their text baseline, so they sit just above that line.
    canvas.drawText(
      "+100",
      centerX,
      centerY - hundredLabelOffset,
      labelPaint );
    labelPaint.setAlpha( 200 );
    canvas.drawText(
      "+10",
      centerX,
      centerY - tenLabelOffset,
      labelPaint );
    labelPaint.setAlpha( 150 );
    canvas.drawText(
      "+1",
      centerX,
      centerY - unitLabelOffset,
      labelPaint );
    labelPaint.setAlpha( 100 );
    canvas.drawText(
      "+0.1",
      centerX,
      centerY - tenthLabelOffset,
      labelPaint );

    // drawText places text by its baseline, so lower labels are pushed down by the height of "01"
    // to hang below their line in mirror of the upper ones.
    labelPaint.getTextBounds( "01", 0, 2, textBounds );
    labelPaint.setAlpha( 100 );
    canvas.drawText(
      "-0.1",
      centerX,
      centerY + tenthLabelOffset + textBounds.height(),
      labelPaint );
    labelPaint.setAlpha( 150 );
    canvas.drawText(
      "-1",
      centerX,
      centerY + unitLabelOffset + textBounds.height(),
      labelPaint );
    labelPaint.setAlpha( 200 );
    canvas.drawText(
      "-10",
      centerX,
      centerY + tenLabelOffset + textBounds.height(),
      labelPaint );
    labelPaint.setAlpha( 255 );
    canvas.drawText(
      "-100",
      centerX,
      centerY + hundredLabelOffset + textBounds.height(),
      labelPaint );

    // ==== Movement arrows ==== //
    arrowTop.draw( canvas );
    arrowBottom.draw( canvas );

    // ==== Thumb marker ==== //
    int currentOffset = getOffset( false );
    // Clamps the thumb to centerY ± maxOffset. With centerY 200 and maxOffset 120, a computed 350
    // becomes 320 and 50 becomes 80.
    if( currentOffset > centerY + maxOffset )
    {
      currentOffset = centerY + maxOffset;
    }
    else if( currentOffset < centerY - maxOffset )
    {
      currentOffset = centerY - maxOffset;
    }
    canvas.drawCircle( centerX, currentOffset, thumbRadius, thumbPaint );
  }

  @Override
  public void onSizeChanged( int w, int h, int oldWidth, int oldHeight )
  {
    super.onSizeChanged( w, h, oldWidth, oldHeight );

    // The arrows take the top and bottom tenth of the view: with h = 500, they span 0–50 and
    // 450–500. Centered text alignment makes the labels straddle centerX.
    arrowTop.setBounds( 0, 0, w, h / 10 );
    arrowBottom.setBounds( 0, 9 * h / 10, w, h );
    labelPaint.setTextAlign( Paint.Align.CENTER );
  }

  @Override
  public boolean onTouchEvent( MotionEvent event )
  {
    // A disabled view still consumes every event but changes nothing and does not redraw.
    if( !isEnabled() )
    {
      return true;
    }

    // The position is updated before the release check, so the final offset uses the lift-off y.
    touchPosition = (int) event.getY();

    // The release is handled before the switch, returns early and skips the invalidate below.
    if( event.getAction() == MotionEvent.ACTION_UP )
    {
      JoystickBearing bearing;
      JoystickDirection direction;
      int              strength;
      int              axisOffset;

      // Action
      axisOffset = getOffset( true );
      strength   = getStrength();
      if( listener != null )
      {
        bearing   = getBearing( strength );
        direction = getDirection( axisOffset, bearing );
        // A release is reported only when both bearing and direction are set. With no listener
        // nothing is reported, but the thumb still resets.
        if( bearing != JoystickBearing.NONE &&
            direction != JoystickDirection.NONE )
        {
          listener.onJoystickZAction( direction, bearing );
        }
      }

      // Reset button position.
      resetButtonPosition();
      return true;
    }

    switch( event.getActionMasked() )
    {
      case MotionEvent.ACTION_MOVE:
        boolean directionChanged = false;

        // Movement detection
        JoystickBearing bearing     = getBearing( getStrength() );
        // Direction and bearing are recomputed on every move. A change in either triggers a
        // recolor, but haptic feedback only fires when a direction is set.
        JoystickDirection direction = getDirection( getOffset( true ), bearing );
        if( direction != currentDirection )
        {
          currentDirection = direction;
          directionChanged = true;
        }
        if( bearing != currentBearing )
        {
          currentBearing   = bearing;
          directionChanged = true;
        }
        if( directionChanged )
        {
          if( direction != JoystickDirection.NONE )
          {
            hapticFeedback.small();
          }

          onDirectionAndBearingChanged( direction, bearing );
        }

        // Cancel the pending multiple long press after a few moves.
        multiplePressCounter--;
        // The counter is counted down on every move. The equality test cancels the pending
        // two-finger long press once, ten moves after it was armed, and later negative values
        // never match.
        if( multiplePressCounter == 0 )
        {
          longPressHandler.removeCallbacks( longPressRunnable );
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        if( event.getPointerCount() == 2 )
        {
          // A second finger arms the long press at twice the system timeout and gives the
          // following moves their countdown.
          longPressHandler.postDelayed( longPressRunnable,
                               2 * ViewConfiguration.getLongPressTimeout() );
          multiplePressCounter = 10;
        }
        break;

      case MotionEvent.ACTION_POINTER_UP:
        // A count of 2 while a pointer lifts means two fingers become one, so the pending long
        // press is dropped.
        if( event.getPointerCount() == 2 )
        {
          longPressHandler.removeCallbacks( longPressRunnable );
        }
        break;

      case MotionEvent.ACTION_DOWN:
        // The origin is taken from the touch-down point, so offsets are relative to where the
        // finger landed, not to the center. Falling into default is harmless.
        touchOrigin = touchPosition;

      default:
        break;
    }

    // Redraws after every handled event so the thumb follows the finger.
    invalidate();

    // Tells the system that this view consumes events.
    return true;
  }

  @Override
  public void setEnabled( boolean enabled )
  {
    super.setEnabled( enabled );

    // Disabling tints both arrows with disabledColor, and re-enabling restores white, which
    // replaces any direction highlight.
    int color = enabled ? Color.WHITE : disabledColor;
    applyColor( arrowTop, color );
    applyColor( arrowBottom, color );

    invalidate();

  }

}
