/*
 * Runs the printer commands screen: a grid of saved commands with a form for adding or editing
 * them, a terminal log, a direct G-code input backed by a searchable command database, and a
 * history of sent lines. The fragment moves between grid, editing, history, database and detail
 * modes by setting the flags editingCommand, showingHistory, showingDatabase and showingDetails
 * and sliding containers out and in; switchNormalMode clears every flag and brings the grid,
 * terminal and input back. Saved commands, history and display toggles live in the class-level
 * Commands store, which is loaded and saved through the home activity, while terminal lines are
 * kept in terminalLogs so a rebuilt view can replay them. Views are bound in onCreateView and
 * wired in onViewCreated, which must run before any mode switch or send, because those methods
 * touch the bound views directly. Inner adapters render the four lists and pass their clicks to
 * listener classes built with the adapter or fragment.
 */
package fr.braratec.octodroid.fragment;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.api.service.octoprint.GcodeService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.database.command.CommandDatabase;
import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.IconChooserManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.ColorSpinnerAdapter;
import fr.braratec.octodroid.ui.adapter.IconSpinnerAdapter;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment;
import fr.braratec.octodroid.ui.helper.SimpleTextWatcher;
import fr.braratec.octodroid.ui.menu.sheet.SheetMenu;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import unnamed.CommandsMenuCallback;
import unnamed.GcodeSendCallback;
import unnamed.HelpDialogListener;
import unnamed.HistoryEnterAnimationListener;
import unnamed.NotificationHelper;
import unnamed.FragmentAnimationListener;
import unnamed.DatabaseSwipeCallback;
import unnamed.MultiActionClickListener;
import unnamed.DatabaseDragCallback;
import unnamed.HistorySwipeCallback;
import unnamed.CommandSwipeToPlayCallback;
import unnamed.CommandItemClickListener;
import unnamed.CommandEditClickListener;
import unnamed.CommandDeleteClickListener;
import unnamed.DatabaseRowClickListener;
import unnamed.ViewClickHandler;
import unnamed.HistoryRowClickListener;

/**
 * Implements four listener interfaces so this one object receives header clicks, focus changes on
 * the direct input, selections from the type and system-command spinners, and item clicks from the
 * commands sheet menu.
 */
public class FragmentCommands extends OctoFragmentImpl implements View.OnClickListener, View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, MenuItem.OnMenuItemClickListener {

  public static final int defaultFlag = 0;

  /**
   * saveButton is shown only in edit mode; enterEditMode hides the system-commands, add and config
   * buttons, and a successful save or switchNormalMode shows them again.
   */
  public View rootView, manualCommandContainer, octoprintCommandContainer, addCommandButton, systemCommandsButton, saveButton, configButton, addCommandForm;
  public View showHistoryButton, historyContainer, waitResultContainer;
  public View manualCurlCommandContainer, curlTypeContainer;
  /**
   * True from enterEditMode until switchNormalMode; reset, the help button and switchNormalMode
   * read it to decide what to close and which container slides out.
   */
  public boolean editingCommand;
  /**
   * fullScreen is only stored and read back through the overrides; printerConnected and
   * printerAvailable are rewritten by setPrinterState, which redraws the grid only when one of
   * them changes.
   */
  public boolean fullScreen, printerConnected, printerAvailable;
  public TextView emptyListText, noFavoritesText;
  public TextView label;

  public TextView previewName;

  public SwitchCompat favoriteSwitch, waitResultSwitch, confirmRequestSwitch;

  public EditText commandNameEdit, commandEdit, commandContentEdit;

  public Spinner systemCommandSpinner, typeSpinner, curlTypeSpinner, iconSpinner, colorSpinner, profileSpinner;
  public SimpleRecyclerView commandsGrid, historyList;

  // GCODE HISTORY
  public boolean showingHistory;
  /**
   * History entry picked for resending. When the text sent next equals its command, sendCommand
   * removes the entry with the same date before appending the new one, so a resent line appears
   * once; sendCommand, the help button and closing history each set it back to null.
   */
  public Command selectedHistoryCommand;

  /**
   * Null means the list is not loaded yet and empty means it loaded with no entries: the
   * system-commands button shows a different alert for each, and saving a SYSTEM-type command is
   * refused in both cases.
   */
  @Nullable public List<SystemCommand> systemCommands;
  public Vibration vibration;

  public SharedPreferences preferences;

  // GCODE DIRECT
  public SimpleRecyclerView terminalList, databaseList;
  public EditText directCommandEdit;
  public BorderImageView sendDirectButton;
  public LinearLayoutManager terminalLayoutManager;
  /**
   * Terminal lines kept independently of the view, capped at 250 with the oldest dropped first;
   * onViewCreated replays them into a new adapter when the view is rebuilt.
   */
  public ArrayList<TerminalLog> terminalLogs;
  /**
   * Created on the first loadDatabaseCommands call and reused for every later lookup.
   */
  public CommandDatabase commandDatabase;
  public View terminalContainer, directCommandContainer, databaseContainer, commandDetailsContainer;
  public TextView commandDetailsText, databaseEmptyText;

  /**
   * Set by showCommandDatabase and cleared by switchNormalMode; the input watcher reads it to
   * choose between opening the panel, refreshing its list and closing it.
   */
  public boolean showingDatabase;
  /**
   * Paired with the visibility of commandDetailsContainer: the show and hide methods act only when
   * the flag and the container's visibility agree.
   */
  public boolean showingDetails;

  // ICON CHOOSER
  public BorderImageView previewIcon;
  public CardView moreInfoCard;
  public TextView moreInfoText;
  public BorderImageView helpButton;
  /**
   * Read from an integer resource in onViewCreated; it sets the grid's span count and
   * CommandAdapter divides the grid width by it to get each tile's height.
   */
  public int commandColumns;

  /**
   * -1 means the form creates a new command; any other value is the grid position being edited,
   * which saving replaces in place. Saving and switchNormalMode both set it back to -1.
   */
  public int editingIndex = -1;

  /**
   * Pulse animation on tutoIcon while the form is open; enterEditMode cancels any previous one and
   * resets the icon's scale to 1 before starting a new one, and switchNormalMode cancels it the
   * same way.
   */
  public ObjectAnimator floatingAnimator;

  public AppCompatImageView tutoIcon;

  // Simple and efficient text watcher with String directly as method parameter
  public final SimpleTextWatcher commandInputWatcher = new SimpleTextWatcher() {

    // Runs on every change to the direct input. Only the first space-separated word becomes the
    // database prefix, so typing "G28 X0" lists the stored commands starting with "G28".
    @Override
    public void onTextChanged(@NonNull String s) {

      boolean empty = TextUtils.isEmpty(s);
      String oneLine = s;

      // The length guard covers input made only of spaces, where split returns an empty array and
      // oneLine keeps the raw text. A leading space yields an empty first part, which
      // loadDatabaseCommands treats as no input and answers by listing every command.
      if (!empty && oneLine.contains(" ")) {

        String[] parts = oneLine.split(" ");
        if (parts.length > 0) {
          oneLine = parts[0];
        }
      }

      // Update send button state based on whether text is empty.
      sendDirectButton.setEnabled(!empty);

      // Display the command database container if text is not empty, otherwise
      // switch to normal mode.
      if (!showingDatabase && !empty) {

        // If the database is not currently being shown and the text is not
        // empty:
        // - Show the command database container
        // - Hide GCODE command details
        // - Load database commands based on the entered text
        showCommandDatabase();
        hideGcodeCommandDetails();
        // This runs after hideGcodeCommandDetails, which forces databaseList visible, so the load
        // has the last word: an empty result swaps the list for databaseEmptyText.
        loadDatabaseCommands(oneLine);
      }
      else if (showingDatabase && !empty) {

        // If the database is already being shown and the text is not empty:
        // - Hide GCODE command details
        // - Load database commands based on the entered text.
        hideGcodeCommandDetails();
        loadDatabaseCommands(oneLine);
      }
      else if (showingDatabase) {

        // If the database is currently being shown but the text is empty:
        // - Switch to normal mode
        switchNormalMode();
      }
    }
  };

  /**
   * Public no-argument constructor, which the Android fragment framework needs to re-create the
   * fragment.
   */
  public FragmentCommands() {}

  // Shows the details of a database command in place of the database list
  public static void showGcodeCommandDetails(FragmentCommands fragment, GcodeCommand command) {

    // Nothing happens unless details are hidden in both senses, so a second call while a detail
    // panel is open keeps the first command's text. The list is hidden while details show, and
    // hideGcodeCommandDetails restores it.
    if (!fragment.showingDetails && fragment.commandDetailsContainer.getVisibility() == View.GONE) {
      fragment.showingDetails = true;
      fragment.commandDetailsText.setText(command.getSpannableResume());
      fragment.commandDetailsContainer.setVisibility(View.VISIBLE);
      fragment.databaseList.setVisibility(View.GONE);
    }
  }

  /**
   * Converts raw lines into TerminalLog entries, skipping empty lines and any line for which
   * Commands.filterCommand returns true, and appends them as one batch. If every line is dropped,
   * an empty array is still passed on, which creates the terminal adapter when none exists yet.
   */
  public void appendTerminalLogs(@NonNull String ... lines) {

    ArrayList<TerminalLog> terminalLogs = new ArrayList<>();
    for (String line : lines) {
      if (!TextUtils.isEmpty(line)) {
        if (!Commands.filterCommand(line)) {
          terminalLogs.add(new TerminalLog(line));
        }
      }
    }
    TerminalLog[] sections = new TerminalLog[terminalLogs.size()];
    terminalLogs.toArray(sections);

    appendTerminalEntries(sections);
  }

  public void appendTerminalMessages(@NonNull String ... text) {}

  /**
   * Adds one or more terminal logs to the terminal list.
   * This method manages a list of terminal logs, ensuring that the total log count does not exceed 250.
   *
   * @param newEntries An array of terminal logs to be appended. Can be null.
   */
  public final void appendTerminalEntries(@Nullable TerminalLog... newEntries) {

    // Initialize or update the terminal logs array.
    if (newEntries != null) {

      // If the logs array is null, initialize it with the size of the new logs.
      if (terminalLogs == null) {
        // Sized to the first batch; later batches grow the list as needed.
        terminalLogs = new ArrayList<>(newEntries.length);
      }

      // Add new logs to the existing logs array.
      terminalLogs.addAll(Arrays.asList(newEntries));

      // Remove older logs if the total count exceeds 250.
      while (terminalLogs.size() > 250) {
        // Removing index 0 drops the oldest line: 248 kept plus a batch of 5 gives 253, and three
        // removals bring the list back to 250.
        terminalLogs.remove(0);
      }
    }

    // Check if the fragment's view is available.
    if (!isAvailable()) {
      // Lines are stored before this check, so output that arrives while no view exists waits in
      // terminalLogs for the replay in onViewCreated instead of being lost.
      return;
    }

    // Fetch the adapter from the terminalList.
    var adapter = (TerminalAdapter) terminalList.getAdapter();

    // If the adapter is null, create and set a new one with the initial logs.
    if (adapter == null) {

      // When the adapter is first created it receives only this call's entries, not the stored
      // backlog. onViewCreated replays the backlog through this path (emptying the kept list first),
      // which is how a rebuilt view gets the full history, once.
      var initialLogs = new ArrayList<TerminalLog>(250);
      if (newEntries != null) {
        Collections.addAll(initialLogs, newEntries);
      }

      terminalList.setAdapter(new TerminalAdapter(getHomeActivity(), initialLogs));
    }

    // If the adapter exists and new logs are provided, manage the items.
    else if (newEntries != null) {

      // Add new logs to the adapter.
      adapter.add(newEntries);

      // Remove older items if the adapter's item count exceeds 250.
      while (adapter.getItemCount() > 250) {
        adapter.remove(0);
      }

      // Smoothly scroll to the last item if the user is near the end of the list.
      if (adapter.getItemCount() > 0 && terminalLayoutManager.findLastCompletelyVisibleItemPosition() > adapter.getItemCount() - 20) {
        terminalList.smoothScrollToPosition(adapter.getItemCount() - 1);
      }
    }
  }

  /**
   * Reloads the store and picks the favorites list or the full filtered list. The adapter is not
   * set here; the CommandsLayoutListener added on each call receives the chosen list and the grid.
   * The empty-list text is hidden whichever branch runs.
   */
  public final void refreshCommandList() {

    // Load the commands.
    Commands.load(getHomeActivity());

    // Hide the empty list text.
    emptyListText.setVisibility(View.GONE);

    // Check if only favorite commands should be shown.
    if (Commands.isShowOnlyFavorites()) {

      // Get the list of favorite commands.
      final ArrayList<Command> favoriteList = Commands.getFilteredFavoriteCommandsList();

      // Layout the grid view based on available space.
      commandsGrid.getViewTreeObserver().addOnGlobalLayoutListener(new CommandsLayoutListener(this, favoriteList));

      // Show "no favorites" text if there are no favorites; otherwise, hide it.
      noFavoritesText.setVisibility(favoriteList.isEmpty() ? View.VISIBLE : View.GONE);

      // Hide the grid view if there are no favorites; otherwise, display it.
      commandsGrid.setVisibility(favoriteList.isEmpty() ? View.GONE : View.VISIBLE);
    }
    else {

      // Get the list of all commands.
      final ArrayList<Command> commandList = Commands.getFilteredCommandsList();

      // Layout the grid view based on available space.
      commandsGrid.getViewTreeObserver().addOnGlobalLayoutListener(new CommandsLayoutListener(this, commandList));

      // Hide "no favorites" text since it's relevant only when showing only
      // favorites.
      noFavoritesText.setVisibility(View.GONE);

      // Always show the grid view when displaying all commands.
      commandsGrid.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Null or empty input lists every stored command; anything else asks the database for commands
   * beginning with that text. Each non-empty result gets a new DatabaseAdapter, so the list starts
   * again from its first row after each keystroke.
   */
  public final void loadDatabaseCommands(@Nullable String input) {

    // Check if commandDatabase is not initialized and create it.
    if (commandDatabase == null) {
      commandDatabase = new CommandDatabase(getHomeActivity());
    }

    // Fetch commands based on the input or retrieve all commands if input is
    // empty.
    List<GcodeCommand> commands = TextUtils.isEmpty(input) ? commandDatabase.getAllCommands() : commandDatabase.getCommandsStartingWith(input);

    // Set visibility of databaseEmptyText and databaseList based on retrieved
    // commands.
    if (commands.isEmpty()) {
      databaseEmptyText.setVisibility(View.VISIBLE);
      databaseList.setVisibility(View.GONE);
    }
    else {
      databaseEmptyText.setVisibility(View.GONE);
      databaseList.setVisibility(View.VISIBLE);

      // Create a new DatabaseAdapter for displaying commands in a list.
      DatabaseAdapter adapterDb = new DatabaseAdapter(getHomeActivity(), commands);
      databaseList.setAdapter(adapterDb);
    }
  }

  /**
   * Reloads the store so the history reflects the last save. With entries present, the adapter is
   * set and the history button enabled only after a layout pass gives the list a height; with no
   * entries the button is disabled at once.
   */
  public final void refreshHistory() {

    Commands.load(getHomeActivity());
    final ArrayList<Command> history = Commands.getHistoryList();
    if (history.size() > 0) {

      // Wait for the history list to be laid out before setting its adapter
      historyList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

          if (historyList.getHeight() == 0) { // View is not currently drawn
            return;
          }

          // Remove the listener to avoid the onGlobalLayout to be called every
          // frame
          historyList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          HistoryAdapter adapter = new HistoryAdapter(getHomeActivity(), history);

          historyList.setAdapter(adapter);

          // The history button turns on only once an adapter is in place, so history mode opens on
          // a filled list.
          showHistoryButton.setEnabled(true);
        }
      });
    }
    else {
      showHistoryButton.setEnabled(false);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    // Both helpers are created here, before onViewCreated reads preferences for the
    // example-commands flag and before any click handler calls vibration.
    super.onCreate(savedInstanceState);
    vibration = new Vibration(getHomeActivity());
    preferences = PreferencesManager.getSettings(getHomeActivity());
  }

  /* VIEW */
  @Nullable
  @Override
  public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    final View view = inflater.inflate(R.layout.octo_command_layout, container, false);

    // Only looks views up; listeners, layout managers and adapters are attached later in
    // onViewCreated.
    rootView = view.findViewById(R.id.viewGroup_root_commands);
    label = view.findViewById(R.id.tv_label);
    commandsGrid = view.findViewById(R.id.gridView);
    terminalList = view.findViewById(R.id.terminal);
    emptyListText = view.findViewById(R.id.tv_command_list_empty);
    noFavoritesText = view.findViewById(R.id.tv_command_list_no_favs);
    helpButton = view.findViewById(R.id.iv_help);
    saveButton = view.findViewById(R.id.iv_save);
    systemCommandsButton = view.findViewById(R.id.iv_system_commands);
    addCommandButton = view.findViewById(R.id.iv_add_command);
    configButton = view.findViewById(R.id.iv_config_commands);
    tutoIcon = view.findViewById(R.id.iv_tuto_icon);
    addCommandForm = view.findViewById(R.id.add_command_form);
    manualCommandContainer = view.findViewById(R.id.cv_command_editor_command_manual);
    octoprintCommandContainer = view.findViewById(R.id.cv_command_editor_command_octoprint);
    waitResultContainer = view.findViewById(R.id.cardView_wait_result_container);

    manualCurlCommandContainer = view.findViewById(R.id.cv_command_editor_command_content);
    curlTypeContainer = view.findViewById(R.id.cv_command_curl_type_container);

    previewIcon = view.findViewById(R.id.icon);
    previewName = view.findViewById(R.id.tv_command_name);
    typeSpinner = view.findViewById(R.id.spinner_add_command_type);
    curlTypeSpinner = view.findViewById(R.id.spinner_add_command_curl_type);
    systemCommandSpinner = view.findViewById(R.id.spinner_octoprint_system_command);
    iconSpinner = view.findViewById(R.id.spinner_add_command_icon);
    colorSpinner = view.findViewById(R.id.spinner_add_command_color);
    profileSpinner = view.findViewById(R.id.spinner_add_command_profile);
    favoriteSwitch = view.findViewById(R.id.checkbox_add_command_favorite);
    waitResultSwitch = view.findViewById(R.id.checkbox_add_command_wait_result);
    confirmRequestSwitch = view.findViewById(R.id.checkbox_add_command_request_confirmation);
    commandNameEdit = view.findViewById(R.id.et_add_command_name);
    commandEdit = view.findViewById(R.id.et_add_command_command);
    commandContentEdit = view.findViewById(R.id.et_add_command_content);

    moreInfoText = view.findViewById(R.id.tv_more_informations);
    moreInfoCard = view.findViewById(R.id.cv_more_informations);
    directCommandContainer = view.findViewById(R.id.ll_direct_command_container);
    directCommandEdit = view.findViewById(R.id.et_direct_command);
    sendDirectButton = view.findViewById(R.id.iv_send_direct_command);
    showHistoryButton = view.findViewById(R.id.iv_show_history);
    historyContainer = view.findViewById(R.id.ll_history_container);
    historyList = view.findViewById(R.id.recyclerView_history);
    databaseContainer = view.findViewById(R.id.cv_commands_database_container);
    databaseList = view.findViewById(R.id.commands_database_recycler);
    commandDetailsText = view.findViewById(R.id.tv_gcode_command_details);
    commandDetailsContainer = view.findViewById(R.id.sv_gcode_command_details);
    databaseEmptyText = view.findViewById(R.id.tv_commands_database_recycler_empty);
    terminalContainer = view.findViewById(R.id.cv_terminal_container);
    return view;
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {

    // Focus gained with the database closed lists every stored command (null input) and opens the
    // panel; losing focus changes nothing.
    if (view.equals(directCommandEdit) && hasFocus && !showingDatabase) {
      loadDatabaseCommands(null);
      showCommandDatabase();
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    final HomeActivity homeActivity = getHomeActivity();

    if (homeActivity != null) {

      // The column count comes from resources, so it can differ between screen configurations.
      commandColumns = (getResources().getInteger(R.integer.screen_max_number_of_commands_column));
      commandsGrid.setLayoutManager(new GridLayoutManager(homeActivity, commandColumns));
      terminalLayoutManager = new LinearLayoutManager(homeActivity);
      // Stacking from the end keeps a short log pinned to the bottom, next to the input field.
      terminalLayoutManager.setStackFromEnd(true);
      terminalList.setLayoutManager(terminalLayoutManager);
      databaseList.setLayoutManager(new LinearLayoutManager(homeActivity));

      // Each callback gets its own ItemTouchHelper, and both are attached to the database list, so
      // swipe and drag are handled by separate classes on the same rows.
      ItemTouchHelper.Callback callback = new DatabaseSwipeCallback(this, homeActivity);
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
      itemTouchHelper.attachToRecyclerView(databaseList);

      ItemTouchHelper.Callback tempCallback = new DatabaseDragCallback(this, homeActivity);
      ItemTouchHelper tempItemTouchHelper = new ItemTouchHelper(tempCallback);
      tempItemTouchHelper.attachToRecyclerView(databaseList);

      final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(homeActivity);
      linearLayoutManager.setStackFromEnd(true);
      // With both stack-from-end and reverse layout, the last element of the history list is drawn
      // at the top, so the command that sendCommand appends last shows first.
      linearLayoutManager.setReverseLayout(true);
      historyList.setLayoutManager(linearLayoutManager);

      // attach swipe
      ItemTouchHelper.Callback callbackHistory = new HistorySwipeCallback(this, homeActivity, getHomeActivity());
      ItemTouchHelper itemTouchHelperHistory = new ItemTouchHelper(callbackHistory);
      itemTouchHelperHistory.attachToRecyclerView(historyList);

      ItemTouchHelper.Callback commandSwipeHistory = new CommandSwipeToPlayCallback(this, homeActivity);
      ItemTouchHelper commandSwipeHelperHistory = new ItemTouchHelper(commandSwipeHistory);
      commandSwipeHelperHistory.attachToRecyclerView(historyList);
    }

    // attach listeners
    directCommandEdit.addTextChangedListener(commandInputWatcher);
    directCommandEdit.setOnFocusChangeListener(this);
    helpButton.setOnClickListener(this);
    saveButton.setOnClickListener(this);
    systemCommandsButton.setOnClickListener(this);
    addCommandButton.setOnClickListener(this);
    configButton.setOnClickListener(this);
    showHistoryButton.setOnClickListener(this);
    sendDirectButton.setOnClickListener(this);
    moreInfoCard.setOnClickListener(this);
    commandDetailsText.setOnClickListener(this);
    sendDirectButton.setEnabled(!TextUtils.isEmpty(directCommandEdit.getText().toString()));

    // The flag defaults to true, so this block runs until it has once set the flag false; the
    // examples are added only if no command is stored at that moment. Each example asks for
    // confirmation, is not a favorite, does not wait for a result, applies to all profiles, and
    // takes orders 0, 1 and 2 to match its position.
    if (preferences.getBoolean("add-example-commands", true)) {

      Commands.load(getHomeActivity());
      if (Commands.getCommandsList().isEmpty()) {

        final ArrayList<Command> commands = new ArrayList<>();
        commands.add(
            new Command(
                UUID.randomUUID().toString(),
                "SHUTDOWN",
                "sudo shutdown -h now",
                "",
                Command.Type.SSH,
                null,
                36,
                ContextCompat.getColor(getHomeActivity(), R.color.selector_26),
                false,
                true,
                null,
                false,
                0,
                null
            )
        );

        commands.add(
            new Command(
                UUID.randomUUID().toString(),
                "REBOOT",
                "sudo reboot",
                "",
                Command.Type.SSH,
                null,
                37,
                ContextCompat.getColor(getHomeActivity(), R.color.selector_21),
                false,
                true,
                null,
                false,
                1,
                null
            )
        );

        commands.add(
            new Command(
                UUID.randomUUID().toString(),
                "EMERGENCY",
                "M112",
                "",
                Command.Type.GCODE,
                null,
                34,
                ContextCompat.getColor(getHomeActivity(), R.color.selector_1),
                false,
                true,
                null,
                false,
                2,
                null
            )
        );

        Commands.setCommandsList(commands);
        Commands.save(getHomeActivity());
      }

      preferences.edit()
                 .putBoolean("add-example-commands", false)
                 .apply()
      ;
    }

    // Replays a list that setSystemCommands may have stored before the view existed, when it could
    // only keep the field and return.
    setSystemCommands(systemCommands);

    // fill type spinner
    String[] types = getResources().getStringArray(R.array.command_types_array);
    TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), types);

    typeSpinner.setAdapter(adapter);
    typeSpinner.setSelection(0);

    // fill CURL type spinner
    TextSpinnerAdapter adapterCurlTypes = new TextSpinnerAdapter(
        getHomeActivity(),
        new String[]{
            "GET",
            "PUT",
            "POST",
            "DELETE"
        }
    );

    curlTypeSpinner.setAdapter(adapterCurlTypes);
    curlTypeSpinner.setSelection(0);

    // fill color spinner
    final int[] colors = getResources().getIntArray(R.array.color_chooser_array);
    ColorSpinnerAdapter colorAdapter = new ColorSpinnerAdapter(getHomeActivity(), R.array.color_chooser_array);
    colorSpinner.setAdapter(colorAdapter);
    colorSpinner.setSelection(0);
    colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
        previewIcon.setDefaultColor(colors[position]);

      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {
        // nothing
      }
    });

    // fill icon spinner
    IconSpinnerAdapter iconAdapter = new IconSpinnerAdapter(getHomeActivity(), IconChooserManager.getAllIcons(getHomeActivity()));
    iconSpinner.setAdapter(iconAdapter);
    iconSpinner.setSelection(0);
    iconSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

        // The spinner position is also the iconIndex that saving stores, so the preview and the
        // saved tile use the same icon.
        Drawable icon = ThemeManager
            .getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), IconChooserManager.getIcon(getHomeActivity(), position), false, false);
        previewIcon.setImageDrawable(icon);

      }

      @Override
      public void onNothingSelected(AdapterView<?> arg0) {

        // nothing
      }
    });

    // listener on command name input (for command preview)
    commandNameEdit.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing
      }

      @Override
      public void afterTextChanged(Editable s) {
        previewName.setText(s.toString());
      }
    });

    // Position 0 is the added "all available profiles" entry, so saving maps position n to
    // getAllProfiles().get(n - 1); that relies on the name list and the profile list keeping the
    // same order.
    OctoPrintProfile.load(getHomeActivity());
    // Get the profile names from the list of available profiles
    final ArrayList<String> profileNames = OctoPrintProfile.getListNameOfConfiguredProfiles();

    // Add the "all available profiles" option to the profile names list
    profileNames.add(0, getString(R.string.all_available_profiles));

    // fill profile spinner
    TextSpinnerAdapter profileAdapter = new TextSpinnerAdapter(getHomeActivity(), profileNames.toArray(new String[profileNames.size()]));

    profileSpinner.setAdapter(profileAdapter);
    profileSpinner.setSelection(0);

    // listener on spinner to show the correct command edit container
    typeSpinner.setOnItemSelectedListener(this);
    systemCommandSpinner.setOnItemSelectedListener(this);

    // update command button visibility from current state
    setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());
    refreshCommandList();
    refreshHistory();

    ItemTouchHelper.Callback callback = new CommandsMoveCallback(this);
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);

    itemTouchHelper.attachToRecyclerView(commandsGrid);
    // Restore the terminal logs received so far into `terminalList`, once: appendTerminalEntries keeps
    // what it is given, so the kept list is emptied first
    if (terminalLogs != null && terminalLogs.size() > 0) {

      // The entries are copied out before clear because appendTerminalEntries re-adds everything
      // it is given to terminalLogs; without the clear every stored line would be kept twice.
      TerminalLog[] temp = new TerminalLog[terminalLogs.size()];
      temp = terminalLogs.toArray(temp);
      terminalLogs.clear();

      appendTerminalEntries(temp);
    }

    // Apply theme
    ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
  }

  /* EVENTS */
  @Override
  public void setPrinterState(String state) {

    // Save current connection and availability state to track changes
    final boolean formerPrinterConnected = printerConnected;
    final boolean formerPrinterAvailable = printerAvailable;

    switch (state) {

      case "Operational":
      case "Printing":
      case "Paused":

        printerConnected = true;
        printerAvailable = true;

        // The button can still be null when a state update arrives before onCreateView has bound
        // it.
        if (systemCommandsButton != null) {
          systemCommandsButton.setEnabled(systemCommands != null && !systemCommands.isEmpty());
        }
        break;

      // "Closed" is the printer's disconnect: the server is still there.
      case "Closed":
      case "Connecting":
      case "Sending file to SD":
      case "Printer connection error":

        printerConnected = false;
        printerAvailable = true;

        if (systemCommandsButton != null) {
          systemCommandsButton.setEnabled(systemCommands != null && !systemCommands.isEmpty());
        }
        break;

      default:

        printerConnected = false;
        printerAvailable = false;

        if (systemCommandsButton != null) {
          systemCommandsButton.setEnabled(false);
        }
        break;
    }

    // If there is a change in connection status or availability, update the
    // adapter
    if (isAvailable() && (printerConnected != formerPrinterConnected || printerAvailable != formerPrinterAvailable) && commandsGrid != null &&
        commandsGrid.getAdapter() != null) {
      commandsGrid.getAdapter().notifyDataSetChanged();
    }
  }

  /**
   * The list is stored before the availability check, so a list received while no view exists is
   * kept and applied later by onViewCreated.
   */
  public void setSystemCommands(@Nullable List<SystemCommand> systemCommands) {

    this.systemCommands = systemCommands;

    if (!isAvailable()) {
      return;
    }

    if (this.systemCommands != null) {

      // fill system command spinner
      String[] systemCommandNames = new String[this.systemCommands.size()];
      for (int i = 0; i < this.systemCommands.size(); i++) {

        SystemCommand systemCommand = this.systemCommands.get(i);
        systemCommandNames[i] = systemCommand.getName();
      }
      TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), systemCommandNames);

      systemCommandSpinner.setAdapter(adapter);
      systemCommandSpinner.setSelection(0);
    }
    // Enabled only for a loaded, non-empty list, matching the check in setPrinterState.
    systemCommandsButton.setEnabled(this.systemCommands != null && !this.systemCommands.isEmpty());
  }

  /**
   * Returns to the grid from any mode; when no mode flag is set it does nothing and starts no
   * animation.
   */
  public void reset() {
    if (showingHistory || editingCommand || showingDatabase || showingDetails) {
      switchNormalMode();
    }
  }

  /**
   * Listen to clicks.
   */
  @Override
  public void onClick(View v) {

    // Gives haptic feedback for every click before dispatching on the view.
    vibration.normal();

    // In edit or history mode the help button shows a close icon and returns to the grid;
    // otherwise it opens the help dialog, whose second button is handled by HelpDialogListener.
    if (v.equals(helpButton)) {

      // Switch back to normal mode if in edit or history mode
      if (editingCommand || showingHistory) {

        switchNormalMode();
        selectedHistoryCommand = null;

      }
      // Open help dialog
      else {

        final DialogFragment helpDialog = DialogFragment.build(
            getHomeActivity(),
            R.string.alert_command_help_title,
            R.string.alert_command_help_message,
            R.string.ok,
            R.string.add,
            new HelpDialogListener(this));
        helpDialog.show(getChildFragmentManager(), "help");
      }
    }

    else if (v.equals(saveButton)) {


      // The type comes from the spinner position by enum ordinal, as set up in onViewCreated.
      final Command.Type type = Command.Type.values()[typeSpinner.getSelectedItemPosition()];
      @StringRes int errorMessage = 0;

      // Checks run in order and only the first failure is reported: missing name, then missing
      // command text for any type other than SYSTEM, then no loaded or empty system command list
      // for SYSTEM.
      if (TextUtils.isEmpty(commandNameEdit.getText())) {

        errorMessage = R.string.add_command_error_name;
      }
      else if (type != Command.Type.SYSTEM && TextUtils.isEmpty(commandEdit.getText())) {

        errorMessage = R.string.add_command_error_command;
      }
      //noinspection ConstantConditions
      else if ((type == Command.Type.SYSTEM && systemCommands == null) ||
          (type == Command.Type.SYSTEM && systemCommands.isEmpty())) {

        errorMessage = R.string.add_command_error_command_octoprint;
      }

      // Show Alert Dialog if an error occurs
      if (errorMessage != 0) {

        showAlert(R.string.config_title_alert_config, errorMessage);
      }
      else {

        // Defaults for fields a type does not use: SYSTEM leaves content empty, and curlType stays
        // null for every type except CURL.
        CommandType curlType = null;
        String command = "";
        String content = "";
        String title = "";

        // Build command if no error
        if (type == Command.Type.SYSTEM) {

          if (systemCommands != null) {

            int selectedPosition = systemCommandSpinner.getSelectedItemPosition();
            SystemCommand systemCommand = systemCommands.get(selectedPosition);
            command = systemCommand.getCommand();

            title = commandNameEdit.getText().toString();
            if (TextUtils.isEmpty(title)) {
              title = systemCommand.getName();
            }
          }
        }
        else {

          title = commandNameEdit.getText().toString();
          command = commandEdit.getText().toString();
          content = commandContentEdit.getText().toString();

          if (type == Command.Type.CURL) {
            curlType = CommandType.values()[curlTypeSpinner.getSelectedItemPosition()];
          }
        }

        int iconIndex = iconSpinner.getSelectedItemPosition();
        int color = ((ColorSpinnerAdapter) colorSpinner.getAdapter()).getColorFor(colorSpinner.getSelectedItemPosition());
        boolean favorite = favoriteSwitch.isChecked();
        boolean waitForResult = waitResultSwitch.isChecked();
        boolean requestConfirmation = confirmRequestSwitch.isChecked();

        // Get new row index
        ArrayList<Command> commandsList = Commands.getCommandsList();
        // An edited command keeps its grid position; a new one goes after the last, so with 5
        // stored commands it gets order 5.
        int order = editingIndex != -1 ? editingIndex : commandsList.size();

        // Get selected profile id
        int profileSelectedPosition = profileSpinner.getSelectedItemPosition();

        // If the selection is not "all available profiles"
        @Nullable String profileId = null;
        // Example: spinner position 2 picks getAllProfiles().get(1); position 0 leaves profileId
        // null.
        if (profileSelectedPosition > 0) {

          // Fetch the selected profile using its position (subtract 1 to skip
          // the "all available profiles" option)
          OctoPrintProfile.Profile selectedProfile = (OctoPrintProfile.Profile) OctoPrintProfile.getAllProfiles().get(profileSelectedPosition - 1);

          profileId = selectedProfile.getProfileId();
        }

        // Create new command
        Command command1 = new Command(
            UUID.randomUUID().toString(),
            title,
            command,
            content,
            type,
            curlType,
            iconIndex,
            color,
            favorite,
            requestConfirmation,
            null,
            waitForResult,
            order,
            profileId);

        // If editing existing command
        if (editingIndex != -1) {

          // Replace command in adapter
          ((CommandAdapter) commandsGrid.getAdapter()).replace(editingIndex, command1);
          // Replace in storage
          Commands.replaceAndSave(getHomeActivity(), editingIndex, command1);
          editingIndex = -1;
        }
        else {

          // Otherwise add new command. The grid gets its adapter only once it is laid out with a
          // size (CommandsLayoutListener); until then (hidden, as with no favorite to show) it is
          // filled from the saved list.
          final CommandAdapter adapter = (CommandAdapter) commandsGrid.getAdapter();
          if (adapter != null) {
            adapter.add(command1);
          }
          // Save to storage
          Commands.addAndSave(getHomeActivity(), command1);
          // With no adapter yet, the command is saved first and refreshCommandList then loads the
          // list that already contains it.
          if (adapter == null) {
            refreshCommandList();
          }
        }

        // Reset UI
        helpButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);
        systemCommandsButton.setVisibility(View.VISIBLE);
        addCommandButton.setVisibility(View.VISIBLE);
        configButton.setVisibility(View.VISIBLE);
        commandsGrid.setVisibility(View.VISIBLE);
        addCommandForm.setVisibility(View.GONE);
        commandNameEdit.setText("");
        commandEdit.setText("");
        commandContentEdit.setText("");

        // Send analytics
        if (type == Command.Type.SSH) {
          AnalyticsHelper.sendAnalyticsEvent(
              AnalyticsHelper.Event.UI_ACTION,
              AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
              "add_ssh_command");
        }
        else if (type == Command.Type.GCODE) {
          AnalyticsHelper.sendAnalyticsEvent(
              AnalyticsHelper.Event.UI_ACTION,
              AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
              "add_gcode_command");
        }
        else if (type == Command.Type.SYSTEM) {
          AnalyticsHelper.sendAnalyticsEvent(
              AnalyticsHelper.Event.UI_ACTION,
              AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
              "add_system_command");
        }
        else if (type == Command.Type.CURL) {
          AnalyticsHelper.sendAnalyticsEvent(
              AnalyticsHelper.Event.UI_ACTION,
              AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
              "add_curl_command");
        }

        switchNormalMode();
      }
    }
    else if (v.equals(systemCommandsButton)) {

      // A list that is not loaded yet and an empty list show different alerts; only a non-empty
      // list opens the dialog.
      if (this.systemCommands == null) {

        showAlert(R.string.commands_not_loaded_title, R.string.commands_not_loaded_msg);
      }
      else if (systemCommands.isEmpty()) {

        showAlert(R.string.commands_empty_title, R.string.commands_empty_msg);
      }
      else {

        SystemCommandDialogFragment dialog = new SystemCommandDialogFragment();
        dialog.show(getChildFragmentManager(), "system-commands-dialog");
      }
    }
    else if (v.equals(addCommandButton)) {

      enterEditMode();
    }
    else if (v.equals(configButton)) {

      // The titles are set after show, using the current toggles, so each entry offers the
      // opposite of what is on now: with favorites-only active it offers to turn it off.
      SheetMenu commandsMenu = new SheetMenu();
      commandsMenu.apply(new CommandsMenuCallback(this))
                  .show(getHomeActivity());

      if (commandsMenu.getAdapter() != null) {
        for (MenuItem menuItem : commandsMenu.getAdapter().getMenuItems()) {

          if (menuItem.getItemId() == R.id.menu_commands_only_favs) {
            menuItem.setTitle(Commands.isShowOnlyFavorites() ?
                R.string.commands_show_only_favorites_off : R.string.commands_show_only_favorites);
          }
          else if (menuItem.getItemId() == R.id.menu_commands_filter_temperatures) {
            menuItem.setTitle(Commands.isFilterTemperatures() ?
                R.string.commands_show_temperatures : R.string.commands_filter_temperatures);
          }
        }
      }
    }
    else if (v.equals(sendDirectButton)) {
      // The send button doubles as the loading indicator that sendCommand starts.
      sendCommand(directCommandEdit.getText().toString(), sendDirectButton);
    }
    else if (v.equals(showHistoryButton)) {

      // History opens only if it is closed and has entries. The grid or empty-list text slides out
      // first, and FragmentAnimationListener then starts historyEnterAnim, whose
      // HistoryEnterAnimationListener handles the history container.
      if (!showingHistory && Commands.getHistorySize() > 0) {

        label.setText(R.string.commands_history_label);
        showingHistory = true;

        helpButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_close));
        saveButton.setVisibility(View.GONE);
        systemCommandsButton.setVisibility(View.VISIBLE);
        addCommandButton.setVisibility(View.GONE);
        configButton.setVisibility(View.VISIBLE);

        // animation
        final Animation historyEnterAnim = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.right_enter_anim);
        historyEnterAnim.setDuration(200);
        historyEnterAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        historyEnterAnim.setFillAfter(false);
        historyEnterAnim.setAnimationListener(new HistoryEnterAnimationListener(this));

        Animation historyExitAnim = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.left_exit_anim);
        historyExitAnim.setDuration(200);
        historyExitAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        historyExitAnim.setFillAfter(false);
        historyExitAnim.setAnimationListener(new FragmentAnimationListener(this, historyEnterAnim));

        if (commandsGrid.getVisibility() == View.VISIBLE) {
          commandsGrid.startAnimation(historyExitAnim);
        }
        else if (emptyListText.getVisibility() == View.VISIBLE) {
          emptyListText.startAnimation(historyExitAnim);
        }
      }
      else if (showingHistory) {

        // Closing history with the database flag set returns to the database panel instead of the
        // grid.
        if (showingDatabase) {
          showCommandDatabase();
        }
        else {
          switchNormalMode();
        }
        selectedHistoryCommand = null;
      }
    }
    else if (v.equals(moreInfoCard)) {

      // Picks the help page for the type currently selected in the form; SYSTEM falls to the
      // default branch.
      Command.Type type = Command.Type.values()[typeSpinner.getSelectedItemPosition()];
      String url;
      switch (type) {
        case SSH:
          url = getString(R.string.printoid_web_site_ssh_commands_help);
          break;
        case GCODE:
          url = getString(R.string.printoid_web_site_gcode_commands_help);
          break;
        case CURL:
          url = getString(R.string.printoid_web_site_curl_commands_help);
          break;
        default:
          url = getString(R.string.printoid_web_site_system_commands_help);
          break;
      }
      CustomTabHandler.startCustomTab(getHomeActivity(), url);
    }
    else if (v.equals(commandDetailsText)) {
      // Tapping the detail text closes it and shows the database list again.
      hideGcodeCommandDetails();
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> spinner, View view, int position, long rowId) {

    if (spinner.equals(systemCommandSpinner)) {

      // When the list is not loaded the name field is left as it is and an alert explains why.
      if (systemCommands == null) {
        showAlert(R.string.commands_not_loaded_title, R.string.commands_not_loaded_msg);
      }
      else {

        // Prefills the name with the chosen system command; any exception from the lookup, such as
        // a position past the end of the list, is ignored and leaves the name unchanged.
        try {
          SystemCommand systemCommand = systemCommands.get(systemCommandSpinner.getSelectedItemPosition());
          commandNameEdit.setText(systemCommand.getName());
        } //
        catch (Exception e) {
          // nothing
        }
      }
    }
    else if (spinner.equals(typeSpinner)) {

      // Shows only the fields the chosen type uses: SYSTEM swaps the manual command field for the
      // system-command spinner, only SSH shows the wait-for-result option, and only CURL shows the
      // content field and method spinner.
      Command.Type type = Command.Type.values()[typeSpinner.getSelectedItemPosition()];
      boolean isSSH = type == Command.Type.SSH;
      boolean isSystem = type == Command.Type.SYSTEM;
      boolean isHttp = type == Command.Type.CURL;

      manualCommandContainer.setVisibility(isSystem ? View.GONE : View.VISIBLE);
      octoprintCommandContainer.setVisibility(isSystem ? View.VISIBLE : View.GONE);
      waitResultContainer.setVisibility(isSSH ? View.VISIBLE : View.GONE);
      manualCurlCommandContainer.setVisibility(isHttp ? View.VISIBLE : View.GONE);
      curlTypeContainer.setVisibility(isHttp ? View.VISIBLE : View.GONE);

      // The help label names the type, for example "HTTP" when CURL is selected.
      moreInfoText.setText(getString(R.string.command_help_for, isSSH ? "SSH" : isHttp ? "HTTP" : isSystem ? "OctoPrint" : "GCODE"));
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
    // Nothing to do here
  }

  @Override
  public boolean onMenuItemClick(final MenuItem item) {

    vibration.normal();

    // Each entry flips a stored toggle; it saves and reports through a toast only when
    // Commands.hasChanged() returns true, and then returns true. Otherwise the method returns
    // false.
    switch (item.getItemId()) {

      case R.id.menu_commands_only_favs:

        Commands.setShowOnlyFavorites(!Commands.isShowOnlyFavorites());
        if (Commands.hasChanged()) {

          Commands.save(getHomeActivity());
          refreshCommandList();

          final String message = getString(Commands.isShowOnlyFavorites() ?
              R.string.commands_show_only_favorites_on : R.string.commands_show_only_favorites_off);

          // quick toast message
          new Toast(getHomeActivity())
              .pop(message, Toast.Type.CHECK, 1);

          return true;
        }
        break;

      case R.id.menu_commands_filter_temperatures:

        // Only saves the toggle; unlike the favorites entry it does not rebuild the command grid
        // here.
        Commands.setFilterTemperatures(!Commands.isFilterTemperatures());
        if (Commands.hasChanged()) {

          Commands.save(getHomeActivity());

          final String message = getString(Commands.isFilterTemperatures() ?
              R.string.commands_filter_temperatures_on : R.string.commands_filter_temperatures_off);

          // quick toast message
          new Toast(getHomeActivity())
              .pop(message, Toast.Type.CHECK, 1);

          return true;
        }
        break;

      default:
        break;
    }
    return false;
  }

  public final void showAlert(@StringRes int title, @StringRes int message) {

    // Uses the fixed tag "warning" for every alert.
    final DialogFragment alert = DialogFragment.build(getHomeActivity(), title, message);
    alert.show(getChildFragmentManager(), "warning");
  }

  /**
   * Sends one G-code line typed or picked by the user. The screen-lock check and the empty check
   * come first, so a blocked or empty send changes neither history nor the UI.
   */
  public final void sendCommand(String command, @Nullable BorderImageView senderButton) {

    // Don't proceed if screen is locked and commands are not allowed
    if (!ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
      return;
    }

    // Ignore empty commands
    if (TextUtils.isEmpty(command)) {
      return;
    }

    // Uppercased with a fixed locale so the result does not depend on the device language: "m112"
    // becomes "M112". This form is stored in history and sent.
    String commandUppercase = command.toUpperCase(Locale.US);

    // Closes any open mode before the history is changed and refreshed.
    switchNormalMode();

    // Save to history
    final ArrayList<Command> history = Commands.getHistoryList();

    // If the command was a history command resent, remove it from history so
    // that it is only kept once
    if (selectedHistoryCommand != null && selectedHistoryCommand.command.equals(commandUppercase)) {

      int toRemove = -1;
      for (int i = 0; i < history.size(); i++) {
        // History entries are matched by date, so only the selected entry is removed, not other
        // entries with the same text.
        if (history.get(i).date == selectedHistoryCommand.date) {
          toRemove = i;
          break;
        }
      }
      if (toRemove >= 0) {
        history.remove(toRemove);
      }
    }

    // add new command to top
    history.add(new Command(commandUppercase));

    // Caps history at 30: a full list of 30 plus the new entry gives 31, and index 0, the oldest,
    // is removed.
    if (history.size() > 30) {
      // remove oldest
      history.remove(0);
    }

    // Refresh history list and add it to the view
    Commands.setHistoryList(history);
    Commands.save(getHomeActivity());
    refreshHistory();

    // Reset history selection
    selectedHistoryCommand = null;

    // Hides the soft keyboard once the line is accepted.
    VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);

    // Show loading on the sender button
    if (senderButton != null) {
      senderButton.startLoading();
    }

    // Send OctoPrint Gcode command
    GcodeService.sendCommandGcodeAsync(
        commandUppercase,
        false,
        new GcodeSendCallback(this, senderButton, command));
  }

  public boolean isEditingCommand() {
    return editingCommand;
  }

  @Override
  public boolean isFullScreen() {
    return fullScreen;
  }

  @Override
  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }

  public boolean isShowingHistory() {
    return showingHistory;
  }

  /**
   * Read from outside the fragment to learn which mode is open, for example to decide whether back
   * navigation should close a mode first.
   */
  public boolean isShowingCommandsDatabase() {
    return showingDatabase;
  }

  public boolean isShowingCommandDetails() {
    return showingDetails;
  }

  /**
   * Opens the add/edit form: the header switches to save mode at once, and the form slides in only
   * after the grid or empty-list text has slid out.
   */
  public final void enterEditMode() {

    // Set label and flags for editing/history mode
    label.setText(R.string.commands_editing_label);
    editingCommand = true;

    // Update UI icons for help
    helpButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_close));

    // Show save button and hide system commands, add command, and config
    // buttons
    saveButton.setVisibility(View.VISIBLE);
    systemCommandsButton.setVisibility(View.GONE);
    addCommandButton.setVisibility(View.GONE);
    configButton.setVisibility(View.GONE);

    // Start entering animation for the add command form
    final Animation enterAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.right_enter_anim);
    enterAnimation.setDuration(200);
    enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    enterAnimation.setFillAfter(false);
    enterAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

        commandsGrid.setVisibility(View.GONE);
        emptyListText.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        databaseContainer.setVisibility(View.GONE);
        addCommandForm.setVisibility(View.VISIBLE);

        // Hide terminal and direct command input containers in portrait mode
        if (!isLandscape()) {
          terminalContainer.setVisibility(View.GONE);
          directCommandContainer.setVisibility(View.GONE);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // nothing
      }
    });

    // Start exit animation for commands grid or empty list text
    Animation exitAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.left_exit_anim);
    exitAnimation.setDuration(200);
    exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    exitAnimation.setFillAfter(false);
    exitAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {
        // nothing
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The exit animation's end starts the form's entry, chaining the two slides.
        addCommandForm.startAnimation(enterAnimation);
      }
    });

    // Begin exit animations if elements are visible
    if (commandsGrid.getVisibility() == View.VISIBLE) {
      commandsGrid.startAnimation(exitAnimation);

      // In portrait the terminal and input share the same exit animation and are hidden when the
      // form appears; in landscape they stay visible beside it.
      if (!isLandscape()) {
        terminalContainer.startAnimation(exitAnimation);
        directCommandContainer.startAnimation(exitAnimation);
      }
    }
    else if (emptyListText.getVisibility() == View.VISIBLE) {
      emptyListText.startAnimation(exitAnimation);
    }

    // If not editing an existing command and direct command input is not
    // empty, set command edit text
    if (editingIndex == -1 && !TextUtils.isEmpty(directCommandEdit.getText().toString())) {
      commandEdit.setText(directCommandEdit.getText().toString());
    }

    // Restart the floating animation of the tutorial icon
    if (floatingAnimator != null) {
      floatingAnimator.cancel();
      tutoIcon.setScaleX(1);
      tutoIcon.setScaleY(1);
    }

    floatingAnimator = AnimTool.floatingAnimation(tutoIcon, 1.05F, 1000);
    floatingAnimator.start();
  }

  /**
   * Sets the flag at once, then slides the terminal out and the database in. If the terminal is
   * already hidden no animation starts, so the containers keep their current visibility.
   */
  public final void showCommandDatabase() {

    showingDatabase = true;
    hideGcodeCommandDetails();

    Animation enterAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.right_enter_anim);
    enterAnimation.setDuration(200);
    enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    enterAnimation.setFillAfter(false);
    enterAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

        terminalContainer.setVisibility(View.GONE);
        databaseContainer.setVisibility(View.VISIBLE);

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {

        // nothing
      }
    });

    Animation exitAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.left_exit_anim);
    exitAnimation.setDuration(200);
    exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    exitAnimation.setFillAfter(false);
    exitAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        databaseContainer.startAnimation(enterAnimation);
      }
    });

    if (terminalContainer.getVisibility() == View.VISIBLE) {
      terminalContainer.startAnimation(exitAnimation);
    }
  }

  public void hideGcodeCommandDetails() {

    // Acts only when details are showing in both senses; it restores the list and clears the text
    // so the next detail view starts empty.
    if (showingDetails && commandDetailsContainer.getVisibility() != View.GONE) {
      showingDetails = false;
      commandDetailsContainer.setVisibility(View.GONE);
      databaseList.setVisibility(View.VISIBLE);
      commandDetailsText.setText("");
    }
  }

  /**
   * Returns every container to the grid layout, animating out whatever the current mode shows and
   * animating in only the views that were hidden.
   */
  public void switchNormalMode() {

    // Check if the fragment is available
    if (!isAvailable()) {
      return;
    }

    // Visibility is captured before anything changes, because the flags and views are reset below
    // while the animations still depend on the earlier state.
    final boolean hadCommands = commandsGrid.getVisibility() == View.VISIBLE;
    final boolean hadTerminal = terminalContainer.getVisibility() == View.VISIBLE;
    final boolean hadDirectCommand = directCommandContainer.getVisibility() == View.VISIBLE;
    hideGcodeCommandDetails();

    // Set animation for entering mode
    final Animation enterAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.left_enter_anim);
    enterAnimation.setDuration(200);
    enterAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    enterAnimation.setFillAfter(false);
    enterAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

        addCommandForm.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
        databaseContainer.setVisibility(View.GONE);
        terminalContainer.setVisibility(View.VISIBLE);
        directCommandContainer.setVisibility(View.VISIBLE);
        commandsGrid.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {

        // nothing
      }
    });

    // Set animation for exiting mode
    final Animation exitAnimation = AnimationUtils.loadAnimation(getHomeActivity(), R.anim.right_exit_anim);
    exitAnimation.setDuration(200);
    exitAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    exitAnimation.setFillAfter(false);
    exitAnimation.setAnimationListener(new Animation.AnimationListener() {

      @Override
      public void onAnimationStart(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

        // nothing
      }

      @Override
      public void onAnimationEnd(Animation animation) {

        // Start enter animation depending on items' visibility states
        if (!hadCommands) {
          commandsGrid.startAnimation(enterAnimation);
        }
        if (!hadTerminal) {
          terminalContainer.startAnimation(enterAnimation);
        }
        if (!hadDirectCommand) {
          directCommandContainer.startAnimation(enterAnimation);
        }
      }
    });

    // Start the exit animation based on the current mode
    if (showingHistory) {
      historyContainer.startAnimation(exitAnimation);
    }
    else if (editingCommand) {
      addCommandForm.startAnimation(exitAnimation);
    }
    else if (showingDatabase) {
      databaseContainer.startAnimation(exitAnimation);
    }

    // The flags are cleared right away rather than when the animation ends, so code running during
    // the slide already sees the grid mode.
    label.setText(R.string.commands_panel_label);
    editingCommand = false;
    showingHistory = false;
    showingDatabase = false;
    showingDetails = false;

    editingIndex = -1;

    commandNameEdit.setText("");
    commandEdit.setText("");
    commandContentEdit.setText("");

    // Reset UI elements
    hideGcodeCommandDetails();
    helpButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), R.drawable.ic_help));
    saveButton.setVisibility(View.GONE);
    systemCommandsButton.setVisibility(View.VISIBLE);
    addCommandButton.setVisibility(View.VISIBLE);
    configButton.setVisibility(View.VISIBLE);

    // Stop floating animation if it's running
    if (floatingAnimator != null) {
      floatingAnimator.cancel();
      tutoIcon.setScaleX(1);
      tutoIcon.setScaleY(1);
    }
  }

    /**
     * Binds the command grid: one tile per command, plus a trailing "+" tile unless only favorites
     * are shown.
     */
    public final class CommandAdapter extends SimpleRecyclerAdapter {

        /** The commands screen this adapter belongs to, for listeners built outside it. */
        public final FragmentCommands commands = FragmentCommands.this;

        // NORMAL COMMAND ITEM
        private static final int ITEM_TYPE_COMMAND = 0;

        // + BUTTON ITEM
        private static final int ITEM_TYPE_ADD = 1;

        public CommandAdapter(@NonNull HomeActivity context, @NonNull ArrayList items) {
            super(context, items);
        }

        @Override
        public int getItemCount() {

            // Favorites mode has no "+" tile. Otherwise 3 commands give a count of 4, with
            // position 3 being the add tile.
            if (Commands.isShowOnlyFavorites()) {
                return getItems(true).size();
            } else {
                return getItems(true).size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last command is the add tile; in favorites mode that
            // position is outside the count and never bound.
            return position == getItems(true).size() ? ITEM_TYPE_ADD : ITEM_TYPE_COMMAND;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

            final View itemView;
            final CommandAdapter.CommandViewHolder holder;

            final LayoutInflater inflater = getHomeActivity().getLayoutInflater();

            if (viewType == ITEM_TYPE_COMMAND) {

                // INFLATE NORMAL GRID ITEM
                itemView = inflater.inflate(R.layout.octo_command_row_layout, parent, false);
                holder = new CommandAdapter.CommandViewHolder(itemView);
                final ViewGroup container = itemView.findViewById(R.id.viewGroup_root_command_row);
                holder.cardView = itemView.findViewById(R.id.cardView);
                holder.container = itemView.findViewById(R.id.ll_command_container);
                holder.nameText = itemView.findViewById(R.id.tv_command_name);
                holder.iconView = itemView.findViewById(R.id.icon);
                holder.editButton = itemView.findViewById(R.id.iv_command_edit);
                holder.deleteButton = itemView.findViewById(R.id.iv_command_delete);
            } else {

                // INFLATE + BUTTON
                itemView = inflater.inflate(R.layout.octo_command_add_row_layout, parent, false);
                holder = new CommandAdapter.CommandViewHolder(itemView);
                final ViewGroup container = itemView.findViewById(R.id.viewGroup_root_command_row);
                holder.cardView = itemView.findViewById(R.id.cardView);
                holder.container = itemView.findViewById(R.id.ll_command_container);
                holder.iconView = itemView.findViewById(R.id.icon);
            }

            // New tiles start deactivated and receive the current theme before binding.
            itemView.setActivated(false);
            ThemeManager.applyTheme(getHomeActivity(), itemView, AppConfig.getThemeIndex());

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder genericHolder, final int position) {

            final CommandViewHolder holder = (CommandViewHolder) genericHolder;
            final int viewType = getItemViewType(position);

            // SETUP NORMAL COMMAND ITEM
            if (viewType == ITEM_TYPE_COMMAND) {

                final Command entity = (Command) getItem(position);
                if (entity == null) {
                    return;
                }

                holder.nameText.setText(entity.name);

                final Drawable iconDrawable = IconChooserManager.getIcon(getHomeActivity(), entity.getIconIndexValue());
                holder.iconView.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), iconDrawable, false, false));

                // set icon activated by default
                holder.iconView.setActivated(true);

                // Color 0 or white falls back to white, so a command stored without a color still
                // shows a visible icon.
                if (entity.color == 0 || entity.color == Color.WHITE) {
                    holder.iconView.setDefaultColor(Color.WHITE);
                } else {
                    holder.iconView.setDefaultColor(entity.color);
                }

                // The listeners capture the position at bind time, so they act on the slot the
                // tile was last bound to.
                holder.itemView.setOnClickListener(new CommandItemClickListener(this, position, holder));
                holder.editButton.setOnClickListener(new CommandEditClickListener(this, position, entity));
                holder.deleteButton.setOnClickListener(new CommandDeleteClickListener(this, position));

                // Edit and delete buttons are hidden in favorites mode, because positions there
                // refer to the filtered list.
                holder.editButton.setVisibility(Commands.isShowOnlyFavorites() ? View.GONE : View.VISIBLE);
                holder.deleteButton.setVisibility(Commands.isShowOnlyFavorites() ? View.GONE : View.VISIBLE);
            } else {

                // SETUP "+" BUTTON
                final MultiActionClickListener dispatchingClickListener = new MultiActionClickListener(this, 3);
                holder.iconView.setOnClickListener(dispatchingClickListener);
                holder.container.setOnClickListener(dispatchingClickListener);
                holder.cardView.setOnClickListener(dispatchingClickListener);
            }

            ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Tiles are as tall as one column is wide: a grid 1080 px wide with 3 columns gives
            // 360 px tiles.
            layoutParams.height = commandsGrid.getWidth() / commandColumns;
            holder.itemView.setLayoutParams(layoutParams);

            holder.container.setBackgroundColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.row_background, AppConfig.getThemeIndex()));
        }

        // EACH COMMAND GRID ITEM HOLDER
        public final class CommandViewHolder extends SimpleRecyclerViewHolder {

            public CardView cardView;
            public TextView nameText;
            public BorderImageView iconView;
            public View editButton, container, deleteButton;

            public CommandViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Shows terminal lines, each colored by its level through the current theme.
     */
    public final class TerminalAdapter extends SimpleRecyclerAdapter {

        public TerminalAdapter(HomeActivity activity, ArrayList items) {
            super(activity, items);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = getHomeActivity().getLayoutInflater().inflate(R.layout.octo_command_terminal_row_layout, parent, false);
            TerminalViewHolder holder = new TerminalViewHolder(v);
            holder.logText = v.findViewById(R.id.tv_log);

            ThemeManager.applyTheme(getHomeActivity(), v, AppConfig.getThemeIndex());

            return holder;

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            TerminalViewHolder TerminalViewHolder = (TerminalViewHolder) holder;
            TerminalLog entity = (TerminalLog) getItems(true).get(position);
            TerminalViewHolder.logText.setText(entity.message);
            // NotificationHelper.getColorRes turns the level into a color resource, which
            // ThemeManager then maps to the active theme's equivalent.
            TerminalViewHolder.logText.setTextColor(ThemeManager.getColorEquivalence(getHomeActivity(), NotificationHelper.getColorRes(entity.level), AppConfig.getThemeIndex()));

        }

        public final class TerminalViewHolder extends SimpleRecyclerViewHolder {


            public TextView logText;

            public TerminalViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    public final class DatabaseAdapter extends SimpleRecyclerAdapter {

        /** The commands screen this adapter belongs to, for listeners built outside it. */
        public final FragmentCommands commands = FragmentCommands.this;

        public DatabaseAdapter(@NonNull HomeActivity context, @NonNull List items) {
            // The adapter works on its own copy of the list, so changes made through it leave the
            // caller's list untouched.
            super(context, new ArrayList<>(items));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = FragmentCommands.this.getLayoutInflater().inflate(R.layout.octo_command_database_row_layout, parent, false);
            DatabaseViewHolder holder = new DatabaseViewHolder(v);
            holder.cardView = v.findViewById(R.id.cardView);
            holder.commandText = v.findViewById(R.id.tv_command);
            holder.titleText = v.findViewById(R.id.tv_title);
            holder.detailsButton = v.findViewById(R.id.iv_btn_view_details);
            ThemeManager.applyTheme(getHomeActivity(), v, AppConfig.getThemeIndex());
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            DatabaseViewHolder dbHolder = (DatabaseViewHolder) holder;

            final GcodeCommand command = (GcodeCommand) getItem(position);
            if (command == null) {
                return;
            }
            dbHolder.commandText.setText(command.getCommand());
            dbHolder.titleText.setText(command.getTitle());

            // One listener covers the row and its inner views so a tap anywhere picks the command;
            // the details button gets its own handler.
            final DatabaseRowClickListener clickListener = new DatabaseRowClickListener(0, this, command);
            dbHolder.itemView.setOnClickListener(clickListener);
            dbHolder.cardView.setOnClickListener(clickListener);
            dbHolder.commandText.setOnClickListener(clickListener);
            dbHolder.titleText.setOnClickListener(clickListener);
            dbHolder.detailsButton.setOnClickListener(new ViewClickHandler(0, this, command));

            animateBindIfNeeded(dbHolder.itemView, position);
        }

        public final class DatabaseViewHolder extends SimpleRecyclerViewHolder {

            public CardView cardView;
            public TextView commandText;
            public TextView titleText;
            public View detailsButton;

            public DatabaseViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    public final class HistoryAdapter extends SimpleRecyclerAdapter {

        /** The commands screen this adapter belongs to, for listeners built outside it. */
        public final FragmentCommands commands = FragmentCommands.this;

        public HistoryAdapter(HomeActivity context, ArrayList items) {
            super(context, items);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = FragmentCommands.this.getLayoutInflater().inflate(R.layout.octo_command_history_row_layout, parent, false);
            HistoryViewHolder holder = new HistoryViewHolder(v);
            v.findViewById(R.id.cardView);
            holder.commandText = v.findViewById(R.id.tv_command);
            holder.dateText = v.findViewById(R.id.tv_date);
            ThemeManager.applyTheme(getHomeActivity(), v, AppConfig.getThemeIndex());
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            FragmentCommands.HistoryAdapter.HistoryViewHolder historyHolder = (FragmentCommands.HistoryAdapter.HistoryViewHolder) holder;
            final Command command = (Command) getItem(position);
            if (command == null) {
                return;
            }
            historyHolder.commandText.setText(command.command);
            // Shows the command text as sent (uppercased) and its date formatted by TimeTool.
            historyHolder.dateText.setText(TimeTool.toDate(getHomeActivity(), command.date));

            // A tap on the row goes to HistoryRowClickListener with the command bound at this
            // position.
            final HistoryRowClickListener clickListener = new HistoryRowClickListener(0, this, command);
            historyHolder.itemView.setOnClickListener(clickListener);
        }

        public final class HistoryViewHolder extends SimpleRecyclerViewHolder {

            public TextView commandText;
            public TextView dateText;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * A terminal line plus a level that selects its text color; every entry built from a line gets
     * level 1.
     */
    public static final class TerminalLog {

        @NonNull
        public final int level;

        @NonNull
        public final String message;

        public TerminalLog(@NonNull String line) {

            level = 1;
            message = line;
        }
    }
}
