package fr.braratec.octodroid.api.server.http

import okhttp3.OkHttpClient

/**
 * Cancels the calls of an OkHttp client that carry a given tag, queued or running.
 */
object ClientDisconnection {

    @JvmStatic
    fun cancelOkHttpClient(client: OkHttpClient?, tag: Any?) {
        if (client == null || tag == null) return
        for (call in client.dispatcher.queuedCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
        for (call in client.dispatcher.runningCalls()) {
            if (tag == call.request().tag()) call.cancel()
        }
    }
}
