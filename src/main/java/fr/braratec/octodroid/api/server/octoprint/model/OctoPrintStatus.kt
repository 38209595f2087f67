/*
 * Holds printer and server status texts as compile-time string constants in an interface's
 * companion object, so they are read as OctoPrintStatus.NAME without any instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model

/**
 * OctoPrint printer status strings.
 */
interface OctoPrintStatus
{
	companion object
	{
		const val PRINTER_CONNECTING = "Connecting"
		// Names and texts differ here: the text "Closed" is PRINTER_DISCONNECTED, while
		// "Disconnected" is SERVER_OFFLINE.
		const val PRINTER_DISCONNECTED = "Closed"
		const val SERVER_OFFLINE = "Disconnected"

		const val OPERATIONAL = "Operational"
		const val PRINTING = "Printing"
		const val SENDING_FILE = "Sending file to SD"
		const val PAUSED = "Paused"
		const val STARTING = "Starting"
		const val ERROR = "Printer connection error"

		const val UNUSED_DETECTING_SERIAL = "Detecting serial port"
		const val UNUSED_DETECTING_BAUDRATE = "Detecting baudrate"
		// This has the same text as PRINTER_CONNECTING, so comparing strings cannot tell the two
		// apart.
		const val UNUSED_CONNECTING = "Connecting"
		const val UNUSED_OPENING_SERIAL = "Opening serial port"
		const val UNUSED_TRANSFERING_FILE = "Transfering file to SD"
		const val UNUSED_DISCONNECTED_ERROR = "Offline"
		const val UNUSED_PAUSING = "Pausing"
		const val UNUSED_PRINTING_FROM_SD = "Printing from SD"
		const val UNUSED_TRANSFERRING_FILE = "Transferring file to SD"
		const val UNUSED_ERROR = "Error:"
		const val UNUSED_UNKNWOWN_ERROR = "Unknown State:"
	}
}
