/*
 * Defines the message paths and DataMap keys for messages that MobileMessageSender sends to the
 * watch through Messenger. A path picks the message kind and the keys name the values inside its
 * DataMap. Some paths carry several messages that differ only in which keys are present, so a
 * receiver must check the keys as well as the path.
 */
package fr.braratec.printoid.wearlibrary.specific;

public interface MobileMessagePath {

    // Messages paths

    String MOBILE_FILES_PATH        = "/printoid/mobile_files";
    String MOBILE_INFO_PATH         = "/printoid/mobile_info";
    String MOBILE_PROFILES_PATH     = "/printoid/mobile_profiles";
    String MOBILE_COMMANDS_PATH     = "/printoid/mobile_commands";
    String MOBILE_EVENT_PATH        = "/printoid/mobile_event";
    /**
     * This path carries both the full connected message with its configuration keys and the
     * shorter printer connected message, so the keys present tell them apart.
     */
    String MOBILE_CONNECT_PATH      = "/printoid/mobile_connect";
    String IMAGES_PATH              = "/printoid/image";

    // Images keys

    String IMAGE                    = "image";

    // Event keys

    String MOBILE_EVENT_PRINT_ENDED = "print_ended";

    // Connect keys

    String MOBILE_CONNECT_MSG            = "connected";
    /**
     * These two keys are sent together by sendPrinterConnectedMessage; neither one is in the full
     * connected message.
     */
    String MOBILE_CONNECT_PRINTER_MSG    = "printer_connected";
    String MOBILE_CONNECT_PRINTER_RQST_MSG = "request_printer_connect";

    /**
     * The configuration keys travel only with the connected message on the connect path, next to
     * the connected flag.
     */
    String MOBILE_CONFIG_LANGUAGE        = "language";
    String MOBILE_CONFIG_EXT_COUNT       = "ext_count";
    String MOBILE_CONFIG_NOZZLE_COUNT    = "nozzle_count";
    String MOBILE_CONFIG_ENABLE_HOT_BED  = "hot_bed";
    String MOBILE_CONFIG_SORT_METHOD     = "sort_method";
    String MOBILE_CONFIG_MAX_FAN         = "max_fan";
    /**
     * The max keys give ten extruder slots, numbered 0 to 9, plus one for the bed; the same 0 to 9
     * numbering is used by the target and current temperature keys below.
     */
    String MOBILE_CONFIG_MAX_EXT0        = "max_ext_0";
    String MOBILE_CONFIG_MAX_EXT1        = "max_ext_1";
    String MOBILE_CONFIG_MAX_EXT2        = "max_ext_2";
    String MOBILE_CONFIG_MAX_EXT3        = "max_ext_3";
    String MOBILE_CONFIG_MAX_EXT4        = "max_ext_4";
    String MOBILE_CONFIG_MAX_EXT5        = "max_ext_5";
    String MOBILE_CONFIG_MAX_EXT6        = "max_ext_6";
    String MOBILE_CONFIG_MAX_EXT7        = "max_ext_7";
    String MOBILE_CONFIG_MAX_EXT8        = "max_ext_8";
    String MOBILE_CONFIG_MAX_EXT9        = "max_ext_9";
    String MOBILE_CONFIG_MAX_BED         = "max_bed";
    String MOBILE_CONFIG_INVERT_X        = "invert_x";
    String MOBILE_CONFIG_INVERT_Y        = "invert_y";
    String MOBILE_CONFIG_INVERT_Z        = "invert_z";
    String MOBILE_CONFIG_THEME_ORDINAL   = "theme_ordinal";

    // Information keys

    String MOBILE_INFO_SERVER_STATUS        = "server_status";
    String MOBILE_INFO_BED_TARGET_TEMP      = "bed_target_temp";
    String MOBILE_INFO_EXT0_TARGET_TEMP     = "ext0_target_temp";
    String MOBILE_INFO_EXT1_TARGET_TEMP     = "ext1_target_temp";
    String MOBILE_INFO_EXT2_TARGET_TEMP     = "ext2_target_temp";
    String MOBILE_INFO_EXT3_TARGET_TEMP     = "ext3_target_temp";
    String MOBILE_INFO_EXT4_TARGET_TEMP     = "ext4_target_temp";
    String MOBILE_INFO_EXT5_TARGET_TEMP     = "ext5_target_temp";
    String MOBILE_INFO_EXT6_TARGET_TEMP     = "ext6_target_temp";
    String MOBILE_INFO_EXT7_TARGET_TEMP     = "ext7_target_temp";
    String MOBILE_INFO_EXT8_TARGET_TEMP     = "ext8_target_temp";
    String MOBILE_INFO_EXT9_TARGET_TEMP     = "ext9_target_temp";
    String MOBILE_INFO_BED_CURRENT_TEMP     = "bed_current_temp";
    String MOBILE_INFO_EXT0_CURRENT_TEMP    = "ext0_current_temp";
    String MOBILE_INFO_EXT1_CURRENT_TEMP    = "ext1_current_temp";
    String MOBILE_INFO_EXT2_CURRENT_TEMP    = "ext2_current_temp";
    String MOBILE_INFO_EXT3_CURRENT_TEMP    = "ext3_current_temp";
    String MOBILE_INFO_EXT4_CURRENT_TEMP    = "ext4_current_temp";
    String MOBILE_INFO_EXT5_CURRENT_TEMP    = "ext5_current_temp";
    String MOBILE_INFO_EXT6_CURRENT_TEMP    = "ext6_current_temp";
    String MOBILE_INFO_EXT7_CURRENT_TEMP    = "ext7_current_temp";
    String MOBILE_INFO_EXT8_CURRENT_TEMP    = "ext8_current_temp";
    String MOBILE_INFO_EXT9_CURRENT_TEMP    = "ext9_current_temp";
    String MOBILE_INFO_PRINT_REMAINING_TIME = "print_remaining_time";
    String MOBILE_INFO_PRINT_TIME           = "print_time";
    String MOBILE_INFO_PRINT_TIME_PROGRESS  = "print_time_progress";
    String MOBILE_INFO_PRINT_GCODE_PROGRESS = "print_gcode_progress";
    String MOBILE_INFO_PRINT_FILE           = "print_file";

    // Files keys

    String MOBILE_FILES_ARRAY  = "files";

    // Profiles keys

    String MOBILE_PROFILES       = "profiles";

    /**
     * These keys name the fields of one profile, while MOBILE_PROFILES holds the whole list as one
     * string.
     */
    String MOBILE_PROFILE_ID     = "id";
    String MOBILE_PROFILE_ICON   = "icon";
    String MOBILE_PROFILE_NAME   = "name";

    // Command keys

    String MOBILE_COMMANDS_ARRAY = "commands";
}
