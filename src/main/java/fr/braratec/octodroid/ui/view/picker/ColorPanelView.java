package fr.braratec.octodroid.ui.view.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.DrawingTool;

import unnamed.AlphaPatternDrawable;

/**
 * View displaying a color inside a bordered panel, drawn over an alpha
 * pattern.
 */
public class ColorPanelView extends View
{
  public int                  borderColor = 0xFF6E6E6E;
  public int                  color       = Color.BLACK;
  public AlphaPatternDrawable alphaPattern;
  public Paint                borderPaint;
  public Paint                colorPaint;
  public Rect                 colorRect;
  public Rect                 borderRect;

  /**
   * Instantiates a new Color panel view.
   *
   * @param context the context
   */
  public ColorPanelView( @NonNull Context context )
  {
    this( context, null );
  }

  /**
   * Instantiates a new Color panel view.
   *
   * @param context the context
   * @param attrs the attrs
   */
  public ColorPanelView( @NonNull Context context, @Nullable AttributeSet attrs )
  {
    this( context, attrs, 0 );
  }

  /**
   * Instantiates a new Color panel view.
   *
   * @param context the context
   * @param attrs the attrs
   * @param defStyle
   *           An attribute in the current theme that contains a
   *           reference to a style resource that supplies default values for
   *           the view. Can be 0 to not look for defaults.
   */
  public ColorPanelView(
      @NonNull Context context,
      @Nullable AttributeSet attrs,
      int defStyle )
  {
    super( context, attrs, defStyle );

    // Reads index 2 of that styleable as the border colour and falls back to the default grey.
    final @NonNull TypedArray a = getContext().obtainStyledAttributes( attrs,
                          R.styleable.colorpickerview__ColorPickerView );
    borderColor = a.getColor( 2, 0xFF6E6E6E );
    a.recycle();

    final @NonNull TypedArray typedArray = context.obtainStyledAttributes(
        new TypedValue().data, new int[]{ android.R.attr.textColorSecondary } );

    // When the attribute left the default grey in place, the theme's textColorSecondary is used
    // instead. An explicit attribute equal to that grey is therefore also replaced.
    if( borderColor == 0xFF6E6E6E )
    {
      borderColor = typedArray.getColor( 0, 0xFF6E6E6E );
    }

    typedArray.recycle();
    borderPaint = new Paint();
    colorPaint  = new Paint();
  }

  /**
   * Gets border color.
   *
   * @return the currently selected border color.
   */
  public int getBorderColor()
  {
    return borderColor;
  }

  /**
   * Get the currently selected color.
   *
   * @return the current color.
   */
  public int getColor()
  {
    return color;
  }

  @Override
  public void onDraw( Canvas canvas )
  {
    // borderRect and colorRect are only created in onSizeChanged, so drawing before layout would
    // hit null rectangles.
    final Rect rect = colorRect;

    borderPaint.setColor( borderColor );
    // The border is filled as a whole rectangle. The inner colour rectangle covers all but a 1 px
    // rim.
    canvas.drawRect( borderRect, borderPaint );

    if( alphaPattern != null )
    {
      // The alpha pattern is painted under the colour, so translucent colours show it through.
      alphaPattern.draw( canvas );
    }

    colorPaint.setColor( color );
    canvas.drawRect( rect, colorPaint );
  }

  @Override
  public void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
  {
    final int width  = MeasureSpec.getSize( widthMeasureSpec );
    final int height = MeasureSpec.getSize( heightMeasureSpec );

    // Takes whatever size the parent offers and ignores the spec mode.
    setMeasuredDimension( width, height );
  }

  @Override
  public void onRestoreInstanceState( Parcelable state )
  {
    // Only a Bundle produced by onSaveInstanceState is unpacked. Any other state goes straight to
    // the parent.
    if( state instanceof Bundle )
    {
      final @NonNull Bundle bundle = (Bundle) state;
      // Restores only the colour. The border colour comes again from attributes and the theme.
      color = bundle.getInt( "color" );
      state = bundle.getParcelable( "instanceState" );
    }

    super.onRestoreInstanceState( state );
  }

  @NonNull
  @Override
  public Parcelable onSaveInstanceState()
  {
    final @NonNull Bundle bundle = new Bundle();
    bundle.putParcelable( "instanceState", super.onSaveInstanceState() );
    bundle.putInt( "color", color );

    return bundle;
  }

  @Override
  public void onSizeChanged( int w, int h, int oldw, int oldh )
  {
    super.onSizeChanged( w, h, oldw, oldh );

    borderRect      = new Rect();
    borderRect.left = getPaddingLeft();
    borderRect.right = w - getPaddingRight();
    borderRect.top = getPaddingTop();
    borderRect.bottom = h - getPaddingBottom();

    int borderStrokeSize = 1;
    // Inset by the 1 px stroke so the border rim stays visible around the colour.
    colorRect = new Rect( borderRect.left + borderStrokeSize,
                          borderRect.top + borderStrokeSize,
                          borderRect.right - borderStrokeSize,
                          borderRect.bottom - borderStrokeSize );

    // The pattern is rebuilt for every size change, with cells of 2 dp converted to pixels.
    alphaPattern = new AlphaPatternDrawable(
        (int) DrawingTool.convertDpToPixel( getContext(), 2 ) );
    alphaPattern.setBounds( Math.round( colorRect.left ),
                            Math.round( colorRect.top ),
                            Math.round( colorRect.right ),
                            Math.round( colorRect.bottom ) );
  }

  /**
   * Sets the border color
   *
   * @param borderColor the border color
   */
  public void setBorderColor( int borderColor )
  {
    this.borderColor = borderColor;
    invalidate();
  }

  /**
   * Sets color.
   *
   * @param color the color
   */
  public void setColor( int color )
  {
    this.color = color;
    invalidate();
  }
}
