/*
 * Application subclass that publishes itself through a static instance and acts as the app-wide
 * registry of shared services. The static getters and the instance getters create the
 * connectivity, hub, Firebase and HTTP helpers lazily on first use and keep them on that one
 * instance. It also keeps one ServerCache per printer profile. It persists the Firebase messaging
 * token in preferences and keeps the previous token alongside it. Every static accessor goes
 * through get(), so none of them may run before onCreate has assigned the instance.
 */
package fr.braratec.octodroid;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import fr.braratec.octodroid.account.FirebaseAccountManager;
import fr.braratec.octodroid.account.FirebaseStorageManager;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.octoprint.model.ServerCache;
import fr.braratec.octodroid.api.server.octoprint.model.ServerIp;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.remote.RemoteConfigManager;
import fr.braratec.octodroid.connection.NetworkConnectivityManager;
import fr.braratec.octodroid.hub.tool.HubManager;
import fr.braratec.octodroid.tile.OverlayTileService;
import fr.braratec.octodroid.tile.SnapshotTileService;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.NotificationTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import unnamed.FirebaseTokenListener;
import unnamed.FrontQueueTask;
import unnamed.PrintoidInitCallback;

public class Printoid extends Application {

    /* Statics
     * ------------------------------------------------------------------------------------------ */

    public static Printoid instance;
    /**
     * Starts as true and changes only through setLicenseValid; isLicenseValid reads it back.
     */
    public static boolean licenseValid = true;

    /**
     * Filled lazily by getDefaultEventBus with the process-wide default bus.
     */
    public static EventBus eventBus;
    /**
     * In-memory copy of the messaging token, filled by onNewToken or read once from the
     * "fcm-token" preference.
     */
    public static String firebaseToken;

    /* Objects
     * ------------------------------------------------------------------------------------------ */

    @Nullable public ClientProvider httpClients;
    /**
     * Keyed by profile id, with "default.cache" used for a missing or empty id; created on the
     * first getCache call.
     */
    @Nullable public HashMap<String, ServerCache> serverCaches;

    @Nullable public NetworkConnectivityManager networkConnectivityManager;
    @Nullable public HubManager                 hubManager;

    @Nullable
    public FirebaseAnalytics firebaseAnalytics;

    @Nullable
    public FirebaseAccountManager firebaseAccount;
    @Nullable
    public FirebaseStorageManager firebaseStorage;

    /**
     * Assigned only in onCreate, so getRemoteConfig returns it only after application start.
     */
    @NonNull
    public RemoteConfigManager remoteConfigManager;

    /* Statics getters
     * ------------------------------------------------------------------------------------------ */

    @NonNull
    public static Printoid get() {
        // The instance is set at the start of onCreate, so a call made earlier, for example from
        // attachBaseContext, fails here.
        if (instance == null) {
            throw new NullPointerException("Application instance is null at this moment");
        }
        return instance;
    }

    @NonNull
    public static ServerCache getCache() {
        return getCache(OctoPrintProfile.getCurrent());
    }

    @NonNull
    public static EventBus getDefaultEventBus() {
        if (eventBus == null) {
            eventBus = EventBus.getDefault();
        }

        return eventBus;
    }

    @Nullable
    public static String getFirebaseToken() {
        // While the preference is also absent, the field stays null and every call reads the
        // preferences again.
        if (firebaseToken == null) {
            firebaseToken = PreferencesManager.getSettings(Printoid.get()).getString("fcm-token",
                                                                                    null);
        }

        return firebaseToken;
    }

    @NonNull
    public static HubManager getHubManager() {
        // Built on first request and then reused; onCreate triggers this early through
        // adjustHubFeatureIconVisibility.
        if (Printoid.get().hubManager == null) {
            Printoid.get().hubManager = new HubManager(Printoid.get());
        }

        return Printoid.get().hubManager;
    }

    @NonNull
    public static NetworkConnectivityManager getNetworkConnectivityManager() {
        if (Printoid.get().networkConnectivityManager == null) {
            Printoid.get().networkConnectivityManager = new NetworkConnectivityManager(Printoid.get());
        }

        return Printoid.get().networkConnectivityManager;
    }

    @Nullable
    public static String getOldFirebaseToken() {
        // Holds the token that saveFirebaseToken replaced; it is null until a second token has
        // been saved.
        return PreferencesManager.getSettings(Printoid.get())
                                 .getString("old-fcm-token",
                                            null);
    }

    @NonNull
    public static ServerIp getServerIp() {
        return getServerIp(OctoPrintProfile.getCurrent());
    }

    /* Statics setters
     * ------------------------------------------------------------------------------------------ */

    public static void onNewToken(String newToken) {
        Log.d("Printoid",
              "onNewToken.refreshed token: " + newToken);

        // The memory copy is updated before the preference write, so getFirebaseToken returns the
        // new value without reading the preferences.
        firebaseToken = newToken;

        saveFirebaseToken(newToken);
    }

    public static void setLicenseValid(boolean valid) {
        licenseValid = valid;
    }

    /* System hooks
     * ------------------------------------------------------------------------------------------ */

    @Override
    public void attachBaseContext(Context base) {
        // Configuration must be loaded before the language is read below; the application's own
        // resources are not usable yet at this point.
        AppConfig.load(base);

        String lang = null;

        if (base != null) {
            lang = AppConfig.getLanguage()
                            .getLocale()
                            .getLanguage();

            // The base context is wrapped so that resources resolve in the configured language
            // from the start.
            super.attachBaseContext(LocaleTool.onAttach(base,
                                                        lang));
        } else {
            super.attachBaseContext(null);
        }

    }

    @NonNull
    public synchronized FirebaseAnalytics getFirebaseTracker() {
        if (firebaseAnalytics == null) {
            // The method is synchronized, so concurrent first calls share a single analytics
            // instance.
            firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }

        return firebaseAnalytics;
    }

    @NonNull
    public FirebaseAccountManager getFirebaseAccount() {
        if (firebaseAccount == null) {
            firebaseAccount = new FirebaseAccountManager(this);
        }

        return firebaseAccount;
    }

    @NonNull
    public FirebaseStorageManager getFirebaseStorage() {
        if (this.firebaseStorage == null) {
            this.firebaseStorage = new FirebaseStorageManager();
        }

        return firebaseStorage;
    }

    @NonNull
    public ClientProvider getHttpClients() {
        if (httpClients == null) {
            httpClients = new ClientProvider();
        }

        return httpClients;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Settings are reloaded and the locale is applied again, so that a system configuration
        // change does not override the app's chosen language.
        AppConfig.load(this);
        LocaleTool.setLanguage(this,
                               AppConfig.getLocale());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        /* Set a static instance
         */
        Printoid.instance = this;

        Log.init(getString(R.string.logLevel));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0, so older versions skip this step.
            NotificationTool.createAndRegisterChannels(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Quick-settings tiles exist from Android 7.0; this asks the system to refresh both
            // tiles' listening state.
            OverlayTileService.requestListeningState(this);
            SnapshotTileService.requestListeningState(this);
        }

        // The Handler binds to the main looper, and the task runs ahead of any messages already
        // queued, once onCreate has returned.
        new Handler().postAtFrontOfQueue(new FrontQueueTask(this, 2));

        Printoid.getHubManager()
                .adjustHubFeatureIconVisibility();

        Printoid.getNetworkConnectivityManager()
                .registerConnectivityReceiver();

        // The token arrives asynchronously, and its listener handles the result after onCreate has
        // finished.
        FirebaseMessaging.getInstance()
                         .getToken()
                         .addOnCompleteListener(new FirebaseTokenListener());

        this.remoteConfigManager = new RemoteConfigManager(this);
        // Remote configuration is fetched in the background, and PrintoidInitCallback receives the
        // outcome.
        this.remoteConfigManager.fetchAndActivate(new PrintoidInitCallback());
    }

    @Override
    public void onTerminate() {
        // This undoes the receiver registration made in onCreate.
        Printoid.getNetworkConnectivityManager()
                .unregisterConnectivityReceiver();

        super.onTerminate();
    }

    /* Internal
     * ------------------------------------------------------------------------------------------ */

    @NonNull
    public static ServerCache getCache(@Nullable OctoPrintProfile.Profile profile) {
        // Resolves a profile to its cache, creating the map and the entry on demand. For example,
        // the first call for profile id "abc" stores a new ServerCache under "abc", and later
        // calls return that same object. A null profile, or an empty id, maps to "default.cache".
        String profileId = null;

        if (profile != null) {
            profileId = profile.getProfileId();
        }

        if (Printoid.get().serverCaches == null) {
            Printoid.get().serverCaches = new HashMap<>(1);
        }

        if (TextUtils.isEmpty(profileId)) {
            profileId = "default.cache";
        }

        if (!Printoid.get().serverCaches.containsKey(profileId)) {
            Printoid.get().serverCaches.put(profileId,
                                            new ServerCache());
        }

        ServerCache cache = Printoid.get().serverCaches.get(profileId);

        if (cache != null) {
            return cache;
        }

        // Reached only when a null value is stored under the key; this fallback object is not put
        // into the map, so any changes to it are lost.
        return new ServerCache();
    }

    @NonNull
    public static ServerIp getServerIp(@Nullable OctoPrintProfile.Profile profile) {
        return Printoid.getCache(profile)
                       .getServerIp();
    }

    @SuppressLint("ApplySharedPref")
    public static void saveFirebaseToken(String newToken) {
        SharedPreferences preferences = PreferencesManager.getSettings(Printoid.get());
        SharedPreferences.Editor editor = preferences.edit();

        if (preferences.contains("fcm-token")) {
            // Save the old one.
            String oldToken = preferences.getString("fcm-token",
                                                    "");
            editor.remove("old-fcm-token");
            editor.putString("old-fcm-token",
                             oldToken);
        }

        editor.putString("fcm-token",
                         newToken);
        editor.commit();
    }

    public static void clearServerCache() {
        Printoid printoid = Printoid.get();

        if (printoid.serverCaches != null) {
            // Each key keeps its place with a fresh cache. Replacing the value of an existing key
            // is not a structural change to a HashMap, so iterating over keySet while doing it
            // does not throw.
            for (String profileId : printoid.serverCaches.keySet()) {
                printoid.serverCaches.put(profileId,
                                          new ServerCache());
            }
        }
    }

    @NonNull
    public static RemoteConfigManager getRemoteConfig() {
        return Printoid.get().remoteConfigManager;
    }

    public static boolean isLicenseValid() {
        return licenseValid;
    }

    public static boolean isMocked() {
        // Always returns false; the value does not depend on any state.
        return false;
    }

    /* Listeners & callbacks
     * ------------------------------------------------------------------------------------------ */

    public void initTrackers(Context context) {
        AnalyticsHelper.identify(context);
    }

}
