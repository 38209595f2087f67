/*
 * Describes a failed connection attempt to one IP address, with an optional HTTP error code.
 */
package fr.braratec.octodroid.connection.server

import fr.braratec.octodroid.api.server.http.model.HttpCode

internal data class ConnectionError(
        val ip              : String,
        val message         : String,
        val httpErrorCode   : HttpCode? = null
)
