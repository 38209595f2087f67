/*
 * Maps timelapse type strings to constants, matching on the stored string rather than the constant
 * name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse

enum class Type(var type: String) {
    OFF("off"),
    TIMED("timed"),
    ZHOP("zchange");

    companion object {
        @JvmStatic
        fun from(ordinal: Int): Type =
                enumValues<Type>()[ordinal]

        @JvmStatic
        fun from(type: String): Type =
                enumValues<Type>().firstOrNull {
                    // Unmatched strings fall back to OFF, e.g. "ZHOP" gives OFF because only
                    // "zchange" matches.
                    it.type == type
                } ?: OFF
    }
}
