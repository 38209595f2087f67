package fr.braratec.octodroid.tool

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.OctoPrintProfile.getCurrent
import fr.braratec.octodroid.tool.data.DataBackupManager
import fr.braratec.octodroid.tool.data.PreferencesManager

/**
 * Tool for analysing the application's activity.
 */
object AppUsageTool {

    /**
     * Stores the app's install date (flag).
     * Defaults to now.
     */
    @JvmStatic
    @SuppressLint("ApplySharedPref")
    @JvmOverloads
    fun setInstallDate(
        context: Context,
        dateMs: Long = System.currentTimeMillis()
    ) {
        // commit() is synchronous, so the date is stored before the backup trigger below reads the
        // preferences.
        with (PreferencesManager.getAppConfig(context).edit()) {
            putLong("install-date", dateMs)
            commit()
        }

        // This tells the backup manager that the preferences changed so the new date gets saved.
        DataBackupManager.instance.triggerPreferenceChange(
            "AppUsageTool:setInstallDate", context
        )
    }

    /**
     * Gets the app's install date.
     * Defaults to the package's first install time.
     */
    @JvmStatic
    fun getInstallDate(context: Context): Long {
        // This stays 0 if the package lookup fails, so elapsed days would then count from the
        // epoch.
        var defaultInstallDate = 0L

        try {
            // A stored "install-date" takes priority. The package's first install time is only the
            // fallback when none was set.
            defaultInstallDate = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
        } catch (ignored: PackageManager.NameNotFoundException) {
        }

        // This is read from the same "install-date" key that setInstallDate writes.
        return PreferencesManager.getAppConfig(context).getLong("install-date", defaultInstallDate)
    }

    /**
     * How many days elapsed since install date.
     */
    @JvmStatic
    fun getElapsedDays(context: Context): Long {
        // Integer division truncates, so 47 hours gives 1 day, and a date in the future gives a
        // negative count.
        return (System.currentTimeMillis() - getInstallDate(context)) / 1000 / 60 / 60 / 24
    }

    /**
     * Returns true when [days] days were elapsed.
     */
    @JvmStatic
    fun didXDaysElapse(context: Context, days: Int): Boolean {
        // A day count of 0 or less is always true here.
        return getElapsedDays(context) >= days
    }

    /**
     * Returns the Total connections counter for all profiles.
     */
    @JvmStatic
    fun getTotalConnectionsCounter(context: Context): Long {
        // This counts every connection, whether or not it had a profile, so it can be larger than
        // the sum of the per-profile counters.
        return PreferencesManager.getAppConfig(context).getLong("connection-counter", 0)
    }

    /**
     * Returns the connections counter for a given profile.
     */
    @JvmStatic
    @JvmOverloads
    fun getConnectionsCounterFor(context: Context, profile: Profile? = getCurrent()): Long {
        // A null profile, for example when there is no current profile, counts as zero
        // connections.
        return if (profile == null)
            return 0
        else
            PreferencesManager.getAppConfig(context).getLong("connection-counter-${profile.profileId}", 0)
    }

    /**
     * Increments the total number of triggered connections.
     *
     * @param profile the optional printer's profile for profile connection.
     */
    @SuppressLint("ApplySharedPref")
    @JvmStatic
    @JvmOverloads
    fun incrementConnectionsCounter(
        context: Context, profile: Profile? = getCurrent()
    ) {
        // Each counter is a separate read-then-commit, so two concurrent calls can lose an
        // increment.
        with(PreferencesManager.getAppConfig(context)) {

            // Update global
            val globalConnectionsCounter = getLong("connection-counter", 0)
            // The global counter is incremented even when no profile is given.
            edit().putLong("connection-counter", globalConnectionsCounter + 1).commit()

            // Update profile
            profile?.let {
                // Per-profile counters use the key "connection-counter-" followed by the profile
                // id, the same key read by getConnectionsCounterFor.
                val profileConnectionsCounter = getLong("connection-counter-${it.profileId}", 0)
                edit().putLong("connection-counter-${it.profileId}", profileConnectionsCounter + 1).commit()
            }
        }
    }
}
