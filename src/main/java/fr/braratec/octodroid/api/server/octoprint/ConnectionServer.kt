/*
 * Sends printer connection commands to an OctoPrint server's connection endpoint and reads back
 * its connection status. Each command method builds a command object, serializes it to JSON with
 * the inherited moshi adapter, logs the body and posts it to the given host and profile.
 * getConnection fetches the status, or reads a bundled raw file when the app is mocked, parses it,
 * stores it in the profile's cache and passes the current state to ConnectionStatusFormatter. The
 * default ip and profile are read from the current server and profile at each call.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.connection.command.ConnectionCommand
import fr.braratec.octodroid.api.server.octoprint.model.connection.command.DisconnectionCommand
import fr.braratec.octodroid.api.server.octoprint.model.connection.command.FakeAckCommand
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

object ConnectionServer : BaseServer() {
  /**
   * request to connect a printer.
   */
  @WorkerThread
  @JvmStatic
  @JvmOverloads
  fun connectPrinter(
    port: String? = null,
    baudrate: Int? = 0,
    profileId: String? = null,
    save: Boolean = false,
    autoConnect: Boolean = false,
    ip: String = Printoid.getServerIp().ip,
    profile: Profile? = OctoPrintProfile.getCurrent()): Response {

    // The constructor takes its arguments in a different order from this method's parameters, so
    // they must be kept aligned here if either signature changes.
    val command = ConnectionCommand(save, autoConnect, baudrate, port, profileId)
    val json = moshi.adapter(ConnectionCommand::class.java).toJson(command)

    Log.v("ConnectionServer", "connectPrinter." + "with body: " + json)

    return post(ip, path, json, profile)
  }

  /**
   * request to disconnect a printer.
   */
  @WorkerThread
  @JvmStatic
  @JvmOverloads
  fun disconnectPrinter(
    ip: String = Printoid.getServerIp().ip,
    profile: Profile? = OctoPrintProfile.getCurrent()): Response {

    val command = DisconnectionCommand()
    val json = moshi.adapter(DisconnectionCommand::class.java).toJson(command)

    Log.v("ConnectionServer", "disconnectPrinter." + "with body: " + json)

    return post(ip, path, json, profile)
  }

  /**
   * Fake the ack after a command is sent to serial
   */
  @WorkerThread
  @JvmStatic
  @JvmOverloads
  fun fakeAcknowledgment(
    ip: String = Printoid.getServerIp().ip,
    profile: Profile? = OctoPrintProfile.getCurrent()): Response {

    val command = FakeAckCommand()
    val json = moshi.adapter(FakeAckCommand::class.java).toJson(command)

    Log.v("ConnectionServer", "fakeAcknowledgment." + "with body: " + json)

    return post(ip, path, json, profile)
  }

  /**
   * request the connection status of a printer.
   *
   * @see Connection
   */
  @WorkerThread
  @JvmStatic
  @JvmOverloads
  fun getConnection(
    ip: String = Printoid.getServerIp().ip,
    profile: Profile? = OctoPrintProfile.getCurrent()): RichResponse<Connection> {

    return try {
      val responseString: Response = when {
        // In mock mode no network call is made, and the bundled file's text becomes the response
        // body.
        Printoid.isMocked() -> Response(RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_connection))
        else -> get(ip, path, profile)
      }

      Log.v("ConnectionServer", "getConnection.body: " + responseString.body)

      // A null parse result still reaches the cache as a default Connection, while the returned
      // RichResponse carries the null.
      val connection = moshi.adapter(Connection::class.java).fromJson(responseString.body)

      // Update the cache with the server connection status
      Printoid.getCache(profile).connection = connection ?: Connection()

      // Update public values
      ConnectionStatusFormatter.formatStatus(Printoid.getCache(profile).connection.current.state)

      Log.v("ConnectionServer", "getConnection.success: " + Printoid.getCache(profile).connection)
      RichResponse(responseString, connection)
    }
    catch (e: Exception) {
      // Any exception, including a JSON parse failure, ends here and becomes an error response
      // without data. A failure before the cache write leaves the cached connection unchanged.
      Log.e("ConnectionServer", "getConnection.exception: ", e)
      AnalyticsHelper.sendException(e)
      RichResponse(Response.fromException(e))
    }
  }

  @WorkerThread
  @JvmStatic
  @JvmOverloads
  fun isServerReachable(
    url: String,
    profile: Profile? = OctoPrintProfile.getCurrent()): Response {

    // The url is passed as the host with an empty path, so the request goes to the base address
    // itself. The caller judges reachability from the returned Response.
    return get(url, "", profile)
  }

  /**
   * This is the endpoint path for every request in this object except isServerReachable.
   */
  override val path: String
    get() = "api/connection"
}
