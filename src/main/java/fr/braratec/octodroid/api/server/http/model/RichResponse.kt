package fr.braratec.octodroid.api.server.http.model

/**
 * Object used to send both a [Response] and an object.
 * @param response the response.
 * @param returnedObject the object (can be null).
 */
data class RichResponse<OBJ>(val response: Response, val returnedObject: OBJ? = null) {

    /**
     * Checks whether the response is successful and an object has been instantiated.
     * @return true if response is successful and an object is not null, false else.
     */
    val isSuccess: Boolean
        get() = response.isSuccess && returnedObject != null
}
