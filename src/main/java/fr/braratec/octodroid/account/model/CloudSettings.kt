/*
 * Bundles a list of settings with a device UUID and app version code.
 */
package fr.braratec.octodroid.account.model

/**
 * Defaults run on each construction that omits them, so every such instance gets a fresh random
 * UUID; the generated Java overloads let Java callers skip trailing arguments.
 */
data class CloudSettings @JvmOverloads constructor(val settings: List<CloudSetting> = ArrayList(0),
                         var uuid: String? = computeUuid(),
                         var printoidVersionCode: Int? = getVersionCode())
