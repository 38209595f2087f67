/*
 * True only for a non-null state whose plugin version and printer id are both non-blank.
 */
@file:JvmName("OctoEverywherePluginStateKt")

package fr.braratec.octodroid.api.plugin.octoeverywhere.model

fun OctoEverywherePluginState?.isAvailable(): Boolean {

    val isPluginInstalled = this != null
            && !pluginVersion.isNullOrBlank()

    return isPluginInstalled && !printerId.isNullOrBlank()
}
