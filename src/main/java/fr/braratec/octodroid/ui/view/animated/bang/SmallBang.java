/*
 * An overlay that plays a burst centred on another view. First a filled circle grows, then it
 * becomes a thinning ring, and then pairs of coloured dots fly outward and shrink. Meanwhile the
 * target view scales up from zero with an overshoot. attach2Window places an instance over the
 * activity content. bang maps the target into this view's coordinates, sizes the effect from it,
 * adds particles and starts the animators, whose updates store progress and redraw. onDraw picks
 * the phase from progress: 0 to 0.15 for the circle, 0.15 to 0.3 for the ring, and from 0.28 for
 * the particles.
 */
package fr.braratec.octodroid.ui.view.animated.bang;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.ColorTool;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;
import java.util.Random;

import unnamed.SmallBangAnimatorListener;

/**
 * A view drawing a burst of circles and particles around a target view.
 */

public class SmallBang extends View {

    public static final int defaultValue = 0;

    /**
     * These defaults are overwritten by every bang, which derives them from the target's size.
     */
    public float maxRadius = 130;
    public float ringRadius = 160;
    public float particleSize = 20;
    public float particleSmallSize = 4;

    /**
     * The burst centre in this view's drawing coordinates, set by bang.
     */
    public int centerX;
    public int centerY;

    public SmallBangListener listener;

    public Paint paint;

    /**
     * The main animator's value, from 0 to 1, which selects the phase drawn by onDraw.
     */
    public float progress;

    /**
     * Read in pairs by onDraw: the even index gives a large dot and the odd index its small
     * companion; bang appends 56 per call.
     */
    public final ArrayList<Particle> particles = new ArrayList<>();

    /**
     * The flavor colour appears twice, so random picks choose it two times in three.
     */
    public ArrayList<Integer> colors;

    public SmallBang(Context context) {

        super(context);

        initPaints();
    }

    //===================
    // From View
    //===================

    public SmallBang(Context context, AttributeSet attrs) {

        super(context, attrs);

        initPaints();
    }

    public SmallBang(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        initPaints();
    }

    @TargetApi(21)
    public SmallBang(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);

        initPaints();
    }

    @Nullable
    public static SmallBang attach2Window(Activity activity) {

        // Returns null for a null or finishing activity, or when there is no content view to
        // attach to.
        if (activity != null && !activity.isFinishing()) {

            ViewGroup anchorView = activity.findViewById(android.R.id.content);

            if (anchorView != null) {

                SmallBang smallBang = new SmallBang(activity);
                // The overlay matches the content size so the burst can be drawn anywhere over it.
                anchorView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                return(smallBang);
            }
        }

        return(null);
    }

    /**
     * Called by every constructor, so paint and colors are never null once the view exists.
     */
    public final void initPaints() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);

        colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(getContext(), android.R.color.white));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_printoid_flavor));
        colors.add(ContextCompat.getColor(getContext(), R.color.color_printoid_flavor));
    }

    public void bang(View view) {

        bang(view, null);
    }

    /**
     * A non-null listener replaces the stored one and is told of the start at once; with null, any
     * earlier listener stays.
     */
    public void bang(View view, SmallBangListener listener) {

        if (listener != null) {

            setListener(listener);
            this.listener.onAnimationStart();
        }

        Rect mRect = new Rect();
        view.getGlobalVisibleRect(mRect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Offsetting by this view's screen location moves the target's global visible rectangle
        // into this view's drawing coordinates.
        mRect.offset(-location[0], -location[1]);

        int padding = 0;
        mRect.inset(padding, padding);
        centerX = mRect.left + mRect.width() / 2;
        centerY = mRect.top + mRect.height() / 2;

        // For example, a 100x60 target gives maxRadius 100, ringRadius 110, particleSize 7 and
        // particleSmallSize 3.5.
        maxRadius = Math.max(mRect.width(), mRect.height());
        ringRadius = maxRadius * 1.1f;
        particleSize = maxRadius * 0.07f;
        particleSmallSize = particleSize * 0.5f;

        // The target starts at scale zero and grows after a 450 ms delay, so it appears while the
        // burst plays; the overshoot tension of 2 pushes it past full size before it settles.
        view.setScaleX(0f);
        view.setScaleY(0f);
        view.setVisibility(VISIBLE);

        ValueAnimator showAnimator = ValueAnimator.ofFloat(0, 1).setDuration(750L);
        showAnimator.addUpdateListener(animation -> {

            float progress = (float) animation.getAnimatedValue();

            view.setScaleX(progress);
            view.setScaleY(progress);
        });
        showAnimator.setInterpolator(new OvershootInterpolator(2f));
        showAnimator.setStartDelay(450);
        showAnimator.start();

        ValueAnimator mainAnimator = ValueAnimator.ofFloat(0, 1).setDuration(1500L);
        mainAnimator.addUpdateListener(valueAnimator -> {

            progress = (float) valueAnimator.getAnimatedValue();
            invalidate();
        });

        mainAnimator.start();
        mainAnimator.addListener(new SmallBangAnimatorListener(this));

        // Seeded with the current time, so colours differ between bangs.
        Random random = new Random(System.currentTimeMillis());

        for (int i = 0; i < 56; i++) {

            Particle particle = new Particle();
            // nextInt(99999) spans 99999 values, a multiple of 3, so each of the three list
            // entries is equally likely.
            particle.startColor = colors.get(random.nextInt(99999)%colors.size());
            particle.endColor = colors.get(random.nextInt(99999)%colors.size());

            particles.add(particle);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (progress >= 0 && progress <= 0.15f) {

            // This scales 0 to 0.15 onto 0 to 1; for example, progress 0.075 gives a circle of
            // half maxRadius.
            float circleProgress = progress * (1 / 0.15f);

            if (circleProgress > 1.0f) {
                circleProgress = 1.0f;
            }

            // The fill blends from the theme's row background to the same colour at 60% alpha.
            int spaceColor = ThemeManager.getColorEquivalence(getContext(), R.color.row_background, AppConfig.getThemeIndex());

            int circleColor = ColorTool.setAlpha(spaceColor, 0.6f);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(blendColors(circleProgress, spaceColor, circleColor));
            canvas.drawCircle(centerX, centerY, (maxRadius) * circleProgress, paint);
        }
        else if (progress > 0.15f) {

            if (progress > 0.15f && progress <= 0.3f) {
                // This scales 0.15 to 0.3 onto 0 to 1 and is clamped in case the bounds overlap.
                float ringProgress = (progress - 0.15f) / 0.15f;

                if (ringProgress < 0) {
                    ringProgress = 0.0f;
                }

                if (ringProgress > 1) {
                    ringProgress = 1.0f;
                }

                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(maxRadius * (1 - ringProgress));
                // Adding half the stroke pins the outer edge at maxRadius while the hole grows.
                // For example, with maxRadius 100 and ringProgress 0.5, the stroke is 50, the
                // radius is 75, and the ring spans 50 to 100.
                canvas.drawCircle(centerX, centerY, maxRadius * ringProgress + paint.getStrokeWidth() / 2, paint);
            }

            // Starting at 0.28 overlaps the end of the ring phase, and showProgress maps 0.28 to 1
            // onto 0 to 1.
            if (progress >= 0.28f) {

                paint.setStyle(Paint.Style.FILL);
                float showProgress = (progress - 0.28f) / 0.72f;
                // The dots travel from maxRadius out to ringRadius as they shrink to zero size.
                float distance = maxRadius + (ringRadius - maxRadius) * showProgress;

                // Reading index i + 1 relies on particles having an even size, which bang keeps by
                // adding 56 at a time.
                for (int i = 0; i < particles.size(); i += 2) {

                    // draw particle
                    Particle particle = particles.get(i);
                    paint.setColor(blendColors(showProgress, particle.startColor, particle.endColor));
                    // The pair's angle is i·2π/28 for even i, and the small dot sits 0.2 rad
                    // further on.
                    float x = (float)(distance * Math.cos(i * Math.PI * 2 / 28)) + centerX;
                    float y = (float)(distance * Math.sin(i * Math.PI * 2 / 28)) + centerY;
                    canvas.drawCircle(x, y, particleSize * (1 - showProgress), paint);

                    // draw border particle
                    Particle nextParticle = particles.get(i + 1);
                    paint.setColor(blendColors(showProgress, nextParticle.startColor, nextParticle.endColor));
                    x = (float)(distance * Math.cos(i * Math.PI * 2 / 28 + 0.2d)) + centerX;
                    y = (float)(distance * Math.sin(i * Math.PI * 2 / 28 + 0.2d)) + centerY;
                    canvas.drawCircle(x, y, particleSmallSize * (1 - showProgress), paint);
                }
            }
        }
    }

    /**
     * Interpolates each ARGB channel linearly and returns the end colours exactly when progress is
     * at or beyond 0 and 1.
     */
    public static int blendColors(float progress, int startColor, int endColor) {

        if (progress <= 0) {
            return(startColor);
        }

        if (progress >= 1f) {
            return(endColor);
        }

        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;

        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;

        // Because + binds tighter than <<, each channel sum is shifted as a whole. For example,
        // progress 0.5 from 0xFF000000 to 0xFFFFFFFF gives 0xFF7F7F7F.
        return(startA + (int) (progress * (endA - startA)) << 24) | (startR + (int) (progress * (endR - startR)) << 16) |
              (startG + (int) (progress * (endG - startG)) << 8) | (startB + (int) (progress * (endB - startB)));
    }

    public void setListener(SmallBangListener listener) {

        this.listener = listener;
    }

    //************************
    // Inner classes
    //************************

    public final class Particle {

        /**
         * Only colours are stored; a particle's position comes from its index in onDraw.
         */
        public int startColor;
        public int endColor;
    }
}
