/*
 * Image view measured as a square whose side comes from the width spec, with the height spec
 * ignored. getDefaultSize uses the spec size for exact or at-most specs, so a width of at most 200
 * px gives 200x200; an unspecified spec gives the suggested minimum width.
 */
package fr.braratec.octodroid.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("unused")
public class SquareWImageView extends AppCompatImageView {

    public SquareWImageView(Context context) {

        super(context);
    }

    public SquareWImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareWImageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keep a square view.
        int min = getSuggestedMinimumWidth();

        int width = getDefaultSize(min, widthMeasureSpec);

        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
