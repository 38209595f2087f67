/*
 * Single-method fun interface, so a lambda can receive a Response that may be null.
 */
package fr.braratec.octodroid.api.service.tool.listener

import fr.braratec.octodroid.api.server.http.model.Response

fun interface OnResultListener
{
    fun onResult(result: Response?)
}
