/*
 * Holds an error message with an optional HTTP response; the error code is read from that
 * response, or is null without one.
 */
package fr.braratec.octodroid.api.server.http.model

data class ServerError
(
    var isServerError: Boolean = false,
    var httpResponse: Response? = null,
    var message: String,
)
{
   fun getHttpErrorCode(): HttpCode? = httpResponse?.code
}
