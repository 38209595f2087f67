/*
 * Internal module-wide constants, compiled into a JVM class named TopTempKt.
 */
@file:JvmName("TopTempKt")

package fr.braratec.octodroid.api.plugin.toptemp.model

internal const val TYPE_CUSTOM = "custom"
internal const val INDEX_FAN_SPEED = 1
