/*
 * Reports an SSH command together with its output or error text.
 */
package fr.braratec.octodroid.api.server.tool.listener

interface SSHCommandListener {

    fun onCommandSent(command: String, result: String)

    fun onCommandError(command: String, error: String)
}
