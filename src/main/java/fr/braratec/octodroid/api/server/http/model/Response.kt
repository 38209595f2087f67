/*
 * Carries an HTTP result as body text, an extra message and an HttpCode, with success read
 * straight from the code's success flag. The companion builders produce HTTP_ERROR_UNKNOWN results
 * with an empty body.
 */
package fr.braratec.octodroid.api.server.http.model

data class Response @JvmOverloads constructor(
    var body  : String = "",
    var extraMessage  : String = "",
    var code  : HttpCode = HttpCode.HTTP_SUCCESS_OK
) {

    /**
     * The hash is (body hash times 31 plus extraMessage hash) times 31 plus code hash, so two
     * empty strings reduce it to code.hashCode(). The fields are var, so mutating a stored key
     * breaks hash lookups.
     */
    override fun hashCode(): Int {
        var hashCode = body.hashCode() * 31
        hashCode = (hashCode + extraMessage.hashCode()) * 31
        return code.hashCode() + hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response) return false

        if (body != other.body) return false
        if (extraMessage != other.extraMessage) return false
        if (code != other.code) return false

        return true
    }

    val isSuccess: Boolean
        get() = code.success

    companion object {

        fun fromErrorText(text: String): Response =
            Response(
                body = "",
                code = HttpCode.HTTP_ERROR_UNKNOWN,
                extraMessage = text
            )

        fun fromException(e: Exception): Response =
            Response(
                body = "",
                code = HttpCode.HTTP_ERROR_UNKNOWN,
                extraMessage = e.message ?: "exception"
            )
    }
}
