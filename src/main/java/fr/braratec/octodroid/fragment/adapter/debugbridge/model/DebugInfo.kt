/*
 * Pairs one debug info label with its displayed text value.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.model

data class DebugInfo(val debugItem: DebugInfoItem, val value: String)
