package fr.braratec.octodroid.tool.log

import android.content.Context

import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.NetworkTool
import fr.braratec.octodroid.tool.VPNTool

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Base class for connection logs.
 *
 * Contains a set of tools & variables used to create a text content that will be given to the user
 * for further support in case of connection issues.
 */
internal class ConnectionLogs(val context: Context) {
    private val logs = arrayListOf<String>()
    /**
     * SimpleDateFormat is not thread-safe, so add should not be called from several threads at
     * once.
     */
    private val dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS", AppConfig.getLocale())

    /**
     * Enables or disables logs collection.
     * Automatically clear logs when enabling it.
     */
    var isEnable: Boolean = false
        set(value) {
            // Turning collection on always starts from an empty list; turning it off keeps what
            // was already collected.
            field = value
            if (value) clear()
        }

    /**
     * Logs specified [message] as [Log.i], then adds it to connection log builder.
     *
     * You can decide to display the date of [message] logging, prefixing it with `$ [date]`.
     */
    @JvmOverloads
    fun add(message: String, appendTime: Boolean = true) {
        // Every message goes to Log.i even while collection is off; only the stored list depends
        // on isEnable.
        Log.i("ConnectionLogs", message)
        when {
            isEnable && appendTime -> {
                val formattedDate = dateFormat.format(Date(System.currentTimeMillis()))
                // The stored line looks like "$ [03-01-2024 10:15:02:123] message".
                val formattedMessage = String.format(AppConfig.getLocale(), "$ [%s] %s", formattedDate, message)
                logs += formattedMessage
            }

            isEnable -> {
                logs += message
            }
        }
    }

    /**
     * Appends relevant information from the given [profile] and the current network
     * to build a full summary of the setup, and help to understand the issue.
     */
    fun appendClientInfo(profile: OctoPrintProfile.Profile) {
        add("//////////////////////////////////////////////////////////////////////////")
        // Each add becomes its own line in build, so "\n" here gives a blank line plus the
        // separator newline.
        add("\n")
        add("-------- PROFILE PARAMETERS --------:")
        add("profile name: " + profile.serverName)
        add("current network: " + NetworkTool.formatNetworkStr(context))
        add("has running VPN: " + VPNTool.hasRunningVPN(context))
        add("\n")
        add("-------- IP / HOST -------")
        add("LAN IP: " + profile.formattedLanIp)
        add("WAN IP: " + profile.formattedWanIp)
        add("has OctoEverywhere connection: " + (profile.octoEverywhereConnection != null))
        add("\n")
        add("-------- SECURITY -------")
        // Only whether credentials exist is recorded, never their values, so the text can be
        // shared for support.
        add("has API key: " + (!profile.apiKey.isNullOrEmpty()))
        add("has OctoPrint login: " + (profile.octoprintLogin.isNotEmpty()))
        add("has OctoPrint password: " + (profile.octoprintPwd.isNotEmpty()))
        add("\n")
        add("-------- BASIC AUTHENTICATION -------")
        add("is enabled: " + profile.isEnableBasicAuth)
        add("has login: " + (profile.basicAuthLogin.isNotEmpty()))
        add("has password: " + (profile.basicAuthPassword.isNotEmpty()))
        add("\n")
        add("---------- SSL/TLS (HTTPS) ----------")
        add("is enabled: " + profile.isEnableSSL)
        add("mode: " + profile.sslMode.name)
        add("auto trust: " + profile.isAutoTrustCert)
        add("certificate path: " + profile.certPath)
        add("\n")
        add("//////////////////////////////////////////////////////////////////////////")
        // The empty entry without a timestamp ends the block with a bare trailing line.
        add("", false)
    }

    /**
     * Build & returns the connection logs content formatted as a single text to display.
     */
    fun build(): String = if (logs.isNotEmpty()) {
        // Every entry, including the last one, ends with a newline.
        val builder = StringBuilder()
        logs.forEach { builder.append(it).append("\n") }
        builder.toString()
    } else {
        "{empty connection logs}"
    }

    /**
     * Clears the current logs.
     */
    fun clear() = if (logs.isNotEmpty()) logs.clear() else Unit

    companion object
}
