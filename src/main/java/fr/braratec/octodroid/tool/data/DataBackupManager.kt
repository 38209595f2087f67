/*
 * Tracks whether preferences changed since the last clear, and asks DataBackupAgent for a backup
 * on each change. A single lazily created instance holds this flag. triggerPreferenceChange sets
 * the flag, and clearPreferenceChanges resets it.
 */
package fr.braratec.octodroid.tool.data

import android.content.Context

import fr.braratec.octodroid.tool.Log

/**
 * Singleton class dedicated to handle data backup manager.
 */
class DataBackupManager {
    var preferenceChanged = false
        private set

    fun clearPreferenceChanges() {
        Log.i("DataBackupManager", "clearPreferenceChanges")
        preferenceChanged = false
    }

    /**
     * With a null context nothing is logged, the flag stays unchanged, no backup is requested, and
     * the call returns null.
     */
    fun triggerPreferenceChange(who: String, ctxt: Context?) = ctxt?.let {
        Log.i("DataBackupManager", "triggerPreferenceChange called by $who")
        preferenceChanged = true
        DataBackupAgent.requestBackup(it)
    }

    companion object {
        private var sharedInstance: DataBackupManager? = null

        /**
         * Returns the singleton class instance.
         */
        @JvmStatic
        val instance: DataBackupManager
            get() {
                if (sharedInstance == null) {
                    sharedInstance = DataBackupManager()
                }
                return sharedInstance!!
            }
    }
}
