/*
 * Mutable record of whether a server is up and at which address.
 */
package fr.braratec.octodroid.api.server.octoprint.model

data class ServerIp(
	var isServerUp: Boolean = false,
	var ip: String = "none",
	var isLanIp: Boolean = true
)
{
	fun isServerUpAndConnected(): Boolean
	{
		// Needs isServerUp true and ip changed from the "none" default; isLanIp is ignored.
		return (isServerUp && (ip != "none"))
	}
}
