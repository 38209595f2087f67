/*
 * Lists the auto-lock delays on offer, each with its length in seconds, a short display label and
 * an enabled flag. names() builds its label array in declaration order, so index i of that array
 * matches values()[i].
 */
package fr.braratec.octodroid.config.enumeration

enum class AutoLock (val seconds: Int, val nameStr: String, val enabled: Boolean = true) {
    /**
     * NEVER is the only entry with zero seconds and enabled set to false.
     */
    NEVER   (seconds = 0,       nameStr ="OFF",       enabled = false),
    SEC_15  (seconds = 15,      nameStr = "15sec"),
    SEC_30  (seconds = 30,      nameStr = "30sec"),
    SEC_45  (seconds = 45,      nameStr = "45sec"),
    MIN_1   (seconds = 60,      nameStr = "1min"),
    MIN_2   (seconds = 120,     nameStr = "2min"),
    MIN_3   (seconds = 180,     nameStr = "3min"),
    MIN_5   (seconds = 300,     nameStr = "5min"),
    MIN_10  (seconds = 600,     nameStr = "10min"),
    MIN_15  (seconds = 900,     nameStr = "15min"),
    MIN_30  (seconds = 1800,    nameStr = "30min"),
    MIN_60  (seconds = 3600,    nameStr = "1h")
    ;

    companion object {

        @JvmStatic
        fun names() = Array(values().size) { getName(it) }

        private fun getName(position: Int) = values()[position].nameStr
    }
}
