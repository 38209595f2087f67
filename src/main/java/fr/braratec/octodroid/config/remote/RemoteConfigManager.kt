/*
 * Wraps Firebase Remote Config to load default, settings and fetched values, and exposes promotion
 * thresholds as integers. fetchAndActivate starts a chain of asynchronous tasks: defaults from an
 * XML resource, then settings with a zero minimum fetch interval, then either a separate fetch and
 * activate (when the mocked boolean resource is true) or one combined fetchAndActivate. Each step
 * logs its outcome, and continueWith moves to the next step whether the previous one succeeded or
 * failed. Only the last step calls onCompletion, with (true, true) on success and (false, false)
 * on failure, and it ignores the Boolean the callback returns.
 */
package fr.braratec.octodroid.config.remote

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.Log

/**
 * The Context is used only to read the mocked flag from resources.
 */
class RemoteConfigManager(private val context: Context) {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    // *********************************************************************************************
    // API METHODS
    // *********************************************************************************************

    fun fetchAndActivate(onCompletion: (Boolean, Boolean) -> Boolean) {
        // Returns at once; onCompletion runs later from a task listener when the chain reaches its
        // last step.
        doSetDefaults(onCompletion)
    }

    /**
     * Each getter reads the active value at call time, so before activation it gives the XML
     * default, or 0 if the key has no default.
     */
    val promotePaidAppAfterDays: Int
        get() = getInt(KEY_LITE_PROMOTE_PAID_APP_AFTER_DAYS)

    val promotePaidAppEachDays: Int
        get() = getInt(KEY_LITE_PROMOTE_PAID_APP_EACH_DAYS)

    val promoteHubAfterDays: Int
        get() = getInt(KEY_PREMIUM_PROMOTE_HUB_AFTER_DAYS)

    val promoteDonationAfterDays: Int
        get() = getInt(KEY_PREMIUM_PROMOTE_DONATION_AFTER_DAYS)

    val promoteWebsiteAfterDays: Int
        get() = getInt(KEY_ALL_PROMOTE_WEBSITE_AFTER_DAYS)

    val promoteRateAppAfterConnections: Int
        get() = getInt(KEY_ALL_PROMOTE_RATE_APP_AFTER_CONNECTIONS)

    val promoteRateAppAfterDays: Int
        get() = getInt(KEY_ALL_PROMOTE_RATE_APP_AFTER_DAYS)

    // *********************************************************************************************
    // PRIVATE METHODS
    // *********************************************************************************************

    private fun doSetDefaults(onCompletion: (Boolean, Boolean) -> Boolean) {
        // The continueWith lambda ignores the defaults task result, so doSetConfig runs even if
        // loading the defaults failed.
        remoteConfig
            .setDefaultsAsync(R.xml.remote_config_defaults)
            .addOnCompleteListener { task ->
                Log.i(TAG, "setDefaults.success: ${task.isSuccessful}")
            }
            .continueWith { doSetConfig(onCompletion) }
    }

    private fun doSetConfig(onCompletion: (Boolean, Boolean) -> Boolean) {
        // A zero minimum interval stops fetched values from being served from cache, so every run
        // of the chain goes to the server.
        val config = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0L)
            .build()

        remoteConfig
            .setConfigSettingsAsync(config)
            .addOnCompleteListener { task ->
                Log.i(TAG, "setConfigSettingsAsync.success: ${task.isSuccessful}")
            }
            .continueWith {
                // mocked builds fetch and activate in two separate steps
                if (context.resources.getBoolean(R.bool.mocked)) {
                    doFetchDebug(onCompletion)
                } else {
                    doFetchAndActivate(onCompletion)
                }
            }
    }

    /**
     * Fetches with a zero cache expiration, then hands over to doActivateDebug whatever the fetch
     * result was.
     */
    private fun doFetchDebug(onCompletion: (Boolean, Boolean) -> Boolean) {
        remoteConfig
            .fetch(0L)
            .addOnCompleteListener { task ->
                Log.i(TAG, "doFetchDebug.success: ${task.isSuccessful}")
            }
            .continueWith { doActivateDebug(onCompletion) }
    }

    private fun doFetchAndActivate(onCompletion: (Boolean, Boolean) -> Boolean) {
        // The task result is true when newly fetched values were activated and false when nothing
        // changed; both cases report (true, true).
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            Log.i(TAG, "fetchAndActivate.success: ${task.isSuccessful}")

            if (task.isSuccessful) {
                Log.i(TAG, "fetchAndActivate.updated: ${task.result}")
                onCompletion(true, true)
            } else {
                onCompletion(false, false)
            }
        }
    }

    /**
     * Activation applies the last fetched values; after a failed fetch it can still succeed and
     * report (true, true).
     */
    private fun doActivateDebug(onCompletion: (Boolean, Boolean) -> Boolean) {
        remoteConfig.activate().addOnCompleteListener { task ->
            Log.i(TAG, "doActivateDebug.success: ${task.isSuccessful}")

            if (task.isSuccessful) {
                Log.i(TAG, "doActivateDebug.updated: ${task.result}")
                onCompletion(true, true)
            } else {
                onCompletion(false, false)
            }
        }
    }

    // *********************************************************************************************
    // CONVENIENCE PRIVATE METHODS
    // *********************************************************************************************

    private fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }

    private fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    private fun getInt(key: String): Int {
        // Narrows the Firebase long to Int, so values beyond Int range wrap, e.g. 4294967297
        // becomes 1.
        return remoteConfig.getLong(key).toInt()
    }

    private fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }

    private fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    // *********************************************************************************************
    // STATIC MEMBERS
    // *********************************************************************************************

    companion object {
        private const val TAG = "RemoteConfigManager"

        /**
         * These keys must match entries in the remote_config_defaults resource and the remote
         * parameters, or the getters return 0.
         */
        const val KEY_LITE_PROMOTE_PAID_APP_AFTER_DAYS  = "promote_lite_paid_app_after_days"
        const val KEY_LITE_PROMOTE_PAID_APP_EACH_DAYS   = "promote_lite_paid_app_every_days"

        const val KEY_PREMIUM_PROMOTE_HUB_AFTER_DAYS      = "promote_premium_hub_after_days"
        const val KEY_PREMIUM_PROMOTE_DONATION_AFTER_DAYS = "promote_premium_donation_after_days"

        const val KEY_ALL_PROMOTE_WEBSITE_AFTER_DAYS            = "promote_all_website_after_days"
        const val KEY_ALL_PROMOTE_RATE_APP_AFTER_CONNECTIONS    = "promote_all_rate_app_after_connections"
        const val KEY_ALL_PROMOTE_RATE_APP_AFTER_DAYS           = "promote_all_rate_app_after_days"
    }
}
