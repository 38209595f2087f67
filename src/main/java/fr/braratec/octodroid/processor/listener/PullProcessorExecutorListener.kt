/*
 * Internal callback for an open-web-socket event that carries a single boolean flag.
 */
package fr.braratec.octodroid.processor.listener

internal interface PullProcessorExecutorListener {
  // --- Methods

  fun onOpenWebSocketEvent(checkIfConnected: Boolean)
}
