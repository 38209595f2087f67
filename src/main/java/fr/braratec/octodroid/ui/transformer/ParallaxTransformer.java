package fr.braratec.octodroid.ui.transformer;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves chosen views of each page slower than the page while it is swiped, for a depth effect.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {

    /**
     * A view of the pages (by id) and how much slower it moves when its page comes in and when it
     * goes out: 1 moves with the page, 1.5 lags a third of a page behind.
     */
    public static final class ParallaxParams {
        @IdRes
        public final int id;
        public final float parallaxFactorIn;
        public final float parallaxFactorOut;

        public ParallaxParams(@IdRes final int id, final float parallaxFactorIn, final float parallaxFactorOut) {
            this.id = id;
            this.parallaxFactorIn = parallaxFactorIn;
            this.parallaxFactorOut = parallaxFactorOut;
        }
    }

    private final List<ParallaxParams> params = new ArrayList<>();

    public void addViewToParallax(@NonNull final ParallaxParams viewParams) {
        params.add(viewParams);
    }

    @Override
    public void transformPage(@NonNull final View page, final float position) {
        final int pageWidth = page.getWidth();
        for (final ParallaxParams param : params) {
            final View view = page.findViewById(param.id);
            if (view == null) continue;
            if (position <= -1f || position >= 1f) {
                view.setTranslationX(0f);
                continue;
            }
            final float factor = position < 0f ? param.parallaxFactorOut : param.parallaxFactorIn;
            if (factor <= 0f) continue;
            view.setTranslationX(-position * pageWidth * (1f - 1f / factor));
        }
    }
}
