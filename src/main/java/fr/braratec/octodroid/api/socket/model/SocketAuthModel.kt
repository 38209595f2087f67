/*
 * Serializes a socket auth payload whose single JSON field "auth" holds a login's name and session
 * joined by a colon.
 */
package fr.braratec.octodroid.api.socket.model

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.login.Login

data class SocketAuthModel(
    @Json(name = "auth") var auth: String
) {
    companion object {
        fun fromLogin(login: Login): SocketAuthModel {
            return SocketAuthModel("${login.name}:${login.session}")
        }
    }
}
