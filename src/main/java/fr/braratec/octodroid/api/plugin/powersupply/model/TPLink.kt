/*
 * Holds one plug's address, status text and emeter value, and derives its state from the status
 * text.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

data class TPLink(
    val ip: String?,
    val status: String?,
    val emeter: Any?
) {
    fun isON(): Boolean {
        return status != null && status == "on"
    }

    /**
     * A status of "ON" counts as neither on nor unknown, because both checks compare
     * case-sensitively.
     */
    fun isUnknownState(): Boolean {
        return status == null || status.isBlank() || status == "unknown"
    }

    fun isValid(): Boolean {
        return ip != null && !ip.isBlank()
    }
}
