/*
 * Shows one webcam stream in a side panel, with two cards for switching cameras that appear only
 * when the server config has a second webcam. ServerConfig.getStreamingMethod picks the view to
 * build: RTSP, snapshot, web view or an MjpegView driven by a CameraHandler. Each view goes into
 * videoContainer and is kept in its own field, so stopStreaming can stop and remove it.
 * streamingActive records that streaming was requested: onPause removes the view but keeps the
 * flag, and onResume rebuilds the view when the flag is set.
 */
package fr.braratec.octodroid.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.StreamingMethod;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.player.CameraHandler;
import fr.braratec.octodroid.video.player.MjpegView;
import fr.braratec.octodroid.video.rtsp.StreamingRTSP;
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot;
import fr.braratec.octodroid.video.webview.StreamingWebView;

public class FragmentStreamingRightPanel extends Fragment implements View.OnClickListener, OnStreamingListener {

  // == Variables ==================================================================================

  // Main UI.
  public View            rootView;
  /**
   * The container holds at most one stream view, because showStreamView returns early while it has
   * a child.
   */
  public FrameLayout     videoContainer;

  public MjpegView       mjpegView;
  public CameraHandler   cameraHandler;
  public StreamingWebView webView;
  public StreamingSnapshot snapshotView;
  public StreamingRTSP    rtspView;

  public CardView        camera1Card;
  public CardView        camera2Card;

  // Data.
  public Vibration       vibration;
  /**
   * This stays null until streaming first starts, and the code then uses FIRST.
   */
  public VideoUtils.Webcam selectedWebcam;

  public String          firstStreamingUrl;
  public String          firstSnapshotUrl;
  public String          secondStreamingUrl;
  public String          secondSnapshotUrl;

  /**
   * Set by showStreamView and cleared only by stopStreaming(false), so a pause does not forget
   * that streaming was on.
   */
  public boolean         streamingActive;

  // == Methods ====================================================================================

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.vibration  = new Vibration(getContext());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.octo_right_panel_streaming, container, false);
    this.rootView               = rootView.findViewById(R.id.viewGroup_root_streaming);
    this.videoContainer         = rootView.findViewById(R.id.fl_video_streaming);
    this.camera1Card            = rootView.findViewById(R.id.cv_camera_1);
    this.camera2Card            = rootView.findViewById(R.id.cv_camera_2);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    boolean hasSecondWebcam = ServerConfig.hasSecondWebcam(getContext());
    // With a single webcam both cards are hidden and get no click listener, so only the first
    // camera can be streamed.
    this.camera1Card.setVisibility((hasSecondWebcam ? View.VISIBLE : View.GONE));
    this.camera2Card.setVisibility((hasSecondWebcam ? View.VISIBLE : View.GONE));
    this.camera1Card.setOnClickListener(hasSecondWebcam ? this : null);
    this.camera2Card.setOnClickListener(hasSecondWebcam ? this : null);
    ThemeManager.applyTheme(getContext(), this.rootView, AppConfig.getThemeIndex());
  }

  @Override
  public void onPause() {
    // Passing true removes the view but keeps streamingActive, so onResume restarts the same
    // camera.
    stopStreaming(true);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The URLs are read again on each resume, so changed webcam settings take effect.
    initWebcam();
    if (streamingActive) {
      if (selectedWebcam == null) {
        selectedWebcam = VideoUtils.Webcam.FIRST;
      }
      showStreamView();
    }
  }

  @Override
  public void onClick(View v) {
    this.vibration.normal();
    if (v.equals(this.camera1Card)) {
      startStreaming(VideoUtils.Webcam.FIRST);
    } else if (v.equals(this.camera2Card)) {
      startStreaming(VideoUtils.Webcam.SECOND);
    }
  }

  public final void initWebcam() {

    VideoUtils.VideoUrls videoUrls = VideoUtils.initWebcam(getContext(), VideoUtils.Webcam.FIRST);
    firstStreamingUrl = videoUrls.getStreaming();
    firstSnapshotUrl= videoUrls.getSnapshot();

    videoUrls = VideoUtils.initWebcam(getContext(), VideoUtils.Webcam.SECOND);
    secondStreamingUrl = videoUrls.getStreaming();
    secondSnapshotUrl = videoUrls.getSnapshot();
  }

  public final void showStreamView() {
    // This guard stops a second view being stacked; startStreaming therefore removes the old view
    // before calling here.
    if (this.videoContainer.getChildCount() > 0) {
      return;
    }
    if (selectedWebcam == null) {
      selectedWebcam = VideoUtils.Webcam.FIRST;
    }
    initWebcam();
    // The method is read again on every call; stopStreaming reads it too, to pick which field to
    // stop.
    StreamingMethod streamingMethod = ServerConfig.getStreamingMethod();
    switch (streamingMethod) {
      case RTSP:
        String rtspUrl = selectedWebcam == VideoUtils.Webcam.FIRST ? firstStreamingUrl : secondStreamingUrl;
        this.rtspView = new StreamingRTSP(requireContext(), OctoPrintProfile.getCurrent(), rtspUrl, selectedWebcam, this);
        this.videoContainer.addView(this.rtspView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        break;
      case SNAPSHOT:
        String snapshotUrl = selectedWebcam == VideoUtils.Webcam.FIRST ? firstSnapshotUrl : secondSnapshotUrl;
        // Snapshot mode uses the snapshot URL and, unlike the other modes, takes no OctoPrint
        // profile.
        this.snapshotView = new StreamingSnapshot(requireContext(), snapshotUrl, selectedWebcam, this);
        this.videoContainer.addView(this.snapshotView, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        break;
      case WEB_VIEW: {
        String streamUrl = selectedWebcam == VideoUtils.Webcam.FIRST ? firstStreamingUrl : secondStreamingUrl;
        String snapUrl = selectedWebcam == VideoUtils.Webcam.FIRST ? firstSnapshotUrl : secondSnapshotUrl;
        // The web view gets both the stream URL and the snapshot URL of the chosen camera.
        this.webView = new StreamingWebView(requireContext(), OctoPrintProfile.getCurrent(), streamUrl, snapUrl, selectedWebcam, this);
        this.videoContainer.addView(this.webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
      } break;
      case MEDIA_PLAYER:
        String url = selectedWebcam == VideoUtils.Webcam.FIRST ? firstStreamingUrl : secondStreamingUrl;
        // The handler gets the container and supplies its own view, which is added before
        // startVideo is called.
        this.cameraHandler = new CameraHandler(getContext(), OctoPrintProfile.getCurrent(), url, videoContainer, selectedWebcam, this);
        this.mjpegView = cameraHandler.getView();
        this.mjpegView.setBackgroundColor(Color.TRANSPARENT);
        this.videoContainer.addView(this.mjpegView);
        this.cameraHandler.startVideo();
        break;
    }
    // Set after any view is built, so onResume will rebuild the stream after the next pause.
    streamingActive = true;
  }

  @Override
  public void onStreamingReady() {

  }

  @Override
  public void onStreamingError() {

  }

  public void startStreaming(@Nullable VideoUtils.Webcam webcam) {
    // Clicks or calls that arrive while the fragment is detached are ignored.
    if (getContext() == null || !isAdded()) {
      return;
    }
    // A single webcam forces FIRST; a null request keeps the current choice, or FIRST if there is
    // none. Example: with two webcams and SECOND chosen, startStreaming(null) keeps SECOND.
    if (!ServerConfig.hasSecondWebcam(getContext())) {
      this.selectedWebcam = VideoUtils.Webcam.FIRST;
    } else if (webcam == null && this.selectedWebcam == null) {
      this.selectedWebcam = VideoUtils.Webcam.FIRST;
    } else if (webcam != null) {
      this.selectedWebcam = webcam;
    }
    int defaultColor = ThemeManager.getColorEquivalence(getContext(), R.color.row_category, AppConfig.getThemeIndex());
    int selectedColor = ThemeManager.getColorEquivalence(getContext(), R.color.row_background, AppConfig.getThemeIndex());
    // The chosen camera's card gets the row_category colour held in defaultColor, and the other
    // card gets the row_background colour.
    this.camera1Card.setCardBackgroundColor(this.selectedWebcam == VideoUtils.Webcam.FIRST ? defaultColor : selectedColor);
    this.camera2Card.setCardBackgroundColor(this.selectedWebcam == VideoUtils.Webcam.SECOND ? defaultColor : selectedColor);
    if (streamingActive) {
      // The old view must be removed first, or showStreamView would return early on the non-empty
      // container; passing false clears the flag, which showStreamView sets again.
      stopStreaming(false);
    }
    showStreamView();
  }

  public void stopStreaming(boolean onPause) {
    // The flag is updated before the isAdded check, so a stop request still clears it while the
    // fragment is detached.
    if (!onPause) {
      streamingActive = false;
    }
    if (!isAdded()) {
      return;
    }
    StreamingMethod streamingMethod = ServerConfig.getStreamingMethod();
    switch (streamingMethod) {
      case RTSP:
        if (this.rtspView != null) {
          this.rtspView.stopPlayback();
          this.videoContainer.removeView(this.rtspView);
          this.rtspView = null;
        }
        break;
      case SNAPSHOT:
        if (this.snapshotView != null) {
          this.snapshotView.stopPlayback();
          this.videoContainer.removeView(this.snapshotView);
          this.snapshotView = null;
        }
        break;
      case WEB_VIEW:
        if (this.webView != null) {
          this.webView.stopLoading();
          this.videoContainer.removeView(this.webView);
          this.webView = null;
        }
        break;
      case MEDIA_PLAYER:
        if (this.mjpegView != null) {
          // Both the view's playback and the handler's video are stopped; cameraHandler keeps its
          // reference until showStreamView builds a new one.
          this.mjpegView.stopPlayback();
          this.cameraHandler.stopVideo();
          this.videoContainer.removeView(this.mjpegView);
          this.mjpegView = null;
        }
        break;
    }
  }
}
