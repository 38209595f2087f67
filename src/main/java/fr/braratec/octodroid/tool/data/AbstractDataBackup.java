/*
 * Names the preference sets that DataBackupCloud backs up: each name tags one set in the cloud
 * copy and, on restore, picks the local set that the stored content is written into.
 */
package fr.braratec.octodroid.tool.data;

public interface AbstractDataBackup {

    // Prefs
    String PREF_DEFAULT             = "default.xml";
    /**
     * These names are stored with the data, so renaming one leaves sets saved under the old name
     * unmatched by the restore switch, which then skips them.
     */
    String PREF_APP_CONFIG          = "app-config.xml"; // PreferencesManager.getAppConfig()
    String PREF_PRINTER_PROFILES    = "printer-profiles.xml"; // PreferencesManager.getOctoPrintProfiles()
    String PREF_COMMANDS            = "commands.xml"; // PreferencesManager.getCommands()
    String PREF_SETTINGS            = "settings.xml"; // PreferencesManager.getSettings()
    String PREF_TITLEBAR_CONFIG     = "titlebar-config.xml"; // PreferencesManager.getTitleBarConfig()
    String PREF_FAVORITE_FILES      = "favorite-files.xml"; // PreferencesManager.getFavoriteFiles()
    String PREF_ALERTS              = "alerts.xml"; // PreferencesManager.getAlerts()
    String PREF_TEMPERATURE         = "temperatures.xml";
    String PREF_CULTS               = "cults.xml"; // PreferencesManager.getCultsConfig()
}
