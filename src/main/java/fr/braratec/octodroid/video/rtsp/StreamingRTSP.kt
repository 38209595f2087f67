/*
 * Plays a stream URL in a VideoView and tells a listener when playback is started. The secondary
 * constructor uses the given profile, or the current one when it is null. It adds a Basic
 * Authorization header when that profile's auth is enabled for the URL, sets the URI with those
 * headers and starts playback at once. start() reports readiness after every start request.
 */
package fr.braratec.octodroid.video.rtsp

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.video.OnStreamingListener
import fr.braratec.octodroid.video.VideoUtils
import okhttp3.Credentials

internal class StreamingRTSP @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    /**
     * This stays null when the view is created through the layout constructor, so start() then
     * notifies nobody.
     */
    private var streamingListener : OnStreamingListener? = null


    /*
     * Constructor
     */
    constructor(context: Context,
                profile: OctoPrintProfile.Profile?,
                streamingUrl: String,
                webcam: VideoUtils.Webcam,
                listener: OnStreamingListener
    ) : this(context) {

        streamingListener = listener

        val headers: MutableMap<String, String> = mutableMapOf()

        OctoPrintProfileAuth.getBasicAuth(profile ?: OctoPrintProfile.getCurrent(), streamingUrl).apply {
            if (isEnabled) {
                headers["Authorization"] = Credentials.basic(login, password)
            }
        }

        setVideoURI(Uri.parse(streamingUrl), headers)

        start()
    }


    override fun start() {
        super.start()
        // The listener is called as soon as super.start() returns, without waiting for the player
        // to finish preparing.
        streamingListener?.onStreamingReady()
    }

}
