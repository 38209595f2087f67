/*
 * Holds a login response as Moshi maps it, each property bound to the JSON key named in its
 * annotation.
 */
package fr.braratec.octodroid.api.server.octoprint.model.login

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so absent keys stay null; apikey is typed Any?
 * to take any JSON value.
 */
data class Login(
    @property:Json(name = "_is_external_client")
    var isExternalClient: Boolean? = null,
    @property:Json(name = "active")
    var active: Boolean? = null,
    @property:Json(name = "admin")
    var admin: Boolean? = null,
    @property:Json(name = "apikey")
    var apikey: Any? = null,
    @property:Json(name = "name")
    var name: String? = null,
    @property:Json(name = "session")
    var session: String? = null,
    @property:Json(name = "user")
    var user: Boolean? = null
)
