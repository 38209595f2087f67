/*
 * Supplies default UUID and version-code values for the settings model, exposed to Java under a
 * fixed class name.
 */
@file:JvmName("CloudSettingsKt")

package fr.braratec.octodroid.account.model

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.tool.PackagesTool

import java.util.UUID

/**
 * A new random UUID on each call, never cached.
 */
internal fun computeUuid(): String {
    return UUID.randomUUID().toString();
}

/**
 * Reads the version code using the app object from Printoid.get().
 */
internal fun getVersionCode(): Int {
    return PackagesTool.getInstalledVersionCode(Printoid.get())
}
