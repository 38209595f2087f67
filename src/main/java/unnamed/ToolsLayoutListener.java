/*
 * Sizes the control screen's tool sliders after layout from the fragment's width computation and
 * the server's chamber and hot bed flags, by writing into each slider container's layout params.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * Once the tools row of the control screen is laid out (its width known), every tool slider
 * (nozzles, fans, bed, chamber) gets the width computed for that many columns; the listener then
 * removes itself.
 */
public final class ToolsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FragmentControl fragment;
    public final int nozzleCount;
    public final int fansCount;

    public ToolsLayoutListener(@NonNull final FragmentControl fragment, final int nozzleCount, final int fansCount) {
        this.fragment    = fragment;
        this.nozzleCount = nozzleCount;
        this.fansCount   = fansCount;
    }

    @Override
    public void onGlobalLayout() {
        // A zero width means layout has not produced a size yet; returning without removing the
        // listener lets a later layout pass try again.
        if (!fragment.isAvailable() || fragment.toolsScroll == null || fragment.toolsScroll.getWidth() <= 0) {
            return;
        }
        fragment.toolsScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // An enabled chamber adds one column to the nozzles, so 2 nozzles with a chamber pass 3 as
        // that count.
        final boolean hasChamber = ServerConfig.isEnableChamber();
        // fansCount > 1 gives 1 only for two or more fans, and fansCount > 0 passes whether there
        // is any fan at all.
        final int width = fragment.computeToolButtonWidth(fansCount > 1 ? 1 : 0, nozzleCount + (hasChamber ? 1 : 0),
                                                          fansCount > 0, ServerConfig.isEnableHotBed());

        for (FragmentControl.SliverHolder holder : fragment.extruderSliders) {
            setWidth(holder, width);
        }
        setWidth(fragment.fanSlider, width);
        setWidth(fragment.fan2Slider, width);
        setWidth(fragment.bedSlider, width);
        setWidth(fragment.chamberSlider, width);
    }

    private static void setWidth(final FragmentControl.SliverHolder holder, final int width) {
        // Null holders and holders without a container are skipped, so one missing slider does not
        // stop the others.
        if (holder == null || holder.container == null) {
            return;
        }
        final ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        if (params != null) {
            params.width = width;
            holder.container.setLayoutParams(params);
        }
    }
}
