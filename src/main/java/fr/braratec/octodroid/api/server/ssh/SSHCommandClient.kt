/*
 * Runs one command on a remote host over an SSH exec channel and reports the result to an optional
 * listener. The single method opens a password session, attaches an in-memory buffer as the
 * channel output, runs the command, then passes the buffered text to onCommandSent. On a JSch
 * failure it passes the exception message to onCommandError instead. The session is disconnected
 * in the finally block whether or not an exception occurred.
 */
package fr.braratec.octodroid.api.server.ssh

import androidx.annotation.WorkerThread

import com.jcraft.jsch.ChannelExec
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException
import com.jcraft.jsch.Session

import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener
import fr.braratec.octodroid.tool.Log

import java.io.ByteArrayOutputStream
import java.util.Properties

import kotlin.jvm.JvmStatic

object SSHCommandClient {

    private const val TAG = "SSHSessionClient"

    @JvmStatic
    @WorkerThread
    fun executeRemoteCommand(ip: String, port: Int, username: String, password: String?, command: String, listener: SSHCommandListener?) {
        // Declared outside the try so the finally block can disconnect a session that connected
        // before a later step threw.
        var session: Session? = null
        try {
            val jsch = JSch()
            session = jsch.getSession(username, ip, port)
            session.setPassword(password)

            // Avoid asking for key confirmation
            val properties = Properties()
            properties["StrictHostKeyChecking"] = "no"
            session.setConfig(properties)
            session.connect()

            // SSH Channel
            val channelssh = session.openChannel("exec") as ChannelExec

            // Channel output accumulates in this buffer, and its toString() becomes the response
            // text given to the listener.
            val baos = ByteArrayOutputStream()
            channelssh.setOutputStream(baos)

            // Execute command
            channelssh.setCommand(command)
            channelssh.connect()
            channelssh.disconnect()

            // dispatch response
            listener?.onCommandSent(command, baos.toString())
        } catch (e: JSchException) {
            Log.e(TAG, "executeRemoteCommand.JschException: ", e)
            // A null exception message is replaced by the literal text "JSchException", so the
            // listener always receives a non-null string.
            listener?.onCommandError(command, e.message ?: "JSchException")
        } finally {
            session?.disconnect()
        }
    }
}
