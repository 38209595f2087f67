package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizerRightPanel;
import fr.braratec.octodroid.render.render2d.Renderer2d;

import kotlin.jvm.functions.Function1;

/**
 * Result of the storage permission asked by the right panel's real-time visualizer: once granted,
 * a 2D renderer of the printed file is made in the panel (the file is downloaded first when not
 * stored yet) and started.
 */
public final class RightPanelFileVisualizeCallback implements Function1<Boolean, Boolean> {

    public final FragmentRealTimeVisualizerRightPanel panel;
    public final FileDetails details;

    public RightPanelFileVisualizeCallback(@NonNull final FragmentRealTimeVisualizerRightPanel panel, @NonNull final FileDetails details) {
        this.panel   = panel;
        this.details = details;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        if (granted == null || !granted || panel.getActivity() == null || !panel.isAdded()) {
            return false;
        }
        panel.renderer = new Renderer2d(panel.getActivity(), panel.realTimeContainer, false,
                                        details.getName(), details.getFormattedPath(), details.getHash(), details.getOrigin(),
                                        panel, Renderer2d.ViewType.VIEW_2D, false);
        panel.renderer.render();
        return true;
    }
}
