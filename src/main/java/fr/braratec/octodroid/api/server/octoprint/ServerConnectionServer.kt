/*
 * Checks whether an OctoPrint server at a given address answers and accepts this app's
 * credentials, using three worker-thread helpers that each skip the network when Printoid is
 * mocked. checkIPWithServer reads api/connection through BaseServer's get, or a bundled raw file
 * when mocked, and turns each failure into a ServerError with a localized message. On success it
 * parses the body into a Connection, stores it in the profile's cache and returns the current
 * connection state as the message. checkAPIWithServer probes the API by sending a G-code command,
 * and doPingServer tests plain network reachability.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.http.model.ServerError
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter
import fr.braratec.octodroid.api.service.octoprint.GcodeService
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.NetworkTool
import fr.braratec.octodroid.tool.RawFileTool
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

object ServerConnectionServer : BaseServer() {
  override val path: String
    get() = "api/connection"

  private const val TAG = "ServerConnectionServer"

  @JvmOverloads
  @JvmStatic
  @WorkerThread
  fun checkIPWithServer(ip: String,
                        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<ServerError> {
    // Any exception in this block, including a Moshi parse failure, ends in the generic
    // parsing-exception error built in the catch below.
    try {
      val response = when (Printoid.isMocked()) {
        true -> Response(RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_connection))
        else -> get(ip, path, profile)
      }

      Log.d(TAG, "checkIPWithServer.getResponse: $response")

      // An empty body is an HTTP failure when the code is unsuccessful, with extraMessage
      // preferred over the code's own text; otherwise it is reported as an empty response.
      if (TextUtils.isEmpty(response.body)) {
        if (!response.code.success) {
          val errorMessage = if (!TextUtils.isEmpty(response.extraMessage)) response.extraMessage
          else response.code.getMessage(Printoid.get())

          return RichResponse(response, ServerError(true, response,
              Printoid.get()
                  .getString(R.string.connector_error_http_error, errorMessage,
                      response.code.code)))
        }

        return RichResponse(response, ServerError(true, response, Printoid.get().getString(R.string.connector_error_empty_response)))
      }

      // A body equal to one of these two marker strings is handled as a transport failure rather
      // than as server content.
      if (response.body == "response_ioexception" ||
          response.body == "response_exception") {

        // With a network available, the result is an HTTP error built from extraMessage or the
        // code's message; with no network at all, the connectivity message is used instead.
        if (NetworkTool.getCurrentNetwork(Printoid.get()) != NetworkTool.NetworkType.NONE) {
          if (!response.code.success) {
            val errorMessage = if (!TextUtils.isEmpty(response.extraMessage)) response.extraMessage
            else
              response.code.getMessage(Printoid.get())

            return RichResponse(response, ServerError(true, response,
                Printoid.get()
                    .getString(R.string.connector_error_http_error, errorMessage,
                        response.code.code)))
          }

          val errorMessage = if (!TextUtils.isEmpty(response.extraMessage)) response.extraMessage
          else
            response.code.getMessage(Printoid.get())

          return RichResponse(response, ServerError(true, response,
              Printoid.get()
                  .getString(R.string.connector_error_http_error, errorMessage,
                      response.code.code)))
        }

        return RichResponse(response, ServerError(true, response, Printoid.get().getString(R.string.connector_error_connectivity_response)))
      }

      // Body text is checked before the status code, so a 401 whose body contains "Invalid API
      // key" reports the invalid-key message, not the generic unauthorized one.
      if (response.body.contains("Invalid API key")) {
        return RichResponse(response, ServerError(true, response, Printoid.get().getString(R.string.connector_error_invalid_api_key)))
      } else if (response.body.contains("No API key provided")) {
        return RichResponse(response, ServerError(true, response, Printoid.get().getString(R.string.connector_error_missing_api_key)))
      } else if (response.code == HttpCode.HTTP_CLIENT_ERROR_UNAUTHORIZED) {
        return RichResponse(response, ServerError(true, response, Printoid.get().getString(R.string.connector_error_unauthorized)))
      } else if (!response.code.success) {
        return RichResponse(response, ServerError(true, response,
            Printoid.get()
                .getString(R.string.connector_error_http_error, response.code.getMessage(Printoid.get()),
                    response.code.code)))
      }

      // The Moshi instance is borrowed from ConnectionServer rather than taken from this object.
      val connection: Connection? = ConnectionServer.moshi.adapter<Connection>(Connection::class.java).fromJson(response.body)

      // A null parse result is replaced by a default Connection, so the state reads below and
      // later readers of the cache never see a null connection.
      Printoid.getCache(profile).connection = connection ?: Connection()

      ConnectionStatusFormatter.formatStatus(Printoid.getCache(profile).connection.current.state)

      Log.i(TAG, "connection state is: " + Printoid.getCache(profile).connection.current.state)

      // The false flag marks success, and the state string travels in the message slot.
      return RichResponse(response, ServerError(false, response, Printoid.getCache(profile).connection.current.state))
    } catch (e: Exception) {
      Log.e(TAG, "checkIPWithServer.exception: " + e.message)
      AnalyticsHelper.sendException(e)

      // A fresh Response is built because the one from the try block is out of scope here; the
      // ServerError therefore carries no response.
      val response = Response()
      response.code = HttpCode.HTTP_ERROR_UNKNOWN

      return RichResponse(response, ServerError(true, null, Printoid.get().getString(R.string.connector_error_parsing_exception)))
    }

  }

  @JvmOverloads
  @JvmStatic
  @WorkerThread
  fun checkAPIWithServer(ip: String,
                         profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
    try {
      if (Printoid.isMocked()) {
        return Response()
      }

      // M105 is the standard G-code temperature report request, so an accepted call shows that the
      // API and key work.
      return GcodeService.sendCommandGcode("M105", ip, profile, true)
    } catch (e: Exception) {
      Log.e(TAG, "checkAPIWithServer.exception: " + e.message)
      AnalyticsHelper.sendException(e)

      // The exception message goes into the Response, with "???" when the exception has none.
      return Response("", e.message ?: "???", HttpCode.HTTP_ERROR_UNKNOWN)
    }
  }

  // Returns 0 when reachable, -1 when unreachable, -2 on unknown host, -3 on I/O error
  @JvmStatic
  @WorkerThread
  fun doPingServer(ip: String): Int {
    if (Printoid.isMocked()) {
      return 0
    }

    try {
      // isReachable waits up to 5000 ms; false maps to -1.
      if (!InetAddress.getByName(ip).isReachable(5000)) {
        return -1
      }
    } catch (e: UnknownHostException) {
      Log.e(TAG, "Cannot find the server")
      return -2
    } catch (e: IOException) {
      Log.e(TAG, "Cannot reach server")
      return -3
    }

    return 0
  }
}
