package fr.braratec.octodroid.api.socket

import android.text.TextUtils

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.api.socket.listener.OnSocketListener
import fr.braratec.octodroid.api.socket.model.SocketAuthModel
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * WebSocketClient is a socket stream consumer, which can be controlled via opening and closing.
 *
 * @param listener  a listener to handle socket state and incoming messages.
 */
class WebSocketClient(private val listener: OnSocketListener) : WebSocketListener()
{
    //region FIELDS
    var socket        : WebSocket? = null
        private set
    var url           : String?    = null
        private set
    var isConnected    : Boolean    = false
        private set
    //endregion


    fun open(profile: OctoPrintProfile.Profile?)
    {
        Log.i(TAG, "open.for profile: ${profile?.serverName ?: profile}")

        val currentProfile = profile ?: OctoPrintProfile.getCurrent()

        try
        {
            val ip          = Printoid.getServerIp(currentProfile).ip
            val enableHttps = currentProfile?.enableHttpsFor(ip) ?: OctoPrintProfile.enableHttpsFor(ip)

            url = IpFormatter.buildUrl(ip, currentProfile?.webSocketPath ?: OctoPrintProfile.getWebSocketPath(), enableHttps)

            // HTTPS is checked again against the full URL, not just the IP used to build it.
            val enableHttpsBA = currentProfile?.enableHttpsFor(url) ?: OctoPrintProfile.enableHttpsFor(url)
            // The client is chosen from the final URL, so the URL must be built before this call.
            ClientProvider.provideOctoPrintClient(currentProfile, enableHttpsBA, whichClient = WhichClient.parse(url!!)).apply {
                Log.v(TAG, "open.with URL: ${url!!}")
                val requestBuilder = Request.Builder().url(url!!)

                // If Basic Auth is set and enabled, adds it as header. Else, do nothing.
                with(OctoPrintProfileAuth.getBasicAuth(currentProfile, url))
                {
                    if (isEnabled)
                    {
                        requestBuilder.addHeader("Authorization", Credentials.basic(login, password))
                    }
                }
                // The returned WebSocket is kept at once so that close() can cancel a pending connection.
                socket = newWebSocket(requestBuilder.build(), this@WebSocketClient)
            }
        }
        catch (e: Exception)
        {
            // Any failure while resolving the server or building the request is logged and
            // swallowed, leaving socket and isConnected unchanged.
            Log.e(TAG, "open.Exception: ${e.message}")
        }
    }

    /**
     * Returns null when no socket has been requested yet, false when OkHttp refuses the message.
     */
    fun sendMessage(text: String): Boolean?
    {
        return socket?.send(text)
    }

    fun auth(profile: OctoPrintProfile.Profile?)
    {
        Log.i(TAG, "auth.for profile: $profile, connected: $isConnected")

        // Authenticating needs an open socket, so this does nothing before onOpen.
        if (!isConnected)
            return

        // Current profile if null
        val currentProfile = profile ?: OctoPrintProfile.getCurrent()

        // If worthy to auth
        if (Printoid.getCache(currentProfile).versions.isAtLeastVersion(1, 3, 10))
        {
            Log.i(TAG, "auth.required by OctoPrint version")
            with(Printoid.getCache(currentProfile).login)
            {
                // The cached login is serialised to JSON with Moshi and sent as a text frame.
                with(MoshiTool.getMoshi().adapter(SocketAuthModel::class.java).toJson(SocketAuthModel.fromLogin(this)))
                {
                    Log.i(TAG, "auth.success: ${socket?.send(this)}")
                }
            }
        }
        else
        {
            Log.v(TAG, "auth.not required by OctoPrint version")
        }
    }

    fun close()
    {
        // State is reset before closing so callers see the client as disconnected at once.
        url         = null
        isConnected = false
        // A graceful close with normal code 1000 is requested, then cancel drops the connection
        // anyway.
        socket?.close(1000, "Close")
        socket?.cancel()
    }

    //region Listener override
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String)
    {
        Log.i(TAG, "onClosed")
        // A remote or local close clears state the same way as close() before notifying.
        url         = null
        isConnected = false
        listener.onClose()
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?)
    {
        Log.w(TAG, "onFailure: response=$response", t)
        url         = null
        isConnected = false
        // A throwable without a message still yields a non-null error string for the listener.
        listener.onError(t.message ?: "failed with an exception")
    }

    override fun onMessage(webSocket: WebSocket, text: String)
    {
        super.onMessage(webSocket, text)
        Log.v(TAG, "onMessage: $text")

        // Empty frames are dropped and never reach the listener.
        if (!TextUtils.isEmpty(text))
        {
            // Do in IO reserved thread
            CoroutineScope(Dispatchers.IO).launch {
                listener.onMessage(text)
            }
        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response)
    {
        Log.i(TAG, "onOpen")
        // The socket is stored again here; auth works only after the connection opens.
        socket      = webSocket
        isConnected = true
        listener.onOpen()
    }
    //endregion

    companion object
    {
        private const val TAG = "WebSocketClient"
    }
}
