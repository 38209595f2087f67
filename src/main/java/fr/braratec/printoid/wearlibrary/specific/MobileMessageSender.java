/*
 * Builds the messages the phone side sends to the watch and hands each one to a Messenger, which
 * broadcasts it to all of its nodes. Every method makes a new DataMap, fills it with keys from
 * MobileMessagePath and sends it on one path, except sendInformationMessage, which forwards a map
 * the caller built. Implementing the interface only brings its constants into scope unqualified.
 * The methods keep no state, so they can be called in any order.
 */
package fr.braratec.printoid.wearlibrary.specific;

import com.google.android.gms.wearable.DataMap;

import fr.braratec.printoid.wearlibrary.api.Messenger;

@SuppressWarnings("unused")
public final class MobileMessageSender implements MobileMessagePath {

    /**
     * Puts the connected flag and all 21 configuration values into one map, for 22 entries in
     * total. The receiver gets the whole configuration at once and does not need a separate
     * request.
     */
    public static void sendConnectedMessage(Messenger messenger,
                                            boolean   connected,
                                            int       language,
                                            int       extCount,
                                            int       nozzleCount,
                                            boolean   hotBed,
                                            int       maxFan,
                                            int       maxExt0,
                                            int       maxExt1,
                                            int       maxExt2,
                                            int       maxExt3,
                                            int       maxExt4,
                                            int       maxExt5,
                                            int       maxExt6,
                                            int       maxExt7,
                                            int       maxExt8,
                                            int       maxExt9,
                                            int       maxBed,
                                            int       sortMethod,
                                            boolean   invertX,
                                            boolean   invertY,
                                            boolean   invertZ,
                                            int       themeOrdinal) {

        // The order of the put calls does not matter, because each value is read back by its key.
        DataMap dataMap = new DataMap();
        dataMap.putBoolean(MOBILE_CONNECT_MSG,           connected);
        dataMap.putInt    (MOBILE_CONFIG_LANGUAGE,       language);
        dataMap.putInt    (MOBILE_CONFIG_EXT_COUNT,      extCount);
        dataMap.putInt    (MOBILE_CONFIG_NOZZLE_COUNT,   nozzleCount);
        dataMap.putBoolean(MOBILE_CONFIG_ENABLE_HOT_BED, hotBed);
        dataMap.putInt    (MOBILE_CONFIG_MAX_FAN,        maxFan);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT0,       maxExt0);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT1,       maxExt1);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT2,       maxExt2);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT3,       maxExt3);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT4,       maxExt4);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT5,       maxExt5);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT6,       maxExt6);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT7,       maxExt7);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT8,       maxExt8);
        dataMap.putInt    (MOBILE_CONFIG_MAX_EXT9,       maxExt9);
        dataMap.putInt    (MOBILE_CONFIG_MAX_BED,        maxBed);
        dataMap.putInt    (MOBILE_CONFIG_SORT_METHOD,    sortMethod);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_X,       invertX);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_Y,       invertY);
        dataMap.putBoolean(MOBILE_CONFIG_INVERT_Z,       invertZ);
        dataMap.putInt    (MOBILE_CONFIG_THEME_ORDINAL,  themeOrdinal);

        // The connect path is shared with sendPrinterConnectedMessage; this message is recognised
        // by its MOBILE_CONNECT_MSG key.
        messenger.sendMessage(MOBILE_CONNECT_PATH, dataMap);
    }

    /**
     * Sends both flags on the connect path with neither MOBILE_CONNECT_MSG nor the configuration
     * keys. For example, requestPrinterConnect true and printerConnected false gives a two-entry
     * map.
     */
    public static void sendPrinterConnectedMessage(Messenger messenger,
                                                   boolean   requestPrinterConnect,
                                                   boolean   printerConnected) {

        DataMap dataMap = new DataMap();
        dataMap.putBoolean(MOBILE_CONNECT_PRINTER_MSG,      printerConnected);
        dataMap.putBoolean(MOBILE_CONNECT_PRINTER_RQST_MSG, requestPrinterConnect);

        messenger.sendMessage(MOBILE_CONNECT_PATH, dataMap);
    }

    /**
     * The files string is sent as it is, under a single key.
     */
    public static void sendFilesMessage(Messenger messenger, String files) {

        DataMap dataMap = new DataMap();
        dataMap.putString(MOBILE_FILES_ARRAY, files);

        messenger.sendMessage(MOBILE_FILES_PATH, dataMap);
    }

    /**
     * The profiles string is sent as it is, under MOBILE_PROFILES.
     */
    public static void sendProfilesMessage(Messenger messenger, String profiles) {

        DataMap dataMap = new DataMap();
        dataMap.putString(MOBILE_PROFILES, profiles);

        messenger.sendMessage(MOBILE_PROFILES_PATH, dataMap);
    }

    /**
     * The commands string is sent as it is, under MOBILE_COMMANDS_ARRAY.
     */
    public static void sendCommandsMessage(Messenger messenger, String commands) {

        DataMap dataMap = new DataMap();
        dataMap.putString(MOBILE_COMMANDS_ARRAY, commands);

        messenger.sendMessage(MOBILE_COMMANDS_PATH, dataMap);
    }

    /**
     * The caller's map is sent as it is, so the caller chooses which info keys it holds.
     */
    public static void sendInformationMessage(Messenger messenger, DataMap dataMap) {

        messenger.sendMessage(MOBILE_INFO_PATH, dataMap);
    }

    /**
     * The event carries only a true flag; the path and key are all that mark a print as ended.
     */
    public static void sendPrintEndedEventMessage(Messenger messenger) {

        DataMap dataMap = new DataMap();
        dataMap.putBoolean(MOBILE_EVENT_PRINT_ENDED, true);

        messenger.sendMessage(MOBILE_EVENT_PATH, dataMap);
    }
}
