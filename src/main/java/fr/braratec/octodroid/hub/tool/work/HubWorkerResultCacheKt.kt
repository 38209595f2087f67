/*
 * Derives cache keys from profile ids; for example, "abc" becomes "snapshot_abc".
 */
package fr.braratec.octodroid.hub.tool.work

import java.util.Locale

private val LOCALE = Locale.US

internal fun String.toSnapshotKey() : String
        = String.format(LOCALE, "snapshot_%s", this)
