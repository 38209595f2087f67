/*
 * Callback telling whether a command send succeeded; no result payload.
 */
package fr.braratec.octodroid.api.server.tool.listener

interface OnCommandListener {

    fun onCommandSent(success: Boolean)
}
