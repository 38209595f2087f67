/*
 * Pairs a script slot type with its script text, null when none is set.
 */
package fr.braratec.octodroid.fragment.adapter.script.model

data class GcodeScript(val type   : GcodeScriptType,
                       var script : String? = null)
