/*
 * Bound Android service that gives other apps the IPrintoidCommunicationInterface AIDL binder.
 * Every binder method passes its arguments straight to a PrintoidCommunicationExecutor and returns
 * its result. Android runs onCreate before onBind, so the executor is set before any client can
 * call the binder.
 */
package fr.braratec.octodroid.ipc

import android.app.Service
import android.content.Intent
import android.os.IBinder
import fr.printoid.phones.IPrintoidCommunicationInterface
import fr.printoid.phones.ServerModel

class PrintoidCommunicationService : Service() {

    /**
     * When a call comes from another process, Android runs it on a binder thread rather than the
     * main thread, and the executor code runs on that thread.
     */
    private val binder = object : IPrintoidCommunicationInterface.Stub(){
        override fun sendGcodeFromFile(pathToTheFile: String) {
            executor.sendGcodeFromFile(pathToTheFile)
        }

        override fun sendGcodeFromFileToServer(pathToTheFile: String, serverId: String) {
            executor.sendGcodeFromFileToServer(pathToTheFile, serverId)
        }

        override fun sendGcodeFromUrl(fileUrl: String) {
            executor.sendGcodeFromUrl(fileUrl)
        }

        override fun sendGcodeFromUrlToServer(fileUrl: String, serverId: String) {
            executor.sendGcodeFromUrlToServer(fileUrl, serverId)
        }

        override fun getConfiguredServers(): List<ServerModel> {
            return executor.getConfiguredServers()
        }
    }

    /**
     * Set in onCreate; any use before then throws because the property is lateinit.
     */
    private lateinit var executor : PrintoidCommunicationExecutor

    override fun onCreate() {
        super.onCreate()
        executor = PrintoidCommunicationExecutor(this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        // The same binder is returned whatever the intent, and the intent is not read.
        return binder
    }

}
