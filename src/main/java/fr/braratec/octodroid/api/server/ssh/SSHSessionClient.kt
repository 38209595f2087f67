/*
 * Sends a command to a remote host through an interactive SSH shell channel and, when both a
 * looper and a listener are given, reports an output line back on that looper's thread.
 * executeRemoteCommand opens the session and shell, optionally starts a background reader thread
 * through startLineReader, waits briefly, then writes the command. The reader thread assembles
 * characters into lines and posts each non-empty line to CommandOutputHandler with a two-second
 * delay, cancelling any earlier pending line. As a result, the line that reaches the listener is
 * the last one read before two seconds pass with no new line. The handler closes the shared reader
 * after dispatching, so the reader thread's next ready() call throws, which ends its loop and
 * disconnects the shell and session.
 */
package fr.braratec.octodroid.api.server.ssh

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.jcraft.jsch.ChannelShell
import com.jcraft.jsch.JSch
import com.jcraft.jsch.JSchException

import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener
import fr.braratec.octodroid.tool.Log

import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Properties

import kotlin.jvm.JvmStatic

object SSHSessionClient {

    private const val TAG = "SSHSessionClient"

    /**
     * Polls the reader every 100 ms on a new thread until a read fails or the thread is
     * interrupted, then disconnects the shell and its session.
     */
    fun startLineReader(shell: ChannelShell, looper: Looper, reader: InputStreamReader, command: String, listener: SSHCommandListener) {
        val handler = CommandOutputHandler(looper, reader, command, listener)
        object : Thread() {
            override fun run() {
                val builder = StringBuilder()
                try {
                    while (true) {
                        try {
                            while (reader.ready()) {
                                val char = reader.read().toChar()
                                // A newline completes a line, and every other character, including
                                // a carriage return, is appended to the builder.
                                if (char == '\n') {
                                    val line = builder.toString()
                                    // Empty lines, such as two newlines in a row, are skipped, and
                                    // nothing is posted for them.
                                    if (!TextUtils.isEmpty(line)) {
                                        Log.i(TAG, "read.line: $line")
                                        builder.setLength(0)

                                        // cancel other handler messages
                                        handler.removeCallbacksAndMessages(null)

                                        // prepare a new message
                                        val message = handler.obtainMessage()

                                        // set message data
                                        val bundle = Bundle()
                                        // The "line" key must match the key CommandOutputHandler
                                        // reads in handleMessage.
                                        bundle.putString("line", line)
                                        message.data = bundle

                                        // post a delayed result
                                        handler.sendMessageDelayed(message, 2000)
                                    }
                                } else {
                                    builder.append(char)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "read.Exception: $e")
                            break
                        }
                        // The reader is polled through ready() rather than a blocking read, so
                        // this sleep sets the polling interval once the available characters have
                        // been consumed.
                        sleep(100)
                    }
                } catch (e: Exception) {
                    // Reached when sleep is interrupted or another exception escapes the inner
                    // try, and the reader is closed before the disconnect below.
                    Log.e(TAG, "read.Exception: $e")
                    try {
                        reader.close()
                    } catch (e1: Exception) {
                        Log.e(TAG, "read.Exception: $e")
                    }
                }
                try {
                    val session = shell.session
                    shell.disconnect()
                    session.disconnect()
                } catch (e: JSchException) {
                    Log.e(TAG, "read.JSchException: $e")
                    // If getting or closing the session throws, the shell is still disconnected.
                    shell.disconnect()
                }
            }
        }.start()
    }

    /**
     * Returns once the command has been written, and any output arrives later through the listener
     * on the looper thread. Without a looper or a listener the command is still sent, but no
     * output is read.
     */
    @JvmStatic
    @WorkerThread
    fun executeRemoteCommand(ip: String, port: Int, username: String, password: String? = null, command: String, looper: Looper? = null, listener: SSHCommandListener? = null) {
        try {
            val jsch = JSch()
            val session = jsch.getSession(username, ip, port)
            // A null or empty password is skipped, so setPassword is only called with a non-empty
            // value.
            if (!TextUtils.isEmpty(password)) {
                session.setPassword(password)
            }

            // Avoid asking for key confirmation
            val properties = Properties()
            properties["StrictHostKeyChecking"] = "no"
            session.setConfig(properties)
            // Waits at most 10000 ms for the session to connect before throwing JSchException.
            session.connect(10000)

            // Create SSH Channel
            val shell = session.openChannel("shell") as ChannelShell

            // prepare input/output
            val incoming = shell.inputStream
            val outgoing = shell.outputStream
            // Auto-flush is on, so the println below pushes the command to the channel
            // immediately.
            val stream = PrintWriter(OutputStreamWriter(outgoing), true)

            // Execute shell command
            shell.connect()
            // The reader is started before the command is written, so output from the command is
            // read from the start.
            if (listener != null && looper != null) {

                // prepare the stream reader
                val reader = InputStreamReader(incoming)

                // start line reader thread
                startLineReader(shell, looper, reader, command, listener)

                // Sleep a bit for activating the reader
                Thread.sleep(100)
            }

            // force a new line for committing the command
            if (session.isConnected) {
                stream.println(command)
            }
        } catch (e: JSchException) {
            // Each caught failure is reported to the listener with the exception message, or with
            // the exception type name when the message is null.
            Log.e(TAG, "executeRemoteCommand.JschException: ", e)
            listener?.onCommandError(command, e.message ?: "JSchException")
        } catch (e: InterruptedException) {
            Log.e(TAG, "executeRemoteCommand.InterruptedException: ", e)
            listener?.onCommandError(command, e.message ?: "InterruptedException")
        } catch (e: IOException) {
            Log.e(TAG, "executeRemoteCommand.IOException: ", e)
            listener?.onCommandError(command, e.message ?: "IOException")
        }
    }

    /**
     * Runs on the given looper, and each message it receives is a line that survived the
     * two-second delay, passed to onCommandSent together with the original command.
     */
    @SuppressLint("HandlerLeak")
    internal class CommandOutputHandler(looper: Looper, private val reader: InputStreamReader, private val command: String, private val listener: SSHCommandListener) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Falls back to an empty string when the bundle lacks the "line" key.
            val line = msg.data.getString("line", "")
            Log.i(TAG, "LineHandler.line: $line")
            listener.onCommandSent(command, line)
            try {
                // Closing the reader makes the reader thread's next ready() call fail, which ends
                // its loop and disconnects the shell and session.
                reader.close()
            } catch (e: IOException) {
                // no-op
            }
        }
    }
}
