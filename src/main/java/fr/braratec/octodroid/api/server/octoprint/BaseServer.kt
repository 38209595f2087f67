/*
 * Sends GET, POST, PUT and DELETE requests to an OctoPrint server through an OkHttp client chosen
 * per profile, and wraps each outcome in a Response holding a body, a message and an HttpCode.
 * Both get overloads work out whether HTTPS applies to the host and hand off to executeGet, while
 * post, put and delete all go through sendInternal. Both paths attach the API key, JSON content
 * type and a fixed user agent, and add Basic credentials when the profile's auth enables them.
 * Network and other exceptions are caught and mapped to HttpCode values instead of being thrown. A
 * GET that gets any HTTP answer marks the cached server as up, and non-silent command failures can
 * post a toast over EventBus.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.squareup.moshi.Moshi
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.http.model.CommandType
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.api.server.tool.format.adapter.DefaultOnDataMismatchAdapter
import fr.braratec.octodroid.api.server.tool.format.adapter.ForceToStringAdapter
import fr.braratec.octodroid.api.server.tool.format.adapter.NullPrimitiveAdapter
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.event.home.ToastEvent
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool
import fr.braratec.octodroid.tool.StringTool
import fr.braratec.octodroid.ui.dialog.Toast
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

abstract class BaseServer
{
    @get:AnyThread
    abstract val path : String
    // Built on first access and then reused by this instance; Kotlin's lazy with an initializer
    // defaults to synchronized mode, so concurrent first reads build it once.
    val moshi : Moshi by lazy(MoshiProvider)

    // An object implementing the function type so it can be passed straight to lazy as the
    // initializer.
    private object MoshiProvider : (() -> Moshi)
    {
        override fun invoke(): Moshi
        {
            // Moshi consults factories in the order they are added, so these per-type factories,
            // with fallback values 0, 0L, 0.0, 0.0F and false, are tried before the null and
            // string adapters and before the tool's base builder setup.
            return MoshiTool.getMoshiBuilder()
                .add(DefaultOnDataMismatchAdapter.newFactory(Int::class.java, 0))
                .add(DefaultOnDataMismatchAdapter.newFactory(Long::class.java, 0L))
                .add(DefaultOnDataMismatchAdapter.newFactory(Double::class.java, 0.0))
                .add(DefaultOnDataMismatchAdapter.newFactory(Float::class.java, 0.0F))
                .add(DefaultOnDataMismatchAdapter.newFactory(Boolean::class.java, false))
                .add(NullPrimitiveAdapter())
                .add(ForceToStringAdapter())
                .build()
        }
    }

    // When profile is null, the HTTPS decision falls back to OctoPrintProfile's static check for
    // the URL; the scheme is applied here and applied again inside executeGet.
    @WorkerThread
    @JvmOverloads
    internal fun get(serverUrl: String, profile: Profile? = OctoPrintProfile.getCurrent(), queryParams: Map<String, String>? = null): Response
    {
        val enableSsl = if (profile != null) profile.enableHttpsFor(serverUrl) else OctoPrintProfile.enableHttpsFor(serverUrl)

        return executeGet(IpFormatter.formatUrlScheme(serverUrl, enableSsl),
                          enableSsl,
                          profile,
                          queryParams)
    }

    // Same as the URL overload, but the final URL is assembled from host and path with the chosen
    // scheme.
    @WorkerThread
    @JvmOverloads
    internal fun get(ip: String, path: String, profile: Profile? = OctoPrintProfile.getCurrent(), queryParams: Map<String, String>? = null): Response
    {
        val enableSsl = if (profile != null) profile.enableHttpsFor(ip) else OctoPrintProfile.enableHttpsFor(ip)
        return executeGet(IpFormatter.buildUrl(ip, path, enableSsl), enableSsl, profile, queryParams)
    }

    // A null or blank body is replaced by "{}" in sendInternal, because OkHttp requires a body for
    // POST.
    @WorkerThread
    @JvmOverloads
    internal fun post(ip: String, path: String?, body: String?, profile: Profile? = OctoPrintProfile.getCurrent(), silent: Boolean = false) : Response
    {
        return sendInternal(ip, path, body, silent, CommandType.POST, profile)
    }

    // As with post, a blank body becomes "{}".
    @WorkerThread
    @JvmOverloads
    internal fun put(ip: String, path: String?, body: String, profile: Profile? = OctoPrintProfile.getCurrent(), silent: Boolean = false) : Response
    {
        return sendInternal(ip, path, body, silent, CommandType.PUT, profile)
    }

    // Sends no body, so OkHttp's bodyless delete() is used.
    @WorkerThread
    @JvmOverloads
    internal fun delete(ip: String, path: String?, profile: Profile? = OctoPrintProfile.getCurrent(), silent: Boolean = false) : Response
    {
        return sendInternal(ip, path, null, silent, CommandType.DELETE, profile)
    }

    // Never throws for network failures; every exit returns a Response, and non-silent failures
    // may also toast.
    @WorkerThread
    private fun sendInternal(ip: String, path: String?, body: String?, silent: Boolean, type: CommandType, profile: Profile?): Response
    {
        Log.v(TAG, "sendInternal.ip: $ip, path: $path, body: $body")

        // Returns before any client is built, and this early exit never toasts, even when silent
        // is false.
        if (ip.isEmpty()) {
            return Response("", "IP is empty", HttpCode.HTTP_ERROR_UNKNOWN)
        }

        var responseString  = ""
        var responseMessage = ""
        var httpCode = HttpCode.HTTP_ERROR_UNKNOWN

        try {
            val enableSsl = if (profile != null) profile.enableHttpsFor(ip) else OctoPrintProfile.enableHttpsFor(ip)
            // A null or empty path means ip already holds the full target, so only the scheme is
            // applied.
            val url = if (path.isNullOrEmpty()) {
                IpFormatter.formatUrlScheme(ip, enableSsl)
            } else {
                IpFormatter.buildUrl(ip, path, enableSsl)
            }

            Log.v(TAG, "execute command URL: $url")

            val client = ClientProvider.provideOctoPrintClient(profile,
                                                               enableSsl,
                                                               false,
                                                               WhichClient.parse(url))

            // A profile's own key wins; without a profile the current stored key is used.
            val apiKey = profile?.apiKey ?: OctoPrintProfile.getApiKey()
            val request = Request.Builder()
                .url(url)
                .addHeader("x-api-key", apiKey)
                .addHeader("content-type", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("user-agent", DEFAULT_USER_AGENT)
                .apply {
                    // Credentials are looked up for the final URL, so Basic auth can differ per
                    // host of the same profile.
                    val basicAuth = OctoPrintProfileAuth.getBasicAuth(profile, url)
                    if(basicAuth.isEnabled) {
                        addHeader("Authorization", Credentials.basic(basicAuth.login, basicAuth.password))
                    }
                }

            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
            var requestBody: RequestBody? = null
            // A whitespace-only body counts as no body and is dropped.
            if (!body.isNullOrBlank()) {
                requestBody = body.toRequestBody(mediaType)
            }

            // Any other CommandType leaves the builder at OkHttp's default method, GET.
            when (type) {
                CommandType.POST   -> request.post(requestBody ?: "{}".toRequestBody(mediaType))
                CommandType.PUT    -> request.put(requestBody ?: "{}".toRequestBody(mediaType))
                CommandType.DELETE -> if (requestBody != null) {
                    request.delete(requestBody)
                } else {
                    request.delete()
                }
                else               -> {}
            }

            // This is a process-wide system property, not a per-request header.
            System.setProperty("http.agent", DEFAULT_USER_AGENT)

            val call = client.newCall(request.build())
            val response = call.execute()

            responseMessage = response.message
            httpCode = HttpCode.getByCode(response.code)

            // On a failing status the server's body is discarded and the message replaced, for
            // example a 404 yields "unexpected status code: " followed by the HttpCode's text.
            if (!httpCode.success)
            {
                Log.e(TAG, "sendInternal.failure for $path with code $httpCode (httpMessage: $responseMessage)")
                responseMessage = "unexpected status code: $httpCode"
                responseString  = ""
            }//-- Failure from HTTP code point of view.
            else
            {
                Log.i(TAG, "sendInternal.success for $path with code $httpCode")
                // string() reads the whole body into memory and can be consumed only once.
                responseString = response.body?.string() ?: ""
            }//-- Success from HTTP code point of view.

            // Releases the connection back to the client's pool.
            response.close()
        }
        catch (e: IOException)
        {
            responseString  = ""
            Log.e(TAG, "sendInternal.IOException for $path: $e")

            // SocketTimeoutException is an IOException subclass, so timeouts land here and are
            // reported as 408 rather than as a connect error.
            if (e is ConnectException)
            {
                httpCode = HttpCode.HTTP_EXCEPTION_CONNECT
            }
            else if (e is SocketTimeoutException)
            {
                httpCode = HttpCode.HTTP_CLIENT_ERROR_REQUEST_TIMEOUT
            }
            else
            {
                httpCode = HttpCode.HTTP_ERROR_UNKNOWN
            }
            responseMessage = StringTool.exceptionToReadableString(e)
        }
        catch (e: Exception)
        {
            responseString  = ""
            Log.e(TAG, "sendInternal.Exception for $path: $e")
            httpCode = HttpCode.HTTP_ERROR_UNKNOWN
            responseMessage = StringTool.exceptionToReadableString(e)
        }

        // Decision table: a null path always toasts; for 500, 400, 404 and 408 the toast is
        // skipped when the path contains "plugin/" in any case; for every other code, including
        // connect errors, it is skipped when the path contains LoginServer.path (case-sensitive).
        // Example: "plugin/x" failing with 404 is silent, but failing with a connect error it
        // toasts.
        if (!silent && !httpCode.success)
        {
            val code = httpCode.code
            // Report the failure unless it comes from a plugin path or from the login path.
            val showToast = if (path == null)
            {
                true
            }
            else if (code == HttpCode.HTTP_SERVER_ERROR_INTERNAL_SERVER_ERROR.code ||
                     code == HttpCode.HTTP_CLIENT_ERROR_BAD_REQUEST.code ||
                     code == HttpCode.HTTP_CLIENT_ERROR_NOT_FOUND.code ||
                     code == HttpCode.HTTP_CLIENT_ERROR_REQUEST_TIMEOUT.code)
            {
                !path.contains("plugin/", true)
            }
            else
            {
                !path.contains(LoginServer.path)
            }
            if (showToast)
                // The path doubles as the command name shown in the message, empty when there was
                // none.
                toastCommandError(path ?: "", httpCode)
        }

        return Response(responseString, responseMessage, httpCode)
    }

    // Reads the body for every status, including errors, unlike sendInternal, which keeps it only
    // on success.
    @WorkerThread
    private fun executeGet(serverUrl: String,
                           enableSsl: Boolean,
                           profile: Profile?,
                           queryParams: Map<String, String>?): Response
    {
        val url = IpFormatter.formatUrlScheme(serverUrl, enableSsl)
        Log.v(TAG, "get: url: $url (enableSsl: $enableSsl)")

        val result = Response()
        var response: okhttp3.Response

        try
        {
            val client = ClientProvider.provideOctoPrintClient(profile,
                                                               enableSsl,
                                                               false,
                                                               WhichClient.parse(url))

            var urlWithQueryParams = url
            if (queryParams != null)
            {
                for (key in queryParams.keys)
                {
                    urlWithQueryParams = if (urlWithQueryParams.contains("?"))
                    {
                        urlWithQueryParams + "&" + key + "=" + queryParams[key]
                    }
                    else
                    {
                        urlWithQueryParams + "?" + key + "=" + queryParams[key]
                    }
                }
                Log.v(TAG, "get: url with query parameters: $urlWithQueryParams")
            }

            val apiKey = profile?.apiKey ?: OctoPrintProfile.getApiKey()
            val request = Request.Builder()
                .url(urlWithQueryParams)
                .addHeader("x-api-key", apiKey)
                .addHeader("content-type", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("user-agent", DEFAULT_USER_AGENT)
                .apply {
                    val basicAuth = OctoPrintProfileAuth.getBasicAuth(profile, urlWithQueryParams)
                    if(basicAuth.isEnabled) {
                        addHeader("Authorization", Credentials.basic(basicAuth.login, basicAuth.password))
                    }
                }
                .build()

            System.setProperty("http.agent", DEFAULT_USER_AGENT)

            // Blocks until headers arrive or the client's timeouts fire.
            response = client.newCall(request).execute()

            result.body = response.body?.string() ?: ""

            Log.v(TAG, "getResponse.code: ${response.code}, isRedirect: ${response.isRedirect}")
            Log.v(TAG, "getResponse.response: ${result.body}")

            // No success check follows, so a 404 or 500 still reaches the server-up flag below.
            val httpCode =HttpCode.getByCode(response.code)
            result.code = httpCode
            // Whatever the query, as soon as this GET works fine, we're okay.
            Printoid.getCache(profile).serverIp.isServerUp = true

            response.close()
        }
        catch (e: IOException)
        {
            Log.e(TAG, "getResponse.IOException:", e)

            if (e is ConnectException)
            {
                result.code = HttpCode.HTTP_EXCEPTION_CONNECT
            }
            else if (e is SocketTimeoutException)
            {
                result.code = HttpCode.HTTP_CLIENT_ERROR_REQUEST_TIMEOUT
            }
            else
            {
                result.code = HttpCode.HTTP_ERROR_UNKNOWN
            }
            // The marker constants let callers tell a thrown exception apart from a genuinely
            // empty body.
            result.body = RESPONSE_IO_EXCEPTION
            result.extraMessage = StringTool.exceptionToReadableString(e)
        }
        catch (e: Exception)
        {
            Log.e(TAG, "getResponse.Exception: ", e)

            result.code = HttpCode.HTTP_ERROR_UNKNOWN
            result.body = RESPONSE_EXCEPTION
            result.extraMessage = StringTool.exceptionToReadableString(e)
        }

        Log.v(TAG, "getResponse.finally: ${if (TextUtils.isEmpty(result.body)) "[empty]" else "${result.body.length} bytes"}")
        return result
    }

    // Posts to the default EventBus, so the display happens wherever a subscriber handles
    // ToastEvent; a duration of 0 is passed through unchanged.
    internal fun toast(message: String, type: Toast.Type = Toast.Type.ERROR, duration: Int = 0)
    {
        EventBus.getDefault().post(ToastEvent(message, type, duration))
    }

    internal fun toastCommandError(command: String, code: HttpCode)
    {
        // Formats the error resource with the command text, the localized title of the code and
        // its numeric value.
        val message = Printoid.get()
            .getString(R.string.send_command_error, command, Printoid.get().getString(code.title), code.code)

        toast(message)
    }

    companion object {
        /**
         * Written into Response.body by executeGet when the request threw, so they replace any
         * body text.
         */
        const val RESPONSE_EXCEPTION    = "response_exception"
        const val RESPONSE_IO_EXCEPTION = "response_ioexception"

        /**
         * Sent as the user-agent header on every request and also set as the http.agent property.
         */
        const val DEFAULT_USER_AGENT = "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)"

        private const val TAG = "BaseServer"
    }
}
