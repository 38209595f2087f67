/*
 * Keeps the app's user settings in static fields, each starting at a default, and moves them to
 * and from one SharedPreferences store obtained through PreferencesManager. Each setter changes
 * its field only when the new value differs, and then raises hasChanged and requireBackup;
 * setTheme and setLanguage also raise their own flags. load reads every key into the fields on the
 * first call, or again whenever hasChanged is set, then clears the change flags. save writes every
 * key only when hasChanged is set, commits, and notifies DataBackupManager if requireBackup is
 * set. Enum settings are persisted by ordinal, and language stays null until load runs, so load
 * should come before getLocale, string or save.
 */
package fr.braratec.octodroid.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.enumeration.AutoLock;
import fr.braratec.octodroid.config.enumeration.CostMethod;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.config.enumeration.ForceClock;
import fr.braratec.octodroid.config.enumeration.KeyboardType;
import fr.braratec.octodroid.config.enumeration.ScreenOrientation;
import fr.braratec.octodroid.config.enumeration.SortMethod;
import fr.braratec.octodroid.config.enumeration.Theme;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool.Language;

import java.util.Locale;

/**
 * Cannot be instantiated and every member is static, so there is one set of settings per process
 * and every caller reads and writes the same fields.
 */
@SuppressWarnings("WeakerAccess")
public final class AppConfig {

  // -------------------------------------------------------------------------------------
  // CONSTANTS
  // -------------------------------------------------------------------------------------

  private static final String TAG = "AppConfig";

  /**
   * Fallbacks for the boolean switches: load passes each one to getBoolean for when its key is
   * absent, and each field also starts from it. Changing one here affects fresh installs and
   * cleared stores, not users who already have that key saved.
   */
  private static final boolean
      DEFAULT_ENABLE_NOTIFS = true,
      DEFAULT_ENABLE_PUSH_NOTIFICATIONS = true,
      DEFAULT_ENABLE_QA_LOCK_SCREEN = true,
      DEFAULT_ENABLE_QA_CONNECTION = true,
      DEFAULT_ENABLE_QA_STREAMING = true,
      DEFAULT_ENABLE_QA_ALERTS = false,
      DEFAULT_ENABLE_QA_COMMANDS = false,
      DEFAULT_ENABLE_QA_PLUGINS = false,
      DEFAULT_ENABLE_QA_PROFILES = false,
      DEFAULT_ENABLE_QA_WEBAPP = false,
      DEFAULT_ENABLE_QA_FILES = false,
      DEFAULT_ENABLE_QA_TIMELAPSES = false,
      DEFAULT_ENABLE_FULL_SCREEN = true,
      DEFAULT_ENABLE_MENU_BUTTON = true,
      DEFAULT_ENABLE_RED_GREEN_WEAKNESS = false,
      DEFAULT_ENABLE_RIGHT_PANEL = true,
      DEFAULT_ENABLE_RIGHT_PANEL_STREAMING = true,
      DEFAULT_ENABLE_RIGHT_PANEL_COMMANDS = true,
      DEFAULT_ENABLE_RIGHT_PANEL_VISUALIZER = false,
      DEFAULT_ENABLE_PASSWORD_LOCKER = false,
      DEFAULT_ENABLE_KEEP_SCREEN_ON = true,
      DEFAULT_ENABLE_SCREEN_SAVER = false,
      DEFAULT_ENABLE_ASK_PROFILE = true,
      DEFAULT_ENABLE_KEYBOARD_CONTROL = false,
      DEFAULT_ENABLE_ASK_BEFORE_PRINTING = true,
      DEFAULT_ENABLE_AXIS_CONTROL_DISPLAY = true,
      DEFAULT_ENABLE_PRINTER_INFO_DISPLAY = true,
      DEFAULT_ENABLE_OVERLAY = false,
      DEFAULT_ENABLE_BETA_PROGRAM = false,
      DEFAULT_ENABLE_UNREAD_MESSAGES = true,
      DEFAULT_ENABLE_ALERT_NEW_VERSION = true,
      DEFAULT_ENABLE_AUTOSTART_OVERLAY = false,
      DEFAULT_ENABLE_HAPTIC = true;

  /**
   * Fallbacks for the refresh-idle, refresh-printing and refresh-background keys. The unit is
   * fixed by whatever code reads the getters, not by this class.
   */
  private static final int
      DEFAULT_REFRESH_IDLE = 5,
      DEFAULT_REFRESH_PRINTING = 3,
      DEFAULT_REFRESH_BACKGROUND = 5;

  /**
   * The enum fallbacks are used as ordinals: load calls getInt("theme", DEFAULT_THEME.ordinal())
   * and then indexes Theme.values(). Reordering the constants of any of these enums therefore
   * changes both the default and the meaning of numbers already stored.
   */
  private static final Theme DEFAULT_THEME = Theme.BLUE_2020;
  private static final ForceClock DEFAULT_FORCE_CLOCK = ForceClock.OFF;
  private static final ScreenOrientation DEFAULT_SCREEN_ORIENTATION = ScreenOrientation.AUTO;
  private static final SortMethod DEFAULT_SORT_METHOD = SortMethod.ALPHABETICAL;
  private static final KeyboardType DEFAULT_KEYBOARD_TYPE = KeyboardType.QWERTY;
  private static final CostMethod DEFAULT_COST_METHOD = CostMethod.COST_PER_LENGTH;
  /**
   * Saved and loaded under the key auto-screen-locker, which differs from the field name autoLock.
   */
  private static final AutoLock DEFAULT_AUTO_LOCK = AutoLock.NEVER;
  private static final DashboardMode DEFAULT_DASHBOARD_MODE = DashboardMode.GRID;

  /**
   * Public so other classes can reuse them. In load they are the fallbacks for cost-per-hour,
   * cost-per-meter, cost-per-kilo, filament-density and filament-diameter; DEFAULT_COST_PER_WEIGHT
   * backs the cost-per-kilo key and the costPerKilo field.
   */
  public static final float
      DEFAULT_FILAMENT_DENSITY = 1.25f,
      DEFAULT_FILAMENT_DIAMETER = 1.75f,
      DEFAULT_COST_PER_HOUR = 0.07f,
      DEFAULT_COST_PER_METER = 0.1f, // Default filament cost, in currency/meter
      DEFAULT_COST_PER_WEIGHT = 20F; // Default filament cost, in currency/kilo

  /**
   * Fallback for the password key, and the reference string() uses: with password still "0000" the
   * dump prints false for the password entry, and true once it differs.
   */
  public static final String DEFAULT_PASSWORD = "0000";

  /**
   * Not final. load replaces it with the default_currency resource only when it is null or empty,
   * so with its initial "$" that lookup happens only after other code has cleared it. costCurrency
   * copies this value once at class initialisation, so a later replacement reaches costCurrency
   * only through load's fallback when no cost-currency key exists.
   */
  public static String DEFAULT_COST_CURRENCY = "$";

  // -------------------------------------------------------------------------------------
  // MEMBERS
  // -------------------------------------------------------------------------------------

  @SuppressWarnings("FieldCanBeLocal")
  @Nullable
  private static SharedPreferences preferences;

  /**
   * Live boolean settings, starting at their defaults so the getters answer sensibly before load;
   * load overwrites every one of them from the store.
   */
  private static boolean
      enableBetaProgram = DEFAULT_ENABLE_BETA_PROGRAM,
      enableUnreadMessages = DEFAULT_ENABLE_UNREAD_MESSAGES,
      enableAlertNewVersion = DEFAULT_ENABLE_ALERT_NEW_VERSION,
      enableAxisControlDisplay = DEFAULT_ENABLE_AXIS_CONTROL_DISPLAY,
      enablePrinterInfoDisplay = DEFAULT_ENABLE_PRINTER_INFO_DISPLAY,
      enableOverlay = DEFAULT_ENABLE_OVERLAY,
      enableAutostartOverlay = DEFAULT_ENABLE_AUTOSTART_OVERLAY,
      enableHaptic = DEFAULT_ENABLE_HAPTIC,
      enableNotifs = DEFAULT_ENABLE_NOTIFS,
      enablePushNotifications = DEFAULT_ENABLE_PUSH_NOTIFICATIONS,
      enableQALockScreen = DEFAULT_ENABLE_QA_LOCK_SCREEN,
      enableQAConnect = DEFAULT_ENABLE_QA_CONNECTION,
      enableQAStreaming = DEFAULT_ENABLE_QA_STREAMING,
      enableQAAlerts = DEFAULT_ENABLE_QA_ALERTS,
      enableQACommands = DEFAULT_ENABLE_QA_COMMANDS,
      enableQAPlugins = DEFAULT_ENABLE_QA_PLUGINS,
      enableQAProfiles = DEFAULT_ENABLE_QA_PROFILES,
      enableQAWebApp = DEFAULT_ENABLE_QA_WEBAPP,
      enableQAFiles = DEFAULT_ENABLE_QA_FILES,
      enableQATimelapses = DEFAULT_ENABLE_QA_TIMELAPSES,
      enableFullScreen = DEFAULT_ENABLE_FULL_SCREEN,
      enableMenuButton = DEFAULT_ENABLE_MENU_BUTTON,
      enableRedGreenWeakness = DEFAULT_ENABLE_RED_GREEN_WEAKNESS,
      enableRightPanel = DEFAULT_ENABLE_RIGHT_PANEL,
      enableRightPanelStreaming = DEFAULT_ENABLE_RIGHT_PANEL_STREAMING,
      enableRightPanelCommands = DEFAULT_ENABLE_RIGHT_PANEL_COMMANDS,
      enableRightPanelVisualizer = DEFAULT_ENABLE_RIGHT_PANEL_VISUALIZER,
      enablePasswordLocker = DEFAULT_ENABLE_PASSWORD_LOCKER,
      enableKeepScreenOn = DEFAULT_ENABLE_KEEP_SCREEN_ON,
      enableScreenSaver = DEFAULT_ENABLE_SCREEN_SAVER,
      enableAskProfile = DEFAULT_ENABLE_ASK_PROFILE,
      enableKeyboardControl = DEFAULT_ENABLE_KEYBOARD_CONTROL,
      enableAskBeforePrinting = DEFAULT_ENABLE_ASK_BEFORE_PRINTING;

  /**
   * No range is enforced on these: zero or negative values pass through the setters and are
   * written by save as given.
   */
  private static int
      refreshIdle = DEFAULT_REFRESH_IDLE,
      refreshPrinting = DEFAULT_REFRESH_PRINTING,
      refreshBackground = DEFAULT_REFRESH_BACKGROUND;

  /**
   * The float setters compare with !=, so only an exact match counts as no change. Setting NaN
   * always counts as a change, because NaN != NaN is true.
   */
  private static float
      costPerHour = DEFAULT_COST_PER_HOUR,
      costPerMeter = DEFAULT_COST_PER_METER,
      costPerKilo = DEFAULT_COST_PER_WEIGHT,
      filamentDensity = DEFAULT_FILAMENT_DENSITY,
      filamentDiameter = DEFAULT_FILAMENT_DIAMETER;

  /**
   * Each enum setting below is written by save as its ordinal under its own key and restored by
   * load through values()[ordinal].
   */
  private static Theme theme = DEFAULT_THEME;
  private static ScreenOrientation screenOrientation = DEFAULT_SCREEN_ORIENTATION;
  private static ForceClock forceClock = DEFAULT_FORCE_CLOCK;
  private static SortMethod sortMethod = DEFAULT_SORT_METHOD;
  private static KeyboardType keyboardType = DEFAULT_KEYBOARD_TYPE;
  private static CostMethod costMethod = DEFAULT_COST_METHOD;
  /**
   * Has no initial value: it stays null until load sets it from the language key or, when that key
   * is missing, from LocaleTool.getCurrentLanguage(). getLocale, string and save all dereference
   * it.
   */
  private static Language language;
  private static AutoLock autoLock = DEFAULT_AUTO_LOCK;
  private static DashboardMode dashboardMode = DEFAULT_DASHBOARD_MODE;

  /**
   * Written to and read from the password key; setPassword needs a non-null argument because it
   * calls equals on it.
   */
  private static String password = DEFAULT_PASSWORD;
  /**
   * Takes DEFAULT_COST_CURRENCY's value at class initialisation, then whatever load finds under
   * cost-currency.
   */
  private static String costCurrency = DEFAULT_COST_CURRENCY;

  /**
   * loaded records that load has run at least once. hasChanged marks in-memory edits not yet
   * written, and it gates both save and a repeat load. hasThemeChanged and hasLanguageChanged let
   * callers detect those two edits in particular. requireBackup asks save to notify
   * DataBackupManager. load and save clear the first three change flags, but only save clears
   * requireBackup, and only when it is set.
   */
  private static boolean
      loaded = false,
      hasThemeChanged = false,
      hasLanguageChanged = false,
      hasChanged = false,
      requireBackup = false;

  // -------------------------------------------------------------------------------------
  // CONSTRUCTOR
  // -------------------------------------------------------------------------------------

  private AppConfig() {
  }

  // -------------------------------------------------------------------------------------
  // PUBLIC ACCESSORS
  // -------------------------------------------------------------------------------------

  /*
   * THEME
   */

  public static Theme getTheme() {
    return theme;
  }

  /**
   * One-based position of the current theme in Theme's declaration order: the first constant gives
   * 1, the third gives 3. It differs by one from the zero-based ordinal that save stores under
   * theme.
   */
  public static int getThemeIndex() {
    return theme.ordinal() + 1;
  }

  /**
   * Choosing the theme already in use raises no flag, so hasThemeChanged stays false. Enum
   * identity comparison is enough here. Passing null stores null, and the next save then throws a
   * NullPointerException at theme.ordinal().
   */
  public static void setTheme(Theme theme) {
    if (theme != AppConfig.theme) {
      AppConfig.theme = theme;
      AppConfig.hasThemeChanged = true;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * SCREEN CONF
   */

  public static ScreenOrientation getScreenOrientation() {
    return screenOrientation;
  }

  /**
   * Same change test as setTheme but without a dedicated flag; other code sees the edit only
   * through hasChanged until save writes screen-orientation.
   */
  public static void setScreenOrientation(ScreenOrientation screenOrientation) {
    if (screenOrientation != AppConfig.screenOrientation) {
      AppConfig.screenOrientation = screenOrientation;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * CLOCK
   */

  public static ForceClock getForceClock() {
    return forceClock;
  }

  /**
   * Held in memory until save stores its ordinal under force-clock; load falls back to OFF when
   * that key is missing.
   */
  public static void setForceClock(ForceClock forceClock) {
    if (forceClock != AppConfig.forceClock) {
      AppConfig.forceClock = forceClock;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * SORT METHOD
   */

  public static SortMethod getSortMethod() {
    return sortMethod;
  }

  /**
   * Re-selecting the current method is a no-op, so it neither marks the config dirty nor causes a
   * later backup trigger.
   */
  public static void setSortMethod(SortMethod sortMethod) {
    if (sortMethod != AppConfig.sortMethod) {
      AppConfig.sortMethod = sortMethod;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * KEYBOARD
   */

  public static KeyboardType getKeyboardType() {
    return keyboardType;
  }

  /**
   * Written under keyboard-type. A null argument differs from the current value and is stored, and
   * save then throws at keyboardType.ordinal().
   */
  public static void setKeyboardType(KeyboardType keyboardType) {
    if (keyboardType != AppConfig.keyboardType) {
      AppConfig.keyboardType = keyboardType;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * COST METHOD
   */

  public static CostMethod getCostMethod() {
    return costMethod;
  }

  /**
   * Stored under cost-method; load falls back to COST_PER_LENGTH.
   */
  public static void setCostMethod(CostMethod costMethod) {
    if (costMethod != AppConfig.costMethod) {
      AppConfig.costMethod = costMethod;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * NOTIFICATIONS
   */

  public static boolean isEnablePushNotifications() {
    // Returns true whatever the enablePushNotifications field holds; string() prints the field, so
    // the two can disagree.
    return true;
  }

  /**
   * Leaves every field and flag untouched, so calling it never marks the config as changed or
   * triggers a backup.
   */
  public static void setEnablePushNotifications(boolean enablePushNotifications) {
    // Disabled: push notifications are always on
  }

  public static boolean isEnableNotifs() {
    return enableNotifs;
  }

  /**
   * Persisted under enable-notif, singular, while the field name is plural; load and save must
   * both keep that exact key or the stored value is lost.
   */
  public static void setEnableNotifs(boolean enableNotifs) {
    if (enableNotifs != AppConfig.enableNotifs) {
      AppConfig.enableNotifs = enableNotifs;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * BETA
   */

  public static boolean isEnableBetaProgram() {
    return enableBetaProgram;
  }

  /**
   * Persisted under enable-beta-program; load falls back to false when the key is absent.
   */
  public static void setEnableBetaProgram(boolean enableBetaProgram) {
    if (enableBetaProgram != AppConfig.enableBetaProgram) {
      AppConfig.enableBetaProgram = enableBetaProgram;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * UNREAD MESSAGES
   */

  public static boolean isEnableUnreadMessages() {
    return enableUnreadMessages;
  }

  /**
   * Persisted under enable-unread-messages with a default of true.
   */
  public static void setEnableUnreadMessages(boolean enableUnreadMessages) {
    if (enableUnreadMessages != AppConfig.enableUnreadMessages) {
      AppConfig.enableUnreadMessages = enableUnreadMessages;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * VERSION CHECK
   */

  public static boolean isEnableAlertNewVersion() {
    return enableAlertNewVersion;
  }

  /**
   * Persisted under enable-alert-new-version with a default of true.
   */
  public static void setEnableAlertNewVersion(boolean enableAlertNewVersion) {
    if (enableAlertNewVersion != AppConfig.enableAlertNewVersion) {
      AppConfig.enableAlertNewVersion = enableAlertNewVersion;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * QUICK ACCESS
   */

  public static boolean isEnableQALockScreen() {
    return enableQALockScreen;
  }

  /**
   * The quick-access switches that follow all share this pattern, each with its own enable-qa-*
   * key. Lock screen, connect and streaming default to true, and the rest to false.
   */
  public static void setEnableQALockScreen(boolean enableQALockScreen) {
    if (enableQALockScreen != AppConfig.enableQALockScreen) {
      AppConfig.enableQALockScreen = enableQALockScreen;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAConnect() {
    return enableQAConnect;
  }

  /**
   * Its key is enable-qa-connect while its default constant is named DEFAULT_ENABLE_QA_CONNECTION;
   * both paths in load and save use the key.
   */
  public static void setEnableQAConnect(boolean enableQAConnect) {
    if (enableQAConnect != AppConfig.enableQAConnect) {
      AppConfig.enableQAConnect = enableQAConnect;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAStreaming() {
    return enableQAStreaming;
  }

  public static void setEnableQAStreaming(boolean enableQAStreaming) {
    if (enableQAStreaming != AppConfig.enableQAStreaming) {
      AppConfig.enableQAStreaming = enableQAStreaming;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAAlerts() {
    return enableQAAlerts;
  }

  public static void setEnableQAAlerts(boolean enableQAAlerts) {
    if (enableQAAlerts != AppConfig.enableQAAlerts) {
      AppConfig.enableQAAlerts = enableQAAlerts;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQACommands() {
    return enableQACommands;
  }

  public static void setEnableQACommands(boolean enableQACommands) {
    if (enableQACommands != AppConfig.enableQACommands) {
      AppConfig.enableQACommands = enableQACommands;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAPlugins() {
    return enableQAPlugins;
  }

  public static void setEnableQAPlugins(boolean enableQAPlugins) {
    if (enableQAPlugins != AppConfig.enableQAPlugins) {
      AppConfig.enableQAPlugins = enableQAPlugins;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAProfiles() {
    return enableQAProfiles;
  }

  public static void setEnableQAProfiles(boolean enableQAProfiles) {
    if (enableQAProfiles != AppConfig.enableQAProfiles) {
      AppConfig.enableQAProfiles = enableQAProfiles;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAWebApp() {
    return enableQAWebApp;
  }

  /**
   * Its key is hyphenated as enable-qa-web-app, unlike the field name enableQAWebApp.
   */
  public static void setEnableQAWebApp(boolean enableQAWebApp) {
    if (enableQAWebApp != AppConfig.enableQAWebApp) {
      AppConfig.enableQAWebApp = enableQAWebApp;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQAFiles() {
    return enableQAFiles;
  }

  public static void setEnableQAFiles(boolean enableQAFiles) {
    if (enableQAFiles != AppConfig.enableQAFiles) {
      AppConfig.enableQAFiles = enableQAFiles;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableQATimelapses() {
    return enableQATimelapses;
  }

  public static void setEnableQATimelapses(boolean enableQATimelapses) {
    if (enableQATimelapses != AppConfig.enableQATimelapses) {
      AppConfig.enableQATimelapses = enableQATimelapses;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * AUTOSTART
   */

  public static boolean isEnableAutostartOverlay() {
    return enableAutostartOverlay;
  }

  /**
   * Persisted under enable-autostart-overlay and kept separate from enableOverlay; both default to
   * false.
   */
  public static void setEnableAutostartOverlay(boolean enableAutostartOverlay) {
    if (enableAutostartOverlay != AppConfig.enableAutostartOverlay) {
      AppConfig.enableAutostartOverlay = enableAutostartOverlay;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * DISPLAY OPTIONS
   */

  public static boolean isEnableAxisControlDisplay() {
    return enableAxisControlDisplay;
  }

  /**
   * Persisted under enable-axis-control-display, which load reads in the second boolean block
   * after the floats.
   */
  public static void setEnableAxisControlDisplay(boolean enableAxisControlDisplay) {
    if (enableAxisControlDisplay != AppConfig.enableAxisControlDisplay) {
      AppConfig.enableAxisControlDisplay = enableAxisControlDisplay;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnablePrinterInfoDisplay() {
    return enablePrinterInfoDisplay;
  }

  public static void setEnablePrinterInfoDisplay(boolean enablePrinterInfoDisplay) {
    if (enablePrinterInfoDisplay != AppConfig.enablePrinterInfoDisplay) {
      AppConfig.enablePrinterInfoDisplay = enablePrinterInfoDisplay;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * OVERLAY
   */

  public static boolean isEnableOverlay() {
    return enableOverlay;
  }

  /**
   * Persisted under enable-overlay with a default of false.
   */
  public static void setEnableOverlay(boolean enableOverlay) {
    if (enableOverlay != AppConfig.enableOverlay) {
      AppConfig.enableOverlay = enableOverlay;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * FULL SCREEN
   */

  public static boolean isEnableFullScreen() {
    return enableFullScreen;
  }

  public static void setEnableFullScreen(boolean enableFullScreen) {
    if (enableFullScreen != AppConfig.enableFullScreen) {
      AppConfig.enableFullScreen = enableFullScreen;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * MENU BUTTON
   */

  public static boolean isEnableMenuButton() {
    return enableMenuButton;
  }

  public static void setEnableMenuButton(boolean enableMenuButton) {
    if (enableMenuButton != AppConfig.enableMenuButton) {
      AppConfig.enableMenuButton = enableMenuButton;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * HAPTIC
   */

  public static boolean isEnableHaptic() {
    return enableHaptic;
  }

  /**
   * Persisted under enable-haptic with a default of true.
   */
  public static void setEnableHaptic(boolean enableHaptic) {
    if (enableHaptic != AppConfig.enableHaptic) {
      AppConfig.enableHaptic = enableHaptic;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * RED GREEN
   */

  public static boolean isEnableRedGreenWeakness() {
    return enableRedGreenWeakness;
  }

  public static void setEnableRedGreenWeakness(boolean enableRedGreenWeakness) {
    if (enableRedGreenWeakness != AppConfig.enableRedGreenWeakness) {
      AppConfig.enableRedGreenWeakness = enableRedGreenWeakness;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * RIGHT SLIDING PANEL
   */

  public static boolean isEnableRightPanel() {
    return enableRightPanel;
  }

  /**
   * The right-panel switch and its three sub-switches are stored independently, so turning this
   * off leaves the streaming, commands and visualizer values as they were.
   */
  public static void setEnableRightPanel(boolean enableRightPanel) {
    if (enableRightPanel != AppConfig.enableRightPanel) {
      AppConfig.enableRightPanel = enableRightPanel;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableRightPanelStreaming() {
    return enableRightPanelStreaming;
  }

  public static void setEnableRightPanelStreaming(boolean enableRightPanelStreaming) {
    if (enableRightPanelStreaming != AppConfig.enableRightPanelStreaming) {
      AppConfig.enableRightPanelStreaming = enableRightPanelStreaming;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableRightPanelCommands() {
    return enableRightPanelCommands;
  }

  public static void setEnableRightPanelCommands(boolean enableRightPanelCommands) {
    if (enableRightPanelCommands != AppConfig.enableRightPanelCommands) {
      AppConfig.enableRightPanelCommands = enableRightPanelCommands;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static boolean isEnableRightPanelVisualizer() {
    return enableRightPanelVisualizer;
  }

  public static void setEnableRightPanelVisualizer(boolean enableRightPanelVisualizer) {
    if (enableRightPanelVisualizer != AppConfig.enableRightPanelVisualizer) {
      AppConfig.enableRightPanelVisualizer = enableRightPanelVisualizer;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * PASSWORD
   */

  public static boolean isEnablePasswordLocker() {
    return enablePasswordLocker;
  }

  /**
   * Only the on/off state; the password itself is stored separately through setPassword and the
   * password key.
   */
  public static void setEnablePasswordLocker(boolean enablePasswordLocker) {
    if (enablePasswordLocker != AppConfig.enablePasswordLocker) {
      AppConfig.enablePasswordLocker = enablePasswordLocker;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * SCREEN ON
   */

  public static boolean isEnableKeepScreenOn() {
    return enableKeepScreenOn;
  }

  public static void setEnableKeepScreenOn(boolean enableKeepScreenOn) {
    if (enableKeepScreenOn != AppConfig.enableKeepScreenOn) {
      AppConfig.enableKeepScreenOn = enableKeepScreenOn;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * SCREEN SAVER
   */

  public static boolean isEnableScreenSaver() {
    return enableScreenSaver;
  }

  public static void setEnableScreenSaver(boolean enableScreenSaver) {
    if (enableScreenSaver != AppConfig.enableScreenSaver) {
      AppConfig.enableScreenSaver = enableScreenSaver;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * AUTO LOCK
   */

  public static AutoLock getAutoLock() {
    return autoLock;
  }

  /**
   * Persisted under auto-screen-locker; load falls back to NEVER.
   */
  public static void setAutoLock(AutoLock autoLock) {
    if (autoLock != AppConfig.autoLock) {
      AppConfig.autoLock = autoLock;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * DASHBOARD MODE
   */

  @NonNull
  public static DashboardMode getDashboardMode() {
    return dashboardMode;
  }

  public static void setDashboardMode(DashboardMode dashboardMode) {
    if (dashboardMode != AppConfig.dashboardMode) {
      AppConfig.dashboardMode = dashboardMode;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * LANGUAGE
   */

  public static Language getLanguage() {
    return language;
  }

  /**
   * Delegates to the stored Language constant; before the first load language is null and this
   * call throws a NullPointerException.
   */
  public static Locale getLocale() {
    return language.getLocale();
  }

  /**
   * Also raises hasLanguageChanged so callers can react to a language switch. Before load both
   * sides may be null, so setLanguage(null) then changes nothing.
   */
  public static void setLanguage(Language language) {
    if (language != AppConfig.language) {
      AppConfig.language = language;
      AppConfig.hasChanged = true;
      AppConfig.hasLanguageChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * PASSWORD
   */

  public static String getPassword() {
    return password;
  }

  /**
   * Calls equals on the argument, so it must not be null. An equal string, such as "0000" on a
   * fresh install, raises no flag.
   */
  public static void setPassword(String password) {
    if (!password.equals(AppConfig.password)) {
      AppConfig.password = password;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * ASK PROFILE
   */

  public static boolean isEnableAskProfile() {
    return enableAskProfile;
  }

  public static void setEnableAskProfile(boolean enableAskProfile) {
    if (enableAskProfile != AppConfig.enableAskProfile) {
      AppConfig.enableAskProfile = enableAskProfile;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * KEYBOARD CONTROL
   */

  public static boolean isEnableKeyboardControl() {
    return enableKeyboardControl;
  }

  public static void setEnableKeyboardControl(boolean enableKeyboardControl) {
    if (enableKeyboardControl != AppConfig.enableKeyboardControl) {
      AppConfig.enableKeyboardControl = enableKeyboardControl;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * ASK BEFORE PRINTING
   */

  public static boolean isEnableAskBeforePrinting() {
    return enableAskBeforePrinting;
  }

  public static void setEnableAskBeforePrinting(boolean enableAskBeforePrinting) {
    if (enableAskBeforePrinting != AppConfig.enableAskBeforePrinting) {
      AppConfig.enableAskBeforePrinting = enableAskBeforePrinting;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * REFRESH
   */

  public static int getRefreshIdle() {
    return refreshIdle;
  }

  /**
   * Stored under refresh-idle. Because of the != test, setting 5 on a fresh install does nothing,
   * while 4 marks the config dirty.
   */
  public static void setRefreshIdle(int refreshIdle) {
    if (refreshIdle != AppConfig.refreshIdle) {
      AppConfig.refreshIdle = refreshIdle;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static int getRefreshPrinting() {
    return refreshPrinting;
  }

  public static void setRefreshPrinting(int refreshPrinting) {
    if (refreshPrinting != AppConfig.refreshPrinting) {
      AppConfig.refreshPrinting = refreshPrinting;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static int getRefreshBackground() {
    return refreshBackground;
  }

  public static void setRefreshBackground(int refreshBackground) {
    if (refreshBackground != AppConfig.refreshBackground) {
      AppConfig.refreshBackground = refreshBackground;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * FILAMENT
   */

  public static float getFilamentDensity() {
    return filamentDensity;
  }

  /**
   * Exact float comparison: 1.25f on a fresh install is no change, and any other bit pattern, even
   * one very close to it, counts as a change.
   */
  public static void setFilamentDensity(float filamentDensity) {
    if (filamentDensity != AppConfig.filamentDensity) {
      AppConfig.filamentDensity = filamentDensity;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static float getFilamentDiameter() {
    return filamentDiameter;
  }

  public static void setFilamentDiameter(float filamentDiameter) {
    if (filamentDiameter != AppConfig.filamentDiameter) {
      AppConfig.filamentDiameter = filamentDiameter;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * PRODUCTION COST
   */

  public static float getCostPerHour() {
    return costPerHour;
  }

  public static void setCostPerHour(float costPerHour) {
    if (costPerHour != AppConfig.costPerHour) {
      AppConfig.costPerHour = costPerHour;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static float getCostPerMeter() {
    return costPerMeter;
  }

  public static void setCostPerMeter(float costPerMeter) {
    if (costPerMeter != AppConfig.costPerMeter) {
      AppConfig.costPerMeter = costPerMeter;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  public static float getCostPerKilo() {
    return costPerKilo;
  }

  /**
   * Backs the cost-per-kilo key, whose fallback is DEFAULT_COST_PER_WEIGHT (20 per the constant's
   * comment).
   */
  public static void setCostPerKilo(float costPerKilo) {
    if (costPerKilo != AppConfig.costPerKilo) {
      AppConfig.costPerKilo = costPerKilo;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * CURRENCY
   */

  public static String getCostCurrency() {
    return costCurrency;
  }

  /**
   * Calls equals on the argument, so null is not accepted. An empty string is stored as is and is
   * not replaced by the resource default.
   */
  public static void setCostCurrency(String costCurrency) {
    if (!costCurrency.equals(AppConfig.costCurrency)) {
      AppConfig.costCurrency = costCurrency;
      AppConfig.hasChanged = true;
      AppConfig.requireBackup = true;
    }
  }

  /*
   * GLOBAL ACCESSORS
   */

  public static boolean hasThemeChanged() {
    // Stays true from setTheme until the next load or save clears it, so a caller can check it
    // after saving only if it reads it before save runs.
    return hasThemeChanged;
  }

  public static boolean hasLanguageChanged() {
    return hasLanguageChanged;
  }

  public static boolean hasChanged() {
    return hasChanged;
  }

  /**
   * Overrides only hasChanged. Forcing true makes the next save write every key and the next load
   * re-read them, without a backup trigger unless a setter already set requireBackup. Forcing
   * false makes save do nothing and stops a loaded config from reloading.
   */
  public static void forceChanged(boolean hasChanged) {
    AppConfig.hasChanged = hasChanged;
  }

  /**
   * Builds a one-line dump for logging. It calls name() on every enum, including language, so it
   * needs a prior load. The password entry shows only whether the password differs from
   * DEFAULT_PASSWORD, never its value.
   */
  public static String string() {
    return "AppConfig: { enableNotifs: " + enableNotifs +
        " enablePushNotifications: " + enablePushNotifications +
        ", enableQALockScreen: " + enableQALockScreen +
        ", enableQAConnect: " + enableQAConnect +
        ", enableQAStreaming: " + enableQAStreaming +
        ", enableQAAlerts: " + enableQAAlerts +
        ", enableQACommands: " + enableQACommands +
        ", enableQAPlugins: " + enableQAPlugins +
        ", enableQAProfiles: " + enableQAProfiles +
        ", enableQAWebApp: " + enableQAWebApp +
        ", enableQAFiles: " + enableQAFiles +
        ", enableQATimelapses: " + enableQATimelapses +
        ", enableFullScreen: " + enableFullScreen +
        ", enableMenuButton: " + enableMenuButton +
        ", enableRedGreenWeakness: " + enableRedGreenWeakness +
        ", enableRightPanel: " + enableRightPanel +
        ", enableRightPanelStreaming: " + enableRightPanelStreaming +
        ", enableRightPanelCommands: " + enableRightPanelCommands +
        ", enableRightPanelVisualizer: " + enableRightPanelVisualizer +
        ", enablePasswordLocker: " + enablePasswordLocker +
        ", enableKeepScreenOn: " + enableKeepScreenOn +
        ", enableScreenSaver: " + enableScreenSaver +
        ", enableAskProfile: " + enableAskProfile +
        ", enableKeyboardControl: " + enableKeyboardControl +
        ", enableAskBeforePrinting: " + enableAskBeforePrinting +
        ", refreshIdle: " + refreshIdle +
        ", refreshPrinting: " + refreshPrinting +
        ", refreshBackground: " + refreshBackground +
        ", costPerHour: " + costPerHour +
        ", costPerMeter: " + costPerMeter +
        ", costPerKilo: " + costPerKilo +
        ", filamentDensity: " + filamentDensity +
        ", filamentDiameter: " + filamentDiameter +
        ", enableAxisControlDisplay: " + enableAxisControlDisplay +
        ", enablePrinterInfoDisplay: " + enablePrinterInfoDisplay +
        ", enableOverlay: " + enableOverlay +
        ", enableBetaProgram: " + enableBetaProgram +
        ", enableUnreadMessages: " + enableUnreadMessages +
        ", enableAlertNewVersion: " + enableAlertNewVersion +
        ", enableAutostartOverlay: " + enableAutostartOverlay +
        ", enableHaptic: " + enableHaptic +
        ", theme: " + theme.name() +
        ", screenOrientation: " + screenOrientation.name() +
        ", forceClock: " + forceClock.name() +
        ", sortMethod: " + sortMethod.name() +
        ", keyboardType: " + keyboardType.name() +
        ", costMethod: " + costMethod.name() +
        ", language: " + language.name() +
        ", autoLock: " + autoLock.name() +
        ", dashboardMode: " + dashboardMode.name() +
        ", password: " + !DEFAULT_PASSWORD.equals(password) + // not the password!
        ", costCurrency: " + costCurrency +
        ", hasChanged: " + hasChanged +
        ", requireBackup: " + requireBackup +
        " }";
  }

  // -------------------------------------------------------------------------------------
  // CONCRETE METHODS
  // -------------------------------------------------------------------------------------

  public static void load(Context context) {
    // The store handle is fetched once and cached; later calls reuse it, whatever context they
    // pass.
    if (preferences == null) {
      preferences = PreferencesManager.getAppConfig(context);
    }

    // Reloads on the first call or whenever hasChanged is set. In the second case, unsaved setter
    // edits are overwritten by the stored values and the flags are then cleared, so callers who
    // want to keep edits must call save before load.
    if (hasChanged() || !loaded) {

      // Set default cost currency from resources if empty
      if (TextUtils.isEmpty(DEFAULT_COST_CURRENCY)) {
        // Reached only if DEFAULT_COST_CURRENCY was emptied; the resource string then becomes the
        // fallback used for cost-currency further down.
        DEFAULT_COST_CURRENCY = context.getString(R.string.default_currency);
      }

      // BOOLEANS
      enableNotifs = preferences.getBoolean("enable-notif", DEFAULT_ENABLE_NOTIFS);
      // Every key string below must match the one in save exactly; a mismatch silently yields the
      // default on each load and leaves the saved value orphaned.
      enablePushNotifications = preferences.getBoolean("enable-push-notifications", DEFAULT_ENABLE_PUSH_NOTIFICATIONS);
      enableQALockScreen = preferences.getBoolean("enable-qa-lock-screen", DEFAULT_ENABLE_QA_LOCK_SCREEN);
      enableQAConnect = preferences.getBoolean("enable-qa-connect", DEFAULT_ENABLE_QA_CONNECTION);
      enableQAStreaming = preferences.getBoolean("enable-qa-streaming", DEFAULT_ENABLE_QA_STREAMING);
      enableQAAlerts = preferences.getBoolean("enable-qa-alerts", DEFAULT_ENABLE_QA_ALERTS);
      enableQACommands = preferences.getBoolean("enable-qa-commands", DEFAULT_ENABLE_QA_COMMANDS);
      enableQAPlugins = preferences.getBoolean("enable-qa-plugins", DEFAULT_ENABLE_QA_PLUGINS);
      enableQAProfiles = preferences.getBoolean("enable-qa-profiles", DEFAULT_ENABLE_QA_PROFILES);
      enableQAWebApp = preferences.getBoolean("enable-qa-web-app", DEFAULT_ENABLE_QA_WEBAPP);
      enableQAFiles = preferences.getBoolean("enable-qa-files", DEFAULT_ENABLE_QA_FILES);
      enableQATimelapses = preferences.getBoolean("enable-qa-timelapses", DEFAULT_ENABLE_QA_TIMELAPSES);
      enableFullScreen = preferences.getBoolean("enable-full-screen", DEFAULT_ENABLE_FULL_SCREEN);
      enableMenuButton = preferences.getBoolean("enable-menu-button", DEFAULT_ENABLE_MENU_BUTTON);
      enableRedGreenWeakness = preferences.getBoolean("enable-red-green-weakness", DEFAULT_ENABLE_RED_GREEN_WEAKNESS);
      enableRightPanel = preferences.getBoolean("enable-right-panel", DEFAULT_ENABLE_RIGHT_PANEL);
      enableRightPanelStreaming = preferences.getBoolean("enable-right-panel-streaming", DEFAULT_ENABLE_RIGHT_PANEL_STREAMING);
      enableRightPanelCommands = preferences.getBoolean("enable-right-panel-commands", DEFAULT_ENABLE_RIGHT_PANEL_COMMANDS);
      enableRightPanelVisualizer = preferences.getBoolean("enable-right-panel-visualizer", DEFAULT_ENABLE_RIGHT_PANEL_VISUALIZER);
      enablePasswordLocker = preferences.getBoolean("enable-password-locker", DEFAULT_ENABLE_PASSWORD_LOCKER);
      enableKeepScreenOn = preferences.getBoolean("enable-keep-screen-on", DEFAULT_ENABLE_KEEP_SCREEN_ON);
      enableScreenSaver = preferences.getBoolean("enable-screen-saver", DEFAULT_ENABLE_SCREEN_SAVER);
      enableAskProfile = preferences.getBoolean("enable-ask-profile", DEFAULT_ENABLE_ASK_PROFILE);
      enableKeyboardControl = preferences.getBoolean("enable-keyboard-control", DEFAULT_ENABLE_KEYBOARD_CONTROL);
      enableAskBeforePrinting = preferences.getBoolean("enable-ask-before-printing", DEFAULT_ENABLE_ASK_BEFORE_PRINTING);
      // INTEGERS
      refreshIdle = preferences.getInt("refresh-idle", DEFAULT_REFRESH_IDLE);
      // getInt throws a ClassCastException if the key holds another type, so a key must keep the
      // same type across load and save.
      refreshPrinting = preferences.getInt("refresh-printing", DEFAULT_REFRESH_PRINTING);
      refreshBackground = preferences.getInt("refresh-background", DEFAULT_REFRESH_BACKGROUND);
      // FLOATS
      costPerHour = preferences.getFloat("cost-per-hour", DEFAULT_COST_PER_HOUR);
      // Falls back to the public DEFAULT_COST_PER_METER when cost-per-meter was never saved.
      costPerMeter = preferences.getFloat("cost-per-meter", DEFAULT_COST_PER_METER);
      costPerKilo = preferences.getFloat("cost-per-kilo", DEFAULT_COST_PER_WEIGHT);
      filamentDensity = preferences.getFloat("filament-density", DEFAULT_FILAMENT_DENSITY);
      filamentDiameter = preferences.getFloat("filament-diameter", DEFAULT_FILAMENT_DIAMETER);
      // More BOOLEANS
      enableAxisControlDisplay = preferences.getBoolean("enable-axis-control-display", DEFAULT_ENABLE_AXIS_CONTROL_DISPLAY);
      enablePrinterInfoDisplay = preferences.getBoolean("enable-printer-info-display", DEFAULT_ENABLE_PRINTER_INFO_DISPLAY);
      enableBetaProgram = preferences.getBoolean("enable-beta-program", DEFAULT_ENABLE_BETA_PROGRAM);
      enableUnreadMessages = preferences.getBoolean("enable-unread-messages", DEFAULT_ENABLE_UNREAD_MESSAGES);
      enableAlertNewVersion = preferences.getBoolean("enable-alert-new-version", DEFAULT_ENABLE_ALERT_NEW_VERSION);
      enableOverlay = preferences.getBoolean("enable-overlay", DEFAULT_ENABLE_OVERLAY);
      enableAutostartOverlay = preferences.getBoolean("enable-autostart-overlay", DEFAULT_ENABLE_AUTOSTART_OVERLAY);
      enableHaptic = preferences.getBoolean("enable-haptic", DEFAULT_ENABLE_HAPTIC);
      // ENUMS
      theme = Theme.values()[preferences.getInt("theme", DEFAULT_THEME.ordinal())];
      // Each enum is restored by indexing values() with the stored ordinal. For an enum with three
      // constants, a stored 3 throws ArrayIndexOutOfBoundsException and aborts the load before
      // loaded and the flags are updated.
      screenOrientation = ScreenOrientation.values()[preferences.getInt("screen-orientation", DEFAULT_SCREEN_ORIENTATION.ordinal())];
      forceClock = ForceClock.values()[preferences.getInt("force-clock", DEFAULT_FORCE_CLOCK.ordinal())];
      sortMethod = SortMethod.values()[preferences.getInt("sort-method", DEFAULT_SORT_METHOD.ordinal())];
      keyboardType = KeyboardType.values()[preferences.getInt("keyboard-type", DEFAULT_KEYBOARD_TYPE.ordinal())];
      costMethod = CostMethod.values()[preferences.getInt("cost-method", DEFAULT_COST_METHOD.ordinal())];
      // With no stored language, the fallback is the ordinal of LocaleTool.getCurrentLanguage(),
      // so the first load follows the device locale.
      language = Language.values()[preferences.getInt("language", LocaleTool.getCurrentLanguage().ordinal())];
      autoLock = AutoLock.values()[preferences.getInt("auto-screen-locker", DEFAULT_AUTO_LOCK.ordinal())];
      dashboardMode = DashboardMode.values()[preferences.getInt("dashboard-mode", DEFAULT_DASHBOARD_MODE.ordinal())];
      // STRINGS
      password = preferences.getString("password", DEFAULT_PASSWORD);
      // Falls back to DEFAULT_COST_CURRENCY as it stands now, possibly already replaced by the
      // resource string above.
      costCurrency = preferences.getString("cost-currency", DEFAULT_COST_CURRENCY);

      // LOADED
      loaded = true;
      // Clearing the flags makes the freshly read values the baseline, so a second load with no
      // setter call in between takes the else branch and only logs. requireBackup is not touched
      // here.
      hasChanged = false;
      hasThemeChanged = false;
      hasLanguageChanged = false;
    } else {
      Log.d(TAG, "already up-to-date, no need to load settings again");
    }
  }

  /**
   * Writes nothing unless hasChanged is set, so a config that was only loaded, or only given its
   * current values, causes no store access.
   */
  public static void save(Context context) {
    if (hasChanged()) {
      // Fetched here too, so save works without a prior load; in that case language is still null
      // and the write of its ordinal throws unless setLanguage was called first.
      if (preferences == null) {
        preferences = PreferencesManager.getAppConfig(context);
      }
      // All puts go into one editor and reach the store together at commit, never key by key.
      SharedPreferences.Editor editor = preferences.edit();

      // BOOLEANS
      editor.putBoolean("enable-notif", enableNotifs);
      // Writes the field, which only load assigns, so whatever value was stored comes back
      // unchanged.
      editor.putBoolean("enable-push-notifications", enablePushNotifications);
      editor.putBoolean("enable-qa-lock-screen", enableQALockScreen);
      editor.putBoolean("enable-qa-connect", enableQAConnect);
      editor.putBoolean("enable-qa-streaming", enableQAStreaming);
      editor.putBoolean("enable-qa-alerts", enableQAAlerts);
      editor.putBoolean("enable-qa-commands", enableQACommands);
      editor.putBoolean("enable-qa-plugins", enableQAPlugins);
      editor.putBoolean("enable-qa-profiles", enableQAProfiles);
      editor.putBoolean("enable-qa-web-app", enableQAWebApp);
      editor.putBoolean("enable-qa-files", enableQAFiles);
      editor.putBoolean("enable-qa-timelapses", enableQATimelapses);
      editor.putBoolean("enable-full-screen", enableFullScreen);
      editor.putBoolean("enable-menu-button", enableMenuButton);
      editor.putBoolean("enable-red-green-weakness", enableRedGreenWeakness);
      editor.putBoolean("enable-right-panel", enableRightPanel);
      editor.putBoolean("enable-right-panel-streaming", enableRightPanelStreaming);
      editor.putBoolean("enable-right-panel-commands", enableRightPanelCommands);
      editor.putBoolean("enable-right-panel-visualizer", enableRightPanelVisualizer);
      editor.putBoolean("enable-password-locker", enablePasswordLocker);
      editor.putBoolean("enable-keep-screen-on", enableKeepScreenOn);
      editor.putBoolean("enable-screen-saver", enableScreenSaver);
      editor.putBoolean("enable-ask-profile", enableAskProfile);
      editor.putBoolean("enable-keyboard-control", enableKeyboardControl);
      editor.putBoolean("enable-ask-before-printing", enableAskBeforePrinting);
      // INTEGERS
      editor.putInt("refresh-idle", refreshIdle);
      editor.putInt("refresh-printing", refreshPrinting);
      editor.putInt("refresh-background", refreshBackground);
      // FLOATS
      editor.putFloat("cost-per-hour", costPerHour);
      editor.putFloat("cost-per-meter", costPerMeter);
      editor.putFloat("cost-per-kilo", costPerKilo);
      editor.putFloat("filament-density", filamentDensity);
      editor.putFloat("filament-diameter", filamentDiameter);
      // More BOOLEANS
      editor.putBoolean("enable-axis-control-display", enableAxisControlDisplay);
      editor.putBoolean("enable-printer-info-display", enablePrinterInfoDisplay);
      editor.putBoolean("enable-overlay", enableOverlay);
      editor.putBoolean("enable-beta-program", enableBetaProgram);
      editor.putBoolean("enable-unread-messages", enableUnreadMessages);
      editor.putBoolean("enable-alert-new-version", enableAlertNewVersion);
      editor.putBoolean("enable-autostart-overlay", enableAutostartOverlay);
      editor.putBoolean("enable-haptic", enableHaptic);
      // ENUMS
      editor.putInt("theme", theme.ordinal());
      // Ordinals are written here and turned back into constants by load through values(); the two
      // sides must keep using the same enum order.
      editor.putInt("screen-orientation", screenOrientation.ordinal());
      editor.putInt("force-clock", forceClock.ordinal());
      editor.putInt("sort-method", sortMethod.ordinal());
      editor.putInt("keyboard-type", keyboardType.ordinal());
      editor.putInt("cost-method", costMethod.ordinal());
      // Throws if language is still null, since ordinal() is called on it.
      editor.putInt("language", language.ordinal());
      editor.putInt("auto-screen-locker", autoLock.ordinal());
      editor.putInt("dashboard-mode", dashboardMode.ordinal());
      // STRINGS
      editor.putString("password", password);
      editor.putString("cost-currency", costCurrency);

      // commit writes synchronously, so the file already holds the new values when the backup
      // trigger below runs.
      editor.commit();

      // Only a setter-driven change sets requireBackup, so a save forced through
      // forceChanged(true) alone writes the keys without notifying DataBackupManager. The flag is
      // cleared before the call, so one change causes one trigger even if the call throws.
      if (requireBackup) {
        requireBackup = false;
        DataBackupManager.getInstance().triggerPreferenceChange("AppConfig:save", context);
      }

      // Cleared last, after the commit and the backup trigger, so an exception before this point
      // leaves hasChanged set and the next save writes every key again.
      hasChanged = false;
      hasThemeChanged = false;
      hasLanguageChanged = false;
    }
  }

}
