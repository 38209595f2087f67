/*
 * Cuts the image to a circle: a circular path is rebuilt whenever the size changes, and each draw
 * clips the canvas to it before the image view draws. The constructor forces CENTER_CROP after the
 * layout attributes are read, so the picture fills the circle unless the scale type is changed
 * later.
 */
package fr.braratec.octodroid.ui.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view showing its picture cut to the largest centred circle.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clip = new Path();

    public CircleImageView(@NonNull final Context context) {
        this(context, null);
    }

    public CircleImageView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        // The circle sits in the area inside the padding; 100 x 80 with no padding gives a radius
        // of 40 centred at (50, 40).
        final float contentWidth = w - getPaddingLeft() - getPaddingRight();
        final float contentHeight = h - getPaddingTop() - getPaddingBottom();
        clip.addCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f,
                Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        // Saving and restoring confines the clip to this view's image drawing.
        final int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
