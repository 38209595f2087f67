/*
 * Carries basic HTTP credentials; isEnabled requires the flag plus a non-blank login and password.
 */
package fr.braratec.octodroid.config

data class BasicAuthentication(
    private val isAuthEnabled: Boolean,
    val login: String = "",
    val password: String = ""
) {
    val isEnabled: Boolean
        get() = isAuthEnabled && login.isNotBlank() && password.isNotBlank()
}
