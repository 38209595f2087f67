/*
 * Holds one plug's label and status text, and derives the on and unknown states from the text.
 */
package fr.braratec.octodroid.api.plugin.powersupply.model

data class Tuya(
    var label: String?,
    var status: String?
) {
    fun isON(): Boolean {
        return status != null && status == "on"
    }

    fun isUnknownState(): Boolean {
        // Copying the mutable property into a local lets the null check smart-cast it before
        // isBlank is called.
        val status = this.status
        return status == null || status.isBlank() || status == "unknown"
    }

    fun isValid(): Boolean {
        val label = this.label
        return label != null && !label.isBlank()
    }
}
