/*
 * Text view that measures itself as a square whose side is the height resolved from the height
 * spec. The width spec is ignored. Through View.getDefaultSize, an exact or at-most height of 48
 * gives 48 by 48. An unspecified height gives the suggested minimum height, regardless of the
 * text.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareHTextView extends DefaultTextView
{
	public SquareHTextView(Context context)
    {
        super(context);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Get the size of the height
        int sizeS = View.getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        // Now use this value for each measure
        setMeasuredDimension(sizeS, sizeS);
    }

    public SquareHTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareHTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // onMeasure already makes width equal to height. Overwriting w only changes the value
        // passed on to the superclass.
        w = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
