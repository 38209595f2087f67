/*
 * An image button kept square from its height. Measuring uses only the height spec and gives that
 * size to both sides, and onSizeChanged passes the height on as the width.
 */
package fr.braratec.octodroid.ui.view.action;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A square ImageButton that set the same value to its width and height getting it from its height.
 */

public class SquareHImageButton extends AppCompatImageButton {

    public SquareHImageButton(Context context) {

        super(context);
    }

    //===================
    // From View
    //===================

    public SquareHImageButton(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareHImageButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        // The width is replaced by the height, so size-dependent logic in the parent sees a
        // square.
        super.onSizeChanged(h, h, oldw, oldh);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int minimumHeight = getSuggestedMinimumHeight();
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the suggested minimum
        // for UNSPECIFIED. For example, a height spec of EXACTLY 48 gives 48x48 whatever the width
        // spec is.
        int result = getDefaultSize(minimumHeight, heightMeasureSpec);

        setMeasuredDimension(result, result);
    }

}
