/*
 * Controls whether the hub feature is available, whether its launcher icon shows, and the hub
 * preferences. Availability comes only from the flavor's boolean resource. Icon visibility
 * combines that availability with a user preference and is applied by enabling or disabling the
 * HubLauncherActivity component through PackageManager. Constructing the class loads the OctoPrint
 * profiles, and preferences are read from a settings store fetched lazily on first use.
 */
package fr.braratec.octodroid.hub.tool

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.activity.HubLauncherActivity
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.data.DataBackupManager
import fr.braratec.octodroid.tool.data.PreferencesManager

class HubManager constructor(val context: Context) {

    private val settings by lazy {
        PreferencesManager.getSettings(context)
    }

    /**
     * Each construction reloads the profiles, so creating a HubManager has this side effect even
     * when only a preference is needed.
     */
    init {
        OctoPrintProfile.load(context)
    }

    fun showHubLauncherIcon(show: Boolean) {
        Log.d(TAG, "showHubLauncherIcon: $show")

        // Enabling or disabling the component shows or hides its launcher entry, and DONT_KILL_APP
        // keeps the running process alive through the change.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, HubLauncherActivity::class.java),
            if (show) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    fun adjustHubFeatureIconVisibility() {

        if (context.resources.getBoolean(R.bool.flavor_allow_feature_hub)) {

            // Both checks must hold. For example, if the flavor allows the hub but the user
            // preference is false, the hub icon is disabled.
            val show = isHubFeatureAvailable() && isShowHubIconEnabledByUser()
            Log.d(TAG, "adjustHubFeatureIconVisibility: $show")
            showHubLauncherIcon(show)
        }

        // -----------------------------------------------------------------------
        // => Dans tous les cas, le launcher par défaut reste activé.
        // -----------------------------------------------------------------------
        Log.d(TAG, "showDefaultLauncherIcon")
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, HomeActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    companion object {
        private const val TAG: String = "HubManager"
    }

    // ============================================================================
    // Preference ...
    // ============================================================================
    fun getShowOnboardingMessage(): Boolean {
        // Defaults to true, so the onboarding message shows until it is set to false.
        return settings.getBoolean("pref.show_onboarding_msg", true)
    }

    fun setShowOnboardingMessage(value: Boolean) {
        settings.edit().putBoolean("pref.show_onboarding_msg", value).apply()
    }

    // ============================================================================
    // Feature access ...
    // ============================================================================
    fun isHubFeatureAvailable(): Boolean {

        // ---------------------------------------------------------------------------------
        // Flavor oriented :
        // ---------------------------------------------------------------------------------
        return if (!context.resources.getBoolean(R.bool.flavor_allow_feature_hub)) {
            Log.d(TAG, "isHubFeatureAvailable: not allowed by this flavor")
            false
        }
        else {
            Log.d(TAG, "isHubFeatureAvailable: true")
            true
        }
    }

    fun isShowHubIconEnabledByUser(): Boolean {
        // Defaults to true, so the icon counts as wanted until the user turns it off.
        val result = settings.getBoolean("pref.enable_icon", true)
        Log.d(TAG, "isShowHubIconEnabledByUser: $result")
        return result
    }

    fun setShowHubIconEnabledByUser(enabled: Boolean) {
        Log.d(TAG, "setShowHubIconEnabledByUser: $enabled")
        settings.edit().putBoolean("pref.enable_icon", enabled).apply()
        // Notifies the backup manager that a preference changed, tagging the call with where it
        // came from.
        DataBackupManager.instance.triggerPreferenceChange("HubManager:setShowHubIconEnabledByUser", context)
        // Applies the value directly, without the flavor check that adjustHubFeatureIconVisibility
        // performs.
        showHubLauncherIcon(enabled)
    }
}
