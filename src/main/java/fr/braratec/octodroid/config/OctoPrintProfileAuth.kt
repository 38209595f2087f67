/*
 * Chooses the basic HTTP credentials for an OctoPrint profile. It prefers dynamic credentials from
 * OctoEverywhere or TSD connections when the URL contains those domains, and otherwise falls back
 * to the profile's static settings.
 */
package fr.braratec.octodroid.config

import fr.braratec.octodroid.connection.tsd.isValid

object OctoPrintProfileAuth {

    @Suppress("unused")
    @JvmStatic
    @JvmOverloads
    fun getBasicAuth(
        profileInfo: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
        url: String? = null
    ): BasicAuthentication {

        // A null profile skips every case and yields disabled credentials.
        profileInfo?.let { profile ->

            if (url != null) {

                // Special case of OctoEverywhere URLs
                // Try to use dynamic credentials
                if (url.contains(other = OCTOEVERYWHERE_DOMAIN, ignoreCase = true)) {

                    // A connection that failed or lacks either credential falls through to the TSD
                    // check and then to the static settings.
                    profile.octoEverywhereConnection?.let { connection ->

                        if (connection.success &&
                            connection.authBasicHttpUser.isNotBlank() &&
                            connection.authBasicHttpPassword.isNotBlank()
                        ) {

                            return BasicAuthentication(
                                true,
                                connection.authBasicHttpUser,
                                connection.authBasicHttpPassword
                            )
                        }
                    }
                }

                // Special case of TSD URLs
                // Try to use dynamic credentials
                if (url.contains(other = TSD_DOMAIN, ignoreCase = true)) {

                    profile.tsdConnection?.let { connection ->

                        if (connection.isValid()) {

                            // Missing TSD credentials become empty strings, which makes isEnabled
                            // false on the result even though the flag is true.
                            return BasicAuthentication(
                                true,
                                connection.basicAuthLogin ?: "",
                                connection.basicAuthPassword ?: ""
                            )
                        }
                    }
                }
            }

            // Classic case
            // Return the statically configured basic HTTP auth

            if (profile.enableBasicAuth &&
                profile.basicAuthLogin.isNotBlank() &&
                profile.basicAuthPassword.isNotBlank()
            ) {

                // Example: for a URL containing neither domain, a profile with auth enabled and a
                // login and password set returns those static values.
                return BasicAuthentication(
                    true,
                    profile.basicAuthLogin,
                    profile.basicAuthPassword
                )
            }
        }

        // Reached when no case matched; login and password keep their empty defaults.
        return BasicAuthentication(isAuthEnabled = false)
    }
}
