/*
 * Adapts one wrapped object to four callback interfaces, with each override casting the delegate
 * to the class it drives. onFetched finishes one IP connection attempt of a ServerConnector. It
 * dismisses the progress dialog, then on a server error either falls back from the first IP to the
 * second or reports the failure. On success it records the working IP and notifies the listener,
 * and in every case it finally drops the attempt from the connector's list. The other callbacks
 * switch ViewPager pages from a bottom-bar tab, reload a file list, and start or end a cloud
 * restore.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationBarView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.account.RestoreClickedListener
import fr.braratec.octodroid.account.model.CloudSettings
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.http.model.ServerError
import fr.braratec.octodroid.api.server.octoprint.model.files.Files
import fr.braratec.octodroid.api.service.octoprint.FileService
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.connection.listener.ServerConnectionListener
import fr.braratec.octodroid.connection.server.ConnectionError
import fr.braratec.octodroid.connection.server.IpChecking
import fr.braratec.octodroid.connection.server.ServerConnector
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.home.HomeDashboardHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.NetworkTool
import fr.braratec.octodroid.tool.data.DataBackupCloud
import fr.braratec.octodroid.tool.log.ConnectionLogs
import fr.braratec.octodroid.ui.dialog.Toast

/**
 * One adapter serves several callback interfaces; each override casts delegate to the type it
 * expects, so only the callbacks matching the wrapped object may be used, and any other raises
 * ClassCastException. Firebase's app check token handler, which it also served, is the served
 * library's own.
 */
class ChannelTokenListener(
    private val delegate: Any,
) : DataBackupCloud.OnRestorationListener,
    OnFetchListener<ServerError>,
    SwipeRefreshLayout.OnRefreshListener,
    NavigationBarView.OnItemSelectedListener {

    override fun onFetched(
        success: Boolean,
        response: RichResponse<ServerError>,
    ) {
        val attempt = delegate as ServerConnector.IpConnectionAttempt
        attempt.connector.connectionLogs.add("ModernConnector: checkIPWithServerAsync.returned: $response")

        // The returned object is always read as a ServerError; its isServerError flag alone
        // decides between the failure and success branches below.
        val error: ServerError = response.returnedObject as ServerError
        val logs: ConnectionLogs = attempt.connector.connectionLogs
        logs.add("ModernConnector: handleResult")
        val silent: Boolean = attempt.silent
        // Only non-silent attempts dismiss the dialog, and any exception from dismiss is swallowed
        // so the result is still handled.
        if (!silent) {
            val progressDialog: Dialog? = attempt.connector.progressDialog
            if (progressDialog != null && progressDialog.isShowing) {
                if (attempt.connector.canShowDialog()) {
                    try {
                        progressDialog.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
        val cancelled: Boolean = attempt.cancelled
        val list: MutableList<ServerConnector.IpConnectionAttempt> = attempt.connector.connectionAttempts
        val ip: String = attempt.ip
        // A cancelled attempt fails this test and the success test below too, so it is only
        // removed from the list at the end.
        if (!cancelled && error.isServerError) {
            logs.add("ModernConnector: onError: " + error.message + " (" + error.httpResponse + ")")

            // The first failure on the first IP is recorded and ipChecking moves to SECOND, so a
            // failure of the follow-up attempt reaches the dialog branch instead of retrying
            // again. The new attempt keeps the silent and finalAttempt flags.
            if (attempt.connector.ipChecking == IpChecking.FIRST) {
                logs.add("", false)
                logs.add("\n//////////////////////////////////////////////////////////////////////////")
                logs.add("ModernConnector: failed to connect to first IP, try the second one")
                val connectorErrors = attempt.connector.connectionErrors
                if (connectorErrors != null) {
                    connectorErrors.add(
                        ConnectionError(
                            ip,
                            error.message,
                            error.getHttpErrorCode()
                        )
                    )
                }
                attempt.connector.ipChecking = IpChecking.SECOND
                val nextAttempt: ServerConnector.IpConnectionAttempt = attempt.connector.IpConnectionAttempt(
                    attempt.connector.secondIp,
                    silent,
                    attempt.finalAttempt
                )
                nextAttempt.connect()
                list.add(nextAttempt)
            } else if (attempt.connector.canShowDialog() && !silent) {
                attempt.connector.notifyConnectionError(-1)
                val connectorErrors = attempt.connector.connectionErrors
                // When the first IP's error is already stored and the second IP has now failed,
                // this error is appended and entries 0 and 1 are shown together. For example, a
                // timeout on the LAN IP and a 404 on the second IP appear in one dialog. Size is
                // at least 2 after the add because it was above 0 before.
                if (connectorErrors != null && connectorErrors.size > 0 &&
                    attempt.connector.ipChecking == IpChecking.SECOND
                ) {
                    attempt.connector.connectionErrors.add(
                        ConnectionError(ip, error.message, error.getHttpErrorCode())
                    )
                    ServerConnector.showErrorDialog(
                        attempt.connector,
                        arrayOf(
                            attempt.connector.connectionErrors.get(0),
                            attempt.connector.connectionErrors.get(1)
                        )
                    )
                } else {
                    // Otherwise the dialog lists only this IP's error.
                    ServerConnector.showErrorDialog(
                        attempt.connector,
                        arrayOf(
                            ConnectionError(
                                ip,
                                error.message,
                                error.getHttpErrorCode()
                            )
                        )
                    )
                }
            } else if (!attempt.cancelled) {
                attempt.connector.notifyConnectionError(-1)
            }
        } else if (!attempt.cancelled) {
            logs.add("ModernConnector: onSuccess")
            val connector: ServerConnector = attempt.connector
            val context: Context = connector.context
            val connectionTypeWiFi: Boolean = NetworkTool.isConnectionTypeWiFi(context)
            // The Wi-Fi SSID is stored only when the phone is on Wi-Fi and answered on the
            // profile's formatted LAN IP. Empty values, the "<unknown ssid>" literal and an
            // unchanged SSID are skipped.
            if (connectionTypeWiFi && TextUtils.equals(
                    ip,
                    connector.profile.getFormattedLanIp()
                )
            ) {
                val wifiSsid: String? = NetworkTool.getWifiSsid(context)
                if (!TextUtils.equals(wifiSsid, "<unknown ssid>") && !TextUtils.isEmpty(
                        wifiSsid
                    ) && !TextUtils.equals(
                        wifiSsid,
                        OctoPrintProfile.getLanSSID()
                    )
                ) {
                    // The value is non-null here because TextUtils.isEmpty returns true for null.
                    OctoPrintProfile.setLanSSID(wifiSsid!!)
                }
            }
            // The profile is updated and saved before the connector stores the IP and the listener
            // hears of the connection.
            OctoPrintProfile.setLastKnownWorkingIp(ip)
            OctoPrintProfile.updateSelectedProfile(context, false)
            OctoPrintProfile.save(context)
            attempt.connector.storeWorkingIp(ip, true)
            val listener: ServerConnectionListener? = attempt.connector.listener
            listener?.onOctoprintConnected(ip)
            if (!silent && attempt.connector.canShowDialog()) {
                // raise toast
                Toast(context).pop(
                    context.getString(
                        R.string.connector_communication_established_with,
                        connector.profile.getServerName()
                    ),
                    Toast.Type.CHECK
                )
            }
        }
        // This removal runs on every path, including cancelled and failed attempts.
        list.remove(attempt)
    }

    /**
     * Ids other than the four named tabs fall through to MONITOR. The chosen page's ordinal is
     * used as the ViewPager index, so the Page enum order must match the pager's page order.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val helper = delegate as HomeDashboardHelper
        val selection = item.itemId
        Log.i("HomeDashboardHelper", "onTabSelected: $selection")
        when (selection) {
            R.id.tab_streaming -> {
                HomeDashboardHelper.Companion.Page.STREAMING
            }

            R.id.tab_temperatures -> {
                HomeDashboardHelper.Companion.Page.TEMPERATURES
            }

            R.id.tab_control -> {
                HomeDashboardHelper.Companion.Page.CONTROL
            }

            else -> {
                if (selection == R.id.tab_files) {
                    HomeDashboardHelper.Companion.Page.FILES
                } else {
                    // tab_monitor and any unknown tab
                    HomeDashboardHelper.Companion.Page.MONITOR
                }
            }
        }.also { page ->
            Log.i(
                "HomeDashboardHelper",
                "onTabSelected: finally, go to page " + page
            )
            val viewPager: ViewPager? = helper.viewPager
            // With no ViewPager the page does not change, but the item is still reported as
            // selected.
            if (viewPager != null) {
                viewPager.setCurrentItem(page.ordinal, true)
            }
        }

        // Returning true tells NavigationBarView to show the tapped item as selected.
        return true
    }

    /**
     * This is called by the SwipeRefreshLayout pull gesture and starts an asynchronous reload of
     * the files list for the wrapped fragment.
     */
    override fun onRefresh() {
        val fragment = delegate as FragmentFiles
        // DelegatingHandler implements the raw listener; its onFetched reads a Files result.
        @Suppress("UNCHECKED_CAST")
        FileService.getFilesAsync(DelegatingHandler(fragment) as OnFetchListener<Files>)
    }

    override fun onRestorationNeeded(boolean: Boolean, cloudSettings: CloudSettings?) {
        val accountActivity = delegate as AccountActivity

        // A cloud restore starts only when the flag is true and settings are present. Otherwise
        // restoration ends at once through onRestoreEnded(true, false).
        if (boolean && cloudSettings != null) {
            accountActivity.dataBackupCloud.restoreFromCloud(
                accountActivity,
                cloudSettings,
                RestoreClickedListener(accountActivity)
            )
        } else {
            accountActivity.onRestoreEnded(true, false)
        }
    }
}
