/*
 * An Android service that links a paired watch to the print server. Commands arrive as Intent
 * extras in onStartCommand and are dispatched to the axis, tool, bed, job, file, SSH, G-code and
 * system command services. Server and printer connection callbacks, plus EventBus status events,
 * are turned into messages sent through the messenger field. onCreate builds the connectors and
 * asks for the connected wearable nodes. The event bus is registered only inside
 * onOctoprintConnected, so status handlers receive nothing until the server has connected; the
 * static connected flag follows the create and destroy lifecycle.
 */
package fr.braratec.octodroid.wear;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.api.service.octoprint.GcodeService;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.api.service.octoprint.PrinterBedService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.api.service.octoprint.SystemCommandService;
import fr.braratec.octodroid.api.service.octoprint.ToolService;
import fr.braratec.octodroid.api.service.ssh.SSHCommandService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.connection.listener.PrinterConnectionListener;
import fr.braratec.octodroid.connection.listener.ServerConnectionListener;
import fr.braratec.octodroid.connection.printer.PrinterConnector;
import fr.braratec.octodroid.connection.server.ServerConnector;
import fr.braratec.octodroid.event.octoprint.FileListEvent;
import fr.braratec.octodroid.event.octoprint.PrintFileEvent;
import fr.braratec.octodroid.event.octoprint.PrintProgressEvent;
import fr.braratec.octodroid.event.octoprint.PrintTimeEvent;
import fr.braratec.octodroid.event.octoprint.PrinterStateEvent;
import fr.braratec.octodroid.event.octoprint.RemainingTimeEvent;
import fr.braratec.octodroid.event.octoprint.TemperatureEvent;
import fr.braratec.octodroid.event.software.PrintCompletedEvent;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;
import fr.braratec.printoid.wearlibrary.api.Messenger;
import fr.braratec.printoid.wearlibrary.specific.MobileMessagePath;
import fr.braratec.printoid.wearlibrary.specific.MobileMessageSender;
import fr.braratec.printoid.wearlibrary.specific.WearMessagePath;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.DestroyCleanupRunnable;
import unnamed.NodeCompleteListener;
import unnamed.PullProcessorStarter;
import unnamed.SnapshotBitmapSender;
import unnamed.SshCommandCallback;
import unnamed.FakeAcknowledgmentCallback;
import unnamed.GcodeCommandCallback;

/**
 * Implements both connection listener interfaces so the connectors built in onCreate can report
 * back to this same instance; onBind returns null, so the service only works when started, never
 * when bound.
 */
public class WearHandlerService extends Service implements
        ServerConnectionListener,
        PrinterConnectionListener,
        WearMessagePath,
        MobileMessagePath {

    // Debug.
    private static final String TAG = "WearHandlerService";

    // Static.
    public static boolean connected;

    // Connectors.
    public ServerConnector  serverConnector;
    /**
     * Built in onCreate with this service; onStartCommand uses it to connect or disconnect the
     * printer, and its state changes come back through the PrinterConnectionListener methods
     * further down.
     */
    public PrinterConnector printerConnector;

    // Wear messaging.
    public Messenger messenger;

    // Processors.
    public EventBus eventBus;
    /**
     * Created in onCreate, so it is tied to the thread running onCreate; onDestroy drops every
     * callback and message still pending on it.
     */
    public Handler handler;

    // Flags.
    public boolean printerConnectRequested;

    // Streaming
    public final void sendWebcamSnapshot() {

        // Only the first webcam is used, and its rotation, both flip settings and its snapshot
        // address are all read for this same camera below.
        final VideoUtils.Webcam       webcam     = VideoUtils.Webcam.FIRST;

        // Runs when the downloader finishes; a successful bitmap is shrunk or enlarged before
        // being sent, and errors produce no message to the watch.
        final SnapshotDownloader.SnapshotListener listener = new SnapshotDownloader.SnapshotListener() {
            @Override
            public void onSnapshotReady( @NonNull Bitmap bitmap) {

                // Scale bitmap so that its longest side is 400 pixels.
                final int originalWidth  = bitmap.getWidth();
                // The longest side always becomes exactly 400 pixels, so small images are enlarged
                // as well as large ones being reduced.
                final int originalHeight = bitmap.getHeight();

                int newWidth     = 400;
                int newHeight    = 400;

                if (originalWidth > originalHeight) {
                    // Landscape case: width stays 400 and height keeps the ratio, for example
                    // 1280x720 gives 400*720/1280 = 225, so 400x225; integer division truncates
                    // any fraction.
                    newHeight = (400 * originalHeight) / originalWidth;
                } else {
                    // Portrait or square case: height stays 400, for example 480x640 gives width
                    // 400*480/640 = 300; a square image ends up 400x400.
                    newWidth = (400 * originalWidth) / originalHeight;
                }
                // Passing false for filter skips bilinear filtering when resizing the bitmap.
                final Bitmap snapshot = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);

                // Sending happens on a fresh thread so the listener callback returns right away
                // instead of waiting for the transfer.
                new Thread(new SnapshotBitmapSender(6, WearHandlerService.this, snapshot)).start();
            }

            @Override
            public void onSnapshotError(int error) {
            }
        };
        // The snapshot address comes from initializing the same webcam, and the rotation and flip
        // flags let the downloader orient the image before onSnapshotReady sees it.
        new SnapshotDownloader(listener,
                ServerConfig.getCameraRotation(webcam),
                ServerConfig.isEnableFlipHorizontal(webcam),
                ServerConfig.isEnableFlipVertical(webcam),
                OctoPrintProfile.getCurrent()).execute(VideoUtils.initWebcam(WearHandlerService.this, webcam).getSnapshot());
    }

    // Permissions.
    public boolean checkWritePermission() {
        //check WRITE_EXTERNAL_STORAGE permission
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // True only when the storage permission is granted; the file "download" action in
        // onStartCommand is skipped without any message when this returns false.
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    // Service lifecycle.
    @Override
    public void onCreate() {

        // The superclass call comes first; the fields set below are used by every later callback.
        super.onCreate();

        // The shared default bus is only stored here; registration waits for a successful server
        // connection.
        eventBus                         = EventBus.getDefault();

        handler                          = new Handler();

        // The current profile picks the server, and this service is passed as the listener that
        // receives onOctoprintConnected or onOctoprintConnectionError.
        serverConnector                  = new ServerConnector(this, OctoPrintProfile.getCurrent(), this);

        printerConnector                 = new PrinterConnector(this);

        // Asynchronous query of the wearable nodes currently connected; the result is handled
        // later by NodeCompleteListener, which receives this service.
        final Task<List<Node>> wearNodesTask = Wearable.getNodeClient(this).getConnectedNodes();

        wearNodesTask.addOnCompleteListener(new NodeCompleteListener(this));

        // Set at the end of creation, before the node query has completed, so isConnected reports
        // true as soon as the service exists.
        connected = true;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells the system that clients cannot bind to this service.
        return null;
    }

    @Override
    public void onDestroy() {
        // Cleared first so isConnected already reports false while the cleanup below runs.
        connected = false;

        // Cleanup runs on its own thread so onDestroy does not block on it.
        new Thread( new DestroyCleanupRunnable()).start();

        // A null token removes every pending callback and message, so no delayed work runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);

        // Checked because registration only happens after a server connection, which may never
        // have occurred for this instance.
        if (eventBus.isRegistered(this)) eventBus.unregister(this);

        super.onDestroy();
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {

        // The intent can be null when the system restarts the service after killing it, and an
        // intent can have no extras; in both cases nothing is dispatched.
        if (intent != null) {

            final Bundle extras = intent.getExtras();

            if (extras != null) {

                // The keys are tested as one else-if chain, so each intent triggers at most one
                // action, and a key earlier in the chain wins; an intent with both "jog" and "fan"
                // only jogs.
                if (extras.containsKey("connect_printer")) {
                    // The requested state is kept in the field because the printer callbacks echo
                    // it back to the watch.
                    printerConnectRequested = extras.getBoolean("connect_printer");
                    // Acts only when the requested state differs from the cached connection state,
                    // so asking to connect an already connected printer does nothing.
                    if (printerConnectRequested && !Printoid.getCache().getConnection().getCurrent().isConnected()) {
                        printerConnector.requestConnectPrinter();
                    } else if (!printerConnectRequested && Printoid.getCache().getConnection().getCurrent().isConnected()) {
                        printerConnector.disconnectPrinter();
                    }
                } else if (extras.containsKey("jog")) {

                    // A missing value becomes the empty string, which reaches the empty default
                    // branch and moves nothing.
                    final String jog = extras.getString("jog", "");
                    // Configuration is reloaded before reading the move distance and extrusion
                    // length used below.
                    AppConfig.load(this);
                    switch (jog) {
                        case "up":
                            // up and down move Y, left and right move X, top and bottom move Z,
                            // each by the configured move distance.
                            AxisService.yUp(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "down":
                            AxisService.yDown(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "left":
                            AxisService.xLeft(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "right":
                            AxisService.xRight(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "home_xy":
                            AxisService.xyHome();
                            break;
                        case "top":
                            AxisService.zUp(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "bottom":
                            AxisService.zDown(ServerConfig.getMoveDistance(), false, false);
                            break;
                        case "home_z":
                            AxisService.zHome();
                            break;
                        case "extrude":
                            PrinterToolService.extrudeAsync(ServerConfig.getExtrusionLength());
                            break;
                        case "retract":
                            // Retraction is extrusion with the length negated, so a length of 5
                            // becomes -5.
                            PrinterToolService.extrudeAsync(-1 * ServerConfig.getExtrusionLength());
                            break;
                        default:
                    }
                } else if (extras.containsKey("print_action")) {
                    final String printAction = extras.getString("print_action", "");
                    // Configuration is reloaded before the job calls; unknown actions fall to the
                    // default branch and do nothing.
                    AppConfig.load(this);
                    switch (printAction) {
                        case "stop":
                            JobService.stopPrintAsync();
                            break;
                        case "pause":
                            JobService.pausePrintAsync();
                            break;
                        case "start":
                            JobService.startPrintAsync();
                            break;
                        default:
                            break;
                    }
                } else if (extras.containsKey("fan")
                        && extras.getInt("fan") > -1) {
                    // Converts a percentage to the 0 to 255 range with integer math: 50 gives
                    // 50*255/100 = 127 and 100 gives 255; values above 100 are capped, so 120
                    // gives 306 and is sent as 255. A negative value fails the guard above and the
                    // chain moves on to the next key.
                    int fanSpeed = extras.getInt("fan") * 255 / 100;
                    ToolService.setFanSpeedAsync(0, (fanSpeed < 255 ? fanSpeed : 255));
                } else if (extras.containsKey("ext0")
                        && extras.getInt("ext0") > -1) {
                    // Extruder keys ext0 to ext9 map to tool indexes 0 to 9; a value of -1 fails
                    // its guard, so the chain keeps looking at the next keys instead of setting
                    // that tool.
                    PrinterToolService.setToolTargetAsync(0, extras.getInt("ext0"));
                } else if (extras.containsKey("ext1")
                        && extras.getInt("ext1") > -1) {
                    PrinterToolService.setToolTargetAsync(1, extras.getInt("ext1"));
                } else if (extras.containsKey("ext2")
                        && extras.getInt("ext2") > -1) {
                    PrinterToolService.setToolTargetAsync(2, extras.getInt("ext2"));
                } else if (extras.containsKey("ext3")
                        && extras.getInt("ext3") > -1) {
                    PrinterToolService.setToolTargetAsync(3, extras.getInt("ext3"));
                } else if (extras.containsKey("ext4")
                        && extras.getInt("ext4") > -1) {
                    PrinterToolService.setToolTargetAsync(4, extras.getInt("ext4"));
                } else if (extras.containsKey("ext5")
                        && extras.getInt("ext5") > -1) {
                    PrinterToolService.setToolTargetAsync(5, extras.getInt("ext5"));
                } else if (extras.containsKey("ext6")
                        && extras.getInt("ext6") > -1) {
                    PrinterToolService.setToolTargetAsync(6, extras.getInt("ext6"));
                } else if (extras.containsKey("ext7")
                        && extras.getInt("ext7") > -1) {
                    PrinterToolService.setToolTargetAsync(7, extras.getInt("ext7"));
                } else if (extras.containsKey("ext8")
                        && extras.getInt("ext8") > -1) {
                    PrinterToolService.setToolTargetAsync(8, extras.getInt("ext8"));
                } else if (extras.containsKey("ext9")
                        && extras.getInt("ext9") > -1) {
                    PrinterToolService.setToolTargetAsync(9, extras.getInt("ext9"));
                } else if (extras.containsKey("bed")
                        && extras.getInt("bed") > -1) {
                    // The bed target follows the same rule: sent only when the value is zero or
                    // more.
                    PrinterBedService.setBedTargetAsync(extras.getInt("bed"));
                } else if (extras.containsKey("action")) {
                    // Absent file extras default to empty strings, and an unknown action falls to
                    // the empty default branch.
                    final String action     = extras.getString("action", "");
                    final String filename   = extras.getString("file", "");
                    final String path       = extras.getString("path", "");
                    final String fileOrigin = extras.getString("origin", "");
                    switch (action) {
                        case "load":
                            // load, print and delete use only path and origin; the file name is
                            // used only by the download action.
                            FileService.loadFileAsync(path, fileOrigin);
                            break;
                        case "print":
                            FileService.printFileAsync(path, fileOrigin);
                            break;
                        case "download":
                            // Writing the file needs storage permission, so without it the
                            // download request is dropped.
                            if ( checkWritePermission() ) {
                                FileService.downloadFileAndroidApiAsync(this, filename, path, fileOrigin);
                            }
                            break;
                        case "delete":
                            FileService.deleteFileAsync(path, fileOrigin);
                            break;
                        default:
                    }
                } else if (extras.containsKey("command_command")) {
                    final String      command  = extras.getString("command_command");
                    // The int is used as an ordinal of Command.Type, and an absent value selects
                    // the first constant.
                    final Command.Type cmdType = Command.Type.values()[extras.getInt("command_type", 0)];

                    if ( (cmdType == Command.Type.SSH) || (cmdType == null) ) {

                        // The cached server address is used first; when it is empty the profile's
                        // LAN address is taken, and a non-empty WAN address then replaces it.
                        String ip = Printoid.getServerIp().getIp();
                        if ( ip.isEmpty() ) {
                            ip = OctoPrintProfile.getFormattedLanIp();
                            final String wanIp = OctoPrintProfile.getFormattedWanIp();
                            if ( (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(wanIp)) || !TextUtils.isEmpty(wanIp) ) {
                                ip = wanIp;
                            }
                        }

                        // The port part is removed so the bare host can be compared with the
                        // profile's LAN address below.
                        ip = StringTool.removeIpPort(ip);
                        // Port 22 is used when the host equals the LAN address; any other host,
                        // such as the WAN one, uses the SSH port stored in the profile.
                        final int port = ip.equals(OctoPrintProfile.getLanIp()) ? 22 : OctoPrintProfile.getSshPort();

                        final String sshLogin = OctoPrintProfile.getSshLogin();
                        final String sshPassword = OctoPrintProfile.getSshPassword();

                        // The login and password come from the current profile, and the command
                        // text is sent unchanged.
                        SSHCommandService.executeRemoteCommandAsync(ip, port, sshLogin, sshPassword, command, new SshCommandCallback());

                    } else if (cmdType == Command.Type.GCODE) {
                        // G-code and system commands go through their own services, each with a
                        // callback built from the command text.
                        GcodeService.sendCommandGcodeAsync(command, false, new GcodeCommandCallback(command, 8));
                    } else if (cmdType == Command.Type.SYSTEM) {
                        SystemCommandService.sendSystemCommandAsync(command, new FakeAcknowledgmentCallback(command, 3));
                    }
                } else if (extras.containsKey("/printoid/wear_streaming_command")
                        && getResources().getBoolean(R.bool.flavor_allow_feature_camera)) {
                    sendWebcamSnapshot();
                }
            }
        }

        // Returns the default Service result, which decides how the system restarts the service
        // after it has been killed.
        return super.onStartCommand(intent, flags, startId);
    }

    // Connectors.
    public static boolean isConnected() {
        // Static, so other code can check the service's lifecycle state without holding an
        // instance.
        return connected;
    }

    /**
     * Profile requests need no handling in this service.
     */
    @Override
    public void onOctoPrintProfilesRequested() {}

    // Server connection.
    @Override
    public void onOctoprintConnected(@NonNull String ipAddress) {
        Log.d(TAG, "onOctoprintConnected.ipAddress: " + ipAddress);
        // Configuration is loaded so the values packed into the message reflect the current
        // settings.
        AppConfig.load(this);
        // Tells the watch the server is connected and sends the language, extruder and nozzle
        // counts, hot bed flag, the fixed 255 value, the maximum temperatures for ten heads and
        // the bed, sort method, axis inversions and theme, with enums sent as ordinals.
        MobileMessageSender.sendConnectedMessage(
                messenger,
                true
                , AppConfig.getLanguage().ordinal()
                , ServerConfig.getExtrudersCount()
                , ServerConfig.getExtruderNozzleCount()
                , ServerConfig.isEnableHotBed()
                , 255
                , ServerConfig.getMaxPrinterHead0()
                , ServerConfig.getMaxPrinterHead1()
                , ServerConfig.getMaxPrinterHead2()
                , ServerConfig.getMaxPrinterHead3()
                , ServerConfig.getMaxPrinterHead4()
                , ServerConfig.getMaxPrinterHead5()
                , ServerConfig.getMaxPrinterHead6()
                , ServerConfig.getMaxPrinterHead7()
                , ServerConfig.getMaxPrinterHead8()
                , ServerConfig.getMaxPrinterHead9()
                , ServerConfig.getMaxHotBed()
                , AppConfig.getSortMethod().ordinal()
                , ServerConfig.isEnableInvertX()
                , ServerConfig.isEnableInvertY()
                , ServerConfig.isEnableInvertZ()
                , AppConfig.getTheme().ordinal());
        // Registering here starts delivery of the status events handled below, so the watch gets
        // updates only after a server connection.
        eventBus.register(this);
        // The pull processor is started on its own thread so this callback does not wait for it.
        new Thread( new PullProcessorStarter()).start();
        if (getResources().getBoolean(R.bool.flavor_allow_feature_camera)) {
            // An initial snapshot is pushed as soon as the connection exists, when the flavor
            // allows the camera.
            sendWebcamSnapshot();
        }
        PullProcessor.clear();
    }

    @Override
    public void onOctoprintConnectionError(int error) {
        Log.d(TAG, "onOctoprintConnectionError");
        // Reports a failed connection with neutral values: English, one extruder and one nozzle,
        // no hot bed, every limit zero, no inversion and the first sort method and theme.
        MobileMessageSender.sendConnectedMessage(
                messenger,
                false
                , LocaleTool.Language.ENGLISH.ordinal()
                , 1// extruders
                , 1// extruder nozzle
                , false // hotbed
                , 0
                , 0 // extruder 0
                , 0 // extruder 1
                , 0   // extruder 2
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0
                , 0   // extruder 9
                , 0   // hotbed
                , 0   // sort method code
                , false   // invert X
                , false   // invert Y
                , false   // invert Z
                , 0
        );
    }

    /**
     * Nothing is sent while a connection is still in progress.
     */
    @Override
    public void onPrinterConnecting() {
    }

    @Override
    public void onPrinterConnected() {
        // Only this callback reports the printer as connected; each of the others sends false
        // along with the last requested state.
        MobileMessageSender.sendPrinterConnectedMessage(messenger, printerConnectRequested, true);
    }

    @Override
    public void onPrinterConnectionRequested() {
        MobileMessageSender.sendPrinterConnectedMessage(messenger, printerConnectRequested, false);
    }

    @Override
    public void onPrinterConnectionError(int error) {
        MobileMessageSender.sendPrinterConnectedMessage(messenger, printerConnectRequested, false);
    }

    @Override
    public void onPrinterDisconnected() {
        MobileMessageSender.sendPrinterConnectedMessage(messenger, printerConnectRequested, false);
    }

    @Subscribe
    public synchronized void onPrinterStateEvent(final PrinterStateEvent printerStateEvent) {
        // Uses the state carried by the event, while the other handlers read the current state
        // from the connection cache.
        DataMap dataMap = new DataMap();
        dataMap.putString("server_status", printerStateEvent.state);
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }

    @Subscribe
    public synchronized void onPrintCompletedEvent(final PrintCompletedEvent event) {
        // The watch only receives a print-ended signal with no further details.
        MobileMessageSender.sendPrintEndedEventMessage(messenger);
    }

    @Subscribe
    public synchronized void onFileListEvent(final FileListEvent event) {
        // Flattens the event's file list; entries that are not FileDetails are skipped, and an
        // entry whose JSON conversion fails is logged and left out while the rest are still sent.
        final List<FileObject> files = OctoFilesTool.getBatchOfAllFiles(event.files);
        final JSONArray jsonArray = new JSONArray();

        for (FileObject file : files) {
            try {
                if (!(file instanceof  FileDetails)) {
                    continue;
                }
                jsonArray.put(((FileDetails) file).toWearJson());
            } catch (JSONException e) {
                Log.e(TAG, "onFileListChanged.JSONException:", e);
            }
        }

        // The list is sent as one JSON string, which is "[]" when nothing qualified.
        MobileMessageSender.sendFilesMessage(messenger, jsonArray.toString());
    }

    @Subscribe
    public synchronized void onPrintFileEvent(final PrintFileEvent printFileEvent) {
        DataMap dataMap = new DataMap();
        // Every information message carries the current server status along with its own values,
        // so the watch can refresh its status on any update.
        dataMap.putString("server_status", Printoid.getCache().getConnection().getCurrent().getState());
        dataMap.putString("print_file", printFileEvent.filename);
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }

    @Subscribe
    public synchronized void onPrintProgressEvent(final PrintProgressEvent printProgressEvent) {
        DataMap dataMap = new DataMap();
        dataMap.putString("server_status", Printoid.getCache().getConnection().getCurrent().getState());
        // Both progress measures are sent, one based on elapsed time and one on G-code position.
        dataMap.putDouble("print_time_progress", printProgressEvent.timeProgress);
        dataMap.putDouble("print_gcode_progress", printProgressEvent.gcodeProgress);
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }

    @Subscribe
    public synchronized void onPrintTimeEvent(final PrintTimeEvent printTimeEvent) {
        DataMap dataMap = new DataMap();
        dataMap.putString("server_status", Printoid.getCache().getConnection().getCurrent().getState());
        // Print time and remaining time are sent as long values under separate keys.
        dataMap.putLong("print_time", printTimeEvent.printTime);
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }

    @Subscribe
    public synchronized void onRemainingTimeEvent(final RemainingTimeEvent remainingTimeEvent) {
        DataMap dataMap = new DataMap();
        dataMap.putString("server_status", Printoid.getCache().getConnection().getCurrent().getState());
        dataMap.putLong("print_remaining_time", remainingTimeEvent.remainingTime);
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }

    @Subscribe
    public synchronized void onTemperatureEvent(final TemperatureEvent event) {
        DataMap dataMap = new DataMap();
        dataMap.putString("server_status", Printoid.getCache().getConnection().getCurrent().getState());
        // Only extruders 0 and 1 and the bed are reported, even though onStartCommand can set
        // targets for tools up to index 9.
        dataMap.putFloat("ext0_current_temp", event.temperature.getCurrentFor(0));
        dataMap.putFloat("ext1_current_temp", event.temperature.getCurrentFor(1));
        dataMap.putFloat("bed_current_temp", event.temperature.getCurrentBed());
        dataMap.putFloat("ext0_target_temp", event.temperature.getTargetFor(0));
        dataMap.putFloat("ext1_target_temp", event.temperature.getTargetFor(1));
        dataMap.putFloat("bed_target_temp", event.temperature.getTargetBed());
        MobileMessageSender.sendInformationMessage(messenger, dataMap);
    }
}
