/*
 * Draws an indeterminate spinner, a stroked arc whose rotation and length come entirely from the
 * drawable's level. The animator drives that level from 0 to 10000 every 6 seconds through
 * levelProperty, whose setter stores the level and invalidates, so each frame triggers a draw.
 * Nothing in this class starts the animator; callers reach it through the public field, and draw
 * reads color and strokeWidth each time.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.LinearInterpolator;

@TargetApi(20)
public final class ArcSpinnerDrawable extends Drawable
{
    public static final Property levelProperty;
    public static final SpinnerInterpolator interpolator;
    public final ObjectAnimator animator;
    public final RectF bounds;
    public int color;
    public final Paint paint;
    public float strokeWidth;
    
    static {
        levelProperty = new Property(Integer.class, "level") {
            @Override
            public final Object get(final Object o) {
                return ((ArcSpinnerDrawable)o).getLevel();
            }
            
            @Override
            public final void set(final Object o, final Object o2) {
                final ArcSpinnerDrawable arcSpinnerDrawable = (ArcSpinnerDrawable)o;
                arcSpinnerDrawable.setLevel((Integer)o2);
                arcSpinnerDrawable.invalidateSelf();
            }
        };
        interpolator = SpinnerInterpolator.INSTANCE;
    }
    
    public ArcSpinnerDrawable() {
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        (this.animator = ObjectAnimator.ofInt((Object)this, ArcSpinnerDrawable.levelProperty, new int[] { 0, 10000 })).setRepeatCount(-1);
        this.animator.setRepeatMode(1);
        this.animator.setDuration(6000L);
        this.animator.setInterpolator(new LinearInterpolator());
    }
    
    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        final RectF bounds = this.bounds;
        bounds.set(this.getBounds());
        final float n = this.strokeWidth / 2.0f;
        bounds.inset(n, n);
        final Paint paint = this.paint;
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.color);
        final int level = this.getLevel();
        // progress inside the current 2000-level cycle: the arc grows in the first half, shrinks in the second
        final float cycleProgress = (level % 2000) / 2000.0f;
        final boolean growing = cycleProgress < 0.5f;
        final float cycleRotation = 54.0f * cycleProgress;
        // Sweep is the interpolated first-half progress times 306 degrees, then one minus the
        // interpolated second-half progress times 306, floored at 1 degree; e.g. level 1500 gives
        // progress 0.75, the shrinking branch, input 0.5 and sweep (1 - f(0.5)) * 306.
        final float sweep = Math.max(1.0f,
                (growing ? interpolator.getInterpolation((cycleProgress - 0.0f) / 0.5f)
                        : 1.0f - interpolator.getInterpolation((cycleProgress - 0.5f) / 0.5f)) * 306.0f);
        // Base rotation is level × 720 / 10000, two full turns per animator cycle, shifted by -90
        // so angle 0 points up; e.g. level 5000 gives 360 - 90 + 27 = 297 degrees.
        canvas.rotate(level * 0.0001f * 2.0f * 360.0f + -90.0f + cycleRotation, bounds.centerX(), bounds.centerY());
        // Growing arcs start at 0 so their head extends; shrinking arcs start at 306 - sweep so
        // their end stays put while the start catches up.
        canvas.drawArc(bounds, growing ? 0.0f : 306.0f - sweep, sweep, false, paint);
        canvas.restore();
    }
    
    @Override
    public final int getOpacity() {
        return -1;
    }
    
    @Override
    public final boolean onLevelChange(final int n) {
        return true;
    }
    
    @Override
    public final void setAlpha(final int n) {
    }
    
    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
    }
}
