/*
 * Lists the manual's rows as enum constants, and their declaration order is their listing order.
 * Each entry passes four resource ids by position (title, body, link, icon). Each group header
 * passes only its title and sets isGroup by name, so its body, link and icon stay null and
 * highlight stays false. Only the title id is private: title resolves it through the app instance
 * on every read, so a language change shows up without rebuilding the list. A row moves in the
 * list when its line is moved here.
 */
package fr.braratec.octodroid.fragment.adapter.manual.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R

/**
 * The manual's rows, in the order they are listed: each group header is followed by its entries.
 * An entry opens its link (a string resource holding the page address) in the browser; headers
 * have no link, no icon and no body.
 */
enum class ManualItem(
    @StringRes private val titleRes: Int,
    @StringRes val body: Int? = null,
    @StringRes val link: Int? = null,
    @DrawableRes val icon: Int? = null,
    val isGroup: Boolean = false,
    val highlight: Boolean = false
) {
    /**
     * Header example: only titleRes is given, so body = null, link = null, icon = null, isGroup =
     * true and highlight = false. The entries up to the next GROUP_ constant belong to it.
     */
    GROUP_GENERAL(R.string.manual_group_general, isGroup = true),
    /**
     * Arguments bind in the order titleRes, body, link, icon. Body and link are both Int?, so
     * swapping their two string ids still compiles and passes the wrong id to each.
     */
    WEBSITE(R.string.manual_title_website, R.string.manual_body_website, R.string.manual_link_website, R.drawable.ic_manual),
    NEWS(R.string.manual_title_news, R.string.manual_body_news, R.string.manual_link_news, R.drawable.ic_manual),
    /**
     * FAQ is one of the two rows with highlight = true; the other is VERSION_PREMIUM. Highlight is
     * given by name after the four positional ids, which leaves isGroup at false.
     */
    FAQ(R.string.manual_title_faq, R.string.manual_body_faq, R.string.manual_link_faq, R.drawable.ic_manual, highlight = true),

    GROUP_INSTALLATION(R.string.manual_group_installation, isGroup = true),
    /**
     * Every entry uses the same icon, R.drawable.ic_manual; only the string ids differ from row to
     * row.
     */
    INSTALLATION(R.string.manual_title_installation, R.string.manual_body_installation, R.string.manual_link_installation, R.drawable.ic_manual),
    CONNECTION(R.string.manual_title_connection, R.string.manual_body_connection, R.string.manual_link_connection, R.drawable.ic_manual),
    REMOTE_ACCESS(R.string.manual_title_remote_access, R.string.manual_body_remote_access, R.string.manual_link_remote_access, R.drawable.ic_manual),
    OCTOEVERYWHERE(R.string.manual_title_octoeverywhere, R.string.manual_body_octoeverywhere, R.string.manual_link_octoeverywhere, R.drawable.ic_manual),

    /**
     * This group holds five entries, more than any other group.
     */
    GROUP_MAIN_FEATURES(R.string.manual_group_main_features, isGroup = true),
    ALL_FEATURES(R.string.manual_title_all_features, R.string.manual_body_all_features, R.string.manual_link_all_features, R.drawable.ic_manual),
    DASHBOARD(R.string.manual_title_dashboard, R.string.manual_body_dashboard, R.string.manual_link_dashboard, R.drawable.ic_manual),
    BACKUP(R.string.manual_title_backup, R.string.manual_body_backup, R.string.manual_link_backup, R.drawable.ic_manual),
    FLOATING_ICON(R.string.manual_title_floating_icon, R.string.manual_body_floating_icon, R.string.manual_link_floating_icon, R.drawable.ic_manual),
    PRINTOID_HUB(R.string.manual_title_printoid_hub, R.string.manual_body_printoid_hub, R.string.manual_link_printoid_hub, R.drawable.ic_manual),

    GROUP_CAMERA(R.string.manual_group_camera, isGroup = true),
    CAMERA_LOW_HIGH(R.string.manual_title_camera_low_high, R.string.manual_body_camera_low_high, R.string.manual_link_camera_low_high, R.drawable.ic_manual),
    CAMERA_TILES(R.string.manual_title_camera_tiles, R.string.manual_body_camera_tiles, R.string.manual_link_camera_tiles, R.drawable.ic_manual),
    SUPPORT_2_CAMERAS(R.string.manual_title_support_2_cameras, R.string.manual_body_support_2_cameras, R.string.manual_link_support_2_cameras, R.drawable.ic_manual),

    GROUP_COMMANDS(R.string.manual_group_commands, isGroup = true),
    COMMANDS_GCODE(R.string.manual_title_commands_gcode, R.string.manual_body_commands_gcode, R.string.manual_link_commands_gcode, R.drawable.ic_manual),
    COMMANDS_SSH(R.string.manual_title_commands_ssh, R.string.manual_body_commands_ssh, R.string.manual_link_commands_ssh, R.drawable.ic_manual),
    COMMANDS_CURL(R.string.manual_title_commands_curl, R.string.manual_body_commands_curl, R.string.manual_link_commands_curl, R.drawable.ic_manual),

    GROUP_EXTENDED_CONTROLS(R.string.manual_group_extended_controls, isGroup = true),
    CONTROL_KEYBOARD(R.string.manual_title_control_keyboard, R.string.manual_body_control_keyboard, R.string.manual_link_control_keyboard, R.drawable.ic_manual),
    CONTROL_ADB(R.string.manual_title_control_adb, R.string.manual_body_control_adb, R.string.manual_link_control_adb, R.drawable.ic_manual),

    GROUP_PLUGINS(R.string.manual_group_plugins, isGroup = true),
    PLUGINS_OVERVIEW(R.string.manual_title_plugins_overview, R.string.manual_body_plugins_overview, R.string.manual_link_plugins_overview, R.drawable.ic_manual),
    PLUGINS_PRINTOID(R.string.manual_title_plugins_printoid, R.string.manual_body_plugins_printoid, R.string.manual_link_plugins_printoid, R.drawable.ic_manual),
    PLUGINS_PSU(R.string.manual_title_plugins_psu, R.string.manual_body_plugins_psu, R.string.manual_link_plugins_psu, R.drawable.ic_manual),
    PLUGINS_SMARTPLUGS(R.string.manual_title_plugins_smartplugs, R.string.manual_body_plugins_smartplugs, R.string.manual_link_plugins_smartplugs, R.drawable.ic_manual),

    GROUP_VERSIONS(R.string.manual_group_versions, isGroup = true),
    /**
     * Link ids do not always follow the title's name. VERSION_PRO uses manual_link_pro, and the
     * premium rows use manual_link_premium and manual_link_premium_migration, so search by link id
     * when renaming a page address.
     */
    VERSION_PRO(R.string.manual_title_version_pro, R.string.manual_body_version_pro, R.string.manual_link_pro, R.drawable.ic_manual),
    VERSION_PREMIUM(R.string.manual_title_version_premium, R.string.manual_body_version_premium, R.string.manual_link_premium, R.drawable.ic_manual, highlight = true),
    VERSION_PREMIUM_MIGRATION(R.string.manual_title_version_premium_migration, R.string.manual_body_version_premium_migration, R.string.manual_link_premium_migration, R.drawable.ic_manual),

    GROUP_READ_MORE(R.string.manual_group_read_more, isGroup = true),
    MORE_IN_ACTION(R.string.manual_title_more_in_action, R.string.manual_body_more_in_action, R.string.manual_link_more_in_action, R.drawable.ic_manual),
    MORE_PRESS(R.string.manual_title_more_press, R.string.manual_body_more_press, R.string.manual_link_more_press, R.drawable.ic_manual),
    MORE_TEAM(R.string.manual_title_more_team, R.string.manual_body_more_team, R.string.manual_link_more_team, R.drawable.ic_manual),

    GROUP_CONTRIBUTE(R.string.manual_group_contribute, isGroup = true),
    /**
     * Contribute rows take link ids prefixed manual_link_contribute_ rather than ids named after
     * their titles.
     */
    LANGUAGE(R.string.manual_title_language, R.string.manual_body_language, R.string.manual_link_contribute_language, R.drawable.ic_manual),
    PARTNERS(R.string.manual_title_partners, R.string.manual_body_partners, R.string.manual_link_contribute_partner, R.drawable.ic_manual),
    PATREON(R.string.manual_title_patreon, R.string.manual_body_patreon, R.string.manual_link_contribute_patreon, R.drawable.ic_manual),

    GROUP_MISCELLANEOUS(R.string.manual_group_miscellaneous, isGroup = true),
    /**
     * The miscellaneous group holds only this entry. With 12 headers and 38 entries, the enum has
     * 50 constants in all, and values() returns them in this order.
     */
    ROLLINGUP(R.string.manual_title_rollingup, R.string.manual_body_rollingup, R.string.manual_link_rollingup, R.drawable.ic_manual),

    GROUP_LEGALS(R.string.manual_group_legals, isGroup = true),
    /**
     * Legal rows take link ids prefixed manual_link_legals_.
     */
    TOS(R.string.manual_title_tos, R.string.manual_body_tos, R.string.manual_link_legals_tos, R.drawable.ic_manual),
    PRIVACY(R.string.manual_title_privacy, R.string.manual_body_privacy, R.string.manual_link_legals_privacy, R.drawable.ic_manual),
    PERMISSIONS(R.string.manual_title_permissions, R.string.manual_body_permissions, R.string.manual_link_legals_permissions, R.drawable.ic_manual),
    /**
     * The semicolon ends the constant list; it is required because the enum declares a member
     * after its constants.
     */
    THIRDPARTS(R.string.manual_title_thirdparts, R.string.manual_body_thirdparts, R.string.manual_link_legals_thirdparts, R.drawable.ic_manual);

    /** The title in the app's current language. */
    val title: String
        get() = Printoid.get().getString(titleRes)
}
