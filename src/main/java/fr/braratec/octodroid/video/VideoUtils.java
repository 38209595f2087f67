package fr.braratec.octodroid.video;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.Security;

import unnamed.UrlUtils;

/**
 * Builds webcam stream and snapshot URLs from profile or server settings, with the scheme forced
 * to match the HTTPS and camera security settings.
 */
public final class VideoUtils {

    /**
     * Relative paths are joined to the server address; full URLs keep their host and only get
     * their scheme set. FORCE_HTTPS always gives https, AUTO follows enableHttps, and any other
     * security value gives http.
     */
    public static VideoUrls buildVideoUrls(@NonNull String serverIp,
                                           @NonNull String webcamStreaming,
                                           @NonNull String webcamSnapshot,
                                           boolean enableHttps,
                                           @NonNull Security security) {

        // The && binds tighter than ||, so FORCE_HTTPS wins whatever enableHttps says.
        String sslPrefix = (enableHttps && security == Security.AUTO ||
                security == Security.FORCE_HTTPS) ? "https://" : "http://";

        // The stored scheme is dropped so the one computed above is the only one in the
        // result.
        if (serverIp.startsWith("http://")) {
            serverIp = serverIp.replace("http://", "");

        } else if (serverIp.startsWith("https://")) {
            serverIp = serverIp.replace("https://", "");
        }

        // Check if there is a valid relative paths
        if (webcamStreaming.startsWith("/") && webcamSnapshot.startsWith("/")) {

            webcamStreaming = UrlUtils.buildUrl(sslPrefix, serverIp, webcamStreaming);
            webcamSnapshot = UrlUtils.buildUrl(sslPrefix, serverIp, webcamSnapshot);

        } else {

            // A relative path in a mixed pair is still joined to the server address.
            if (webcamStreaming.startsWith("/")) {
                webcamStreaming = UrlUtils.buildUrl(sslPrefix, serverIp, webcamStreaming);
            }
            if (webcamSnapshot.startsWith("/")) {
                webcamSnapshot = UrlUtils.buildUrl(sslPrefix, serverIp, webcamSnapshot);
            }

            if (enableHttps && security == Security.AUTO ||
                    security == Security.FORCE_HTTPS) {

                if (webcamStreaming.startsWith("http://")) {
                    webcamStreaming = webcamStreaming.replace("http://", "https://");

                } else if (!webcamStreaming.startsWith("https://")) {
                    webcamStreaming = "https://" + webcamStreaming;
                }

                if (webcamSnapshot.startsWith("http://")) {
                    webcamSnapshot = webcamSnapshot.replace("http://", "https://");

                } else if (!webcamSnapshot.startsWith("https://")) {
                    webcamSnapshot = "https://" + webcamSnapshot;
                }

            } else {

                if (webcamStreaming.startsWith("https://")) {
                    webcamStreaming = webcamStreaming.replace("https://", "http://");

                } else if (!webcamStreaming.startsWith("http://")) {
                    webcamStreaming = "http://" + webcamStreaming;
                }

                if (webcamSnapshot.startsWith("https://")) {
                    webcamSnapshot = webcamSnapshot.replace("https://", "http://");

                } else if (!webcamSnapshot.startsWith("http://")) {
                    webcamSnapshot = "http://" + webcamSnapshot;
                }
            }
        }

        return new VideoUrls(webcamStreaming, webcamSnapshot);
    }




    /**
     * This method computes the suffix used to build the control page url,
     * from the first path segment of a relative streaming url.
     * ex:
     *     "/camera/webcam/stream"
     *     will returns "/camera/control.htm"
     * @param webcamStreaming The relative url of the streaming camera.
     * @return null if it can't returns a good suffix
     *         or the suffix to add in order to build the control page url
     */
    public static @Nullable String buildConfigurationUrlSuffix(@Nullable String webcamStreaming) {


        // Returns null for null, empty or absolute input.
        if (!TextUtils.isEmpty(webcamStreaming)) {

            if (webcamStreaming.startsWith("/")) {

                // A leading "/" makes the first split element empty, so "/camera/webcam/stream"
                // gives ["", "camera", "webcam", "stream"] and the name comes from index 1. A bare
                // "/" splits to an empty array and yields null.
                String[] streamSplit = webcamStreaming.split("/");

                if (streamSplit.length > 0) {
                    String name = streamSplit[0];

                    if (TextUtils.isEmpty(name) && streamSplit.length > 1) {
                        name = streamSplit[1];
                    }

                    if (!TextUtils.isEmpty(name)) {
                        return String.format(AppConfig.getLocale(), "/%s/control.htm", name);
                    }
                }
            }
        }

        return null;
    }










    /**
     * This method initializes the Controle page link from a relative suffix or a complete url.
     * If the given url is a relative one, it will be prefixed with the http or https protocol.
     * Otherwise, it only ensures that it owns the correct protocol.
     * @param context The Context needed or simply to pass to load or check the OctoPrint profiles manager.
     * @param url a suffix based relative url e.g ("/camera/control.htm")
     *            or a complete url that contains protocol e.g ("http://webcams.example/control.htm")
     * @return the computed Control Page link, decorated with the appropriate protocol.
     */
    public static @NonNull String initConfigurationUrl(Context context, @NonNull String url) {
        // The profile must be loaded before enableHttpsFor reads it.
        OctoPrintProfile.load(context);

        String serverIp = Printoid.getServerIp().getIp();
        boolean enableHttps = OctoPrintProfile.enableHttpsFor(serverIp);
        String configurationUrl;

        // Unlike buildVideoUrls, no camera Security setting applies here; only the profile HTTPS
        // flag picks the scheme.
        if (url.startsWith("/")) {
            // Build complete url with ip and prefix
            String sslPrefix = !enableHttps ? "http://" : "https://";

            if (serverIp.startsWith("http://")) {
                serverIp = serverIp.replace("http://", "");

            } else if (serverIp.startsWith("https://")) {
                serverIp = serverIp.replace("https://", "");
            }

            configurationUrl = UrlUtils.buildUrl(sslPrefix, serverIp, url);

        } else {

            if (enableHttps) {

                if (url.startsWith("http://")) {
                    configurationUrl = url.replace("http://", "https://");

                } else if (!url.startsWith("https://")) {
                    configurationUrl = "https://" + url;

                } else {
                    configurationUrl = url;
                }

            } else {

                if (url.startsWith("https://")) {
                    configurationUrl = url.replace("https://", "http://");

                } else if (!url.startsWith("http://")) {
                    configurationUrl = "http://" + url;

                } else {
                    configurationUrl = url;
                }
            }
        }

        return configurationUrl;
    }






    /**
     * This method initializes the stream and snapshot urls for the given webcam.
     * Empty urls are replaced with the default streaming url ("/webcam/?action=stream").
     * Relative urls are completed with the appropriate protocol and ip.
     * @param context The Context necessary to initialize some managers.
     * @param webcam Webcam.FIRST, Webcam.SECOND.
     * @return an instance of VideoUrls containing;
     *         stream url
     *         snapshot url
     */
    public static VideoUrls initWebcam(@NonNull Context context,
                                       @NonNull Webcam webcam) {
        // Both configs are loaded first because the ServerConfig getters and enableHttpsFor below
        // read them.
        AppConfig.load(context);
        OctoPrintProfile.load(context);

        final String serverIp     = Printoid.getServerIp().getIp();
        final boolean enableHttps = OctoPrintProfile.enableHttpsFor(serverIp);
        final String streaming    = webcam == Webcam.FIRST ? ServerConfig.getWebcamStreaming() : ServerConfig.getWebcamStreaming2();
        final String snapshot     = webcam == Webcam.FIRST ? ServerConfig.getWebcamSnapshot() : ServerConfig.getWebcamSnapshot2();

        // Empty settings fall back to the stream path for the snapshot too, so the snapshot then
        // points at the MJPEG stream.
        return buildVideoUrls(
                serverIp,
                TextUtils.isEmpty(streaming) ? "/webcam/?action=stream" : streaming,
                TextUtils.isEmpty(snapshot) ? "/webcam/?action=stream" : snapshot,
                enableHttps,
                webcam == Webcam.FIRST ? ServerConfig.getSecurityCamera1() : ServerConfig.getSecurityCamera2()
        );
    }

    /**
     * Settings are read per webcam and per profile id, so two profiles can orient the same camera
     * differently.
     */
    public static VideoSettings initWebcamSettings(@NonNull OctoPrintProfile.Profile profile, Webcam webcam) {

        final int rotation             = ServerConfig.getCameraRotation(webcam, profile.getProfileId());
        final boolean flipVertical     = ServerConfig.isEnableFlipVertical(webcam, profile.getProfileId());
        final boolean flipHorizontal   = ServerConfig.isEnableFlipHorizontal(webcam, profile.getProfileId());

        return new VideoSettings(rotation, flipHorizontal, flipVertical);
    }


    /**
     * Uses the profile's WAN or LAN address instead of the current server. HTTPS is on only when
     * SSL is enabled and the SSL mode covers that network; the camera Security setting can still
     * force or override it inside buildVideoUrls.
     */
    public static VideoUrls initWebcam(@NonNull OctoPrintProfile.Profile profile,
                                       @NonNull Webcam webcam,
                                       boolean onWan) {

        String streaming;
        String snapshot;
        Security security;

        if (webcam == Webcam.FIRST) {
            streaming   = ServerConfig.getWebcamStreaming(profile.getProfileId());
            snapshot    = ServerConfig.getWebcamSnapshot(profile.getProfileId());
            security    = ServerConfig.getSecurityCamera1(profile.getProfileId());

        } else {
            streaming   = ServerConfig.getWebcamStreaming2(profile.getProfileId());
            snapshot    = ServerConfig.getWebcamSnapshot2(profile.getProfileId());
            security    = ServerConfig.getSecurityCamera2(profile.getProfileId());
        }

        if (TextUtils.isEmpty(streaming)) { streaming = "/webcam/?action=stream"; }
        if (TextUtils.isEmpty(snapshot)) { snapshot = "/webcam/?action=stream"; }

        if (onWan) {
            final boolean enableHttps = profile.isEnableSSL() &&
                    (profile.getSslMode() == OctoPrintProfile.SSLMode.WAN_ONLY || profile.getSslMode() == OctoPrintProfile.SSLMode.BOTH );
            return buildVideoUrls(profile.getFormattedWanIp(), streaming, snapshot, enableHttps, security);

        } else {
            final boolean enableHttps = profile.isEnableSSL() &&
                    (profile.getSslMode() == OctoPrintProfile.SSLMode.LAN_ONLY || profile.getSslMode() == OctoPrintProfile.SSLMode.BOTH );
            return buildVideoUrls(profile.getFormattedLanIp(), streaming, snapshot, enableHttps, security);
        }
    }







    /**
     * Immutable stream and snapshot pair.
     */
    public static class VideoSources {

        @NonNull
        public final String streaming;

        @NonNull
        public final String snapshot;

        public VideoSources(@NonNull String streaming, @NonNull String snapshot) {
            this.streaming = streaming;
            this.snapshot = snapshot;
        }

        /**
         * True only when both are empty; one empty value still counts as a source.
         */
        public boolean isEmpty() {
            return TextUtils.isEmpty(streaming) && TextUtils.isEmpty(snapshot);
        }

        @Override
        @NonNull
        public String toString() {
            return "Video{" +
                    "streaming='" + streaming + '\'' +
                    ", snapshot='" + snapshot + '\'' +
                    '}';
        }

        @NonNull
        public String getSnapshot() {
            return snapshot;
        }

        @NonNull
        public String getStreaming() {
            return streaming;
        }
    }

    /**
     * Marks a pair whose values are finished URLs, as returned by buildVideoUrls.
     */
    public static class VideoUrls extends VideoSources {

        public VideoUrls(@NonNull String streaming, @NonNull String snapshot) {
            super(streaming, snapshot);
        }
    }


    /**
     * Per-webcam display transform read from ServerConfig.
     */
    public static class VideoSettings {

        public final int rotation;
        public final boolean flipHorizontal;
        public final boolean flipVertical;

        public VideoSettings(int rotation, boolean flipHorizontal, boolean flipVertical) {
            this.rotation = rotation;
            this.flipHorizontal = flipHorizontal;
            this.flipVertical = flipVertical;
        }

        @Override
        @NonNull
        public String toString() {
            return "VideoSettings{" +
                    "rotation=" + rotation +
                    ", flipHorizontal=" + flipHorizontal +
                    ", flipVertical=" + flipVertical +
                    '}';
        }

        public int getRotation() {
            return rotation;
        }

        public boolean isFlipHorizontal() {
            return flipHorizontal;
        }

        public boolean isFlipVertical() {
            return flipVertical;
        }
    }

    public enum Webcam {
        FIRST,
        SECOND
    }
}
