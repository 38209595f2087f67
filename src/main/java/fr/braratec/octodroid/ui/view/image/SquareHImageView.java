/*
 * Image view measured as a square whose side comes from the height spec, with the width spec
 * ignored. getDefaultSize uses the spec size for exact or at-most specs, so a height of exactly 64
 * px gives 64x64; an unspecified spec gives the suggested minimum height.
 */
package fr.braratec.octodroid.ui.view.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@SuppressWarnings("unused")
public class SquareHImageView extends AppCompatImageView {

    public SquareHImageView(Context context) {

        super(context);
    }

    public SquareHImageView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public SquareHImageView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keep a square view.
        int min = getSuggestedMinimumHeight();

        int height = getDefaultSize(min, heightMeasureSpec);

        setMeasuredDimension(height, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, h, oldw, oldh);
    }
}
