/*
 * Describes one temperature row: sensor type, icon and color resources, and current and target
 * readings, both defaulting to zero.
 */
package fr.braratec.octodroid.fragment.adapter.monitor.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TemperatureEntry @JvmOverloads constructor(val stableId: Int, val type: Type, @DrawableRes val icon: Int, @ColorRes val currentColor: Int, @ColorRes val targetColor: Int, val current:Float = 0.0f, val target : Float = 0.0f)
