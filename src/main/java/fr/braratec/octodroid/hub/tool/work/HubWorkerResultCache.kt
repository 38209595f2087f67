/*
 * Hands webcam snapshots from the hub workers to their readers through SharedPreferences. A bitmap
 * is scaled down and serialized to a string under a per-profile key. Each stored snapshot can be
 * read only once, because loading removes it.
 */
package fr.braratec.octodroid.hub.tool.work

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import fr.braratec.octodroid.tool.BitmapTool
import fr.braratec.octodroid.tool.data.PreferencesManager

class HubWorkerResultCache(private val context: Context) {

    private val preferences : SharedPreferences by lazy { PreferencesManager.getPrintoidHub(context) }

    /**
     * Returns null when nothing or a blank string was stored. The entry is removed even when
     * parsing follows, so a second call for the same profile yields null until a worker stores a
     * new snapshot.
     */
    fun loadSnapshotForProfile(profileUUID : String) : Bitmap? {

        val key : String = profileUUID.toSnapshotKey()

        val serializedBitmap = preferences.getString(key, null)

        // Erase bitmap from SharedPreferences anyway.
        preferences.edit(commit = true) {
            remove(key)
        }

        val bitmap : Bitmap? = if(serializedBitmap.isNullOrBlank()) null else BitmapTool.parseSerializedBitmap(serializedBitmap!!)

        return bitmap
    }

    @WorkerThread
    @SuppressLint("ApplySharedPref")
    fun storeSnapshotForProfile(profileUUID: String, snapshot : Bitmap?) {

        val key : String = profileUUID.toSnapshotKey()

        // Receiving null bitmap means, we have to erase the entry in the preferences.
        if(null == snapshot) {

            // Here apply is Kotlin's scope function, not the editor's asynchronous apply.
            // edit(commit = true) writes synchronously, which explains both the worker-thread
            // annotation and the suppressed lint warning.
            preferences.apply{
                edit(commit = true) {
                    remove(key)
                }
            }

            return
        }

        // Scale down the snapshot and serialize it for its storage in SharedPreferences.
        val scaledBitmap : Bitmap = BitmapTool.scaleDown(snapshot, 250.0f, true)!!
        val serializedBitmap : String = BitmapTool.serializeBitmap(scaledBitmap)!!

        preferences.apply{
            edit(commit = true) {
                putString(key, serializedBitmap)
            }
        }
    }
}
