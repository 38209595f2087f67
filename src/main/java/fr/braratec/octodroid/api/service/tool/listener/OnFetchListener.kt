/*
 * Callback that receives a success flag together with the typed RichResponse that was fetched.
 */
package fr.braratec.octodroid.api.service.tool.listener

import fr.braratec.octodroid.api.server.http.model.RichResponse

interface OnFetchListener<T>
{
    fun onFetched(success: Boolean, response: RichResponse<T>)
}
