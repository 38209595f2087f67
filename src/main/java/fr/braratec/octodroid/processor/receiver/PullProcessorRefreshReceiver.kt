/*
 * Broadcast receiver that logs each incoming intent action and asks the PullProcessor singleton to
 * refresh.
 */
package fr.braratec.octodroid.processor.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.tool.Log

internal class PullProcessorRefreshReceiver : BroadcastReceiver() {
  companion object {
    // REQUESTS
    const val REFRESH_PROCESSOR_REQUEST_CODE = 2533
  }

  /**
   * Extras are ignored and the action is only logged, so every broadcast delivered here triggers
   * exactly one refresh.
   */
  override fun onReceive(context: Context, intent: Intent) {
    Log.i("PullPrcRefreshReceiver", "onReceive: " + intent.action)
    PullProcessor.getInstance().refresh()
  }
}
