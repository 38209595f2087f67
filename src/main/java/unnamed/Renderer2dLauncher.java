/*
 * A one-argument function fed a Boolean: when true, it builds a 2D renderer for the stored file
 * into the fragment's real-time container, keeps it on the fragment and starts rendering; when
 * false it does nothing. In both cases it returns the same Boolean, so callers can chain on the
 * result.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizerRightPanel;
import fr.braratec.octodroid.render.render2d.Renderer2d;

import kotlin.jvm.functions.Function1;

public final class Renderer2dLauncher implements Function1 {

    public final FileDetails fileDetails;
    public final FragmentRealTimeVisualizerRightPanel fragment;

    public Renderer2dLauncher(FragmentRealTimeVisualizerRightPanel fragmentRealTimeVisualizerRightPanel, FileDetails fileDetails) {
        this.fragment = fragmentRealTimeVisualizerRightPanel;
        this.fileDetails = fileDetails;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Boolean argument makes the cast throw ClassCastException, and a null makes the
        // unboxing throw NullPointerException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        FragmentRealTimeVisualizerRightPanel fragmentRealTimeVisualizerRightPanel = this.fragment;
        if (booleanValue) {
            FileDetails fileDetails = this.fileDetails;
            // The new renderer replaces any earlier one held by the fragment, and it is stored
            // before render() runs, so the fragment already holds it while rendering.
            fragmentRealTimeVisualizerRightPanel.renderer = new Renderer2d(fragmentRealTimeVisualizerRightPanel.getActivity(), fragmentRealTimeVisualizerRightPanel.realTimeContainer, false, fileDetails.getName(), fileDetails.getFormattedPath(), fileDetails.getHash(), fileDetails.getOrigin(), fragmentRealTimeVisualizerRightPanel, Renderer2d.ViewType.VIEW_2D, true);
            fragmentRealTimeVisualizerRightPanel.renderer.render();
        }
        return Boolean.valueOf(booleanValue);
    }
}
