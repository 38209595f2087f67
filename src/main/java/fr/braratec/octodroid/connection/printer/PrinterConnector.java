package fr.braratec.octodroid.connection.printer;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.api.server.octoprint.model.connection.PrinterProfile;
import fr.braratec.octodroid.api.service.octoprint.ConnectionService;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.connection.listener.PrinterConnectionListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.dialog.PrinterConnectionProgressDialog;

import kotlinx.coroutines.CoroutineScope;

/**
 * Tracks the printer connection flow for one screen and reports it to the listener. A connect
 * request is single-flight: dialogShown is raised before the async command, and a later state
 * change or failure lowers it.
 */
public class PrinterConnector implements OctoPrintStatus {

  /**
   * Scope used for the async connect and disconnect commands, created once per connector.
   */
  public final CoroutineScope scope;

  /**
   * Context used to build ui.
   */
  public final Context context;

  /**
   * Listener for events.
   */
  @Nullable
  public final PrinterConnectionListener listener;

  /**
   * Progress dialog, displayed on connection.
   */
  @Nullable
  public PrinterConnectionProgressDialog progressDialog;

  /**
   * True while a connection request is in progress.
   */
  public boolean dialogShown;

  /**
   * Last printer state, set by setPrinterState().
   */
  @NonNull
  public String printerState;

  // =========================================================================
  //                           CONSTRUCTOR
  // =========================================================================

  /**
   * Constructor that builds a new printer connector.
   * This will automatically load data into model objects.
   *
   * @param context Context used to build ui
   */
  public PrinterConnector(@NonNull final Context context) {
    // Starts as "Disconnected" so the first setPrinterState("Connecting") counts as a change and
    // shows the progress dialog.
    printerState = "Disconnected";
    this.scope = CommandExecutor.getNewCoroutineScope();

    // config
    OctoPrintProfile.load(context);

    // internal
    this.context = context;
    // The listener is the context itself when it implements the interface, otherwise null, so
    // every callback below checks for null first.
    this.listener = context instanceof PrinterConnectionListener ? (PrinterConnectionListener) context : null;
    this.dialogShown = false;
  }

  // =========================================================================
  //                           PUBLIC METHODS
  // =========================================================================

  /**
   * Connect printer to server.
   *
   * @param baudrate baudrate to use during connection.
   * @param port     port to use during connection.
   * @param profile  profile to use during connection.
   * @param save     to use during connection.
   * @param autoconn to use during connection.
   */
  public void connectPrinter(final int baudrate, @Nullable String port, @Nullable String profile, final boolean save, final boolean autoconn) {
    Log.i("PrinterConnector", "connectPrinter.baudrate=" + baudrate + ", port=" + port + ", profileId=" + profile);

    // Safe mode enabled ?
    if (!ScreenLockMode.canSendCriticalCommands(context)) {
      // Do nothing, silent deny
      return;
    }

    // Skips the call while a connection is already under way, either seen in the last server state
    // or already requested from here, so a second tap sends no second connect command.
    if (!"Connecting".equals(printerState) && !dialogShown) {
      // No command is sent when the cached connection already reports the printer connected.
      if (!Printoid.getCache().getConnection().getCurrent().isConnected()) {
        // This is set before the async call because the callback runs later, and a second call
        // made in the meantime has to see the flag.
        dialogShown = true; // set first in order to avoid double dialogs
        ConnectionService.connectPrinterAsync(scope, port, baudrate, profile, save, autoconn, status -> {
          Log.i("PrinterConnector", "connectPrinter.onStatusComplete -> " + status);
          // Only a failed command is handled here; on success the flag stays raised until
          // setPrinterState sees the printer state move on.
          if (!status) {
            // on error
            dialogShown = false;
            if (listener != null) {
              listener.onPrinterConnectionError(PrinterConnectionListener.COMMAND_ERROR);
            }
          }
        });
      } else {
        // The printer is already connected, so no request is pending and the flag is cleared.
        dialogShown = false;
      }
    }
  }

  /**
   * Sends command to server for disconnecting printer from server
   */
  public void disconnectPrinter() {
    // Safe mode enabled ?
    if (!ScreenLockMode.canSendCriticalCommands(context)) {
      // Do nothing, silent deny
      return;
    }

    // The command is sent only when the cache reports the printer connected, but the pending flag
    // below is cleared in both cases.
    if (Printoid.getCache().getConnection().getCurrent().isConnected()) {
      ConnectionService.disconnectPrinterAsync(scope, status -> {
        Log.i("PrinterConnector", "disconnectPrinter.onStatusComplete -> " + status);
      });
    }
    dialogShown = false;
  }

  /**
   * Requests for connection that will call back to an intented view.
   * The printer connector is "ready":
   * . but not connected nor connecting
   * . ports, baudrates and profiles data available
   */
  public void requestConnectPrinter() {
    // With no listener nobody can show the connection choice, so the request is dropped silently.
    if (listener == null) {
      return;
    }

    // If the printer is already connected, return
    if (Printoid.getCache().getConnection().getCurrent().isConnected()) {
      return;
    }

    // If connecting, return
    if (dialogShown) {
      return;
    }

    // All three option lists come from the cached connection options, and each must hold at least
    // one entry before a request is raised.
    final String[] ports = Printoid.getCache().getConnection().getOptions().getPorts();
    final Integer[] baudRates = Printoid.getCache().getConnection().getOptions().getBaudrates();
    final PrinterProfile[] profiles = Printoid.getCache().getConnection().getOptions().getPrinterProfiles();

    // Checks run in the order ports, baud rates, profiles, and only the first missing list is
    // reported.
    if (ports == null || ports.length == 0) {
      Log.w("PrinterConnector", "connectPrinter.ports = null");
      listener.onPrinterConnectionError(PrinterConnectionListener.PORTS_NOT_LOADED);
      return;
    }

    if (baudRates == null || baudRates.length == 0) {
      Log.w("PrinterConnector", "connectPrinter.baudrates = null");
      // Show a warning, can't connect.
      listener.onPrinterConnectionError(PrinterConnectionListener.BAUDRATES_NOT_LOADED);
      return;
    }

    if (profiles == null || profiles.length == 0) {
      Log.w("PrinterConnector", "connectPrinter.profiles = null");
      // Show a warning, can't connect.
      listener.onPrinterConnectionError(PrinterConnectionListener.PROFILES_NOT_LOADED);
      return;
    }

    Log.i("PrinterConnector", "connectPrinter.able to connect");

    // Reached only when the printer is not connected, no request is pending, and all three option
    // lists are non-empty.
    listener.onPrinterConnectionRequested();
  }

  /**
   * Called when printer state changes,
   * used only when a connection is needed.
   *
   * @param stateString to set.
   */
  public void setPrinterState(@NonNull String stateString) {
    // Repeated states are ignored, so each transition fires its dialog and listener callbacks only
    // once.
    if (TextUtils.equals(stateString, printerState)) {
      // Already set, return
      return;
    }

    switch (stateString) {
      // Any progress dialog still showing is cancelled before a new one is opened, so at most one
      // stays on screen.
      case "Connecting":
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.cancel();
        }

        progressDialog = PrinterConnectionProgressDialog.show(context);

        if (listener != null) {
          listener.onPrinterConnecting();
        }
        break;
      case "Disconnected": //!\\ Ignore FALLTHRU
      case "Closed": //!\\ Ignore FALLTHRU
      case "Printer connection error":
        // A disconnect or error counts as a failed connection only when the previous state was
        // "Connecting" or a request from connectPrinter is pending; a plain disconnect from a
        // connected printer notifies nobody.
        if (TextUtils.equals("Connecting", printerState) || dialogShown) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
          }
          dialogShown = false;

          if (listener != null) {
            listener.onPrinterConnectionError(PrinterConnectionListener.COMMAND_ERROR);
          }
        }
        break;
      case "Operational": //!\\ Ignore FALLTHRU
      case "Paused": //!\\ Ignore FALLTHRU
      case "Printing": //!\\ Ignore FALLTHRU
      case "Sending file to SD": //!\\ Ignore FALLTHRU
      // Every other state, including unknown strings, is treated as connected. It reports success
      // only when it follows "Connecting" or while a request from connectPrinter is pending.
      default:
        if (TextUtils.equals("Connecting", printerState) || dialogShown) {
          if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
          }

          dialogShown = false;

          if (listener != null) {
            listener.onPrinterConnected();
          }
        }
        break;
    }

    // set last.
    printerState = stateString;
  }

}
