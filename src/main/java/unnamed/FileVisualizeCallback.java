/*
 * Runs when a readiness Boolean arrives. On true it resets the visualizer to layer 0, builds a new
 * 2D renderer for the given file and starts rendering. The input value is returned unchanged
 * either way.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizer;
import fr.braratec.octodroid.render.render2d.Renderer2d;

import kotlin.jvm.functions.Function1;

public final class FileVisualizeCallback implements Function1 {
	public final FragmentRealTimeVisualizer visualizer;
	public final FileDetails details;

	public FileVisualizeCallback(FragmentRealTimeVisualizer visualizer, FileDetails details) {
		this.visualizer = visualizer;
		this.details = details;
	}

	@Override
	public final Object invoke(Object obj) {
		Boolean ready = (Boolean) obj;
		// Unboxing means a null argument throws NullPointerException, and false leaves the
		// visualizer untouched.
		if (ready) {
			visualizer.currentLayer = 0;
			// The old renderer is dropped first, so a constructor failure leaves no stale renderer
			// attached.
			visualizer.renderer = null;
			FileDetails details = this.details;
			// The file's name, path, hash and origin identify what to draw; the visualizer itself
			// is also passed in.
			visualizer.renderer = new Renderer2d(visualizer.getActivity(), visualizer.renderContainer, false,
					details.getName(), details.getFormattedPath(), details.getHash(), details.getOrigin(),
					visualizer, Renderer2d.ViewType.VIEW_2D, false);
			visualizer.renderer.render();
		}
		return ready;
	}
}
