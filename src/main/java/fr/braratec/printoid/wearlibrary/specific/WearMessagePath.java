/*
 * Defines the message paths and DataMap keys for messages that WearMessageSender sends to the
 * phone through Messenger. Several paths carry more than one request, told apart by which key is
 * set, and some constants are values placed under a key rather than keys themselves.
 */
package fr.braratec.printoid.wearlibrary.specific;

public interface WearMessagePath {

    // Messages paths

    String WEAR_COMMAND_PATH        = "/printoid/wear_command";
    String WEAR_FILES_PATH          = "/printoid/wear_files";
    /**
     * Connect, disconnect and printer connect requests all use this one path.
     */
    String WEAR_CONNECT_PATH        = "/printoid/wear_connect";
    String WEAR_PROFILES_PATH       = "/printoid/wear_profiles";
    /**
     * The streaming request has no keys; the path alone makes the request.
     */
    String WEAR_STREAMING_PATH      = "/printoid/wear_streaming_command";
    String WEAR_CUSTOM_COMMAND_PATH = "/printoid/wear_custom_command";
    String WEAR_TEMPERATURE_PATH    = "/printoid/wear_temperature";

    // Print command messages keys

    String WEAR_PRINT_PATH          = "/printoid/wear_print";
    String WEAR_PRINT_ACTION        = "print_action";
    // Print command actions
    String WEAR_PRINT_START         = "start";
    String WEAR_PRINT_PAUSE         = "pause";
    String WEAR_PRINT_STOP          = "stop";

    // Connect messages keys

    String WEAR_CONNECT_MSG         = "connect";
    String WEAR_CONNECT_PRINTER_MSG = "connect_printer";
    /**
     * The profile id goes only with a connect request, and only when it is not empty.
     */
    String WEAR_CONNECT_PROFILE_ID  = "profile_id";

    // Profiles messages keys

    String WEAR_PROFILES_MSG        = "profiles";
    /**
     * Both of these keys use the profiles path, each with the value true.
     */
    String WEAR_PROFILES_GET_MSG    = "get_profiles";
    String WEAR_PROFILES_OPEN_PHONE_APP = "open_phone_app";

    // Custom Command messages keys

    String WEAR_CUSTOM_COMMAND_TYPE    = "command_type";
    /**
     * sendCustomCommandMessage puts the action string under the command key and the int index
     * under the type key.
     */
    String WEAR_CUSTOM_COMMAND_COMMAND = "command_command";

    // Files command messages keys

    String WEAR_FILES_ACTION          = "action";
    String WEAR_FILES_FILE            = "file";
    /**
     * The parent path of the file is stored under this key.
     */
    String WEAR_FILES_FILE_PATH       = "path";
    String WEAR_FILES_ORIGIN          = "origin";
    // Files command actions
    String WEAR_FILES_ACTION_PRINT    = "print";
    String WEAR_FILES_ACTION_LOAD     = "load";
    String WEAR_FILES_ACTION_DELETE   = "delete";
    String WEAR_FILES_ACTION_DOWNLOAD = "download";

    // Extrude command messages keys

    String WEAR_COMMAND_EXTRUDE       = "extrude";
    String WEAR_COMMAND_RETRACT       = "retract";

    // Jog command messages keys

    String WEAR_COMMAND_JOG           = "jog";

    /**
     * These are values for the jog key, not keys of their own.
     */
    String WEAR_COMMAND_JOG_UP        = "up";
    String WEAR_COMMAND_JOG_RIGHT     = "right";
    String WEAR_COMMAND_JOG_DOWN      = "down";
    String WEAR_COMMAND_JOG_LEFT      = "left";
    String WEAR_COMMAND_JOG_TOP       = "top";
    String WEAR_COMMAND_JOG_BOTTOM    = "bottom";
    String WEAR_COMMAND_JOG_HOME_XY   = "home_xy";
    String WEAR_COMMAND_JOG_HOME_Z    = "home_z";

    // Temperature messages keys

    String WEAR_TEMPERATURE_FAN       = "fan";

    /**
     * One of these keys, or the fan or bed key, becomes the single entry of a temperature message.
     */
    String WEAR_TEMPERATURE_EXT0      = "ext0";
    String WEAR_TEMPERATURE_EXT1      = "ext1";
    String WEAR_TEMPERATURE_EXT2      = "ext2";
    String WEAR_TEMPERATURE_EXT3      = "ext3";
    String WEAR_TEMPERATURE_EXT4      = "ext4";
    String WEAR_TEMPERATURE_EXT5      = "ext5";
    String WEAR_TEMPERATURE_EXT6      = "ext6";
    String WEAR_TEMPERATURE_EXT7      = "ext7";
    String WEAR_TEMPERATURE_EXT8      = "ext8";
    String WEAR_TEMPERATURE_EXT9      = "ext9";

    String WEAR_TEMPERATURE_BED       = "bed";
}
