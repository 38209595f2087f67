/*
 * Shared push keys and helpers that turn a progress string, either a plain integer or a JSON
 * progress model, into a number or into display lines.
 */
package fr.braratec.octodroid.receiver.messaging

import android.content.Context

import com.squareup.moshi.Moshi

import fr.braratec.octodroid.receiver.messaging.pluginnotif.PrintProgressNotificationModel
import fr.braratec.octodroid.receiver.messaging.pluginnotif.stringify

internal const val ALERT_TYPE_KEY = "alert"
internal const val CLOUD_ACTION_TYPE_KEY = "type"

// A progress is either a plain integer or a JSON print progress model
internal fun String?.toPrintProgress(moshi: Moshi): Int? {
  if (this == null) return null
  // Any brace marks JSON; otherwise "42" parses to 42 while "4x" gives null.
  return if (!contains("{")) {
    toIntOrNull()
  } else {
    try {
      // A parse exception or a null model yields null instead of throwing.
      moshi.adapter(PrintProgressNotificationModel::class.java).fromJson(this)?.progress
    } catch (e: Exception) {
      null
    }
  }
}

internal fun String?.toPrintProgressDetails(context: Context, moshi: Moshi): List<String> {
  return when {
    this == null -> emptyList()
    // A non-numeric plain string builds a model with progress 0, so "abc" is stringified as
    // progress 0.
    !contains("{") -> PrintProgressNotificationModel(toIntOrNull() ?: 0).stringify(context)
    else -> try {
      moshi.adapter(PrintProgressNotificationModel::class.java).fromJson(this)?.stringify(context) ?: emptyList()
    } catch (e: Exception) {
      emptyList()
    }
  }
}

internal fun String.inStringList(): List<String> = listOf(this)
