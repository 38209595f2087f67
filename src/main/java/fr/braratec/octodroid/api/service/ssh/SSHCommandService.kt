/*
 * Runs one remote command through SSHCommandClient on a new IO coroutine and returns its Job at
 * once, so any thread may call it; results reach the caller only through the optional listener.
 */
package fr.braratec.octodroid.api.service.ssh

import androidx.annotation.AnyThread
import fr.braratec.octodroid.api.server.ssh.SSHCommandClient
import fr.braratec.octodroid.api.server.tool.listener.SSHCommandListener
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Service to execute SSH system commands
 */
object SSHCommandService {

    /**
     * The scope is built per call and not kept, so the returned Job is the only handle to cancel
     * or join the work.
     */
    @AnyThread
    @JvmStatic
    fun executeRemoteCommandAsync(ip: String,
                                  port: Int,
                                  username: String,
                                  password: String?,
                                  command: String,
                                  listener: SSHCommandListener?): Job = CoroutineScope(Dispatchers.IO).launch {
        SSHCommandClient.executeRemoteCommand(ip, port, username, password, command, listener)
    }

}
