/*
 * Timelapse download listener that first stops the loading animation on the progress image,
 * passing FALSE on failure and TRUE on success. A failure shows an alert whose message embeds the
 * text of the given string resource. A success shows the file details for the downloaded path with
 * a done message.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.tool.file.FileExposerTool;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class TimelapseDownloadListener implements TimelapseService.OnTimelapseDownloadedListener {
	public final /* synthetic */ FragmentTimelapse fragment;
	public final /* synthetic */ BorderImageView progressView;

	public TimelapseDownloadListener(FragmentTimelapse fragmentTimelapse, BorderImageView borderImageView) {
		this.fragment = fragmentTimelapse;
		this.progressView = borderImageView;
	}

	@Override
	public final void onTimelaspeDownloadIssue(@StringRes int messageRes) {
		this.progressView.stopLoading(Boolean.FALSE);
		FragmentTimelapse fragmentTimelapse = this.fragment;
		String title = fragmentTimelapse.getHomeActivity().getString(R.string.download_timelapse_alert_title);
		// The issue text is resolved from messageRes and passed as the format argument of the
		// alert message.
		String message = fragmentTimelapse.getHomeActivity()
				.getString(R.string.download_timelapse_alert_msg, fragmentTimelapse.getHomeActivity().getString(messageRes));
		fragmentTimelapse.showAlert(title, message);
	}

	@Override
	public final void onTimelaspeDownloaded(@NonNull String name, @NonNull String path) {
		this.progressView.stopLoading(Boolean.TRUE);
		FileExposerTool.showFileDetails(this.fragment.getHomeActivity(), R.string.download_timelapse_done, path);
	}
}
