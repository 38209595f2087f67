package fr.braratec.octodroid.connection.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.octoprint.model.ServerIp;
import fr.braratec.octodroid.api.service.octoprint.ServerConnectionService;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.ConnectionMode;
import fr.braratec.octodroid.connection.listener.ServerConnectionListener;
import fr.braratec.octodroid.tool.NetworkTool;
import fr.braratec.octodroid.tool.VPNTool;
import fr.braratec.octodroid.tool.log.ConnectionLogs;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.ConnectionProgressDialog;
import fr.braratec.octodroid.ui.dialog.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import unnamed.ChannelTokenListener;
import unnamed.CancelClickHandler;
import unnamed.DialogClickHandler;
import unnamed.EditConfigClickHandler;
import unnamed.HtmlUtil;
import unnamed.SendLogsClickHandler;

/**
 * Tries one or two server addresses for a profile, in an order chosen from settings and the
 * current network. Each try is an IpConnectionAttempt; replaced tries are flagged cancelled, not
 * stopped.
 */
public class ServerConnector implements DialogInterface.OnCancelListener, ConnectionProgressDialog.OnNextIpListener {

  public final ConnectionLogs connectionLogs;

  /**
   * Context used to build ui.
   */
  public final Context context;

  /**
   * Listener for events.
   */
  public final ServerConnectionListener listener;

  /**
   * Profile to connect.
   */
  public OctoPrintProfile.Profile profile;

  /**
   * Which IP of the pair is currently being checked.
   */
  public IpChecking ipChecking;

  /**
   * First and second IP addresses to try, in order.
   */
  public String firstIp;
  /**
   * secondIp is used only when both LAN and WAN addresses are set. With a single address,
   * ipChecking starts at SECOND so that a failure ends the process.
   */
  public String secondIp;

  /**
   * Running connection attempts, flagged as cancelled when replaced.
   */
  public final ArrayList<IpConnectionAttempt> connectionAttempts;

  /**
   * Errors collected when both LAN and WAN addresses are tried.
   */
  public ArrayList<ConnectionError> connectionErrors;

  /**
   * Progress dialog, displayed on connection.
   */
  public ConnectionProgressDialog progressDialog;

  // =========================================================================
  //                           CONSTRUCTOR
  // =========================================================================

  /**
   * Constructor that builds a new server connector.
   * This will automatically load data into model objects.
   *
   * @param context  Context used to build ui
   * @param profile  OctoPrintProfile to use
   * @param listener ServerConnectionListener, to receive command callbacks if using the "connect only" feature.
   */
  public ServerConnector(@NonNull final Context context, @NonNull final OctoPrintProfile.Profile profile, @Nullable final ServerConnectionListener listener) {
    // config
    OctoPrintProfile.load(context);

    // properties
    this.context = context;
    // The profile can be replaced later through setOctoPrintProfile, which also resets the address
    // state.
    this.profile = profile;

    // internal
    this.connectionLogs = new ConnectionLogs(context);
    this.ipChecking = IpChecking.FIRST;
    this.listener = listener;
    this.connectionAttempts = new ArrayList<>();
    // This stays null unless both addresses are tried; the two-address branch of startConnection
    // sets it to a list sized for two entries.
    this.connectionErrors = null;
  }

  // =========================================================================
  //                           INTERNAL METHODS
  // =========================================================================

  /**
   * Shows the connection failure dialog, or opens the account web page when the
   * OctoEverywhere account expired or the TSD tunneling cap is reached.
   *
   * @param connector ServerConnector
   * @param errors    errors of the tried addresses
   */
  public static void showErrorDialog(ServerConnector connector, ConnectionError[] errors) {
    // The check is done first because the cast to Activity below would fail for a non-activity
    // context.
    if (!connector.canShowDialog()) {
      return;
    }

    final Context context = connector.context;
    if (((Activity) context).isFinishing()) {
      return;
    }

    connector.connectionLogs.add("showErrorDialog: " + Arrays.toString(errors));
    final String network = NetworkTool.formatNetworkStr(context);

    // An expired-account error opens the account web page in place of the dialog, but only from
    // HomeActivity. With two errors, either address reporting it is enough.
    if (errors.length == 1 && errors[0].getHttpErrorCode() == HttpCode.HTTP_OCTOEVERYWHERE_ACCOUNT_EXPIRED && context instanceof HomeActivity) {
      CustomTabHandler.startCustomTab(context, context.getString(R.string.octoeverywhere_web_site_account_expired));
      return;
    }

    if (errors.length == 2 && (errors[0].getHttpErrorCode() == HttpCode.HTTP_OCTOEVERYWHERE_ACCOUNT_EXPIRED || errors[1].getHttpErrorCode() == HttpCode.HTTP_OCTOEVERYWHERE_ACCOUNT_EXPIRED) && context instanceof HomeActivity) {
      CustomTabHandler.startCustomTab(context, context.getString(R.string.octoeverywhere_web_site_account_expired));
      return;
    }

    // Handled the same way for the tunneling-cap error; the expired-account check comes first when
    // both codes are present.
    if (errors.length == 1 && errors[0].getHttpErrorCode() == HttpCode.HTTP_TSD_OVER_FREE_TUNNELING_CAP && context instanceof HomeActivity) {
      CustomTabHandler.startCustomTab(context, context.getString(R.string.tsd_web_site_account_over_monthly_cap));
      return;
    }

    if (errors.length == 2 && (errors[0].getHttpErrorCode() == HttpCode.HTTP_TSD_OVER_FREE_TUNNELING_CAP || errors[1].getHttpErrorCode() == HttpCode.HTTP_TSD_OVER_FREE_TUNNELING_CAP) && context instanceof HomeActivity) {
      CustomTabHandler.startCustomTab(context, context.getString(R.string.tsd_web_site_account_over_monthly_cap));
      return;
    }

    String message;
    // One error means one address was tried. Otherwise the first two errors are listed together
    // with their addresses, and any further entries are ignored.
    if (errors.length == 1) {
      message = context.getString(R.string.connector_communication_failed_msg, network, errors[0].getMessage());
    } else {
      message = context.getString(R.string.connector_communication_failed_msg, network, context.getString(R.string.connector_error_format_multiple_ip, errors[0].getIp(), errors[0].getMessage(), errors[1].getIp(), errors[1].getMessage()));
    }

    if (VPNTool.hasRunningVPN(context)) {
      message = message + context.getString(R.string.connector_failed_vpn);
    }

    final AlertDialog.Builder builder = new AlertDialog.Builder(context, ThemeManager.getAlertDialogTheme());
    builder.setTitle(context.getString(R.string.connector_communication_failed_title));
    // On API 24 and above the HtmlUtil helper is used, and older versions fall back to the
    // single-argument Html.fromHtml.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      builder.setMessage(HtmlUtil.fromHtml(message));
    } else {
      builder.setMessage(Html.fromHtml(message));
    }
    builder.setPositiveButton(context.getString(R.string.edit_config), new EditConfigClickHandler(connector, 0));
    builder.setNegativeButton(context.getString(R.string.retry), new DialogClickHandler(connector, 0));
    builder.setNeutralButton(context.getString(R.string.send_logs), new SendLogsClickHandler(connector, 0));
    // Cancelling the error dialog goes through CancelClickHandler and not straight to onCancel.
    builder.setOnCancelListener(new CancelClickHandler(connector));
    builder.create().show();
  }

  /**
   * @return true if the context is an activity that is not finishing.
   */
  public final boolean canShowDialog() {
    // Dialogs need a live activity, so a plain or finishing context shows no dialog.
    return context instanceof Activity && !((Activity) context).isFinishing();
  }

  /**
   * Shows a simple alert with an OK button.
   *
   * @param resTitleId title string resource
   * @param resMsgId   message string resource
   */
  public final void showAlert(@StringRes int resTitleId, @StringRes int resMsgId) {
    // The dialog is always built, but it is shown only when a live activity is available.
    final Dialog dialog = new AlertDialog.Builder(context, ThemeManager.getAlertDialogTheme()).setTitle(context.getString(resTitleId)).setMessage(context.getString(resMsgId)).setPositiveButton(context.getString(R.string.ok), null).create();

    if (canShowDialog()) {
      dialog.show();
    }
  }

  /**
   * Marks the server as down and notifies the listener.
   *
   * @param errorCode one of the {@link ServerConnectionListener} error codes
   */
  public final void notifyConnectionError(int errorCode) {
    // Every error marks the server as down and stores "none" as its address before the listener
    // hears of it.
    storeWorkingIp(null, false);

    if (listener != null) {
      listener.onOctoprintConnectionError(errorCode);
    }
  }

  /**
   * Test OctoPrint/TSD connections settings for LAN and/or WAN,
   * will try once or twice depending on LAN/WAN settings present.
   *
   * @param silent if test is on demand or is some internal check.
   */
  public final void startConnection(boolean silent) {
    if (profile == null) {
      return;
    }

    // If there isn't an address
    if (TextUtils.isEmpty(profile.getFormattedLanIp()) && (TextUtils.isEmpty(profile.getFormattedWanIp()) || TextUtils.isDigitsOnly(profile.getFormattedWanIp()))) {
      return;
    }

    final Context context = this.context;

    // If the current state of the network is not known, notify the listener
    // and show a dialog to the user
    if (!NetworkTool.isConnected(context)) {
      if (NetworkTool.isConnecting(context)) {
        notifyConnectionError(ServerConnectionListener.NETWORK_CONNECTING);

        if (!silent && canShowDialog()) {
          showAlert(R.string.alert_network_connecting_title, R.string.alert_network_connecting_message);
        }
      } else {
        notifyConnectionError(ServerConnectionListener.NO_NETWORK);

        if (!silent && canShowDialog()) {
          showAlert(R.string.alert_network_unavailable_title, R.string.alert_network_unavailable_message);
        }
      }

      // Can't do anything more, so return
      return;
    }

    // Silent checks turn logging off, so only on-demand connections record the client info and
    // steps.
    connectionLogs.setEnable(!silent);

    if (!silent) {
      connectionLogs.appendClientInfo(profile);
    }

    // Earlier attempts are flagged rather than stopped, so their results can be ignored once they
    // arrive; the list then holds only the new attempts.
    for (IpConnectionAttempt attempt : connectionAttempts) {
      attempt.cancelled = true;
    }

    connectionAttempts.clear();

    // This branch needs both addresses non-empty. A digits-only WAN passes here even though the
    // first guard treats it as missing.
    if (!TextUtils.isEmpty(profile.getFormattedLanIp()) && !TextUtils.isEmpty(profile.getFormattedWanIp())) {
      // do validation of both IP addresses
      connectionLogs.add("connectOctoPrint.test LAN and WAN");
      connectionErrors = new ArrayList<>(2);

      final ConnectionMode mode = ServerConfig.getConnectionMode(profile.getProfileId());
      connectionLogs.add("orderIp.MODE: " + mode.name());
      connectionLogs.add("orderIp.LAN_IP: " + profile.getFormattedLanIp());
      connectionLogs.add("orderIp.WAN_IP: " + profile.getFormattedWanIp());

      // Each two-address run restarts at FIRST, so onNextIpRequested moves on to secondIp only
      // once.
      ipChecking = IpChecking.FIRST;

      if (mode == ConnectionMode.LAN_FIRST) {
        /*
         * Case 1: force LAN
         * ================
         * If the connection is "force LAN", the LAN is processed first.
         */

        connectionLogs.add("orderIp.case_1: force LAN first");
        firstIp = profile.getFormattedLanIp();
        secondIp = profile.getFormattedWanIp();

      } else if (mode == ConnectionMode.WAN_FIRST) {
        /*
         * Case 2: force WAN
         * ================
         * If the connection is "force WAN",
         * the WAN is processed first.
         */

        connectionLogs.add("orderIp.case_2: force WAN first");
        firstIp = profile.getFormattedWanIp();
        secondIp = profile.getFormattedLanIp();

      } else {
        /*
         * In all other cases, the order depends on the current network.
         */

        final String storedLanSsid = OctoPrintProfile.getLanSSID();
        final String currentSsid = NetworkTool.getWifiSsid(context);
        final String lastKnownWorkingIp = OctoPrintProfile.getLastKnownWorkingIp();
        final boolean isConnectionTypeWifi = NetworkTool.isConnectionTypeWiFi(context);

        connectionLogs.add("orderIp.storedLanSsid: " + storedLanSsid);
        connectionLogs.add("orderIp.currentSsid: " + currentSsid);
        connectionLogs.add("orderIp.lastKnownWorkingIp: " + lastKnownWorkingIp);
        connectionLogs.add("orderIp.isConnectionTypeWifi: " + isConnectionTypeWifi);

        if (isConnectionTypeWifi) {
          // For the OctoEverywhere or TSD relay domains, the SSID match alone decides the order,
          // with no checks for an unknown or empty SSID.
          if (profile.getFormattedWanIp().toLowerCase(Locale.ROOT).contains("octoeverywhere.com") || profile.getFormattedWanIp().toLowerCase(Locale.ROOT).contains("thespaghettidetective.com")) {
            /*
             * Case 3: OctoEverywhere or TSD
             * ================
             */

            connectionLogs.add("orderIp.case_3: WAN IP is OctoEverywhere or TSD domain");

            if (TextUtils.equals(currentSsid, storedLanSsid)) {
              firstIp = profile.getFormattedLanIp();
              secondIp = profile.getFormattedWanIp();
            } else {
              firstIp = profile.getFormattedWanIp();
              secondIp = profile.getFormattedLanIp();
            }

          } else if (!TextUtils.equals(storedLanSsid, "<unknown ssid>") && !TextUtils.equals(currentSsid, "<unknown ssid>") && !TextUtils.isEmpty(currentSsid) && !TextUtils.isEmpty(storedLanSsid) && TextUtils.equals(currentSsid, storedLanSsid)) {
            /*
             * Case 5: known SSID for LAN
             * ================
             * We have a valid stored LAN ssid and the current ssid is the same,
             * so assume LAN FIRST
             */

            connectionLogs.add("orderIp.case_5: known SSID for LAN");
            firstIp = profile.getFormattedLanIp();
            secondIp = profile.getFormattedWanIp();

          } else if (!TextUtils.equals(storedLanSsid, "<unknown ssid>") && !TextUtils.isEmpty(currentSsid) && !TextUtils.isEmpty(storedLanSsid) && !TextUtils.equals(currentSsid, storedLanSsid)) {
            /*
             * Case 6: known SSID but not current
             * ================
             * If we have a stored LAN SSID and we know we are _not_ on that network we know
             * the likeliness is low the LAN will work
             */

            connectionLogs.add("orderIp.case_6: known SSID but not current");
            firstIp = profile.getFormattedWanIp();
            secondIp = profile.getFormattedLanIp();

          } else if (TextUtils.equals(profile.getFormattedLanIp(), lastKnownWorkingIp)) {
            /*
             * Case 7: unknown SSID but last one was LAN
             * ================
             * If the current SSID is unknown, but the last working IP was LAN,
             * fall back to that.
             */

            connectionLogs.add("orderIp.case_7: unknown SSID but last one was LAN");
            firstIp = profile.getFormattedLanIp();
            secondIp = profile.getFormattedWanIp();

          } else if (TextUtils.equals(profile.getFormattedWanIp(), lastKnownWorkingIp)) {
            /*
             * Case 8: unknown SSID but last one was WAN
             * ================
             * If the current SSID is unknown, but the last working IP was WAN,
             * fall back to that.
             */

            connectionLogs.add("orderIp.case_8: unknown SSID but last one was WAN");
            firstIp = profile.getFormattedWanIp();
            secondIp = profile.getFormattedLanIp();

          } else {
            /*
             * Case 9: fallback to LAN
             * ================
             */

            connectionLogs.add("orderIp.case_9: fallback to LAN");
            firstIp = profile.getFormattedLanIp();
            secondIp = profile.getFormattedWanIp();
          }

        } else {
          /*
           * Not on WiFi (e.g. mobile data): try the WAN address first.
           */
          connectionLogs.add("orderIp.case_9: fallback to WAN");
          // Any non-WiFi connection puts WAN first.
          firstIp = profile.getFormattedWanIp();
          secondIp = profile.getFormattedLanIp();
        }
      }

      connectionLogs.add("orderIp.finally.FIRST_IP: " + firstIp);
      connectionLogs.add("orderIp.finally.SECOND_IP: " + secondIp);

      startIpConnection(firstIp, silent);
    } else if (!TextUtils.isEmpty(profile.getFormattedLanIp())) {
      // Only LAN
      connectionLogs.add("connectOctoPrint.test only LAN");
      connectionErrors = null;
      // With a single address there is no second to try, so the next-IP request cancels instead.
      ipChecking = IpChecking.SECOND;
      startIpConnection(profile.getFormattedLanIp(), silent);

    } else if (!TextUtils.isEmpty(profile.getFormattedWanIp())) {
      // Only WAN
      connectionLogs.add("connectOctoPrint.test only WAN");
      connectionErrors = null;
      ipChecking = IpChecking.SECOND;
      startIpConnection(profile.getFormattedWanIp(), silent);
    }
  }

  /**
   * @param ip     (String) to start connection with.
   * @param silent If true, no progress dialog is shown
   */
  public final void startIpConnection(@NonNull String ip, final boolean silent) {
    // hasPort and isDns are only logged; a hostname is any address with at least one letter, such
    // as "octopi.local".
    final boolean hasPort = ip.contains(":");
    final boolean isDns = ip.matches(".*[a-zA-Z]+.*");
    final StringBuilder sb = new StringBuilder();
    sb.append("startConnectorFor.ip: ").append(ip).append(", key: ");
    // Only whether an API key is present gets logged, never the key itself.
    sb.append(!TextUtils.isEmpty(profile.getApiKey()));

    connectionLogs.add(sb.toString());
    connectionLogs.add("startConnectorFor.hasPort: " + hasPort);
    connectionLogs.add("startConnectorFor.isDns: " + isDns);

    // finalAttempt is always false here.
    IpConnectionAttempt attempt = new IpConnectionAttempt(ip, silent, false);
    attempt.connect();
    // The attempt is added after connect() starts, and a later cancel flags every attempt in this
    // list.
    connectionAttempts.add(attempt);
  }

  /**
   * @param ip        String
   * @param connected boolean
   */
  public final void storeWorkingIp(final @Nullable String ip, final boolean connected) {
    // store the working ip
    ServerIp serverIp = Printoid.getServerIp(profile);
    serverIp.setServerUp(connected);
    // An empty or null address is stored as "none".
    serverIp.setIp(!TextUtils.isEmpty(ip) ? ip : "none");
    // The LAN/WAN flag is updated only on a successful connection, so a failure keeps the previous
    // value.
    if (connected && !TextUtils.isEmpty(ip)) {
      serverIp.setLanIp(TextUtils.equals(profile.getFormattedLanIp(), ip)); // is it the LAN IP ?
    }

    connectionLogs.add("storeWorkingIp.serverIp: " + Printoid.getServerIp(profile));
  }

  // =========================================================================
  //                           PUBLIC METHODS
  // =========================================================================

  /**
   * Changes the linked profile.
   *
   * @param profile OctoPrintProfile
   */
  public void setOctoPrintProfile(@NonNull final OctoPrintProfile.Profile profile) {
    // Resets the address order and clears the attempts, logs and errors of the old profile. The
    // running attempts are cleared without being flagged cancelled.
    this.profile = profile;
    this.ipChecking = IpChecking.FIRST;
    this.firstIp = null;
    this.secondIp = null;

    if (connectionAttempts != null) {
      connectionAttempts.clear();
    }

    if (connectionLogs != null) {
      connectionLogs.clear();
    }

    if (connectionErrors != null) {
      connectionErrors.clear();
    }
  }

  /**
   * Connect to OctoPrint/TSD with current profile parameters.
   *
   * @param silent If true, no progress dialog and no logs
   */
  public void connectOctoPrint(final boolean silent) {
    startConnection(silent);
  }

  /**
   * Interface OnCancelListener.
   *
   * @param dialog DialogInterface
   */
  @Override
  public void onCancel(@Nullable final DialogInterface dialog) {
    connectionLogs.add("onCancel");

    if (connectionAttempts != null) {
      // Dropping the collected errors means results that arrive late have nothing to add to.
      connectionErrors = null;

      for (IpConnectionAttempt attempt : connectionAttempts) {
        attempt.cancelled = true;
      }

      connectionAttempts.clear();
    }

    // The listener is notified even when the cancel came from onNextIpRequested and not from the
    // user.
    notifyConnectionError(ServerConnectionListener.USER_CANCELED);

    if (canShowDialog()) {
      new Toast(context).pop(context.getString(R.string.connector_communication_canceled_with, profile.getServerName()), Toast.Type.WARNING);
    }

    connectionLogs.setEnable(false);
  }

  /**
   * Interface ConnectionProgressDialog.OnNextIpListener.
   */
  @Override
  public void onNextIpRequested() {
    connectionLogs.add("onNextIpRequested.ipChecking: " + ipChecking.name());

    // The second connection has to be launched
    if (connectionAttempts != null) {
      // Moving from FIRST to SECOND happens only once; a second request, or any request in
      // single-address mode, ends as a cancel.
      if (ipChecking == IpChecking.FIRST) {
        for (IpConnectionAttempt attempt : connectionAttempts) {
          attempt.cancelled = true;
        }

        connectionAttempts.clear();

        ipChecking = IpChecking.SECOND;
        // secondIp is non-null only after the two-address branch has run, and that branch sets
        // ipChecking to FIRST.
        startIpConnection(secondIp, false);
      } else {
        // Last try, not able to proceed.
        onCancel(null);
      }
    }
  }

  // =========================================================================
  //                           INNER CLASS
  // =========================================================================

  /**
   * This controller is used for controlling all the connection attempt.
   *
   * @see IpChecking
   */
  public final class IpConnectionAttempt {

    /**
     * IP address to check.
     */
    public final String ip;

    /**
     * If true, no progress dialog is shown.
     */
    public final boolean silent;

    /**
     * Define if this connector is the last been attempted to connect with.
     */
    public final boolean finalAttempt;

    /**
     * Set to flag the connector cancelled
     */
    public boolean cancelled;

    /**
     * @param ip           IP address to check
     * @param silent       if true, no progress dialog is shown
     * @param finalAttempt if this is the last attempt
     */
    public IpConnectionAttempt(@NonNull String ip, boolean silent, boolean finalAttempt) {
      this.ip = ip;
      this.silent = silent;
      this.finalAttempt = finalAttempt;
    }

    /**
     * The connector this attempt belongs to (read by its fetch callback).
     */
    public final ServerConnector getConnector() {
      return ServerConnector.this;
    }

    /**
     * Starts to check an IP address
     */
    public final void connect() {
      connectionLogs.add("ModernConnector: connect");

      // Show progress dialog if required
      if (!silent) {
        final String ip_ = ip;

        if (canShowDialog()) {
          // The next-IP button is offered only when both addresses are set, because only then is
          // there an address to move to.
          final boolean showCancelButton = !TextUtils.isEmpty(firstIp) && !TextUtils.isEmpty(secondIp);
          final String network = NetworkTool.formatNetworkStr(context);

          // One progress dialog is reused across attempts; moving to the second address only
          // updates its texts.
          if (progressDialog == null) {
            progressDialog = ConnectionProgressDialog.show(context, profile.getServerName(), network, ip_, ServerConnector.this, showCancelButton ? ServerConnector.this : null);
          } else {
            progressDialog.setProfileName(profile.getServerName());
            progressDialog.setNetwork(network);
            progressDialog.setAddress(ip_);

            if (!progressDialog.isShowing()) {
              progressDialog.show();
            }
          }
        }
      }

      // Starts the connection.
      ServerConnectionService.checkIPWithServerAsync(new ChannelTokenListener(this), ip, profile);
    }

  }

}
