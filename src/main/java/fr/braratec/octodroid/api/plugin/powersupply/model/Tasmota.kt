/*
 * Holds one plug's address, index and status text, and derives the on and unknown states from that
 * text.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

data class Tasmota(
    val ip: String?,
    val idx: String?,
    val status: String?
) {
    fun isON(): Boolean {
        return status != null && status == "on"
    }

    fun isUnknownState(): Boolean {
        return status == null || status.isBlank() || status == "unknown"
    }

    /**
     * Valid only when both address and index are non-blank, so a blank index alone fails the
     * check.
     */
    fun isValid(): Boolean {
        return ip != null && !ip.isBlank() && idx != null && !idx.isBlank()
    }
}
