/*
 * Firebase messaging service that routes each incoming push to a new PushHandler and forwards
 * refreshed tokens to the application. The notification part is handled only when both its title
 * and its body are non-blank. Independently of that, the data payload is dispatched by its type
 * entry, and only the alert type is acted on.
 */
package fr.braratec.octodroid.receiver.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.tool.Log

internal class FirebasePushReceiver : FirebaseMessagingService() {
  companion object {}

  // --- Base methods

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    Log.i("FirebasePushReceiver", "onMessageReceived: $remoteMessage")
    val handler = PushHandler(baseContext)

    // Handle notification push
    remoteMessage.notification?.let { notification ->
      val title = notification.title
      if (!title.isNullOrBlank()) {
        val body = notification.body
        if (!body.isNullOrBlank()) {
          handler.handleNotification(title, body, remoteMessage.data)
        }
      }
    }

    // Handle custom Octodroid notification push
    remoteMessage.data.also { data ->
      val type = data[CLOUD_ACTION_TYPE_KEY]
      // A push with no type entry is logged as an error, while an unrecognised type is silently
      // ignored.
      if (type == null) Log.e(
        "FirebasePushReceiver", "push received but unknown type: $type"
      )
      else {
        when (type) {
          ALERT_TYPE_KEY -> { handler.handleAlertMessage(data) }
        }
      }
    }
  }

  override fun onNewToken(newToken: String) {
    super.onNewToken(newToken)
    Printoid.onNewToken(newToken)
  }
}
