package fr.braratec.octodroid.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection;
import fr.braratec.octodroid.connection.tsd.TsdConnection;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.ListTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Configuration and runtime info holder of the OctoPrint instance.
 */
public final class OctoPrintProfile {

  //==================================================
  // Constants.
  //==================================================

  private static final String TAG = "OctoPrintProfile";

  public static final int DEFAULT_INDEX_IN_HUB                = -1;
  public static final long DEFAULT_LAST_CONNECTION_TIMESTAMP  =  0;
  private static final int DEFAULT_SELECTED_PROFILE_INDEX     =  0;

  private static final String DEFAULT_PROFILE_ID              = "";
  private static final String DEFAULT_SERVER_NAME             = "";
  private static final String DEFAULT_IP                      = "";
  private static final String DEFAULT_API_KEY                 = "";
  private static final String DEFAULT_RASPBERRY_LOGIN         = "";
  private static final String DEFAULT_RASPBERRY_PWD           = "";
  private static final int DEFAULT_LAN_PORT                   =  0;
  private static final int DEFAULT_WAN_PORT                   =  0;
  private static final boolean DEFAULT_PREFERRED_SAVE         = false;
  private static final boolean DEFAULT_PREFERRED_AUTO_CONNECT = false;
  private static final String DEFAULT_SSID                    = "";
  public static final int DEFAULT_RASPBERRY_PORT              =  22;
  private static final String DEFAULT_IMAGE_PATH              = "";
  private static final String DEFAULT_IMAGE_THUMBNAIL         = "";
  private static final boolean DEFAULT_ENABLE_SSL             = false;
  private static final boolean DEFAULT_AUTO_TRUST_CERT        = false;
  private static final boolean DEFAULT_ENABLE_BASIC_AUTH      = false;
  private static final String DEFAULT_CERT_PATH               = "";
  private static final String DEFAULT_BASIC_AUTH_LOGIN        = "";
  private static final String DEFAULT_BASIC_AUTH_PWD          = "";
  private static final String DEFAULT_OCTOPRINT_LOGIN         = "";
  private static final String DEFAULT_OCTOPRINT_PWD           = "";
  private static final String DEFAULT_WEBSOCKET_PATH          = "/sockjs/websocket";

  private static final SSLMode DEFAULT_SSL_MODE               = SSLMode.BOTH;

  // Max size the image thumbnail
  private static final int MAX_THUMBNAIL_SIZE = 200;

  //==================================================
  // Values members
  //==================================================

  private static String profileId              = DEFAULT_PROFILE_ID;
  private static long lastConnectionTimestamp  = DEFAULT_LAST_CONNECTION_TIMESTAMP;
  private static String serverName             = DEFAULT_SERVER_NAME;
  private static String imageThumbnailStr      = DEFAULT_IMAGE_THUMBNAIL;
  private static String lanIp                  = DEFAULT_IP;
  private static String wanIp                  = DEFAULT_IP;
  private static int lanPort                   = DEFAULT_LAN_PORT;
  private static int wanPort                   = DEFAULT_WAN_PORT;
  private static String apiKey                 = DEFAULT_API_KEY;
  @Nullable
  private static OctoEverywhereConnection octoEverywhereConnection = null;
  @Nullable
  private static TsdConnection tsdConnection = null;
  private static String sshLogin               = DEFAULT_RASPBERRY_LOGIN;
  private static String sshPassword            = DEFAULT_RASPBERRY_PWD;
  private static int sshPort                   = DEFAULT_RASPBERRY_PORT;
  private static boolean enableSSL             = DEFAULT_ENABLE_SSL;
  private static SSLMode sslMode               = DEFAULT_SSL_MODE;
  private static boolean autoTrustCert         = DEFAULT_AUTO_TRUST_CERT;
  private static String certPath               = DEFAULT_CERT_PATH;
  private static boolean enableBasicAuth       = DEFAULT_ENABLE_BASIC_AUTH;
  private static String basicAuthLogin         = DEFAULT_BASIC_AUTH_LOGIN;
  private static String basicAuthPwd           = DEFAULT_BASIC_AUTH_PWD;
  private static String octoprintLogin         = DEFAULT_OCTOPRINT_LOGIN;
  private static String octoprintPwd           = DEFAULT_OCTOPRINT_PWD;
  private static String webSocketPath          = DEFAULT_WEBSOCKET_PATH;

  //==================================================
  // Internal members
  //==================================================

  private static boolean preferredSave         = DEFAULT_PREFERRED_SAVE;
  private static boolean preferredAutoConnect  = DEFAULT_PREFERRED_AUTO_CONNECT;

  private static String lastKnownWorkingIp     = DEFAULT_IP;
  private static String lanSSID                = DEFAULT_SSID;
  private static int indexInHub                = DEFAULT_INDEX_IN_HUB;
  private static String imagePath              = DEFAULT_IMAGE_PATH;

  // Index of the current profile in the list of all the profiles
  private static int selectedProfileIndex      = DEFAULT_SELECTED_PROFILE_INDEX;
  // Required to know whether a data back up task is required:
  // it assumes that a change has been done.
  private static boolean hasChanged            = false;
  private static boolean requireBackup         = false;

  private static ArrayList<Profile> octoPrintProfilesList;
  @Nullable
  private static SharedPreferences preferences = null;

  //==================================================
  // Setup
  //==================================================

  private OctoPrintProfile() {}

  //==================================================
  // Management
  //==================================================

  /**
   * Creates an empty Octoprint Profile.
   * Used to avoid creating an empty Profile object.
   *
   * @param context An activity Context to access shared preferences.
   */
  public static void createNewProfile(Context context) {
    Profile profile = new Profile();
    createNewProfile(context, profile);
  }

  /**
   * Supports deletion of the current profile.
   * Invoke {@link #selectProfile(Context, int)} if there are other profiles, cancel otherwise.
   *
   * @param context The context of the activity.
   *
   * @return True if there is another profile left, False if not and the deletion has been canceled.
   */
  public static boolean deleteCurrentProfile(@NonNull Context context) {
    return deleteProfile(context, selectedProfileIndex);
  }

  // Delete the specified profile index
  private static boolean deleteProfile(@NonNull Context context, int profileIndex) {
    // Remove a profile
    if (octoPrintProfilesList.size() > 1) {
      octoPrintProfilesList.remove(profileIndex);
      // Selects the entry just before the removed one, or the new first entry when index 0 was
      // removed. With 3 profiles and index 2 removed, index 1 is selected.
      int indexToSelect = (profileIndex == 0) ? 0 : profileIndex - 1;
      // selectProfile copies the chosen entry into the static fields and saves, which also
      // persists the shortened list.
      selectProfile(context, indexToSelect);

      return true;
    }

    return false;
  }

  /**
   * Generates a random unique identifier for a profile.
   *
   * @return A new unique identifier.
   */
  @NonNull
  public static String generateRandomId() {
    // Generate and return
    return UUID.randomUUID().toString();
  }

  /**
   * Retrieves the device list.
   *
   * @return An ArrayList describing devices added by the user.
   */
  @NonNull
  public static ArrayList<Profile> getAllProfiles() {
    // When nothing has been loaded yet callers get a fresh empty list, so changes to it are not
    // kept.
    return (octoPrintProfilesList == null) ? new ArrayList<>(0) : octoPrintProfilesList;
  }

  /**
   * Returns the Api Key of the current profile.
   *
   * @return A String describing the Api Key.
   */
  @NonNull
  public static String getApiKey() {
    return apiKey;
  }

  // Retrieve the user entered auth login
  public static String getBasicAuthLogin() {
    return basicAuthLogin;
  }

  // Retrieve the user entered auth password
  public static String getBasicAuthPassword() {
    return basicAuthPwd;
  }

  // Retrieve the certificate path corresponding to the current profile
  public static String getCertPath() {
    return certPath;
  }

  /**
   * Retrieves the current profile index in the hub list.
   *
   * @return An integer describing the current profile index in the hub list.
   */
  public static int getIndexInHub() {
    return indexInHub;
  }

  /**
   * Returns the Lan IP of the current profile.
   *
   * @return A String describing the Lan IP.
   */
  @NonNull
  public static String getLanIp() {
    return lanIp;
  }

  /**
   * Retrieves the LAN port of the current profile.
   *
   * @return An integer describing the LAN port.
   */
  public static int getLanPort() {
    return lanPort;
  }

  /**
   * Returns the Lan SSID of the current profile.
   *
   * @return A String describing the Lan SSID.
   */
  @NonNull
  public static String getLanSSID() {
    return lanSSID;
  }

  /**
   * Returns the timestamp of the last successful connection corresponding to the current profile.
   *
   * @return A long describing the unix timestamp.
   */
  public static long getLastConnectionTimestamp() {
    return lastConnectionTimestamp;
  }

  /**
   * Returns the last previously known working IP.
   *
   * @return A String describing the last known IP. An emtpy String otherwise.
   */
  @NonNull
  public static String getLastKnownWorkingIp() {
    return lastKnownWorkingIp;
  }

  /**
   * Returns the number of device added by the user.
   *
   * @return An integer describing the number devices added by the user.
   */
  public static int getNumberOfConfiguredProfiles() {
    return (octoPrintProfilesList != null) ? octoPrintProfilesList.size() : 0;
  }

  // Retrieve the user entered octoprint login
  public static String getOctoprintLogin() {
    return octoprintLogin;
  }

  // Retrieve the the user entered octoprint password
  public static String getOctoprintPassword() {
    return octoprintPwd;
  }

  /**
   * Retrieves the current profile unique identifier.
   *
   * @return A String describing the current profile unique identifier.
   */
  @NonNull
  public static String getProfileId() {
    return profileId;
  }

  /**
   * Retrieves the current profile index in the list of all the profiles.
   *
   * @return An integer describing the current profile index in the list of all the profiles.
   */
  public static int getSelectedProfileIndex() {
    return selectedProfileIndex;
  }

  /**
   * Returns the name of the current profile.
   *
   * @return A String describing the profile name.
   */
  @NonNull
  public static String getServerName() {
    return serverName;
  }

  // Retrieve the ssh login
  @NonNull
  public static String getSshLogin() {
    return sshLogin;
  }

  // Retrieve the ssh password
  @NonNull
  public static String getSshPassword() {
    return sshPassword;
  }

  // Retrieve the ssh port
  public static int getSshPort() {
    return sshPort;
  }

  // Retrieve the SSL mode
  public static SSLMode getSslMode() {
    return sslMode;
  }

  /**
   * Returns the WAN IP of the current profile.
   *
   * @return A String describing the WAN IP.
   */
  @NonNull
  public static String getWanIp() {
    return wanIp;
  }

  /**
   * Retrieves the WAN port of the current profile.
   *
   * @return An integer describing the WAN port.
   */
  public static int getWanPort() {
    return wanPort;
  }

  // Retrieve the websocket path
  public static String getWebSocketPath() {
    return webSocketPath;
  }

  /**
   * Indicates whether values have changed since the last save.
   *
   * @return True if values have changed, False otherwise.
   */
  public static boolean hasChanged() {
    return hasChanged;
  }

  public static boolean isAutoTrustCert() {
    return autoTrustCert;
  }

  // Retrieve whether basic auth is enabled for the current profile
  public static boolean isEnableBasicAuth() {
    return enableBasicAuth;
  }

  /**
   * Indicates whether https is enabled for the current profile
   *
   * @return Whether https is enabled in the current profile.
   */
  public static boolean isEnableSSL() {
    return enableSSL;
  }

  /**
   * Indicates whether the current profile should connect automatically.
   *
   * @return Whether auto connect is allowed for the current profile.
   */
  public static boolean isPreferredAutoConnect() {
    return preferredAutoConnect;
  }

  /**
   * Indicates the preferred save value of the current profile.
   *
   * @return The preferred save value of the current profile.
   */
  public static boolean isPreferredSave() {
    return preferredSave;
  }

  /**
   * Indicates whether the current profile has a name, an IP and an Api Key.
   *
   * @return True if the current profile is complete, False otherwise.
   */
  public static boolean isComplete() {
    // A profile counts as complete with a name, an api key and at least one of the two IPs; ports
    // are not required.
    return !serverName.equals(DEFAULT_SERVER_NAME) && (!lanIp.equals(DEFAULT_IP) || !wanIp.equals(DEFAULT_IP) ) && !apiKey.equals(DEFAULT_API_KEY);
  }

  /**
   * Loads the current profile values and the list of all the profiles.
   *
   * @param context An activity Context to access shared preferences.
   */
  public static void load(Context context) {

    // Retrieve shared preference manager instance
    if(preferences == null) {
      preferences = PreferencesManager.getOctoPrintProfiles(context);
    }

    // Retrieve printer values
    profileId              = preferences.getString("profile-id", DEFAULT_PROFILE_ID);
    lastConnectionTimestamp= preferences.getLong("last-connection-timestamp", DEFAULT_LAST_CONNECTION_TIMESTAMP);
    serverName             = preferences.getString("printer-name", DEFAULT_SERVER_NAME);
    imagePath              = preferences.getString("image-path", DEFAULT_IMAGE_PATH);
    imageThumbnailStr      = preferences.getString("image-thumbnail", DEFAULT_IMAGE_THUMBNAIL);
    lanIp                  = preferences.getString("ip", DEFAULT_IP);
    wanIp                  = preferences.getString("wan-ip", DEFAULT_IP);
    lanPort                = preferences.getInt("lanPort", DEFAULT_LAN_PORT);
    wanPort                = preferences.getInt("port", DEFAULT_WAN_PORT);
    apiKey                 = preferences.getString("api-key", DEFAULT_API_KEY);
    final String serializedOctoEverywhereConnection = preferences.getString("octoeverywhere-connection", null);
    octoEverywhereConnection = getOctoEverywhereConnection(serializedOctoEverywhereConnection);
    final String serializedTsdConnection = preferences.getString("tsd-connection", null);
    tsdConnection = getTsdConnection(serializedTsdConnection);
    preferredSave          = preferences.getBoolean("preferred-save", DEFAULT_PREFERRED_SAVE);
    preferredAutoConnect   = preferences.getBoolean("preferred-auto-connect", DEFAULT_PREFERRED_AUTO_CONNECT);
    lastKnownWorkingIp     = preferences.getString("last-known-working-ip",DEFAULT_IP);
    lanSSID                = preferences.getString("lan-ssid",DEFAULT_SSID);
    indexInHub             = preferences.getInt("index-in-hub", DEFAULT_INDEX_IN_HUB);
    enableSSL              = preferences.getBoolean("enable-ssl", DEFAULT_ENABLE_SSL);
    // The stored value is an ordinal of SSLMode, so reordering or removing enum constants changes
    // which mode old preferences load as; an ordinal outside 0..2 throws
    // ArrayIndexOutOfBoundsException here.
    sslMode                = SSLMode.values()[preferences.getInt("ssl-mode", DEFAULT_SSL_MODE.ordinal())];
    autoTrustCert          = preferences.getBoolean("auto-trust-cert", DEFAULT_AUTO_TRUST_CERT);
    certPath               = preferences.getString("cert-path", DEFAULT_CERT_PATH);
    enableBasicAuth        = preferences.getBoolean("enable-basic-auth", DEFAULT_ENABLE_BASIC_AUTH);
    basicAuthLogin         = preferences.getString("basic-auth-login", DEFAULT_BASIC_AUTH_LOGIN);
    basicAuthPwd           = preferences.getString("basic-auth-pwd", DEFAULT_BASIC_AUTH_PWD);
    octoprintLogin         = preferences.getString("octoprint-login", DEFAULT_OCTOPRINT_LOGIN);
    octoprintPwd           = preferences.getString("octoprint-pwd", DEFAULT_OCTOPRINT_PWD);
    webSocketPath          = preferences.getString("web-socket-path", DEFAULT_WEBSOCKET_PATH);
    sshLogin               = preferences.getString("ssh-login", DEFAULT_RASPBERRY_LOGIN);
    sshPassword            = preferences.getString("ssh-password", DEFAULT_RASPBERRY_PWD);
    sshPort                = preferences.getInt("ssh-port", DEFAULT_RASPBERRY_PORT);

    selectedProfileIndex   = preferences.getInt("selected-profile", DEFAULT_SELECTED_PROFILE_INDEX);
    // Load all profiles
    String profilesListString = preferences.getString("profiles-list", null);

    // A missing or empty "profiles-list" leaves the previous in-memory list untouched, so a second
    // load keeps any list already held.
    if(!TextUtils.isEmpty(profilesListString)) {
      Type listOfProfileObject = new TypeToken<ArrayList<Profile>>(){}.getType();
      octoPrintProfilesList = new Gson().fromJson(profilesListString, listOfProfileObject);
    }

    // Gson returns null for a "null" JSON literal, so this guarantees the list is non-null after
    // load; most other methods dereference it without a check.
    if (octoPrintProfilesList == null) {
      octoPrintProfilesList = new ArrayList<>();
    }

    // Values just read from storage match what is persisted, so nothing is pending until a setter
    // or a selection marks a change.
    hasChanged = false;

    // Runs after the list is loaded so duplicate ids are repaired before any lookup by id; a repair
    // marks the profile changed and saves, so the repaired ids are persisted.
    fixProfileIdsIfNeeded(context);
  }

  // Check if some profile IDs are identical and fix that, so there are no duplicates.
  private static void fixProfileIdsIfNeeded(Context context) {
    // No need to fix profile ids when there is one or less profiles
    if (octoPrintProfilesList.size() <= 1) {
      return;
    }

    boolean fixIsNeeded = false;

    // Each pass returns the first duplicate found; assigning it a fresh random id and rescanning
    // repeats until no duplicate is left. With ids [a, a, a] the loop runs twice: index 1 then
    // index 2 get new ids.
    int profileToFixIndex = needsProfileIdFix();

    // Check if we found a profile to fix
    while (profileToFixIndex >= 0) {

      // Generate a new id
      String fixedId = generateRandomId();

      // Assign it
      octoPrintProfilesList.get(profileToFixIndex).profileId = fixedId;

      // If we happen to have been working on the profile whose id we fixed
      if (selectedProfileIndex == profileToFixIndex) {
        // Also update current first level profile
        profileId = fixedId;
      }

      // Check is there is another profile to fix
      profileToFixIndex = needsProfileIdFix();

      fixIsNeeded = true;
    }

    // Only writes when at least one id was replaced, so an ordinary load does not touch storage.
    if (fixIsNeeded) {
      hasChanged = true;
      save(context);
    }
  }

  // Returns the index of the first found profile to fix, -1 if no fix is needed
  private static int needsProfileIdFix() {

    // Initialize a list of detected ids to compare with
    final ArrayList<String> existingIds = new ArrayList<>(octoPrintProfilesList.size());

    // Loop on all profiles to check if there is one to fix, if so, return its list index for further processing
    for (Profile profile : octoPrintProfilesList) {
      // A null id is treated like any other value, so two profiles both lacking an id count as
      // duplicates and one is renamed.
      if (!existingIds.contains(profile.profileId)) {
        existingIds.add(profile.profileId);
      } else {
        // indexOf matches by equals; Profile does not override it, so this is identity and returns
        // the position of this exact object, not of the first duplicate id.
        return octoPrintProfilesList.indexOf(profile);
      }
    }

    // No profile to fix
    return -1;
  }

  /**
   * Replaces the list of profiles and saves it.
   *
   * @param context An activity Context to access shared preferences.
   * @param newProfilesList A list containing the new profiles.
   */
  @SuppressLint("ApplySharedPref")
  public static void editProfiles(Context context, final List<Profile> newProfilesList) {

    // Update list
    octoPrintProfilesList = new ArrayList<>(newProfilesList);

    // Retrieve shared preference manager instance.
    if(preferences == null) {
      preferences = PreferencesManager.getOctoPrintProfiles(context);
    }

    // Retrieve shared preference editor
    final SharedPreferences.Editor editor = preferences.edit();

    // Backup to persistent storage
    Type listOfProfileObject = new TypeToken<ArrayList<Profile>>(){}.getType();
    editor.putString("profiles-list", new Gson().toJson(octoPrintProfilesList, listOfProfileObject));

    // Synchronous commit
    editor.commit();

    DataBackupManager.getInstance().triggerPreferenceChange("OctoPrintProfile:editProfiles", context);
  }

  // Short-hand state of isEnableSSL and ssl mode:
  // whether https should be used for the given server url
  public static boolean enableHttpsFor(@Nullable final String serverUrl) {
    // Default return value
    boolean ret = false;

    // https is decided from the SSL flag plus the mode: BOTH always yields true, LAN_ONLY only
    // when the url contains the LAN IP, WAN_ONLY only when it contains the WAN IP. Matching is a
    // substring test, so an empty IP string matches every url.
    if (enableSSL) {
      if ( TextUtils.isEmpty(serverUrl) ) {
        // Server url is required for SSL Profile.
        return false;
      }
      // Server url targets the LAN IP
      if (enableSSL && serverUrl != null && lanIp != null && serverUrl.contains(lanIp)) {
        // SSL is enabled for LAN only
        if (sslMode == SSLMode.LAN_ONLY) {
          // Return true
          ret = true;
        }
      }

      // Server url targets the WAN IP
      if (enableSSL && serverUrl != null && wanIp != null && serverUrl.contains(wanIp)) {
        // SSL is enabled for WAN only
        if (sslMode == SSLMode.WAN_ONLY) {
          // Return true
          ret = true;
        }
      }

      // SSL is enabled for both
      if (enableSSL && sslMode == SSLMode.BOTH) {
        ret = true;
      }
    }
    return ret;
  }

  /**
   * Returns the selected profile if there is at least one profile.
   *
   * @return The current profile used by OctoDroid.
   */
  @Nullable
  public static Profile getCurrent() {
    // Guards against an index left past the end, e.g. after the list was replaced with a shorter
    // one; a negative index is not guarded.
    if (!octoPrintProfilesList.isEmpty() && selectedProfileIndex < octoPrintProfilesList.size()) {
      return octoPrintProfilesList.get(selectedProfileIndex);
    } else {
      return null;
    }
  }

  @Nullable
  public static Profile getProfile(int index) {
    // Only the empty case is checked; an index outside 0..size-1 still throws from get.
    if (!octoPrintProfilesList.isEmpty()) {
      return octoPrintProfilesList.get(index);
    } else {
      return null;
    }
  }

  /**
   * Returns the a list of names of configured profiles.
   *
   * @return An array of names of configured profiles.
   */
  @NonNull
  public static String[] getNameOfConfiguredProfiles() {
    final int nbProfiles = getNumberOfConfiguredProfiles();
    String[] nameOfProfiles = new String[nbProfiles];
    for (int i = 0; i < nbProfiles; i++) {
      nameOfProfiles[i] = octoPrintProfilesList.get(i).serverName;
    }
    return nameOfProfiles;
  }

  /**
   * Returns the a list of ids of configured profiles.
   *
   * @return An array of ids of configured profiles.
   */
  @NonNull
  public static String[] getIdOfConfiguredProfiles() {
    final int nbProfiles = getNumberOfConfiguredProfiles();
    String[] idOfProfiles = new String[nbProfiles];
    for(int i = 0; i < nbProfiles; i ++ ) {
      idOfProfiles[i] = octoPrintProfilesList.get(i).profileId;
    }
    return idOfProfiles;
  }

  @NonNull
  public static ArrayList<String> getListNameOfConfiguredProfiles() {
    final int nbProfiles = getNumberOfConfiguredProfiles();
    final ArrayList<String> nameOfProfiles = new ArrayList<>(nbProfiles);
    for(Profile item : octoPrintProfilesList) {
      nameOfProfiles.add(item.serverName);
    }
    return nameOfProfiles;
  }

  @Nullable
  public static Profile getProfileFor(@NonNull String id) {

    if (octoPrintProfilesList == null) {
      return null;
    }

    for (Profile profile : octoPrintProfilesList) {
      if (id.equals(profile.getProfileId())) {
        return profile;
      }
    }
    return null;
  }

  public static int getProfileIndexFor(@NonNull String id) {

    if (octoPrintProfilesList == null) {
      return -1;
    }

    for (int i = 0; i < octoPrintProfilesList.size(); i++) {
      if ( id.equals( octoPrintProfilesList.get(i).getProfileId() ) ) {
        return i;
      }
    }
    // -1 means the list is not loaded, -2 means loaded but no profile has this id; callers can
    // tell the two apart.
    return -2;
  }

  public static int getProfilesCount() {
    return octoPrintProfilesList != null ? octoPrintProfilesList.size() : 0;
  }

  // Returns a list of thumbnails of configured profiles
  @NonNull
  public static Bitmap[] getThumbnailsOfConfiguredProfiles() {

    final int nbProfiles = getNumberOfConfiguredProfiles();
    Bitmap[] thumbnails = new Bitmap[nbProfiles];
    for (int i = 0; i < nbProfiles; i++) {
      thumbnails[i] = getImageThumbnail(octoPrintProfilesList.get(i).imageThumbnailStr);
    }
    return thumbnails;
  }

  // Returns whether profiles have a second webcam
  @NonNull
  public static boolean[] getHaveSecondWebcam(Context context) {

    final int nbProfiles = getNumberOfConfiguredProfiles();
    boolean[] hasSecondWebcam = new boolean[nbProfiles];
    for (int i = 0; i < nbProfiles; i++) {
      hasSecondWebcam[i] = ServerConfig.parseHasSecondWebcam(context, octoPrintProfilesList.get(i).profileId);
    }
    return hasSecondWebcam;
  }

  @Nullable
  public static Bitmap getImageThumbnail()
  {
    return getImageThumbnail(imageThumbnailStr);
  }

  @Nullable
  public static OctoEverywhereConnection getOctoEverywhereConnection() {
    return octoEverywhereConnection;
  }

  public static String getFormattedLanIp() {
    if (TextUtils.isEmpty(lanIp) || lanPort <= 0 || lanPort == 80) {
      return lanIp;
    } else {
      return String.format(AppConfig.getLocale(), "%s:%d", lanIp, lanPort);
    }
  }

  public static String getFormattedWanIp() {
    // Unlike the LAN form, port 80 is still appended here; only an empty IP or a port of 0 or less
    // returns the bare IP.
    if (TextUtils.isEmpty(wanIp) || wanPort <= 0) {
      return wanIp;
    } else {
      return String.format(AppConfig.getLocale(), "%s:%d", wanIp, wanPort);
    }
  }

  @Nullable
  public static TsdConnection getTsdConnection() {
    return tsdConnection;
  }

  //==================================================
  // Accessor
  //==================================================

  public static void setLastConnectionTimestamp(final long lastConnectionTimestamp) {
    // A new timestamp marks the profile changed but does not request a backup, unlike the other
    // setters.
    if (lastConnectionTimestamp != OctoPrintProfile.lastConnectionTimestamp) {
      OctoPrintProfile.lastConnectionTimestamp = lastConnectionTimestamp;
      hasChanged = true;
    }
  }

  /**
   * Sets the name of the current profile.
   *
   * @param serverName A String to set the name of the current profile to.
   */
  public static void setServerName(@NonNull final String serverName) {
    if(!serverName.equals(OctoPrintProfile.serverName)) {
      OctoPrintProfile.serverName = serverName;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the LAN IP of the current profile.
   *
   * @param ip A String describing the LAN IP.
   */
  public static void setLanIp(@NonNull String ip) {

    // No need to save the Ip if it is not configured
    if (!TextUtils.isEmpty(ip)) {
      // Remove white spaces in given ip
      ip = ip.trim().replaceAll(" " , "");
    }

    if (!ip.equals(lanIp)) {
      lanIp = ip;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the LAN port of the current profile.
   *
   * @param port An integer describing the LAN port.
   */
  public static void setLanPort(final int port) {
    if(port != lanPort) {
      lanPort = port;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the WAN IP of the current profile.
   *
   * @param ip A String describing the WAN IP.
   */
  public static void setWanIp(@NonNull String ip) {

    // No need to save the Ip if it is not configured
    if (!TextUtils.isEmpty(ip)) {
      // Remove leading and trailing white spaces in given ip
      ip = ip.trim();
    }

    if (!ip.equals(wanIp)) {
      wanIp = ip;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the WAN port of the current profile.
   *
   * @param port An integer to set the WAN port of the current profile to.
   */
  public static void setWanPort(final int port) {
    if(port != wanPort) {
      wanPort = port;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the Api Key for the current profile.
   * Requires a backup if the given value is different form the internal one.
   *
   * @param apiKey A String describing the Api Key.
   */
  public static void setApiKey(@NonNull final String apiKey) {
    if(!apiKey.equals(OctoPrintProfile.apiKey)) {
      OctoPrintProfile.apiKey = apiKey;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the string image thumbnail
   *
   * @param bitmap Gives the current thumbnail
   */
  public static void setImageThumbnail(@NonNull final Bitmap bitmap)
  {
    // Ensure that image thumbnail is always small
    final Bitmap scaledDownBitmap = BitmapTool.scaleDown(bitmap, MAX_THUMBNAIL_SIZE , true);

    if (scaledDownBitmap == null) {
      return;
    }

    final String serializedBitmap = BitmapTool.serializeBitmap(scaledDownBitmap);

    if (TextUtils.isEmpty(serializedBitmap)) {
      return;
    }

    // Comparing the serialized form means re-setting an identical image does not mark a change or
    // schedule a backup.
    if (!TextUtils.equals(serializedBitmap, imageThumbnailStr)) {
      imageThumbnailStr = serializedBitmap;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Sets the last known working ip.
   * Set the last successful IP used.
   * It may be a LAN IP or WAN IP depending on internal logic consideration.
   *
   * @param newIp The new detected working IP address.
   */
  public static void setLastKnownWorkingIp(@NonNull final String newIp) {
    if(!newIp.equals(lastKnownWorkingIp)) {
      lastKnownWorkingIp = newIp;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Updates the lan ssid.
   * Only changes if different with current one.
   *
   * @param newSsid The SSID of the LAN connection.
   *                May be equal to default when the app. is not connected to a LAN.
   */
  public static void setLanSSID(@NonNull final String newSsid) {
    if(!newSsid.equals(lanSSID)) {
      lanSSID = newSsid;
      hasChanged = true;
      requireBackup = true;
    }
  }

  /**
   * Updates the index of the active profile in the hub list.
   *
   * @param newIndex An integer describing the location of the current profile in the hub list.
   */
  public static void setIndexInHub(final int newIndex) {
    if(newIndex != indexInHub) {
      indexInHub = newIndex;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static boolean selectNextProfile(@NonNull final Context context) {
    List<Profile> allProfiles = getAllProfiles();
    if(allProfiles.size() > 1) {
      int currentIndex = getSelectedProfileIndex();
      // Wraps around: from the last index it goes to 0. With 3 profiles, index 2 moves to 0.
      int newSelectedIndex = (currentIndex == allProfiles.size() - 1) ? 0 : currentIndex + 1;
      Profile newSelectedProfile = allProfiles.get(newSelectedIndex);
      if(selectProfile(context, newSelectedProfile.getProfileId())) {
        // selectProfile already saved; this second save writes only if something marked a change
        // in between.
        save(context);
        return true;
      }
    }
    return false;
  }

  public static boolean selectPreviousProfile(@NonNull final Context context) {
    List<Profile> allProfiles = getAllProfiles();
    if(allProfiles.size() > 1) {
      int currentIndex = getSelectedProfileIndex();
      // Wraps around: from index 0 it goes to the last entry. With 3 profiles, index 0 moves to 2.
      int newSelectedIndex = (currentIndex == 0) ? allProfiles.size() - 1 : currentIndex - 1;
      Profile newSelectedProfile = allProfiles.get(newSelectedIndex);
      if(selectProfile(context, newSelectedProfile.getProfileId())) {
        save(context);
        return true;
      }
    }
    return false;
  }

  public static boolean selectProfile(@NonNull final Context context, @NonNull final String profileId) {

    int index = -1;
    // Linear search by id; the first match wins, which relies on ids being unique as
    // fixProfileIdsIfNeeded keeps them.
    for(int i = 0; i < getAllProfiles().size(); i ++) {
      Profile p = getAllProfiles().get(i);
      if(TextUtils.equals(p.getProfileId(), profileId)) {
        index = i;
        break;
      }
    }
    if(index >= 0) {
      selectProfile(context, index);
      return true;
    }
    return false;
  }

  public static void reorderProfiles(@NonNull final Context context, final int oldPosition, final int newPosition) {
    Log.i(TAG, "selected index was: " + selectedProfileIndex + " " + octoPrintProfilesList.get(selectedProfileIndex).serverName);
    for(Profile p : octoPrintProfilesList) {
      Log.i(TAG, "before: " + octoPrintProfilesList.indexOf(p) + " " + p.serverName);
    }
    // Moves the entry then remaps the selected index so the same profile stays selected after the
    // move.
    ListTool.moveItem(octoPrintProfilesList, oldPosition, newPosition);
    requireBackup = true;
    hasChanged = true;
    for(Profile p : octoPrintProfilesList) {
      Log.i(TAG, "after: " + octoPrintProfilesList.indexOf(p) + " " + p.serverName);
    }
    // The selected profile itself was moved, so the selection follows it to its new position.
    if(selectedProfileIndex == oldPosition) {
      selectedProfileIndex = newPosition;
      Log.i(TAG, "selected index is now 'to' index: " + selectedProfileIndex + " " + octoPrintProfilesList.get(selectedProfileIndex).serverName);
    } else if(selectedProfileIndex == newPosition) {
      selectedProfileIndex = (oldPosition < newPosition) ? newPosition - 1 : newPosition + 1;
      Log.i(TAG, "selected index is now 'from' index: " + selectedProfileIndex + " " + octoPrintProfilesList.get(selectedProfileIndex).serverName);
    } else {
      // For any other position the selected profile is found again by its id, since a move shifts
      // every entry between the two positions by one.
      for(Profile p: octoPrintProfilesList) {
        if(TextUtils.equals(p.profileId, profileId)) {
          selectedProfileIndex = octoPrintProfilesList.indexOf(p);
        }
      }
      Log.i(TAG, "selected index has moved to: " + selectedProfileIndex + " " + octoPrintProfilesList.get(selectedProfileIndex).serverName);
    }
    save(context);
  }

  public static void saveConnectionSettings(@NonNull final Context context, final boolean newPreferredSave, final boolean newPreferredAutoConnect) {
    boolean updateNeeded = false;
    if(newPreferredSave != preferredSave) {
      preferredSave = newPreferredSave;
      updateNeeded = true;
    }
    if(newPreferredAutoConnect != preferredAutoConnect) {
      preferredAutoConnect = newPreferredAutoConnect;
      updateNeeded = true;
    }
    // Only when one of the two flags really changed is the selected profile rewritten and saved.
    if(updateNeeded) {
      updateSelectedProfile(context);
    }
  }

  public static void setEnableBasicAuth(final boolean newEnableBasicAuth) {
    if(enableBasicAuth != newEnableBasicAuth) {
      enableBasicAuth = newEnableBasicAuth;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setBasicAuthLogin(final String newBasicAuthLogin) {
    if(!newBasicAuthLogin.equals(basicAuthLogin)) {
      basicAuthLogin = newBasicAuthLogin;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setBasicAuthPassword(final String newBasicAuthPwd) {
    if(!newBasicAuthPwd.equals(basicAuthPwd)) {
      basicAuthPwd = newBasicAuthPwd;
      hasChanged = true;
      requireBackup = true;
    }
  }

  // An active SSL mode state for current octoprint instance
  public static void setEnableSSL(boolean status) {
    if(enableSSL != status) {
      enableSSL = status;
      hasChanged = true;
      requireBackup = true;
    }
  }

  // Set the SSL mode
  public static void setSslMode(SSLMode mode) {
    if(sslMode != mode) {
      sslMode = mode;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setAutoTrustCert(boolean status) {
    if(autoTrustCert != status) {
      autoTrustCert = status;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setCertPath(String path) {
    if(!path.equals(certPath)) {
      certPath = path;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setWebSocketPath(String path) {
    if(!path.equals(webSocketPath)) {
      webSocketPath = path;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setSshLogin(@NonNull final String login) {
    if(!login.equals(sshLogin)) {
      sshLogin = login;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setSshPassword(@NonNull final String password) {
    if(!password.equals(sshPassword)) {
      sshPassword = password;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setSshPort(final int port) {
    if(sshPort != port) {
      sshPort = port;
      hasChanged = true;
      requireBackup = true;
    }
  }

  // An octoprint login for current octoprint instance
  public static void setOctoprintLogin(String status) {
    if(!status.equals(octoprintLogin)) {
      octoprintLogin = status;
      hasChanged = true;
      requireBackup = true;
    }
  }

  // An octoprint password for current octoprint instance
  public static void setOctoPrintPassword(String status) {
    if(!status.equals(octoprintPwd)) {
      octoprintPwd = status;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setOctoEverywhereConnection(OctoEverywhereConnection newConnection) {
    // Compared by reference, so an equal but distinct connection object still counts as a change.
    if(newConnection != octoEverywhereConnection) {
      octoEverywhereConnection = newConnection;
      hasChanged = true;
      requireBackup = true;
    }
  }

  public static void setTsdConnection(TsdConnection newConnection) {
    if(newConnection != tsdConnection) {
      tsdConnection = newConnection;
      hasChanged = true;
      requireBackup = true;
    }
  }

  //==================================================
  // Display
  //==================================================

  /**
   * Describes the current profile values.
   */
  public static String string() {
    return 	     "OctoPrintProfile: {"
             + "selectedProfileIndex: " + selectedProfileIndex
        + ", " +     "profileId: " + profileId
        + ", " +     "imageThumbnailStr: " + imageThumbnailStr.length()
        + ", " +     "lastConnectionTimestamp: " + lastConnectionTimestamp
        + ", " +     "serverName: " + serverName
        + ", " +     "ip: " + lanIp
        + ", " +     "wanIp: " + wanIp
        + ", " +     "lanPort: " + lanPort
        + ", " +     "wanPort: " + wanPort
        + ", " +     "apiKey: " + apiKey.length()
        + ", " +     "octoEverywhereConnection: " + octoEverywhereConnection
        + ", " +     "tsdConnection: " + tsdConnection
        + ", " +     "preferredAutoConnect: " + preferredAutoConnect
        + ", " +     "preferredSave: " + preferredSave
        + ", " +     "lastKnownWorkingIp: " + lastKnownWorkingIp
        + ", " +     "lanSSID: " + lanSSID
        + ", " +     "indexInHub: " + indexInHub
        + ", " +     "sshLogin: " + sshLogin.length()
        + ", " +     "sshPassword: " + sshPassword.length()
        + ", " +     "sshPort: " + sshPort
        + ", " +     "enableBasicAuth: " + enableBasicAuth
        + ", " +     "enableSSL: " + enableSSL
        + ", " +     "sslMode: " + sslMode
        + ", " +     "autoTrustCert: " + autoTrustCert
        + ", " +     "certPath: " + certPath
        + ", " +     "basicAuthLogin: " + basicAuthLogin.length()
        + ", " +     "basicAuthPwd: " + basicAuthPwd.length()
        + ", " +     "octoprintLogin: " + octoprintLogin.length()
        + ", " +     "octoprintPwd: " + octoprintPwd.length()
        + ", " +     "webSocketPath: " + webSocketPath
                 + ", hasChanged: " + hasChanged
                 + ", requireBackup: " + requireBackup
                 + " }";
  }

  //==================================================
  // Data backup
  //==================================================

  @Nullable
  public static String serializeOctoEverywhereConnection(@Nullable final OctoEverywhereConnection toConnection) {
    if (toConnection != null) {
      return new Gson().toJson(toConnection);
    } else {
      return null;
    }
  }

  @Nullable
  public static OctoEverywhereConnection getOctoEverywhereConnection(final String fromString) {
    // Any parse failure yields null rather than an exception, so corrupted stored JSON just drops
    // the connection; a null input also yields null.
    try {
      return new Gson().fromJson(fromString, OctoEverywhereConnection.class);
    } catch (Exception e) {
      return null;
    }
  }

  @Nullable
  public static String serializeTsdConnection(@Nullable final TsdConnection toConnection) {
    if (toConnection != null) {
      return new Gson().toJson(toConnection);
    } else {
      return null;
    }
  }

  @Nullable
  public static TsdConnection getTsdConnection(final String fromString) {
    // Same rule as the OctoEverywhere parser: bad or missing JSON gives a null connection.
    try {
      return new Gson().fromJson(fromString, TsdConnection.class);
    } catch (Exception e) {
      return null;
    }
  }

  //==================================================
  // Data backup
  //==================================================

  public static void updateSelectedProfile(@NonNull final Context context) {
    updateSelectedProfile(context, true);
  }

  // Copies the current values into the selected profile and saves
  public static void updateSelectedProfile(@NonNull final Context context, boolean requireBackup) {

    // Makes sure the list exists before indexing into it when the profile is updated before any
    // load.
    if (octoPrintProfilesList == null) {
      load(context);
    }
    // First-run case: with no stored profiles an empty entry is created at index 0 so the copy
    // below has a target.
    if(selectedProfileIndex == 0 && octoPrintProfilesList.isEmpty()) {
      octoPrintProfilesList.add(new Profile());
    }

    // Writes the flat static fields back into the list entry; every field added to the profile
    // must be copied here, in createNewProfile and in selectProfile, or it is lost on switching
    // profiles.
    Profile p = octoPrintProfilesList.get(selectedProfileIndex);
    p.profileId = profileId;
    p.lastConnectionTimestamp = lastConnectionTimestamp;
    p.serverName = serverName;
    p.imagePath = imagePath;
    p.imageThumbnailStr = imageThumbnailStr;
    p.lanIp = lanIp;
    p.wanIp = wanIp;
    p.lanPort = lanPort;
    p.wanPort = wanPort;
    p.apiKey = apiKey;
    p.octoEverywhereConnection = octoEverywhereConnection;
    p.tsdConnection = tsdConnection;
    p.preferredSave = preferredSave;
    p.preferredAutoConnect = preferredAutoConnect;
    p.lastKnownWorkingIp = lastKnownWorkingIp;
    p.lanSSID = lanSSID;
    p.indexInHub = indexInHub;
    p.sshLogin = sshLogin;
    p.sshPassword = sshPassword;
    p.sshPort = sshPort;
    p.enableSSL  = enableSSL;
    p.sslMode  = sslMode ;
    p.autoTrustCert = autoTrustCert;
    p.certPath = certPath;

    p.enableBasicAuth = enableBasicAuth;
    p.basicAuthLogin = basicAuthLogin;
    p.basicAuthPwd = basicAuthPwd;
    p.octoprintLogin = octoprintLogin;
    p.octoprintPwd = octoprintPwd;
    p.webSocketPath = webSocketPath;

    hasChanged = true;
    // Assigns, not ORs, the flag, so passing false cancels a backup another setter had already
    // requested.
    OctoPrintProfile.requireBackup = requireBackup;

    save(context);
  }

  private static void createNewProfile(@NonNull final Context context, @NonNull Profile profile) {

    // A fresh random id is always given, overwriting any id the passed profile carried.
    profile.profileId = generateRandomId();

    octoPrintProfilesList.add(profile);

    // The new profile is appended, so it becomes the last index and is selected.
    selectedProfileIndex = getProfilesCount() - 1;

    profileId = profile.profileId;
    lastConnectionTimestamp = profile.lastConnectionTimestamp;
    serverName = profile.serverName;
    imagePath = profile.imagePath;
    imageThumbnailStr = profile.imageThumbnailStr;
    lanIp = profile.lanIp;
    wanIp = profile.wanIp;
    lanPort = profile.lanPort;
    wanPort = profile.wanPort;
    apiKey = profile.apiKey;
    octoEverywhereConnection = profile.octoEverywhereConnection;
    tsdConnection = profile.tsdConnection;
    preferredSave = profile.preferredSave;
    preferredAutoConnect = profile.preferredAutoConnect;
    lastKnownWorkingIp = profile.lastKnownWorkingIp;
    lanSSID = profile.lanSSID;
    indexInHub = profile.indexInHub;
    enableSSL  = profile.enableSSL;
    sslMode  = profile.sslMode;
    autoTrustCert = profile.autoTrustCert;
    certPath = profile.certPath;
    enableBasicAuth = profile.enableBasicAuth;
    basicAuthLogin = profile.basicAuthLogin;
    basicAuthPwd = profile.basicAuthPwd;
    octoprintLogin = profile.octoprintLogin;
    octoprintPwd = profile.octoprintPwd;
    webSocketPath = profile.getWebSocketPath();
    sshLogin = profile.sshLogin;
    sshPassword = profile.sshPassword;
    sshPort = profile.sshPort;

    // Create the reference config for new profile.
    ServerConfig.load(context);
    ServerConfig.createNewSetFor(profile.profileId);
    ServerConfig.save(context);

    hasChanged = true;
    requireBackup = true;

    save(context);
  }

  public static void save(final Context context) {
    save(context, null);
  }

  public static void save(final Context context, @Nullable final String profileIdForFarmModeMigration) {

    // Nothing is written unless a setter, a selection or an update flagged a change.
    if (hasChanged) {
      if(preferences == null) {
        preferences = PreferencesManager.getOctoPrintProfiles(context);
      }

      final SharedPreferences.Editor editor = preferences.edit();

      // Give the current profile an id if it has none yet
      if(TextUtils.isEmpty(profileId) || TextUtils.equals(profileId, DEFAULT_PROFILE_ID)) {
        if (!TextUtils.isEmpty(profileIdForFarmModeMigration)) {
          profileId = profileIdForFarmModeMigration;
        } else {
          profileId = generateRandomId();
        }
      }

      editor.putString("profile-id", profileId);
      editor.putLong("last-connection-timestamp", lastConnectionTimestamp);
      editor.putString("printer-name", serverName);
      editor.putString("image-path", imagePath);
      editor.putString("image-thumbnail", imageThumbnailStr);
      editor.putString("ip", lanIp);
      editor.putString("wan-ip", wanIp);
      editor.putInt("lanPort", lanPort);
      editor.putInt("port", wanPort);
      editor.putString("api-key", apiKey);
      editor.putString("octoeverywhere-connection", serializeOctoEverywhereConnection(octoEverywhereConnection));
      editor.putString("tsd-connection", serializeTsdConnection(tsdConnection));
      editor.putBoolean("preferred-save", preferredSave);
      editor.putBoolean("preferred-auto-connect", preferredAutoConnect);
      editor.putString("last-known-working-ip", lastKnownWorkingIp);
      editor.putString("lan-ssid", lanSSID);
      editor.putInt("index-in-hub", indexInHub);
      editor.putBoolean("enable-ssl", enableSSL);
      // Persisted as the ordinal, so the order of SSLMode constants is part of the storage format;
      // append new modes only at the end.
      editor.putInt("ssl-mode", sslMode.ordinal());
      editor.putBoolean("auto-trust-cert", autoTrustCert);
      editor.putString("cert-path", certPath);
      editor.putBoolean("enable-basic-auth", enableBasicAuth);
      editor.putString("basic-auth-login", basicAuthLogin);
      editor.putString("basic-auth-pwd", basicAuthPwd);
      editor.putString("octoprint-login", octoprintLogin);
      editor.putString("octoprint-pwd", octoprintPwd);
      editor.putString("web-socket-path", webSocketPath);
      editor.putString("ssh-login", sshLogin);
      editor.putString("ssh-password", sshPassword);
      editor.putInt("ssh-port", sshPort);

      editor.putInt("selected-profile", selectedProfileIndex);
      Type listOfProfileObject = new TypeToken<ArrayList<Profile>>(){}.getType();
      editor.putString("profiles-list", new Gson().toJson(octoPrintProfilesList, listOfProfileObject));

      // Synchronous commit
      editor.commit();

      // Perform backup when required
      if (requireBackup) {
        // Cleared before triggering so a backup is requested once per batch of changes.
        requireBackup = false;

        DataBackupManager.getInstance().triggerPreferenceChange("OctoPrintProfile:save", context);
      }

      // Reset only after a successful write path, leaving nothing pending for the next save.
      hasChanged = false;
    }
  }

  /**
   * Copies every field of the entry into the static fields and persists; an index outside the list
   * throws from get.
   */
  public static void selectProfile(@NonNull final Context context, final int index) {

    Profile p = octoPrintProfilesList.get(index);
    selectedProfileIndex = index;
    profileId = p.profileId;
    lastConnectionTimestamp = p.lastConnectionTimestamp;
    serverName = p.serverName;
    imagePath = p.imagePath;
    imageThumbnailStr = p.imageThumbnailStr;
    lanIp = p.lanIp;
    wanIp = p.wanIp;
    lanPort = p.lanPort;
    wanPort = p.wanPort;
    apiKey = p.apiKey;
    octoEverywhereConnection = p.octoEverywhereConnection;
    tsdConnection = p.tsdConnection;
    preferredSave = p.preferredSave;
    preferredAutoConnect = p.preferredAutoConnect;
    lastKnownWorkingIp = p.lastKnownWorkingIp;
    lanSSID = p.lanSSID;
    indexInHub = p.indexInHub;
    sshLogin = p.sshLogin;
    sshPassword = p.sshPassword;
    sshPort = p.sshPort;
    enableSSL = p.enableSSL;
    sslMode   = p.sslMode;
    autoTrustCert = p.autoTrustCert;
    certPath = p.certPath;
    enableBasicAuth = p.enableBasicAuth;
    basicAuthLogin = p.basicAuthLogin;
    basicAuthPwd = p.basicAuthPwd;
    octoprintLogin = p.octoprintLogin;
    octoprintPwd = p.octoprintPwd;
    webSocketPath = p.webSocketPath;

    // Reloads server config after profileId is updated so it reads the set for the newly selected
    // profile.
    ServerConfig.load(context);

    // Forced so save always writes the new selection even if no field value differs.
    hasChanged = true;
    requireBackup = true;

    save(context);
  }

  //==================================================
  // Inner Classes
  //==================================================

  public enum SSLMode {
    /**
     * Order matters: load and save store these as ordinals, so BOTH=0, LAN_ONLY=1, WAN_ONLY=2 must
     * keep their positions.
     */
    BOTH, LAN_ONLY, WAN_ONLY
  }

  //==================================================
  // Profile Class
  //==================================================

  // Local configuration for octoprint instance
  public static class Profile implements Serializable {

    //==================================================
    // Values
    //==================================================

    // Unique identifier of the profile
    String profileId = "";

    // Last successful connection date
    long lastConnectionTimestamp = DEFAULT_LAST_CONNECTION_TIMESTAMP;

    // Profile name, chosen by the user
    String serverName = "";

    // Printer image thumbnail
    String imageThumbnailStr = "";

    // Local IP detected or configured by the user
    String lanIp = "";

    // WAN IP detected or configured by the user
    String wanIp = "";

    // LAN port
    int lanPort = 0;

    // WAN port
    int wanPort = 0;

    // Api Key defined by the user, parsed from OctoPrint settings
    String apiKey = "";

    // OctoEverywhere connection (optional, can be null)
    OctoEverywhereConnection octoEverywhereConnection = null;

		// TSD connection (optional, can be null)
		TsdConnection tsdConnection = null;

    // Preferred save flag
    boolean preferredSave = false;

    // Select this server to automatically connect on App load
    boolean preferredAutoConnect = false;

    // Previously known working IP
    String lastKnownWorkingIp = "";

    // Name of the detected network (Lan mode)
    // default is in case no network has been detected
    String lanSSID = "";

    // Index in the saved profile hub list
    int indexInHub = -1;

    String sshLogin = "";

    String sshPassword = "";

    /**
     * Fields without an initializer are set in each constructor; a profile deserialized by Gson
     * may still leave them null when the stored JSON lacks them.
     */
    int sshPort = DEFAULT_RASPBERRY_PORT;

    // SSL is Enabled for active connection
    boolean enableSSL = DEFAULT_ENABLE_SSL;

    // SSL mode for the current profile
    SSLMode sslMode = DEFAULT_SSL_MODE;

    // Auto Trust Certificate
    boolean autoTrustCert;

    // Local Self signed certificate saved as a file
    String certPath;

    // Basic auth settings
    boolean enableBasicAuth;
    String basicAuthLogin;
    String basicAuthPwd;

    // Octorpint login
    String octoprintLogin;
    String octoprintPwd;

    // Websocket path
    String webSocketPath;

    // Upload image
    String imagePath;

    //==================================================
    // INSTANCE
    //==================================================

    public Profile() {
      // Every constructor must set the fields left uninitialized above, or they stay null and
      // equals calls on them fail.
      autoTrustCert = DEFAULT_AUTO_TRUST_CERT;
      certPath = DEFAULT_CERT_PATH;
      enableBasicAuth =  DEFAULT_ENABLE_BASIC_AUTH;
      basicAuthLogin = DEFAULT_BASIC_AUTH_LOGIN;
      basicAuthPwd = DEFAULT_BASIC_AUTH_PWD;
      octoprintLogin = DEFAULT_OCTOPRINT_LOGIN;
      octoprintPwd = DEFAULT_OCTOPRINT_PWD;
      webSocketPath = DEFAULT_WEBSOCKET_PATH;
      imagePath = DEFAULT_IMAGE_PATH;
    }

    /**
     * Convenience constructor for credentials only; other values keep their defaults and profileId
     * stays empty until createNewProfile assigns one.
     */
    public Profile(String apiKey, String octoprintLogin, String octoprintPwd) {
      autoTrustCert = DEFAULT_AUTO_TRUST_CERT;
      certPath = DEFAULT_CERT_PATH;
      enableBasicAuth = DEFAULT_ENABLE_BASIC_AUTH;
      basicAuthLogin = DEFAULT_BASIC_AUTH_LOGIN;
      basicAuthPwd = DEFAULT_BASIC_AUTH_PWD;
      webSocketPath = DEFAULT_WEBSOCKET_PATH;
      imagePath = DEFAULT_IMAGE_PATH;
      this.apiKey = apiKey;
      this.octoprintLogin = octoprintLogin;
      this.octoprintPwd = octoprintPwd;
    }

    public Profile(boolean enableBasicAuth, String basicAuthLogin, String basicAuthPwd, boolean enableSSL,
                   boolean autoTrustCert, String certPath) {
      octoprintLogin = DEFAULT_OCTOPRINT_LOGIN;
      octoprintPwd = DEFAULT_OCTOPRINT_PWD;
      webSocketPath = DEFAULT_WEBSOCKET_PATH;
      imagePath = DEFAULT_IMAGE_PATH;
      this.enableBasicAuth = enableBasicAuth;
      this.basicAuthLogin = basicAuthLogin;
      this.basicAuthPwd = basicAuthPwd;
      this.enableSSL = enableSSL;
      this.autoTrustCert = autoTrustCert;
      this.certPath = certPath;
    }

    /**
     * Same rule as the static enableHttpsFor, applied to this entry's own IPs and mode rather than
     * the current profile.
     */
    public boolean enableHttpsFor(@Nullable final String serverUrl) {

      // Default return value
      boolean ret = false;

      if (enableSSL) {
        if ( TextUtils.isEmpty(serverUrl) ) {
          // Server url is required for SSL Profile.
          return false;
        }
        // Server url targets the LAN IP
        if (enableSSL && serverUrl != null && lanIp != null && serverUrl.contains(lanIp)) {
          // SSL is enabled for LAN only
          if (sslMode == SSLMode.LAN_ONLY) {
            // Return true
            ret = true;
          }
        }

        // Server url targets the WAN IP
        if (enableSSL && serverUrl != null && wanIp != null && serverUrl.contains(wanIp)) {
          // SSL is enabled for WAN only
          if (sslMode == SSLMode.WAN_ONLY) {
            // Return true
            ret = true;
          }
        }

        // SSL is enabled for both
        if (enableSSL && sslMode == SSLMode.BOTH) {
          ret = true;
        }
      }
      return ret;
    }

    public long getLastConnectionTimestamp() {
      return lastConnectionTimestamp;
    }

    /**
     * Returns the Api Key of the current profile.
     *
     * @return A String describing the Api Key.
     */
    @NonNull
    public String getApiKey() {
      return apiKey;
    }

    /**
     * Retrieves the current profile index in the hub list.
     *
     * @return An integer describing the current profile index in the hub list.
     */
    public int getIndexInHub() {
      return indexInHub;
    }

    /**
     * Updates the index of the active profile in the hub list.
     *
     * @param newIndex An integer describing the location of the current profile in the hub list.
     */
    public void setIndexInHub(final int newIndex) {
      indexInHub = newIndex;
    }

    // Retrieve whether basic auth is enabled for the current profile
    public boolean isEnableBasicAuth() {
      return enableBasicAuth;
    }

    // Retrieve the user entered auth login
    public String getBasicAuthLogin() {
      return basicAuthLogin;
    }

    // Retrieve the user entered auth password
    public String getBasicAuthPassword() {
      return basicAuthPwd;
    }

    // Retrieve the user entered octoprint login
    public String getOctoprintLogin() {
      return octoprintLogin;
    }

    // Retrieve the the user entered octoprint password
    public String getOctoprintPwd() {
      return octoprintPwd;
    }

    // Retrieve the websocket path
    public String getWebSocketPath() {
      return webSocketPath;
    }

    // Retrieve the certificate path corresponding to the current profile
    public String getCertPath() {
      return certPath;
    }

    public boolean isEnableSSL() {
      return enableSSL;
    }

    // Retrieve whether the certificate is trusted automatically
    public boolean isAutoTrustCert() {
      return autoTrustCert;
    }

    // Retrieve the SSL mode
    public SSLMode getSslMode() {
      return sslMode;
    }

    @Nullable
    public Bitmap getImageThumbnail()
    {
      return OctoPrintProfile.getImageThumbnail(imageThumbnailStr);
    }

    @Nullable
    public OctoEverywhereConnection getOctoEverywhereConnection() {
      return octoEverywhereConnection;
    }

		@Nullable
		public TsdConnection getTsdConnection() {
			return tsdConnection;
		}

		@NonNull
    public String getProfileId() {
      return profileId;
    }

    @NonNull
    public String getServerName() {
      return serverName;
    }

    public String getFormattedLanIp() {
      if (TextUtils.isEmpty(lanIp) || lanPort <= 0 || lanPort == 80) {
        return lanIp;
      } else {
        return String.format(AppConfig.getLocale(), "%s:%d", lanIp, lanPort);
      }
    }

    public String getFormattedWanIp() {
      if (TextUtils.isEmpty(wanIp) || wanPort <= 0) {
        return wanIp;
      } else {
        return String.format(AppConfig.getLocale(), "%s:%d", wanIp, wanPort);
      }
    }

    public boolean isComplete() {
      return !serverName.equals(DEFAULT_SERVER_NAME) && (!lanIp.equals(DEFAULT_IP) || !wanIp.equals(DEFAULT_IP) ) && !apiKey.equals(DEFAULT_API_KEY);
    }

    public boolean isEmpty() {
      // A profile is empty only when name, both IPs, both ports and api key all hold their
      // defaults; SSL, auth and ssh fields are ignored.
      return serverName.equals(DEFAULT_SERVER_NAME) && lanIp.equals(DEFAULT_IP) && wanIp.equals(DEFAULT_IP) && lanPort == DEFAULT_LAN_PORT && wanPort == DEFAULT_WAN_PORT && apiKey.equals(DEFAULT_API_KEY);
    }
  }

  @Nullable
  private static Bitmap getImageThumbnail(@Nullable final String imageThumbnailStr)
  {
    Bitmap imageThumbnail = null;

    // An empty or null string means no thumbnail and returns null without parsing.
    if (TextUtils.isEmpty(imageThumbnailStr)) {
      return imageThumbnail;
    }

    // A corrupt stored thumbnail is logged and returned as null instead of failing the caller.
    try {
      imageThumbnail = BitmapTool.parseSerializedBitmap(imageThumbnailStr);
    } catch (Exception e) {
      Log.w(TAG, "getImageThumbnail.exception: ", e);
    }
    return imageThumbnail;
  }
}
