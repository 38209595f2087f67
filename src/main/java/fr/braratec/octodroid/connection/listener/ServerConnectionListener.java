package fr.braratec.octodroid.connection.listener;

import androidx.annotation.NonNull;

/**
 * Interface to listen all server connector's events.
 */
public interface ServerConnectionListener {

  /**
   * Called when internet fails.
   */
  int CONNECTION_ERROR = -1;

  /**
   * Called when user canceled connection dialog.
   */
  int USER_CANCELED = -2;

  /**
   * Called when no network is available.
   */
  int NO_NETWORK = -3;

  /**
   * Called when the network is still connecting.
   */
  int NETWORK_CONNECTING = -4;

  /**
   * Called when connected to OctoPrint using an IP address.
   *
   * @param ip (String) address IP.
   */
  void onOctoprintConnected(@NonNull String ip);

  /**
   * Called when server failed to connect OctoPrint, or can't connect to OctoPrint.
   *
   * @param errorCode (int) gonna be negative.
   */
  void onOctoprintConnectionError(int errorCode);

  /**
   * Called before sending Profile request to server.
   * Could be used to put "Loading a client ..."
   */
  void onOctoPrintProfilesRequested();

}
