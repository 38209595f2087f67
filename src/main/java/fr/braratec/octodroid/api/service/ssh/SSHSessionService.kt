/*
 * Runs a remote command through SSHSessionClient on a new IO coroutine, forwarding an optional
 * Looper alongside the listener, and returns the Job so callers can cancel or await it.
 */
package fr.braratec.octodroid.api.service.ssh

import android.os.Looper
import androidx.annotation.AnyThread
import fr.braratec.octodroid.api.server.ssh.SSHSessionClient
import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Service to execute SSH system commands
 */
object SSHSessionService {

    @AnyThread
    @JvmStatic
    fun executeRemoteCommandAsync(ip: String,
                                  port: Int,
                                  username: String,
                                  password: String? = null,
                                  command: String,
                                  looper: Looper? = null,
                                  listener: SSHCommandListener? = null): Job = CoroutineScope(Dispatchers.IO).launch {
        SSHSessionClient.executeRemoteCommand(ip, port, username, password, command, looper, listener)
    }

}
