/*
 * Base class for this package's home-screen widget providers. Each subclass names its own class
 * through getProviderClass and draws one widget in the long abstract onUpdate. A platform update
 * or a FORCE_UPDATE broadcast reaches the three-argument onUpdate. That method rebuilds every
 * setting for each widget id, from the resolved profile when one exists and otherwise from the
 * per-key values that WidgetGet.saveInPrefs stored. It then hands them all to the subclass. The
 * class also builds the PendingIntents that open the app with a widget's profile and that trigger
 * an update of the provider's widgets.
 */
package fr.braratec.octodroid.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.video.VideoUtils;

import java.util.concurrent.TimeUnit;

public abstract class WidgetProvider extends AppWidgetProvider
{
    /**
     * Intent extra key; onReceive checks only that it is present, not its value.
     */
    public static final String FORCE_UPDATE = "force-update";

    /**
     * Six seconds in milliseconds (6000), left for subclasses to use as a download time limit.
     */
    protected static final int DOWNLOAD_TIMEOUT_MS     = (int) TimeUnit.SECONDS.toMillis( 6 );

    /**
     * Subclasses return their own class. It is used both to find their placed widget ids and to
     * address their update broadcasts.
     */
    abstract public Class<? extends WidgetProvider> getProviderClass();

    /**
     * Callback through which a subclass can report whether an update worked, with a message.
     */
    public interface WidgetUpdateListener {
        void onUpdateStatus( boolean success, String msg );
    }

    /**
     * Draws a single widget, appWidgetId, from values already resolved by the three-argument
     * onUpdate; the full appWidgetIds array is passed along as well. profile is the stored
     * snapshot and may be null. The address, API key and video URL arguments are filled from the
     * profile or from stored keys that default to "".
     */
    abstract public void onUpdate( @NonNull final Context context,
                                   @NonNull final AppWidgetManager appWidgetManager,
                                   @NonNull final int[] appWidgetIds,
                                   int appWidgetId,
                                   @Nullable final OctoPrintProfile.Profile profile,
                                   @Nullable final String lanIP,
                                   @Nullable final String wanIP,
                                   @NonNull final String apiKey,
                                   @NonNull final VideoUtils.VideoUrls lanVideoUrls,
                                   @NonNull final VideoUtils.VideoUrls wanVideoUrls,
                                   boolean isLANIp,
                                   boolean autoTrustCert,
                                   boolean useSSL,
                                   boolean enableBasicAuth,
                                   @Nullable final String basicAuthLogin,
                                   @Nullable final String basicAuthPassword,
                                   @NonNull final Handler mainHandler,
                                   int rotation,
                                   boolean isFlipH,
                                   boolean isFlipV,
                                   int backgroundColor,
                                   int textColor );

    /**
     * Sends a forced update to every widget provider in this app. onReceive in each provider sees
     * FORCE_UPDATE and refreshes all of its own widget ids.
     */
    public static void updateAllWidgets( final Context context )
    {
        final Intent intent = new Intent();
        intent.setAction( AppWidgetManager.ACTION_APPWIDGET_UPDATE );
        // Limiting the broadcast to this package keeps other apps' widget providers from receiving
        // it.
        intent.setPackage( context.getPackageName() );
        intent.putExtra( FORCE_UPDATE, true );

        context.sendBroadcast( intent );
    }

    /**
     * Builds the tap action that opens HomeActivity with the widget's profile id in
     * "extra.use_profile".
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public PendingIntent getStarterPendingIntent( @NonNull final Context context,
                                                  int appWidgetId,
                                                  @NonNull OctoPrintProfile.Profile profile )
    {
        final Intent startIntent = new Intent( context, HomeActivity.class );
        // Asks for any existing task of the activity to be cleared when it starts.
        startIntent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );

        final Bundle extras = new Bundle();
        extras.putString( "extra.use_profile", profile.getProfileId() );
        startIntent.putExtras( extras );

        // From Android 12 (API 31), a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there; older versions use only FLAG_UPDATE_CURRENT.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
        {
            final int immutableFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

            // The widget id is the request code, so each widget gets its own PendingIntent and
            // extras. With FLAG_UPDATE_CURRENT, a later call for the same widget replaces the
            // stored profile id.
            return PendingIntent.getActivity( context,
                                              appWidgetId, startIntent, immutableFlag );
        }
        else
        {
            return PendingIntent.getActivity( context,
                                              appWidgetId, startIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        }
    }

    /**
     * @param context The application context.
     * @param appWidgetIds The widget ids to be updated.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public PendingIntent getUpdatePendingIntent( final Context context, final int[] appWidgetIds )
    {
        // An explicit intent to the subclass's own class, so only that provider receives it.
        final Intent updateIntent = new Intent( context, getProviderClass() );
        updateIntent.setAction( AppWidgetManager.ACTION_APPWIDGET_UPDATE );

        // Carries the ids that the platform's onReceive hands to the three-argument onUpdate.
        updateIntent.putExtra( AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds );

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S )
        {
            final int immutableFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;

            // Request code 0 is shared by every call for the same provider class.
            // FLAG_UPDATE_CURRENT therefore swaps the ids extra of that one PendingIntent for the
            // latest array.
            return PendingIntent.getBroadcast( context,
                    0, updateIntent, immutableFlag );
        }
        else
        {
            return PendingIntent.getBroadcast( context,
                    0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT );
        }
    }

    /**
     * Only logs the event and delegates to the platform; layout changes on resize are not handled
     * here.
     */
    @Override
    public void onAppWidgetOptionsChanged( Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions )
    {
        Log.i( "WidgetProvider", "onAppWidgetOptionsChanged: " + appWidgetId );

        super.onAppWidgetOptionsChanged( context, appWidgetManager, appWidgetId, newOptions );
    }

    @Override
    public void onDeleted( Context context, int[] appWidgetIds )
    {
        Log.i( "WidgetProvider", "onDeleted" );

        super.onDeleted( context, appWidgetIds );
    }

    @Override
    public void onDisabled( Context context )
    {
        Log.i( "WidgetProvider", "onDisabled" );

        super.onDisabled( context );
    }

    @Override
    public void onEnabled( Context context )
    {
        Log.i( "WidgetProvider", "onEnabled" );

        super.onEnabled( context );
    }

    /**
     * Intercepts forced updates before the platform dispatch. Those broadcasts carry no widget
     * ids, so the ids are looked up for this provider class.
     */
    @Override
    public void onReceive( Context context, Intent intent )
    {
        // The extra is checked for presence only, so any intent carrying FORCE_UPDATE, with any
        // value, takes this path.
        if ( intent.hasExtra( FORCE_UPDATE ) )
        {
            final int[] appWidgetIds = WidgetGet.getWidgetIds( context, getProviderClass() );
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance( context );
            onUpdate( context, appWidgetManager, appWidgetIds );
        }
        else
        {
            // Every other intent, including the platform's own update with EXTRA_APPWIDGET_IDS,
            // goes through the normal AppWidgetProvider dispatch.
            super.onReceive( context, intent );
        }
    }

    /**
     * For each widget id, gathers every setting the widget needs and passes them to the abstract
     * onUpdate. Each value comes from WidgetGet.getProfile when that returns a profile. Otherwise
     * it comes from the per-widget key saved by saveInPrefs, with "" for strings, false for flags
     * and 0 for rotation. getProfile returns null only when no snapshot is stored.
     */
    @Override
    public void onUpdate( Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds )
    {
        // One Handler on the main looper is shared by all widgets in this pass, for subclasses to
        // post work to the UI thread.
        final Handler mainHandler = new Handler( context.getMainLooper() );

        for ( final int appWidgetId : appWidgetIds )
        {
            Log.i( "WidgetProvider", "onUpdate.widgetId: " + appWidgetId );

            // The raw stored snapshot, not the resolved live profile, is what reaches the subclass
            // as profile.
            final OctoPrintProfile.Profile profile = WidgetGet.getProfileFromPrefs( context, appWidgetId );

            // Returns the live profile when the snapshot's id still resolves, so changes made to
            // that profile reach the widget.
            final OctoPrintProfile.Profile lanProfile = WidgetGet.getProfile( context, appWidgetId );

            final String lanIP;
            if ( lanProfile != null )
            {
                lanIP = lanProfile.getFormattedLanIp();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "lan-url-id%d", appWidgetId );
                lanIP = widgetPreferences.getString( idKey, "" );
            }

            final OctoPrintProfile.Profile wanProfile = WidgetGet.getProfile( context, appWidgetId );

            final String wanIP;
            if ( wanProfile != null )
            {
                wanIP = wanProfile.getFormattedWanIp();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "wan-url-id%d", appWidgetId );
                wanIP = widgetPreferences.getString( idKey, "" );
            }

            final OctoPrintProfile.Profile keyProfile = WidgetGet.getProfile( context, appWidgetId );

            final String apiKey;
            if ( keyProfile != null )
            {
                apiKey = keyProfile.getApiKey();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "api-key-id%d", appWidgetId );
                apiKey = widgetPreferences.getString( idKey, "" );
            }

            // Video URLs are rebuilt from the profile and the widget's stored webcam when
            // possible; otherwise the saved snapshot and streaming URLs are used.
            final OctoPrintProfile.Profile lanVideoProfile = WidgetGet.getProfile( context, appWidgetId );

            final VideoUtils.VideoUrls lanVideoUrls;
            if ( lanVideoProfile != null )
            {
                // The last argument is false here and true in the WAN branch below; it is the only
                // argument that differs between the two calls.
                lanVideoUrls = VideoUtils.initWebcam( lanVideoProfile, WidgetGet.getWebcam( context, appWidgetId ), false );
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );

                String idKey = String.format( AppConfig.getLocale(), "snapshot-lan-url-id%d", appWidgetId );
                final String snapshot = widgetPreferences.getString( idKey, "" );

                idKey = String.format( AppConfig.getLocale(), "streaming-lan-url-id%d", appWidgetId );
                final String streaming = widgetPreferences.getString( idKey, "" );

                // The constructor takes the streaming URL first and the snapshot URL second, the
                // reverse of the order the keys are read above.
                lanVideoUrls = new VideoUtils.VideoUrls(streaming, snapshot);
            }

            final OctoPrintProfile.Profile wanVideoProfile = WidgetGet.getProfile( context, appWidgetId );

            final VideoUtils.VideoUrls wanVideoUrls;
            if ( wanVideoProfile != null )
            {
                wanVideoUrls = VideoUtils.initWebcam( wanVideoProfile, WidgetGet.getWebcam( context, appWidgetId ), true );
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );

                String idKey = String.format( AppConfig.getLocale(), "snapshot-wan-url-id%d", appWidgetId );
                final String snapshot = widgetPreferences.getString( idKey, "" );

                idKey = String.format( AppConfig.getLocale(), "streaming-wan-url-id%d", appWidgetId );
                final String streaming = widgetPreferences.getString( idKey, "" );

                wanVideoUrls = new VideoUtils.VideoUrls(streaming, snapshot);
            }

            final boolean autoTrustCert;
            final OctoPrintProfile.Profile autoTrustProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( autoTrustProfile != null )
            {
                autoTrustCert = autoTrustProfile.isAutoTrustCert();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "auto-trust-cert-id%d", appWidgetId );
                autoTrustCert = widgetPreferences.getBoolean( idKey, false );
            }

            final boolean useSSL;
            final OctoPrintProfile.Profile sslProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( sslProfile != null )
            {
                useSSL = sslProfile.isEnableSSL();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "use-ssl-id%d", appWidgetId );
                useSSL = widgetPreferences.getBoolean( idKey, false );
            }

            final boolean enableBasicAuth;
            final OctoPrintProfile.Profile basicProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( basicProfile != null )
            {
                enableBasicAuth = basicProfile.isEnableBasicAuth();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "enable-basic-auth-id%d", appWidgetId );
                enableBasicAuth = widgetPreferences.getBoolean( idKey, false );
            }

            final String basicAuthLogin;
            final OctoPrintProfile.Profile loginProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( loginProfile != null )
            {
                // The login comes from OctoPrintProfileAuth.getBasicAuth for the profile rather
                // than from a plain profile getter as saveInPrefs used; the password below is read
                // the same way.
                basicAuthLogin = OctoPrintProfileAuth.getBasicAuth( loginProfile ).getLogin();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "basic-auth-login-id%d", appWidgetId );
                basicAuthLogin = widgetPreferences.getString( idKey, "" );
            }

            final String basicAuthPassword;
            final OctoPrintProfile.Profile pwdProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( pwdProfile != null )
            {
                basicAuthPassword = OctoPrintProfileAuth.getBasicAuth( pwdProfile ).getPassword();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "basic-auth-pwd-id%d", appWidgetId );
                basicAuthPassword = widgetPreferences.getString( idKey, "" );
            }

            final int rotation;
            final OctoPrintProfile.Profile rotationProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( rotationProfile != null )
            {
                // Rotation and both flip flags come from the selected webcam's settings in the
                // profile, so they follow the webcam stored for this widget.
                rotation = VideoUtils.initWebcamSettings( rotationProfile, WidgetGet.getWebcam( context, appWidgetId ) ).getRotation();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "rotation-id%d", appWidgetId );
                rotation = widgetPreferences.getInt( idKey, 0 );
            }

            final boolean isFlipHorizontal;
            final OctoPrintProfile.Profile flipHProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( flipHProfile != null )
            {
                isFlipHorizontal = VideoUtils.initWebcamSettings( flipHProfile, WidgetGet.getWebcam( context, appWidgetId ) ).isFlipHorizontal();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "flip-horizontal-id%d", appWidgetId );
                isFlipHorizontal = widgetPreferences.getBoolean( idKey, false );
            }

            final boolean isFlipVertical;
            final OctoPrintProfile.Profile flipVProfile = WidgetGet.getProfile( context, appWidgetId );

            if ( flipVProfile != null )
            {
                isFlipVertical = VideoUtils.initWebcamSettings( flipVProfile, WidgetGet.getWebcam( context, appWidgetId ) ).isFlipVertical();
            }
            else
            {
                final SharedPreferences widgetPreferences = PreferencesManager.getWidgets( context );
                final String idKey = String.format( AppConfig.getLocale(), "flip-vertical-id%d", appWidgetId );
                isFlipVertical = widgetPreferences.getBoolean( idKey, false );
            }

            // These three values always come from preferences, whatever getProfile returns: the
            // LAN flag defaults to true, and the colors default to the resource colors.
            final boolean isLanIPAddress = WidgetGet.getLastIpIsLANFromPrefs( context, appWidgetId );
            final int backgroundColor = WidgetGet.getSelectedBackgroundColor( context, appWidgetId );
            final int textColor = WidgetGet.getSelectedTextColor( context, appWidgetId );

            // Called once per widget id in array order, all with the same manager, id array and
            // handler.
            onUpdate( context,
                      appWidgetManager,
                      appWidgetIds,
                      appWidgetId,
                      profile,
                      lanIP,
                      wanIP,
                      apiKey,
                      lanVideoUrls,
                      wanVideoUrls,
                      isLanIPAddress,
                      autoTrustCert,
                      useSSL,
                      enableBasicAuth,
                      basicAuthLogin,
                      basicAuthPassword,
                      mainHandler,
                      rotation,
                      isFlipHorizontal,
                      isFlipVertical,
                      backgroundColor,
                      textColor );
        }
    }
}
