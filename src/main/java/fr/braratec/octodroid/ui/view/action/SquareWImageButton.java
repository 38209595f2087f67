/*
 * An image button kept square from its width. Measuring uses only the width spec and gives that
 * size to both sides, and onSizeChanged passes the width on as the height.
 */
package fr.braratec.octodroid.ui.view.action;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A square ImageButton that set the same value to its width and height getting it from its width.
 */
public class SquareWImageButton extends AppCompatImageButton {

    public SquareWImageButton(Context context) {

        super(context);
    }

    //===================
    // From View
    //===================

    public SquareWImageButton(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareWImageButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The height is replaced by the width, so size-dependent logic in the parent sees a
        // square.
        super.onSizeChanged(w, w, oldw, oldh);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minimumWidth = getSuggestedMinimumWidth();
        // For example, a width spec of AT_MOST 120 gives 120x120, while UNSPECIFIED falls back to
        // the suggested minimum width.
        int result = getDefaultSize(minimumWidth, widthMeasureSpec);

        setMeasuredDimension(result, result);
    }
}
