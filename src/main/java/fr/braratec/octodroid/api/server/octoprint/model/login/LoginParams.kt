/*
 * Carries the login request body, serialized by Moshi under the annotated keys.
 */
package fr.braratec.octodroid.api.server.octoprint.model.login

import com.squareup.moshi.Json

/**
 * passive and remember default to true, and password is written under the key pass.
 */
data class LoginParams(@property:Json(name = "passive") var passive: Boolean = true,
                       @property:Json(name = "user") var user: String? = null,
                       @property:Json(name = "pass") var password: String? = null,
                       @property:Json(name = "remember") var remember: Boolean = true)
