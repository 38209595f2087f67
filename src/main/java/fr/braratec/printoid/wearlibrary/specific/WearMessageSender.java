/*
 * Builds the messages the watch side sends to the phone and hands each one to a Messenger, which
 * broadcasts it to all of its nodes. Each method makes a new DataMap, fills it with keys from
 * WearMessagePath and sends it on one path. Requests that share a path differ only in which key is
 * set. The methods keep no state.
 */
package fr.braratec.printoid.wearlibrary.specific;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.api.Messenger;

@SuppressWarnings("unused")
public final class WearMessageSender implements WearMessagePath {

    public static void sendConnectMessage(Messenger messenger, @Nullable String profileId) {

        final DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_CONNECT_MSG, true);
        // TextUtils.isEmpty is true for both null and "", so in those cases the profile id key is
        // left out rather than sent empty.
        if (!TextUtils.isEmpty(profileId)) {
            dataMap.putString(WEAR_CONNECT_PROFILE_ID, profileId);
        }

        messenger.sendMessage(WEAR_CONNECT_PATH, dataMap);
    }

    /**
     * Uses the same key as connect with the value false, so the receiver reads a single boolean to
     * tell connect from disconnect.
     */
    public static void sendDisconnectMessage(Messenger messenger) {

        DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_CONNECT_MSG, false);

        messenger.sendMessage(WEAR_CONNECT_PATH, dataMap);
    }

    /**
     * Sent on the connect path under its own key, without WEAR_CONNECT_MSG, so it can be told
     * apart from connect and disconnect.
     */
    public static void sendConnectPrinterMessage(Messenger messenger, boolean connect) {

        final DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_CONNECT_PRINTER_MSG, connect);

        messenger.sendMessage(WEAR_CONNECT_PATH, dataMap);
    }

    /**
     * The action string goes under the command key and the index under the type key.
     */
    public static void sendCustomCommandMessage(Messenger messenger, String action, int index) {

        final DataMap dataMap = new DataMap();
        dataMap.putString(WEAR_CUSTOM_COMMAND_COMMAND, action);
        dataMap.putInt   (WEAR_CUSTOM_COMMAND_TYPE,    index);

        messenger.sendMessage(WEAR_CUSTOM_COMMAND_PATH, dataMap);
    }

    /**
     * The action is expected to be one of the jog values from WearMessagePath.
     */
    public static void sendJogCommandMessage(Messenger messenger, String action) {

        final DataMap dataMap = new DataMap();
        dataMap.putString(WEAR_COMMAND_JOG, action);

        messenger.sendMessage(WEAR_COMMAND_PATH, dataMap);
    }

    public static void sendPrintMessage(Messenger messenger, String action) {

        final DataMap dataMap = new DataMap();
        dataMap.putString(WEAR_PRINT_ACTION, action);

        messenger.sendMessage(WEAR_PRINT_PATH, dataMap);
    }

    /**
     * The caller's key is used as given, so each message carries one value. For example, the key
     * "bed" with 60 gives a map with only bed set to 60.
     */
    public static void sendTemperatureMessage(Messenger messenger,
                                              String    key,
                                              int       temperature) {

        final DataMap dataMap = new DataMap();
        dataMap.putInt(key, temperature);

        messenger.sendMessage(WEAR_TEMPERATURE_PATH, dataMap);
    }

    public static void sendFileMessage(Messenger messenger,
                                       String    action,
                                       String    file,
                                       String    origin,
                                       String    parentPath) {

        final DataMap dataMap = new DataMap();
        dataMap.putString(WEAR_FILES_ACTION,    action);
        dataMap.putString(WEAR_FILES_FILE,      file);
        // The parent path is stored under the "path" key, next to the file name.
        dataMap.putString(WEAR_FILES_FILE_PATH, parentPath);
        dataMap.putString(WEAR_FILES_ORIGIN,    origin);

        messenger.sendMessage(WEAR_FILES_PATH, dataMap);
    }

    /**
     * Sends an empty map, because the path itself is the request.
     */
    public static void sendRequestStreamingFrameCommand(Messenger messenger) {

        messenger.sendMessage(WEAR_STREAMING_PATH, new DataMap());
    }

    /**
     * Sends only the request flag on the profiles path.
     */
    public static void getProfiles(Messenger messenger) {

        final DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_PROFILES_GET_MSG, true);

        messenger.sendMessage(WEAR_PROFILES_PATH, dataMap);
    }

    /**
     * Shares the profiles path with getProfiles and is told apart by its own key.
     */
    public static void openPhoneApp(Messenger messenger) {

        final DataMap dataMap = new DataMap();
        dataMap.putBoolean(WEAR_PROFILES_OPEN_PHONE_APP, true);

        messenger.sendMessage(WEAR_PROFILES_PATH, dataMap);
    }
}
