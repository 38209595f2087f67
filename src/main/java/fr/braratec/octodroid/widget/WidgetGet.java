/*
 * Reads and writes the per-widget settings kept in the widgets SharedPreferences file, and looks
 * up which widget ids the system has placed for each provider class. Each setting uses its own
 * key: a fixed prefix plus the widget id, such as "rotation-id42" for widget 42. saveInPrefs
 * writes a whole profile snapshot and its derived fields at once. The getters read single values
 * back and fall back to fixed defaults when a key is absent. getProfile prefers the live profile
 * named by the stored snapshot's id and falls back to the snapshot itself, so a widget keeps
 * working from its saved copy.
 */
package fr.braratec.octodroid.widget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.job.WidgetJob4x1Provider;
import fr.braratec.octodroid.widget.job.WidgetJob4x2Provider;
import fr.braratec.octodroid.widget.profiles.WidgetProfilesProvider;
import fr.braratec.octodroid.widget.snapshot.WidgetSnapshotProvider;
import fr.braratec.octodroid.widget.starter.WidgetStarterProvider;

/**
 * Holds only static helpers. Every key is built with the same String.format call and
 * AppConfig.getLocale(), so a value written here is read back under the same key.
 */
public final class WidgetGet
{
    /**
     * Maps the stored webcam number back to a Webcam constant. The number is written by
     * saveInPrefs from webcam.ordinal(), and a widget with no stored number gets the first
     * constant.
     */
    @NonNull
    public static VideoUtils.Webcam getWebcam( @NonNull final Context context, final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );

        final String idKey = String.format( AppConfig.getLocale(), "webcam-number-id%d", widgetId );
        final int number = widgetPreferences.getInt( idKey, 0 );

        // The stored int is used directly as an array index, so it only matches the right webcam
        // while the order of the Webcam constants stays the same as when the value was saved.
        return VideoUtils.Webcam.values()[number];
    }

    /**
     * Asks AppWidgetManager for the ids of all widgets placed for the given provider class; the
     * profiles, starter, snapshot and job helpers below all go through here.
     */
    @NonNull
    public static int[] getWidgetIds( @NonNull final Context context,
                                      @NonNull final Class<? extends WidgetProvider> widgetProvider )
    {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance( context );
        final ComponentName componentName = new ComponentName( context, widgetProvider );
        final int[] ids = appWidgetManager.getAppWidgetIds( componentName );
        // Callers may loop over the result without a null check, because a null answer is turned
        // into an empty array.
        return ids == null ? new int[]{} : ids;
    }

    /**
     * Defaults to true, so a widget with no stored value is treated as last reached over the LAN
     * address.
     */
    public static boolean getLastIpIsLANFromPrefs( @NonNull final Context context, final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final String idKey = String.format( AppConfig.getLocale(), "last-ip-is-lan-id%d", widgetId );
        return widgetPreferences.getBoolean( idKey, true );
    }

    /**
     * Returns an empty string, not null, when no server state has been stored for this widget yet.
     */
    public static String getLastServerStateFromPrefs( @NonNull final Context context, final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final String idKey = String.format( AppConfig.getLocale(), "last-server-state-id%d", widgetId );
        return widgetPreferences.getString( idKey, "" );
    }

    /**
     * Rebuilds the profile snapshot that saveInPrefs stored as Gson JSON under
     * "full-profile-id<n>".
     */
    @Nullable
    public static OctoPrintProfile.Profile getProfileFromPrefs( @NonNull final Context context,
                                                                final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final String idKey = String.format( AppConfig.getLocale(), "full-profile-id%d", widgetId );
        final String profileStr = widgetPreferences.getString( idKey, "" );

        // An absent key yields the default "", and that empty case returns null instead of being
        // parsed.
        if ( ! TextUtils.isEmpty( profileStr ) )
        {
            return new Gson().fromJson( profileStr, OctoPrintProfile.Profile.class );
        }
        else
        {
            return null;
        }
    }

    /**
     * Resolves the profile a widget should use. It starts from the stored snapshot; if the
     * snapshot carries a non-empty profile id and OctoPrintProfile.getProfileFor finds a profile
     * for it, that profile replaces the snapshot. It returns null only when no snapshot is stored.
     */
    @Nullable
    public static OctoPrintProfile.Profile getProfile( @NonNull final Context context,
                                                       final int widgetId )
    {
        OctoPrintProfile.Profile profile = getProfileFromPrefs( context, widgetId );

        if ( profile != null )
        {
            final String profileId = profile.getProfileId();
            if ( ! TextUtils.isEmpty( profileId ) )
            {
                // A null result here leaves the stored snapshot in use, so a widget still has
                // settings when the profile it names can't be found.
                final OctoPrintProfile.Profile availableProfile = OctoPrintProfile.getProfileFor( profileId );
                if ( availableProfile != null )
                {
                    profile = availableProfile;
                }
            }

            return profile;
        }
        return null;
    }

    /**
     * Falls back to the widget_white_translucent resource color when no background color has been
     * chosen; saveInPrefs also writes that color whenever a profile is saved.
     */
    public static int getSelectedBackgroundColor( @NonNull final Context context, final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final String idKey = String.format( AppConfig.getLocale(), "selected-bg-color-id%d", widgetId );
        return widgetPreferences.getInt( idKey, ContextCompat.getColor( context, R.color.widget_white_translucent ) );
    }

    /**
     * Falls back to the text_dark_0 resource color. Unlike the background color, saveInPrefs never
     * writes this key, so a chosen text color survives a profile save.
     */
    public static int getSelectedTextColor( @NonNull final Context context, final int widgetId )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final String idKey = String.format( AppConfig.getLocale(), "selected-txt-color-id%d", widgetId );
        return widgetPreferences.getInt( idKey, ContextCompat.getColor( context, R.color.text_dark_0 ) );
    }

    @NonNull
    public static int[] getProfilesWidgetsIds( @NonNull final Context context )
    {
        return getWidgetIds( context, WidgetProfilesProvider.class );
    }

    @NonNull
    public static int[] getStarterWidgetsIds( @NonNull final Context context )
    {
        return getWidgetIds( context, WidgetStarterProvider.class );
    }

    @NonNull
    public static int[] getSnapshotWidgetsIds( @NonNull final Context context )
    {
        return getWidgetIds( context, WidgetSnapshotProvider.class );
    }

    /**
     * Job widgets come in two sizes with separate provider classes, and callers get one combined
     * array.
     */
    @NonNull
    public static int[] getJobWidgetsIds( @NonNull final Context context )
    {
        final int[] ids4x1 = getWidgetIds( context, WidgetJob4x1Provider.class );
        final int[] ids4x2 = getWidgetIds( context, WidgetJob4x2Provider.class );

        // The 4x1 ids are placed first and the 4x2 ids after them. For example, 4x1 ids {3, 7} and
        // 4x2 ids {5} give {3, 7, 5}.
        final int[] mergedIds = new int[ids4x1.length + ids4x2.length];
        System.arraycopy( ids4x1, 0, mergedIds, 0, ids4x1.length );
        System.arraycopy( ids4x2, 0, mergedIds, ids4x1.length, ids4x2.length );

        return mergedIds;
    }

    /**
     * Shorthand for a save with the first webcam, no video URLs, rotation 0 and no flips.
     */
    public static void saveInPrefs( final Context context,
                                    final int widgetId,
                                    @NonNull final OctoPrintProfile.Profile profile )
    {
        saveInPrefs( context,
                     widgetId,
                     profile,
                     VideoUtils.Webcam.FIRST,
                     null, null, 0,
                     false, false );
    }

    /**
     * Writes the profile snapshot and the fields derived from it under per-widget keys. The
     * per-key copies (LAN/WAN address, API key, auth flags, login, password, video URLs, rotation,
     * flips) are what WidgetProvider.onUpdate reads when getProfile returns null.
     */
    @SuppressLint("ApplySharedPref")
    public static void saveInPrefs( final Context context,
                                    final int widgetId,
                                    @NonNull final OctoPrintProfile.Profile profile,
                                    final VideoUtils.Webcam webcam,
                                    @Nullable final VideoUtils.VideoUrls lanVideoUrls,
                                    @Nullable final VideoUtils.VideoUrls wanVideoUrls,
                                    int rotation,
                                    boolean flipHorizontal,
                                    boolean flipVertical )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final SharedPreferences.Editor widgetPreferencesEditor = widgetPreferences.edit();

        // The whole profile is stored as JSON so getProfileFromPrefs can rebuild it later with
        // Gson.
        final String profileStr = new Gson().toJson( profile );

        String idKey = String.format( AppConfig.getLocale(), "full-profile-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profileStr );

        idKey = String.format( AppConfig.getLocale(), "lan-url-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profile.getFormattedLanIp() );

        idKey = String.format( AppConfig.getLocale(), "wan-url-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profile.getFormattedWanIp() );

        idKey = String.format( AppConfig.getLocale(), "api-key-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profile.getApiKey() );

        // When a URL set is null its keys are not written, so any URLs saved for this widget
        // earlier keep their old values.
        if ( lanVideoUrls != null )
        {
            idKey = String.format( AppConfig.getLocale(), "snapshot-lan-url-id%d", widgetId );
            widgetPreferencesEditor.putString( idKey, lanVideoUrls.getSnapshot() );

            idKey = String.format( AppConfig.getLocale(), "streaming-lan-url-id%d", widgetId );
            widgetPreferencesEditor.putString( idKey, lanVideoUrls.getStreaming() );
        }

        if ( wanVideoUrls != null )
        {
            idKey = String.format( AppConfig.getLocale(), "snapshot-wan-url-id%d", widgetId );
            widgetPreferencesEditor.putString( idKey, wanVideoUrls.getSnapshot() );

            idKey = String.format( AppConfig.getLocale(), "streaming-wan-url-id%d", widgetId );
            widgetPreferencesEditor.putString( idKey, wanVideoUrls.getStreaming() );
        }

        // Saved as the ordinal so getWebcam can index Webcam.values() with it.
        idKey = String.format( AppConfig.getLocale(), "webcam-number-id%d", widgetId );
        widgetPreferencesEditor.putInt( idKey, webcam.ordinal() );

        idKey = String.format( AppConfig.getLocale(), "enable-basic-auth-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, profile.isEnableBasicAuth() );

        idKey = String.format( AppConfig.getLocale(), "auto-trust-cert-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, profile.isAutoTrustCert() );

        idKey = String.format( AppConfig.getLocale(), "use-ssl-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, profile.isEnableSSL() );

        idKey = String.format( AppConfig.getLocale(), "basic-auth-login-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profile.getBasicAuthLogin() );

        idKey = String.format( AppConfig.getLocale(), "basic-auth-pwd-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, profile.getBasicAuthPassword() );

        idKey = String.format( AppConfig.getLocale(), "rotation-id%d", widgetId );
        widgetPreferencesEditor.putInt( idKey, rotation );

        idKey = String.format( AppConfig.getLocale(), "flip-horizontal-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, flipHorizontal );

        idKey = String.format( AppConfig.getLocale(), "flip-vertical-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, flipVertical );

        // Each save resets the background color to the default translucent white, which replaces
        // any color picked with setSelectedBackgroundColor.
        idKey = String.format( AppConfig.getLocale(), "selected-bg-color-id%d", widgetId );
        widgetPreferencesEditor.putInt( idKey, ContextCompat.getColor( context, R.color.widget_white_translucent ) );

        // commit() writes synchronously on the calling thread and the edits are visible once it
        // returns; the lint annotation above is there because of this choice of commit() over
        // apply(). Its boolean result is not checked.
        widgetPreferencesEditor.commit();
    }

    /**
     * Stores the last known server state text; getLastServerStateFromPrefs reads it back with ""
     * as the default.
     */
    @SuppressLint("ApplySharedPref")
    public static void setLastServerStateOnPrefs( @NonNull final Context context, final int widgetId, @NonNull String serverState )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final SharedPreferences.Editor widgetPreferencesEditor = widgetPreferences.edit();

        String idKey = String.format( AppConfig.getLocale(), "last-server-state-id%d", widgetId );
        widgetPreferencesEditor.putString( idKey, serverState );

        widgetPreferencesEditor.commit();
    }

    /**
     * Records whether the widget last used the LAN address; WidgetProvider.onUpdate reads it back
     * through getLastIpIsLANFromPrefs.
     */
    @SuppressLint("ApplySharedPref")
    public static void setLastIpIsLANOnPrefs( @NonNull final Context context, final int widgetId, boolean isLanIp )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final SharedPreferences.Editor widgetPreferencesEditor = widgetPreferences.edit();

        final String idKey = String.format( AppConfig.getLocale(), "last-ip-is-lan-id%d", widgetId );
        widgetPreferencesEditor.putBoolean( idKey, isLanIp );

        widgetPreferencesEditor.commit();
    }

    /**
     * Stores a chosen background color, which stays in effect until the next saveInPrefs call
     * resets it.
     */
    @SuppressLint("ApplySharedPref")
    public static void setSelectedBackgroundColor( @NonNull final Context context, final int widgetId, int color )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final SharedPreferences.Editor widgetPreferencesEditor = widgetPreferences.edit();

        final String idKey = String.format( AppConfig.getLocale(), "selected-bg-color-id%d", widgetId );
        widgetPreferencesEditor.putInt( idKey, color );

        widgetPreferencesEditor.commit();
    }

    @SuppressLint("ApplySharedPref")
    public static void setSelectedTextColor( @NonNull final Context context, final int widgetId, int color )
    {
        final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
        final SharedPreferences.Editor widgetPreferencesEditor = widgetPreferences.edit();

        final String idKey = String.format( AppConfig.getLocale(), "selected-txt-color-id%d", widgetId );
        widgetPreferencesEditor.putInt( idKey, color );

        widgetPreferencesEditor.commit();
    }
}
