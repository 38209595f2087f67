package fr.braratec.octodroid.tool;

import android.util.Base64;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import fr.braratec.octodroid.config.BasicAuthentication;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;

/**
 * Web view helpers.
 */
public final class WebViewTool {

    private WebViewTool() {
    }

    /**
     * The headers to load the given URL with: an "Authorization: Basic" header when the profile has
     * basic HTTP credentials for that URL, none otherwise.
     */
    @NonNull
    public static Map<String, String> setHttpAuth(@NonNull final WebView webView, @Nullable final String url,
                                                  @Nullable final OctoPrintProfile.Profile profile) {
        final Map<String, String> headers = new HashMap<>();
        final BasicAuthentication auth = OctoPrintProfileAuth.getBasicAuth(profile, url);
        if (auth.isEnabled()) {
            final String credentials = auth.getLogin() + ":" + auth.getPassword();
            headers.put("Authorization", "Basic "
                    + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        return headers;
    }
}
