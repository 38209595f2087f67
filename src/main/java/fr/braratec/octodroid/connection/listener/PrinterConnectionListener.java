package fr.braratec.octodroid.connection.listener;

/**
 * Interface to listen all printer connector's events.
 */
public interface PrinterConnectionListener {

  /**
   * Called when no port has been set (null or empty).
   */
  int PORTS_NOT_LOADED = -10;

  /**
   * Called when no profile has been set (null or empty).
   */
  int PROFILES_NOT_LOADED = -11;

  /**
   * Called when no baud rate has been set (null or empty).
   */
  int BAUDRATES_NOT_LOADED = -12;

  /**
   * Called when error throws during the connection.
   */
  int COMMAND_ERROR = -14;

  /**
   * Called when need to connect to printer, ui entry is requesting a connection.
   */
  void onPrinterConnectionRequested();

  /**
   * Called when server failed to connect printer, or can't connect printer.
   *
   * @param errorCode (int).
   */
  void onPrinterConnectionError(int errorCode);

  /**
   * Called before sending connect command to server.
   */
  void onPrinterConnecting();

  /**
   * Called when printer disconnected from server.
   */
  void onPrinterDisconnected();

  /**
   * Called when printer connected to server.
   */
  void onPrinterConnected();

}
