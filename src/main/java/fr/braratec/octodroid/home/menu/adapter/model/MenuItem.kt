/*
 * Enumerates the entries a menu row can stand for, grouped by blank lines; MenuOption holds one as
 * its item and the menu click listener passes it back.
 */
package fr.braratec.octodroid.home.menu.adapter.model

enum class MenuItem
{
    TITLE,
    PSU,
    TPLINK,
    TASMOTA,
    TUYA,
    WEMO,
    CONNECTION,
    PRINTER_TOOLS,

    EXPANSION,

    FILES,
    VIDEO,
    COMMANDS,
    SYSTEM_COMMANDS,
    SCRIPTS,
    TIMELAPSES,
    PLUGINS,
    PRINTOID_PLUGIN,
    SPOOLS,
    WEBAPP,

    SETTINGS,
    PROFILE_SETTINGS,
    ACCOUNT,
    DASHBOARD_MODE,
    PROFILES,

    WEBSITE,
    CONTACT,
    CONTRIBUTORS,
    DEBUG,
    TOS,
    HUB,
    CULTS,
    MANUAL,
    HELP_DEV,
    GADGET_STATUS,
}
