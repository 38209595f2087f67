/*
 * Maps the "creator" JSON object of a creation onto nickname, profile URL and avatar URL fields by
 * Moshi key names.
 */
package fr.braratec.octodroid.api.server.cults.model

import com.squareup.moshi.Json

data class Creator(
    @Json(name = "nick")
    var nickName: String,
    @Json(name = "url")
    var profileUrl: String,
    @Json(name = "avatar_url")
    var avatarUrl: String
) {

    override fun toString(): String {
        return "Creator(nickName=$nickName, profileUrl=$profileUrl, avatarUrl=$avatarUrl)"
    }
}
