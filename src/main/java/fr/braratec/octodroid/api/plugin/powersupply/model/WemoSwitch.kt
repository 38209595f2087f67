/*
 * Holds one switch's address and status text; its validity depends only on the address, never on
 * the status.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

data class WemoSwitch(
    var ip: String?,
    var status: String?
) {
    fun isON(): Boolean {
        return status != null && status == "on"
    }

    fun isUnknownState(): Boolean {
        // A mutable property cannot be smart-cast, so it is read once into a local before the null
        // check.
        val status = this.status
        return status == null || status.isBlank() || status == "unknown"
    }

    fun isValid(): Boolean {
        val ip = this.ip
        return ip != null && !ip.isBlank()
    }
}
