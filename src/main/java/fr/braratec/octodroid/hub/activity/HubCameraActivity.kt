/*
 * Shows the live webcam view of one OctoPrint profile and lets the user toggle to a second webcam
 * when the profile has one. onCreate resolves the profile from the intent extra and computes the
 * streaming and snapshot URLs of both webcams once. onStart builds the view that matches the
 * profile's configured streaming method inside the video container, and onStop tears it down
 * again. Each streaming method has its own nullable view field, which stopStreaming clears after
 * startWebcam filled it. Switching webcams flips the shared webcam field, then stops and restarts
 * the stream with the other URL pair.
 */
package fr.braratec.octodroid.hub.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.ServerConfig
import fr.braratec.octodroid.config.enumeration.StreamingMethod
import fr.braratec.octodroid.databinding.HubCameraActivityLayoutBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.video.OnStreamingListener
import fr.braratec.octodroid.video.VideoUtils
import fr.braratec.octodroid.video.VideoUtils.Webcam
import fr.braratec.octodroid.video.player.CameraHandler
import fr.braratec.octodroid.video.player.MjpegView
import fr.braratec.octodroid.video.rtsp.StreamingRTSP
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot
import fr.braratec.octodroid.video.webview.StreamingWebView

class HubCameraActivity : PrintoidActivity()
{

    // ================================================================================
    // Public static final values
    // ================================================================================

    companion object
    {

        // Intent extra key carrying the profile ID string; when the key is absent, onCreate falls
        // back to OctoPrintProfile.getProfileId().
        const val EXTRA_PROFILE_ID: String = "extra.profile_id"

    }

    // ================================================================================
    // Private members
    // ================================================================================

    // INTENT
    private var profile              : Profile?     = null // The OctoPrint profile object.
    /**
     * Kept across onStop and onStart, so a restart resumes whichever webcam was last chosen.
     */
    private var webcam               : Webcam       = Webcam.FIRST // First webcam displayed by default.
    /**
     * Assigned in initWebcam, which onCreate runs before onStart reads them; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var streamingUrl1 : String // Streaming and snapshots links for the first webcam.
    private lateinit var snapshotUrl1  : String // Streaming and snapshots links for the first webcam.
    private lateinit var streamingUrl2 : String // Streaming and snapshots links for the second webcam.
    private lateinit var snapshotUrl2  : String // Streaming and snapshots links for the second webcam.
    /**
     * Set in initWebcam from the server config; it gates switching and the visibility of the
     * switch controls.
     */
    private var hasSecondWebcam      : Boolean      = false

    // STREAMING
    private val streamingListener = object : OnStreamingListener {

        // Both callbacks ignore the event, so nothing in this screen reacts to the stream becoming
        // ready or failing.
        override fun onStreamingReady() {}

        override fun onStreamingError() {}
    }

    // TOOLS
    private val vibration          : Vibration                     by lazy { Vibration(this) }

    // VIEWS
    private lateinit var binding     : HubCameraActivityLayoutBinding
    /**
     * Created anew on each MEDIA_PLAYER start; stopStreaming touches it only when mjpegView is
     * set, which happens after this field is assigned.
     */
    private lateinit var cameraHandler: CameraHandler

    // STREAMING VIEWS
    private var mjpegView            : MjpegView?           = null
    /**
     * Each of these view fields is non-null only while its view sits in flVideoStreaming;
     * stopStreaming nulls it after removal.
     */
    private var webView              : StreamingWebView?    = null
    private var snapshotView         : StreamingSnapshot?   = null
    private var rtspView             : StreamingRTSP?       = null

    // ================================================================================
    // Webcam switching
    // ================================================================================

    internal fun switchWebcam()
    {
        Log.i("HubCameraActivity", "onVideoClicked.hasSecondWebcam: $hasSecondWebcam")
        // With a single webcam the click does nothing.
        if (hasSecondWebcam)
        {
            vibration.normal()
            webcam = if (webcam == Webcam.FIRST) Webcam.SECOND else Webcam.FIRST
            // The old view must be stopped and removed before startWebcam adds a new one to the
            // same container, otherwise both would stack in it.
            stopStreaming()
            startWebcam(webcam)
        }
    }

    // ================================================================================
    // Streaming
    // ================================================================================

    private fun startWebcam(webcam: Webcam)
    {
        // Picks the URL pair computed in initWebcam; anything other than FIRST uses the second
        // pair.
        val streamingUrl = if (webcam == Webcam.FIRST) streamingUrl1 else streamingUrl2
        val snapshotUrl  = if (webcam == Webcam.FIRST) snapshotUrl1  else snapshotUrl2

        // The streaming method is read per profile on each start; profile is non-null here because
        // onCreate finishes the activity when it is missing.
        when (ServerConfig.getStreamingMethod(profile!!.profileId))
        {
            StreamingMethod.MEDIA_PLAYER ->
            {
                // MJPEG playback goes through CameraHandler, which supplies the view; the handler
                // is kept so stopStreaming can call stopVideo.
                cameraHandler = CameraHandler(this, profile!!,
                        streamingUrl,
                        binding.flVideoStreaming,
                        Webcam.FIRST,
                        true,
                        false,
                        streamingListener)

                val mjpegView = cameraHandler.view
                // Clears the view's background so the container behind it shows through.
                mjpegView.setBackgroundColor(Color.TRANSPARENT)

                // Add the MJPG view to the container.
                binding.flVideoStreaming.addView(mjpegView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                this.mjpegView = mjpegView

                // Start the video streaming.
                cameraHandler.startVideo()
            }
            StreamingMethod.WEB_VIEW ->
            {
                // The web view gets both the streaming and the snapshot URL.
                val webView = StreamingWebView(this, profile!!,
                        streamingUrl,
                        snapshotUrl,
                        Webcam.FIRST,
                        streamingListener
                )
                binding.flVideoStreaming.addView(webView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                this.webView = webView
            }
            StreamingMethod.SNAPSHOT ->
            {
                // Snapshot mode needs only the snapshot URL, not the profile.
                val snapshotView = StreamingSnapshot(this, snapshotUrl,
                        Webcam.FIRST,
                        streamingListener
                )
                binding.flVideoStreaming.addView(snapshotView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                this.snapshotView = snapshotView
            }
            StreamingMethod.RTSP ->
            {
                // RTSP mode uses only the streaming URL.
                val rtspView = StreamingRTSP(this, profile,
                        streamingUrl,
                        Webcam.FIRST,
                        streamingListener
                )
                binding.flVideoStreaming.addView(rtspView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                this.rtspView = rtspView
            }
            else -> { }
        }
    }

    /**
     * Re-reads the profile's streaming method to find which view field to release; with nothing
     * running, each branch's null check makes the call a no-op.
     */
    private fun stopStreaming()
    {
        // Stop streaming depending on the streaming method used.
        when (ServerConfig.getStreamingMethod(profile!!.profileId))
        {
            StreamingMethod.MEDIA_PLAYER ->
            {
                // Remove the MJPG view from the container.
                mjpegView?.let {
                    // Both the view and its handler are stopped before the view is detached.
                    it.stopPlayback()
                    cameraHandler.stopVideo()
                    binding.flVideoStreaming.removeView(it)
                    mjpegView = null
                }
            }
            StreamingMethod.WEB_VIEW ->
            {
                // Remove the web view from the container.
                webView?.let {
                    // Halts any page load before the web view is detached.
                    it.stopLoading()
                    binding.flVideoStreaming.removeView(it)
                    webView = null
                }
            }
            StreamingMethod.SNAPSHOT ->
            {
                snapshotView?.let {
                    it.stopPlayback()
                    binding.flVideoStreaming.removeView(it)
                    snapshotView = null
                }
            }
            StreamingMethod.RTSP ->
            {
                rtspView?.let {
                    it.stopPlayback()
                    binding.flVideoStreaming.removeView(it)
                    rtspView = null
                }
            }
            else -> { } // no-op!
        }
    }

    // ================================================================================
    // Utils
    // ================================================================================

    private fun initWebcam()
    {
        // Check whether the cached server IP is the WAN IP of the profile.
        val serverIp = Printoid.getCache(profile).serverIp.ip
        // A match means the app currently reaches the server through its WAN IP, and this flag is
        // passed to VideoUtils for both webcams.
        val isUsingWanIp = (serverIp == profile!!.formattedWanIp)

        // Init the first webcam
        val urls = VideoUtils.initWebcam(profile!!, Webcam.FIRST, isUsingWanIp)
        // URLs for both webcams are computed here even without a second webcam, so every lateinit
        // URL field is assigned before use.
        streamingUrl1 = urls.streaming
        snapshotUrl1  = urls.snapshot

        // Init the second webcam
        val urls2 = VideoUtils.initWebcam(profile!!, Webcam.SECOND, isUsingWanIp)
        streamingUrl2 = urls2.streaming
        snapshotUrl2  = urls2.snapshot

        hasSecondWebcam = ServerConfig.hasSecondWebcam(this, profile!!.profileId)

        // The switch controls are shown only when a second webcam exists.
        binding.ivSeeCamera.visibility = if (hasSecondWebcam) View.VISIBLE else View.GONE
        binding.tvSeeCamera.visibility = if (hasSecondWebcam) View.VISIBLE else View.GONE
    }

    // ================================================================================
    // Android methods
    // ================================================================================

    /**
     * Called when the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Inflate the binding.
        binding = HubCameraActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get the profile ID passed in the intent, and get the related OctoPrint profile.
        profile = intent?.extras?.let {
            // A missing key falls back to the current profile ID through getString's default; if
            // extras itself is null, profile stays null.
            OctoPrintProfile.getProfileFor(it.getString(EXTRA_PROFILE_ID, OctoPrintProfile.getProfileId()))
        }

        // No OctoPrint profile, finish the activity.
        if (profile == null)
        {
            // Returning stops the rest of onCreate, which relies on a non-null profile.
            finish()
            return
        }

        // Must run before onStart, which reads the URL fields assigned here.
        initWebcam()

        // Setup click listeners
        binding.ivSeeCamera.setOnClickListener { switchWebcam() }
        binding.tvSeeCamera.setOnClickListener { switchWebcam() }

        // Set the activity title.
        title = profile!!.serverName

        // Apply app theme.
        ThemeManager.applyTheme(this, binding.viewGroupRootHubCamera, AppConfig.getThemeIndex())
    }

    override fun onStart()
    {
        super.onStart()
        // Streaming starts on each onStart with the last selected webcam.
        startWebcam(webcam)
    }


    override fun onStop()
    {
        // Stopping here releases the stream whenever the activity leaves the screen; onStart
        // rebuilds it.
        stopStreaming()
        super.onStop()
    }

}
