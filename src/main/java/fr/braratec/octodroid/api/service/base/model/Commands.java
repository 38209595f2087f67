package fr.braratec.octodroid.api.service.base.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.ListTool;
import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Commands related model class.
 */
@SuppressWarnings("ConstantConditions")
public class Commands {

  /**
   * Upper bounds for the home screen command count and the history length; neither is enforced by
   * the code in this class.
   */
  public static final int MAX_COMMANDS_ON_HOME = 4;
  public static final int MAX_HISTORY          = 30;

  private static final boolean DEFAULT_SHOW_ONLY_FAVS    = false;
  private static final boolean DEFAULT_FILTER_TEMPERATURES = false;

  private static ArrayList<Command> mCommands = new ArrayList<>();
  private static ArrayList<Command> mHistory  = new ArrayList<>();

  private static boolean showOnlyFavs    = DEFAULT_SHOW_ONLY_FAVS;
  private static boolean filterTemperatures = DEFAULT_FILTER_TEMPERATURES;

  /**
   * Dirty flag shared by every list and setting here; save() writes only when it is set and clears
   * it afterwards.
   */
  private static boolean hasChanged = false;

  private Commands() {
    // no-op
  }

  /**
   * Adds the given command at end of commands list.
   *
   * @param context The App's context.
   * @param command The command to add.
   */
  public static void addAndSave(@NonNull final Context context, @NonNull final Command command) {
    mCommands.add(command);
    hasChanged = true;
    save(context);
  }

  /**
   * Checks if given String should be filtered. This depends on filter Temperatures state.
   *
   * @return {@code true} if String matches filtering criterion.
   */
  public static boolean filterCommand(@NonNull final String command) {
    // The match ignores case, so "Send: M105" and "send: m105" are treated the same.
    final String cmd = command.toLowerCase();

    // Returns false whenever temperature filtering is off. When it is on, it matches M105 polls
    // sent to the printer and received lines with a "T:" reading, either "ok T:" or "T:" together
    // with "B:".
    return isFilterTemperatures()
        && (   (cmd.contains("send:") && cmd.contains("m105"))
            || (cmd.contains("recv:") && cmd.contains("ok t:"))
            || (cmd.contains("recv:") && cmd.contains("t:")
                                      && cmd.contains("b:")));
  }

  /**
   * Gets the current commands list.
   *
   * @return The current commands list or a new ArrayList if null.
   */
  @NonNull
  public static ArrayList<Command> getCommandsList() {
    // Returns a copy, so callers can change the result without touching the stored list or setting
    // the dirty flag.
    if (mCommands != null)
      return new ArrayList<>(mCommands);
    return new ArrayList<>();
  }

  /**
   * Gets the filtered commands list depending on command's profile ID and current OctoPrintProfile ID.
   * <p>
   * -> If mCommands Command's profileId is null: accepts Command.<br>
   * -> If mCommands Command's profileId is different of current's OctoPrintProfile profileId: reject Command.<br>
   * -> If current OctoPrintProfile is null: only Commands WITHOUT profileId are accepted.
   * </p>
   *
   * @return The current commands list or a new ArrayList if null.
   */
  @NonNull
  public static ArrayList<Command> getFilteredCommandsList() {
    if (mCommands != null) {
      final ArrayList<Command> filteredList    = new ArrayList<>();
      // With no current profile the id is null, so only commands without a profileId pass;
      // TextUtils.equals would also accept two nulls, but those already pass the first test.
      final String             currentProfileId = OctoPrintProfile.getCurrent() != null ? OctoPrintProfile.getCurrent().getProfileId() : null;

      for (final Command command : mCommands) {
        if (   command.profileId == null
            || TextUtils.equals(command.profileId, currentProfileId)) {
          filteredList.add(command);
        }
      }

      return filteredList;
    }
    return new ArrayList<>();
  }

  /**
   * Gets the commands list with only favorites.
   *
   * @return The current commands list with only favorites or a new ArrayList if null.
   */
  @NonNull
  public static ArrayList<Command> getFavoriteCommandsList() {
    if (mCommands != null) {
      final ArrayList<Command> favoritesList = new ArrayList<>();

      for (final Command command : mCommands) {
        if (command.favorite) {
          favoritesList.add(command);
        }
      }

      return favoritesList;
    }
    return new ArrayList<>();
  }

  /**
   * Gets the filtered commands list with only favorites depending on command's profile ID and current OctoPrintProfile ID.
   * <p>
   * -> If mCommands Command's profileId is null: accepts Command.<br>
   * -> If mCommands Command's profileId is different of current's OctoPrintProfile profileId: reject Command.<br>
   * -> If current OctoPrintProfile is null: only Commands WITHOUT profileId are accepted.
   * </p>
   *
   * @return The current commands list or a new ArrayList if null.
   */
  @NonNull
  public static ArrayList<Command> getFilteredFavoriteCommandsList() {
    if (mCommands != null) {
      final ArrayList<Command> filteredList    = new ArrayList<>();
      final String             currentProfileId = OctoPrintProfile.getCurrent() != null ? OctoPrintProfile.getCurrent().getProfileId() : null;

      for (final Command command : mCommands) {
        if (   command.favorite
            && (   command.profileId == null
                || TextUtils.equals(command.profileId, currentProfileId))) {
          filteredList.add(command);
        }
      }

      return filteredList;
    }
    return new ArrayList<>();
  }

  /**
   * Gets the current commands history list.
   *
   * @return The current commands history list or a new ArrayList if null.
   */
  public static ArrayList<Command> getHistoryList() {
    if (mHistory != null)
      return new ArrayList<>(mHistory);
    return new ArrayList<>(0);
  }

  /**
   * Gets the history size.
   *
   * @return The current history size or 0 if null.
   */
  public static int getHistorySize() {
    if (mHistory != null)
      return mHistory.size();
    return 0;
  }

  /**
   * Handles some SharedPreferences migrations for the commands list and saves SharedPreferences if needed.
   */
  @SuppressLint("ApplySharedPref")
  private static void handleMigrations(final Context context, final SharedPreferences prefs) {
    // Runs once, because the marker key is written even when the list is empty. Every existing
    // command gets a fresh random uuid, and duplicate or empty ids are replaced.
    if (!prefs.contains("migration-v18.01")) {
      // Give the existing commands a unique ID.
      if (!mCommands.isEmpty()) {
        for (final Command command : mCommands) {
          command.uuid = UUID.randomUUID().toString();
        }
        hasChanged = true;
        // The save happens before the marker is committed, so if the process dies in between the
        // migration runs again and only regenerates the ids.
        save(context);
      }
      prefs.edit()
          .putBoolean("migration-v18.01", true)
          .commit();
    }
  }

  /**
   * Loads the commands from SharedPreferences to current commands list.<br>
   * Should be call at start to initialize the commands.
   *
   * @param context The App's context.
   */
  public static void load(final Context context) {
    final SharedPreferences prefs   = PreferencesManager.getCommands(context);
    final String            strHist = prefs.getString("gcode-history-list", null);

    // History
    if (TextUtils.isEmpty(strHist)) {
      mHistory   = new ArrayList<>();
      hasChanged = false;
    } else {
      try {
        mHistory = new Gson().fromJson(strHist, new TypeToken<ArrayList<Command>>() {}.getType());
      } catch (final Exception e) {
        mHistory = new ArrayList<>();
      }
    }

    // ---

    final String str = prefs.getString("ssh-commands-list", null);

    // This early return skips reading the two display flags and the migration, so with no saved
    // commands both flags keep their current values.
    if (TextUtils.isEmpty(str)) {
      mCommands  = new ArrayList<>();
      hasChanged = false;

      return;
    }
    try {
      mCommands = new Gson().fromJson(str, new TypeToken<ArrayList<Command>>() {}.getType());
    } catch (final Exception e) {
      mCommands = new ArrayList<>();
    }

    showOnlyFavs    = prefs.getBoolean("show-only-favorites",    DEFAULT_SHOW_ONLY_FAVS);
    filterTemperatures = prefs.getBoolean("filter-temperatures", DEFAULT_FILTER_TEMPERATURES);

    handleMigrations(context, prefs);

    // The migration may have saved and changed the flag; clearing it here means freshly loaded
    // data is never treated as unsaved.
    hasChanged = false;
  }

  /**
   * Moves command from position 'from' to position 'to' in current commands list.
   *
   * @param context The App's context.
   * @param from    The position of the command to move.
   * @param to      The target position.
   */
  public static void moveAndSave(@NonNull final Context context, final int from, final int to) {
    ListTool.moveItem(mCommands, from, to);
    hasChanged = true;

    // Update commands' positions
    for (int i = 0; i < mCommands.size(); i++) {
      mCommands.get(i).setPosition(i);
    }

    save(context);
  }

  /**
   * Removes the command at given position from current commands list.
   *
   * @param context The App's context.
   * @param index   The position of the command to remove.
   */
  public static void removeAndSave(@NonNull final Context context, final int index) {
    // An index past the end is ignored. A negative index fails the size check only when the list
    // is empty; otherwise remove() throws.
    if (mCommands.size() > index) {
      mCommands.remove(index);
      hasChanged = true;
    }
    // save() writes nothing when no item was removed, because the dirty flag is still false.
    save(context);
  }

  /**
   * Removes the command at given position from current commands history list.
   *
   * @param context The App's context.
   * @param index   The position of the command to remove.
   */
  public static void removeFromHistoryAndSave(@NonNull final Context context, final int index) {
    if (mHistory.size() > index) {
      mHistory.remove(index);
      hasChanged = true;
    }
    save(context);
  }

  /**
   * Replaces the command at given position from current commands list.
   *
   * @param context  The App's context.
   * @param position The position of the command to replace.
   * @param newCmd   The new command.
   */
  public static void replaceAndSave(@NonNull final Context context, final int position, @NonNull final Command newCmd) {
    // set() throws for an index out of range, before the flag is set or anything is saved.
    mCommands.set(position, newCmd);
    hasChanged = true;
    save(context);
  }

  /**
   * Saves current commands to SharedPreferences.
   *
   * @param context The App's context.
   */
  @SuppressLint("ApplySharedPref")
  public static void save(final Context context) {
    // Commands, history and both display flags are written together, so any one change saves all
    // of them.
    if (hasChanged) {
      // Saving in SharedPreferences

      final SharedPreferences.Editor editor = PreferencesManager.getCommands(context).edit();
      final Gson                   gson   = new Gson();
      editor.putString("ssh-commands-list", gson.toJson(mCommands, new TypeToken<ArrayList<Command>>() {}.getType()));
      editor.putString("gcode-history-list", gson.toJson(mHistory,  new TypeToken<ArrayList<Command>>() {}.getType()));
      editor.putBoolean("show-only-favorites",    showOnlyFavs);
      editor.putBoolean("filter-temperatures", filterTemperatures);
      // commit() writes synchronously, so the data is stored before the backup manager is
      // notified.
      editor.commit();

      // Notify DataBackupManager of the change.
      DataBackupManager.getInstance().triggerPreferenceChange("Commands:save", context);

      // Reset flag to false!
      hasChanged = false;
    }
  }

  /**
   * Sets the new commands list.
   *
   * @param newValue The new ArrayList of commands.
   */
  public static void setCommandsList(@NonNull final ArrayList<Command> newValue) {
    // These setters only mark the data as changed; the caller must call save() to store it.
    mCommands  = new ArrayList<>(newValue); // Defensive copy
    hasChanged = true;
  }

  /**
   * Sets the new filter Temperature state.
   *
   * @param newValue The new filter Temperature state.
   */
  public static void setFilterTemperatures(final boolean newValue) {
    // Setting the same value again leaves the dirty flag unchanged, so it causes no write.
    if (filterTemperatures != newValue) {
      filterTemperatures = newValue;
      hasChanged      = true;
    }
  }

  /**
   * Sets the new commands history list.
   *
   * @param newValue The new ArrayList of commands history.
   */
  public static void setHistoryList(@NonNull final ArrayList<Command> newValue) {
    mHistory   = new ArrayList<>(newValue); // Defensive copy
    hasChanged = true;
  }

  /**
   * Sets the new show only favorites state.
   *
   * @param newValue The new show only favorites state.
   */
  public static void setShowOnlyFavorites(final boolean newValue) {
    if (showOnlyFavs != newValue) {
      showOnlyFavs = newValue;
      hasChanged   = true;
    }
  }

  /**
   * Gets the current filter Temperatures state.
   *
   * @return The current filter Temperatures state.
   */
  public static boolean isFilterTemperatures() {
    return filterTemperatures;
  }

  /**
   * Gets the current show only favorites state.
   *
   * @return The current show only favorites state.
   */
  public static boolean isShowOnlyFavorites() {
    return showOnlyFavs;
  }

  /**
   * Specifies if a change has been made on commands.
   *
   * @return {@code true} if there are unsaved changes, {@code false} otherwise.
   */
  public static boolean hasChanged() {
    return hasChanged;
  }

}
