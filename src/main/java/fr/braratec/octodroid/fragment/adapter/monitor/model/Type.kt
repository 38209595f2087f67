/*
 * Names what a temperature entry measures: the head, the bed or the chamber.
 */
package fr.braratec.octodroid.fragment.adapter.monitor.model

enum class Type {
    HEAD, BED, CHAMBER
}
