/*
 * Text view that measures itself as a square whose side is the width resolved from the width spec.
 * The height spec is ignored, so a 120 pixel wide slot yields 120 by 120.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SquareWTextView extends DefaultTextView
{
    public SquareWTextView(Context context)
    {
        super(context);
    }

    /**
     * getDefaultSize returns the spec size for exact and at-most specs, and the suggested minimum
     * width when unspecified. The text content plays no part.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Get the size of the width
        int sizeS = View.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // Now use this value for each measure
        setMeasuredDimension(sizeS, sizeS);
    }

    public SquareWTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SquareWTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // The measured height already equals the width. This only changes the height passed on to
        // the superclass.
        h = w;
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
