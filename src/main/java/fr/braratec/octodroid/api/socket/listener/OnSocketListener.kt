/*
 * Receives WebSocketClient events; onMessage runs on an IO coroutine and only for non-empty text.
 */
package fr.braratec.octodroid.api.socket.listener

interface OnSocketListener
{
    fun onOpen   (                  )
    fun onMessage(message: String   )
    fun onError  (error  : String   )
    fun onClose  (                  )
}
