/*
 * Shows the timelapses held in the app cache as a list, and edits the server's timelapse capture
 * settings on the same screen. onCreate loads preferences and helpers, onCreateView binds views
 * and touch helpers, and onViewCreated replays any printer state received early, fills the list
 * and the settings fields, then attaches listeners. setPrinterState stores printerConnected and
 * printerIdle, which the row adapter reads at bind time to enable row buttons. Edits to the
 * settings set configModified and enable the save button, and save parses the fields and sends
 * them asynchronously. The sort choice is kept as a SortMethod ordinal under the
 * "timelapses-sort-method-id" preference, and that ordinal drives both the list order and the sort
 * button icon.
 */
package fr.braratec.octodroid.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseConfig;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseUnrendered;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.enumeration.SortMethod;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.SortTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RefreshListener;
import unnamed.ConfigSendCallback;
import unnamed.SortMethodSelectionListener;
import unnamed.DeleteConfirmCallback;
import unnamed.TimelapseSwipeCallback;
import unnamed.TimelapseSeeSwipeCallback;
import unnamed.DownloadCallback;
import unnamed.WatchClickListener;
import unnamed.TimelapseDownloadClickListener;
import unnamed.TimelapseRenderClickListener;
import unnamed.TimelapseDeleteClickListener;

/**
 * This fragment provides access to the timelapse list and rendered movies.
 */
public class FragmentTimelapse extends OctoFragmentImpl implements
  AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener,
  TextWatcher, View.OnClickListener
{
  /**
   * Passed as the "position" extra of the player intent in startVideoPlayer, so the value handed
   * to the player is 0.
   */
  public static final int DEFAULT_VALUE = 0;

  // =============================================================================================
  // Views
  // =============================================================================================

  /**
   * The views.
   */
  public TextView                     emptyListView;
  /**
   * setTimelapses swaps this container and emptyListView: exactly one of them is visible after
   * each call made while the UI exists.
   */
  public SwipeRefreshLayout           refreshLayout;
  public SimpleRecyclerView           recyclerView;
  /**
   * goToConfiguration clones this layout's constraints and changes the vertical weights of its
   * ll_configure and fl_timelapses children.
   */
  public ConstraintLayout             rootLayout;
  public View                         timelapsesView;

  /**
   * In portrait only one of timelapsesView and configureView is visible at a time. In landscape
   * onCreateView shows both.
   */
  public View                         configureView;
  public Spinner                      typeSpinner;
  public AppCompatEditText            fpsEdit;
  public AppCompatEditText            postRollEdit;
  public SwitchCompat                 capturePostRollSwitch;
  public AppCompatEditText            intervalEdit;
  public AppCompatEditText            zHopEdit;
  /**
   * Its icon is sortIcons indexed by the stored sort ordinal, set in fillConfiguration. A click
   * opens the sort selection dialog.
   */
  public AppCompatImageView           sortButton;

  /**
   * Row containers of the settings form. setConfigEnabled enables or disables all of them except
   * typeLayout, which only setPrinterState changes. updateTypeVisibility also shows or hides the
   * interval and z-hop rows.
   */
  public View                         typeLayout;
  public View                         fpsLayout;
  public View                         postRollLayout;
  public View                         capturePostRollLayout;
  public View                         intervalLayout;
  public View                         zHopLayout;

  /**
   * configButton opens the settings, cancelConfigButton closes them without saving, and
   * saveConfigButton sends them. All three are dispatched by onClick once setConfigListeners(true)
   * has run.
   */
  public BorderImageView              configButton;
  public BorderImageView              saveConfigButton;
  public BorderImageView              cancelConfigButton;

  /**
   * The timelapses.
   */
  public ArrayList<TimelapseObject>   timelapses;

  // =============================================================================================
  // Properties
  // =============================================================================================

  public SharedPreferences            preferences;

  /**
   * Read from the timelapse type string array. The spinner index is turned into a Type with
   * Type.from, and the selection is set from Type ordinals, so this array's order has to follow
   * the Type enum.
   */
  public String[]                     typeNames;
  /**
   * Both sortNames and sortIcons are filled in onViewCreated from resource arrays and indexed by
   * SortMethod ordinal, so both arrays must list entries in SortMethod order.
   */
  public String[]                     sortNames;
  public Drawable[]                   sortIcons;

  public Toast                        toast;
  /**
   * Created in onCreate. The static confirmDelete and playTimelapse reach it through the fragment
   * argument, so onCreate must have run before they are called.
   */
  public Vibration                    vibration;

  /**
   * Stored even while the views do not exist, so onViewCreated can apply it once they do.
   */
  public String                       printerState;
  /**
   * Both flags are read only when a row is bound, so a state change reaches existing rows after
   * their next bind.
   */
  public boolean                      printerConnected;
  public boolean                      printerIdle;
  /**
   * Set only by goToConfiguration; the orientation setup in onCreateView leaves it unchanged.
   */
  public boolean                      configurationShowing;

  /**
   * Set to true by any edit listener and reset to false with the save button disabled after each
   * refill. Save sends nothing while this is false.
   */
  public boolean                      configModified;
  /**
   * Only stored here and returned by isFullScreen; nothing else in this class reads it.
   */
  public boolean                      fullScreen;

  // =============================================================================================
  // Functions
  // =============================================================================================

  /**
   * Asks for confirmation before deleting a timelapse.
   *
   * @param position
   *        The position of the item.
   * @param timelapse
   *        The timelapse.
   * @param fragment
   *        The fragment.
   * @param view
   *        The view modified.
   */
  public static void confirmDelete(final int position, final TimelapseObject timelapse, final FragmentTimelapse fragment, final BorderImageView view)
  {
    // Static, so callers outside the fragment pass the fragment explicitly. Nothing is deleted
    // here: the dialog's callback receives the position, item, fragment and row view so it can act
    // on the user's answer.
    AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "delete_timelapse");

    fragment.vibration.normal();

    // The alert text embeds the timelapse's display name through the string resource's format
    // argument.
    String message = fragment.getString(R.string.alert_delete_timelapse_msg, timelapse.getDisplayName());

    // The dialog has yes and cancel buttons and is shown under the tag "delete" with the
    // fragment's manager.
    DialogFragment.build(fragment.getString(R.string.alert_delete_timelapse_title), message,
      fragment.getString(R.string.yes), fragment.getString(R.string.cancel),
      new DeleteConfirmCallback(position, timelapse, fragment, view))
      .show(fragment.getFragmentManager(), "delete");
  }

  /**
   * This method downloads the rendered timelapse in order to play it.
   *
   * @param timelapse
   *        The timelapse to display.
   * @param fragment
   *        The fragment. Useful for App context.
   * @param view
   *        The view modified.
   */
  public static void playTimelapse(final TimelapseRendered timelapse, final FragmentTimelapse fragment, final BorderImageView view)
  {
    // Playback does not start here. The rendered file is downloaded first, and the callback built
    // from the timelapse, fragment and view receives the result.
    AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "play_timelapse");

    fragment.vibration.normal();

    // view may be null; in that case no loading indicator is started, and the download still runs.
    if (view != null)
    {
      view.startLoading();
    }

    // Download asynchronously.
    TimelapseService.downloadTimelapseAsync(fragment.getHomeActivity(), timelapse,
      new DownloadCallback(timelapse, fragment, view));
  }

  /**
   * Starts the video player with parameters.
   *
   * @param packageName
   *        The package name.
   * @param name
   *        The name of the timelapse.
   * @param path
   *        The path.
   */
  public final void startVideoPlayer(@NonNull final String packageName, @NonNull final String name, @NonNull final String path)
  {
    // Any exception thrown while building the URI or starting the activity is caught below and
    // turned into an alert, so this method never throws to its caller.
    try
    {
      Log.i("FragmentTimelapse", "send intent to MxPlayer (package: " + packageName + " using file path: " + path);

      // FileProvider maps the local path to a content URI under the authority "<app
      // package>.provider". getUriForFile throws IllegalArgumentException when the path lies
      // outside the provider's configured paths, and the catch below handles that case.
      Uri fileFromApp = FileProvider.getUriForFile(getHomeActivity(), getHomeActivity().getPackageName() + ".provider", new File(path));

      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setPackage(packageName);
      // An explicit component, the class "<packageName>.ActivityScreen" inside the target package.
      // If that activity does not exist, startActivityForResult throws ActivityNotFoundException,
      // which lands in the catch below.
      intent.setComponent(new ComponentName(packageName, packageName + ".ActivityScreen"));
      // Normalizing lowercases the URI scheme and the MIME type before the intent is sent.
      intent.setDataAndTypeAndNormalize(fileFromApp, "video/*");
      // The timelapse name is sent as both "title" and "filename".
      intent.putExtra("title", name);
      intent.putExtra("filename", name);
      intent.putExtra("position", DEFAULT_VALUE);
      // These grant flags let the receiving app open the content URI without needing storage
      // permission of its own.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      // Any result comes back to this fragment's onActivityResult under this request code.
      startActivityForResult(intent, 3218);
    }
    catch (Exception e)
    {
      // Every failure, of any kind, ends here with the same player-permission alert.
      Log.e("FragmentTimelapse", "startVideo.Exception: the selected app does not have the permission to read the storage: ", e);
      showAlert(getString(R.string.alert_video_player_permission_title), getString(R.string.alert_video_player_permission_msg));
    }
  }

  /**
   * This method shows alert.
   *
   * @param title
   *        The title.
   * @param content
   *        The content.
   */
  public final void showAlert(final String title, final String content)
  {
    // Shown under the tag "alert" with the fragment's own manager.
    DialogFragment.build(title, content).show(getFragmentManager(), "alert");
  }

  /**
   * Update the type visibility.
   *
   * @param type
   *        The type.
   */
  public final void updateTypeVisibility(final Type type)
  {
    // TIMED shows the interval row and ZHOP shows the z-hop row, with the fields enabled in both
    // cases. Every other Type value shows the interval row but disables all fields.
    switch (type)
    {
      case TIMED:
      {
        // interval
        intervalLayout.setVisibility(View.VISIBLE);
        zHopLayout.setVisibility(View.GONE);
        setConfigEnabled(true);
        break;
      }
      case ZHOP:
      {
        // z hop
        intervalLayout.setVisibility(View.GONE);
        zHopLayout.setVisibility(View.VISIBLE);
        setConfigEnabled(true);
        break;
      }
      default:
      {
        // disabled
        intervalLayout.setVisibility(View.VISIBLE);
        zHopLayout.setVisibility(View.GONE);
        setConfigEnabled(false);
        break;
      }
    }
  }

  /**
   * Enable or disable configuration layouts/views.
   *
   * @param enabled
   *        {@code true} or {@code false}.
   */
  public final void setConfigEnabled(final boolean enabled)
  {
    // Changes only the enabled and clickable state, never visibility. The type spinner is left as
    // it is, so that the disabled type can still be switched back.
    fpsLayout.setEnabled(enabled);
    postRollLayout.setEnabled(enabled);
    capturePostRollLayout.setEnabled(enabled);
    intervalLayout.setEnabled(enabled);
    zHopLayout.setEnabled(enabled);

    fpsEdit.setEnabled(enabled);
    postRollEdit.setEnabled(enabled);
    capturePostRollSwitch.setEnabled(enabled);
    intervalEdit.setEnabled(enabled);
    zHopEdit.setEnabled(enabled);

    fpsEdit.setClickable(enabled);
    postRollEdit.setClickable(enabled);
    capturePostRollSwitch.setClickable(enabled);
    intervalEdit.setClickable(enabled);
    zHopEdit.setClickable(enabled);
  }

  /**
   * Enable or disable configuration listeners.
   *
   * @param enabled
   *        {@code true} or {@code false}.
   */
  public final void setConfigListeners(final boolean enabled)
  {
    // Each of these slots holds a single listener, so passing null detaches it and passing this
    // replaces it.
    typeSpinner.setOnItemSelectedListener(enabled ? this : null);
    capturePostRollSwitch.setOnCheckedChangeListener(enabled ? this : null);
    saveConfigButton.setOnClickListener(enabled ? this : null);
    cancelConfigButton.setOnClickListener(enabled ? this : null);
    configButton.setOnClickListener(enabled ? this : null);
    sortButton.setOnClickListener(enabled ? this : null);

    // TextView keeps text watchers in a list, so watchers are added and removed here rather than
    // replaced. Each true call adds one registration per field, and each false call removes one.
    if (enabled)
    {
      fpsEdit.addTextChangedListener(this);
      zHopEdit.addTextChangedListener(this);
      intervalEdit.addTextChangedListener(this);
      postRollEdit.addTextChangedListener(this);
    }
    else
    {
      fpsEdit.removeTextChangedListener(this);
      zHopEdit.removeTextChangedListener(this);
      intervalEdit.removeTextChangedListener(this);
      postRollEdit.removeTextChangedListener(this);
    }
  }

  /**
   * Manage the printer state.<br/>
   * Called if the state changed.
   *
   * @param state
   *        The new state.
   */
  @Override
  public void setPrinterState(final String state)
  {
    // if necessary.
    printerState = state;

    // Check if UI is available.
    if (!isAvailable())
    {
      // Without views the state is only stored; onViewCreated calls this method again once the
      // views exist.
      return;
    }

    // Update UI according to state.
    switch (state)
    {
      // A switch on a String throws NullPointerException for null, so state must be non-null
      // whenever the UI is available. These five states all count as connected and idle, including
      // "Closed" and the connection error.
      case "Closed":
      case "Connecting":
      case "Printer connection error":
      case "Sending file to SD":
      case "Operational":
      {
        typeLayout.setEnabled(true);
        typeSpinner.setEnabled(true);
        typeSpinner.setClickable(true);
        setConfigEnabled(true);
        printerConnected = true;
        printerIdle = true;
        break;
      }
      // While printing or paused the settings stay editable, but printerIdle is false, so render
      // buttons are disabled on rows bound afterwards.
      case "Printing":
      case "Paused":
      {
        typeLayout.setEnabled(true);
        typeSpinner.setEnabled(true);
        typeSpinner.setClickable(true);
        setConfigEnabled(true);
        printerConnected = true;
        printerIdle = false;
        break;
      }
      // Any unrecognized state string shares the "Disconnected" branch: the type spinner and all
      // fields are disabled and both flags are cleared.
      default:
      case "Disconnected":
      {
        typeLayout.setEnabled(false);
        typeSpinner.setEnabled(false);
        typeSpinner.setClickable(false);
        setConfigEnabled(false);
        printerConnected = false;
        printerIdle = false;
        break;
      }
    }
  }

  /**
   * Manage the timelapses list.
   * Called when the activity is created and when the list changed.
   *
   * @param data
   *        The timelapse list data. Otherwise <code>null</code>.
   */
  public void setTimelapses(@Nullable final List<TimelapseObject> data)
  {
    // If data is null.
    if (data == null)
    {
      // Set an empty ArrayList.
      timelapses = new ArrayList<>();
    }
    else
    {
      // Create new ArrayList from data.
      // It allows to add or remove values from it.
      timelapses = new ArrayList<>(data);

      // Check if UI is available.
      // We can't sort if not.
      if (isAvailable())
      {
        // Sort the list.
        SortTool.sort(SortMethod.values()[preferences.getInt("timelapses-sort-method-id", SortMethod.ALPHABETICAL.ordinal())], timelapses);
      }
    }

    // Check if UI is available.
    if (!isAvailable())
    {
      // Without a UI the copy is kept unsorted, because sorting is gated on isAvailable above.
      // onViewCreated reloads from the cache later.
      return;
    }

    // Files list message display.
    boolean isEmpty = (data == null || data.size() == 0);
    // Emptiness is judged from data, not from the copy, so null and an empty list both show the
    // empty message. When the list is empty the previous adapter is not replaced, only hidden.
    emptyListView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    refreshLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

    if (!isEmpty)
    {
      // Each non-empty call builds a new adapter over the sorted copy. Because the copy is a new
      // ArrayList, sorting it leaves the caller's list untouched.
      recyclerView.setAdapter(new TimelapseAdapter(getHomeActivity(), timelapses));
      recyclerView.runFillAnimation();
    }
  }

  /**
   * This method fills the layout with server configuration data.
   */
  public void fillConfiguration()
  {
    // Check if UI is available.
    if (!isAvailable())
    {
      // Needs the views and the spinner adapter. onViewCreated sets the adapter before its first
      // call here.
      return;
    }

    // Disable listeners.
    setConfigListeners(false);

    // Get timelapse configuration and set the provided information on all EditText view fields.
    TimelapseConfig configuration = Printoid.getCache().getTimelapses().getConfig();
    // Listeners were detached just above, so these programmatic updates do not count as user
    // edits. The spinner index is the Type ordinal.
    typeSpinner.setSelection(configuration.getTypeEnum().ordinal());
    fpsEdit.setText(String.valueOf(configuration.getFps()));
    postRollEdit.setText(String.valueOf(configuration.getPostRoll()));
    capturePostRollSwitch.setChecked(configuration.getCapturePostRoll());
    intervalEdit.setText(String.valueOf(configuration.getInterval()));
    zHopEdit.setText(String.valueOf(configuration.getRetractionZHop()));
    // Example: a stored value of 0 (the ALPHABETICAL default is used when nothing is stored)
    // selects sortIcons[0]. The sortIcons array is loaded in onViewCreated before its first call
    // here.
    int sortOrderId = preferences.getInt("timelapses-sort-method-id", SortMethod.ALPHABETICAL.ordinal());
    sortButton.setImageDrawable(sortIcons[sortOrderId]);

    // Update visibility for selected type.
    updateTypeVisibility(configuration.getTypeEnum());

    // Restore listeners.
    setConfigListeners(true);

    // Memorize new initial config.
    configModified = false;
    // Save stays disabled until a listener reports an edit.
    saveConfigButton.setEnabled(false);
  }

  /**
   * Show or hide configuration.
   *
   * @param configure
   *        {@code true} to show the configuration, otherwise {@code false}.
   */
  public void goToConfiguration(final boolean configure)
  {
    configurationShowing = configure;
    // The form is refilled from the cache on every toggle, so cancelling, or opening it again,
    // discards unsaved edits.
    fillConfiguration();

    timelapsesView.setVisibility(configure ? View.GONE : View.VISIBLE);
    configureView.setVisibility(configure ? View.VISIBLE : View.GONE);

    cancelConfigButton.setVisibility(configure ? View.VISIBLE : View.GONE);
    // INVISIBLE rather than GONE keeps the hidden save button's space in the layout.
    saveConfigButton.setVisibility(configure ? View.VISIBLE : View.INVISIBLE);
    configButton.setVisibility(!configure ? View.VISIBLE : View.GONE);

    // Whichever panel is shown gets weight 11 and the other gets 0. Example: configure=true gives
    // ll_configure 11 and fl_timelapses 0, so the settings take all the weighted height.
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(rootLayout);
    constraintSet.setVerticalWeight(R.id.ll_configure, configure ? 11 : 0);
    constraintSet.setVerticalWeight(R.id.fl_timelapses, configure ? 0 : 11);
    constraintSet.applyTo(rootLayout);
  }

  /**
   * Clear all timelapse information.
   */
  public void clearInformations()
  {
    // Through setTimelapses(null): the list becomes empty, and if the UI exists the empty message
    // is shown.
    setTimelapses(null);
  }

  /**
   * Know if the configuration is showing.
   */
  public boolean isConfigurationShowing()
  {
    return configurationShowing;
  }

  /**
   * Tells if the fragment is flagged as full screen.
   */
  @Override
  public boolean isFullScreen()
  {
    return fullScreen;
  }

  /**
   * Set the fragment as full screen.
   *
   * @param fullscreen
   *        <Code>true</Code> or <code>false</code>.
   */
  @Override
  public void setFullScreen(final boolean fullscreen)
  {
    fullScreen = fullscreen;
  }

  // =============================================================================================
  // OctoFragment implementation
  // =============================================================================================

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The preferences are loaded here, before any view exists, because setTimelapses and
    // fillConfiguration read the sort setting from them.
    preferences = PreferencesManager.getSettings(getHomeActivity());

    toast = new Toast(getHomeActivity());
    vibration = new Vibration(getHomeActivity());

  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    // The view is not attached to container (false), because the fragment manager adds the
    // returned view itself.
    final View v = inflater.inflate(R.layout.octo_timelapse_layout, container, false);
    emptyListView         = (TextView)v.findViewById(R.id.tv_timelapse_list_empty);
    refreshLayout         = (SwipeRefreshLayout)v.findViewById(R.id.rl_timelapse_view_container);
    recyclerView          = (SimpleRecyclerView)v.findViewById(R.id.recyclerView);
    rootLayout            = (ConstraintLayout)v.findViewById(R.id.viewGroup_root_timelapse);
    timelapsesView        = v.findViewById(R.id.fl_timelapses);
    configureView         = v.findViewById(R.id.ll_configure);
    typeSpinner           = (Spinner)v.findViewById(R.id.spinner_type);
    fpsEdit               = (AppCompatEditText)v.findViewById(R.id.et_fps);
    postRollEdit          = (AppCompatEditText)v.findViewById(R.id.et_post_roll);
    capturePostRollSwitch = (SwitchCompat)v.findViewById(R.id.cb_cap_post_roll);
    intervalEdit          = (AppCompatEditText)v.findViewById(R.id.et_interval);
    zHopEdit              = (AppCompatEditText)v.findViewById(R.id.et_zhop);
    sortButton            = (AppCompatImageView)v.findViewById(R.id.iv_sort_method);

    typeLayout            = v.findViewById(R.id.ll_timelapse_config_type);
    fpsLayout             = v.findViewById(R.id.ll_timelapse_config_fps);
    postRollLayout        = v.findViewById(R.id.ll_timelapse_config_post_roll);
    capturePostRollLayout = v.findViewById(R.id.ll_timelapse_config_cap_post_roll);
    intervalLayout        = v.findViewById(R.id.ll_timelapse_config_interval);
    zHopLayout            = v.findViewById(R.id.ll_timelapse_config_zhop);

    configButton          = (BorderImageView)v.findViewById(R.id.iv_config);
    saveConfigButton      = (BorderImageView)v.findViewById(R.id.iv_save_config);
    cancelConfigButton    = (BorderImageView)v.findViewById(R.id.iv_cancel_config);

    // Get type names.
    typeNames = getResources().getStringArray(R.array.timelapse_type_array);

    // The list layout, the swipe helpers and the refresh listener are set up only when the
    // fragment has a context.
    if (getContext() != null)
    {
      // Init RecyclerView.
      RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getHomeActivity());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setHasFixedSize(true);

      // Add the first swipe callback.
      TimelapseSwipeCallback swipeCallback = new TimelapseSwipeCallback(this,
        getHomeActivity());
      // Two ItemTouchHelpers are attached to the same RecyclerView, each with its own callback
      // that receives this fragment and the activity.
      ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
      itemTouchHelper.attachToRecyclerView(recyclerView);

      // Add the second swipe callback.
      TimelapseSeeSwipeCallback swipeCallback2 = new TimelapseSeeSwipeCallback(this,
        getHomeActivity());
      ItemTouchHelper itemTouchHelper2 = new ItemTouchHelper(swipeCallback2);
      itemTouchHelper2.attachToRecyclerView(recyclerView);

      // Refresh listener.
      refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    // Landscape layout.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
    {
      // In landscape both panels are visible at once, so the open and cancel buttons are hidden
      // and save is always shown.
      timelapsesView.setVisibility(View.VISIBLE);
      configureView.setVisibility(View.VISIBLE);
      configButton.setVisibility(View.GONE);
      cancelConfigButton.setVisibility(View.GONE);
      saveConfigButton.setVisibility(View.VISIBLE);
    }
    else
    {
      // Portrait starts on the list, with save INVISIBLE so it keeps its space.
      timelapsesView.setVisibility(View.VISIBLE);
      configureView.setVisibility(View.GONE);
      configButton.setVisibility(View.VISIBLE);
      cancelConfigButton.setVisibility(View.GONE);
      saveConfigButton.setVisibility(View.INVISIBLE);
    }

    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);

    // If the variable "printerState" was received before the UI was available.
    if (!TextUtils.isEmpty(printerState))
    {
      // Replays a state that arrived before the views existed. The isEmpty guard also keeps null
      // from reaching the String switch.
      setPrinterState(printerState);
    }

    // Set timelapses.
    setTimelapses(Printoid.getCache().getTimelapses().getTimelapses());

    // Drawables and names are loaded before fillConfiguration, which indexes sortIcons.
    try
    {
      // Load drawables.
      TypedArray images = getResources().obtainTypedArray(R.array.sort_method_timelapses_icons_array);
      sortIcons = new Drawable[images.length()];

      for (int i = 0; i < images.length(); i++)
      {
        // getResourceId returns -1 when an entry is not a resource reference.
        sortIcons[i] = AppCompatResources.getDrawable(getHomeActivity(), images.getResourceId(i, -1));
      }

      // A TypedArray must be recycled after use so it can be reused.
      images.recycle();

      sortNames = getResources().getStringArray(R.array.sort_method_timelapses_array);
    }
    catch (Exception e)
    {
    }

    // Setup spinners.
    TextSpinnerAdapter adapter = new TextSpinnerAdapter(getHomeActivity(), typeNames);
    // Set before fillConfiguration so that its setSelection call has items to select.
    typeSpinner.setAdapter(adapter);

    // Setup configuration fields.
    fillConfiguration();

    // Set listeners on configuration widgets.
    setConfigListeners(true);

    // Memorize new initial config.
    configModified = false;
    // The form now matches the cache, so nothing counts as modified yet.
    saveConfigButton.setEnabled(false);

    // Set theme.
    ThemeManager.applyTheme(getHomeActivity(), rootLayout, AppConfig.getThemeIndex());
  }

  // =============================================================================================
  //
  //                                    RECYCLER VIEW
  //
  // =============================================================================================

  public final class TimelapseAdapter extends SimpleRecyclerAdapter
  {
    /** The timelapses screen this adapter belongs to, for listeners built outside it. */
    public final FragmentTimelapse fragment = FragmentTimelapse.this;

    /**
     * items is the raw list passed in. onBindViewHolder casts each element to TimelapseObject.
     */
    public TimelapseAdapter(final HomeActivity homeActivity, final ArrayList items)
    {
      super(homeActivity, items);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
      // Each row is inflated with the activity's inflater, not attached to parent, and themed
      // below.
      final View itemView = FragmentTimelapse.this.getHomeActivity().getLayoutInflater().inflate(R.layout.octo_timelapse_row_layout, parent, false);
      TimelapseAdapter.TimelapseViewHolder holder = new TimelapseViewHolder(itemView);

      itemView.findViewById(R.id.ll_timelapse_container);
      final CardView          cardView      = (CardView)itemView.findViewById(R.id.cardView_container);

      holder.statusIcon     = (AppCompatImageView)itemView.findViewById(R.id.iv_status);
      holder.statusText     = (TextView)itemView.findViewById(R.id.tv_status);
      holder.nameText       = (TextView)itemView.findViewById(R.id.tv_name);
      holder.dateSizeText   = (TextView)itemView.findViewById(R.id.tv_date_size);
      holder.watchButton    = (BorderImageView)itemView.findViewById(R.id.iv_watch);
      holder.downloadButton = (BorderImageView)itemView.findViewById(R.id.iv_download_external);
      holder.renderButton   = (BorderImageView)itemView.findViewById(R.id.iv_render);
      holder.deleteButton   = (BorderImageView)itemView.findViewById(R.id.iv_delete);

      // Rows start deactivated.
      holder.itemView.setActivated(false);

      // Set theme.
      ThemeManager.applyTheme(FragmentTimelapse.this.getHomeActivity(), itemView, AppConfig.getThemeIndex());

      return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position)
    {
      // Safe because onCreateViewHolder always returns a TimelapseViewHolder.
      final TimelapseViewHolder holder = (TimelapseViewHolder)viewHolder;

      // Get properties of the item.
      final TimelapseObject timelapse = (TimelapseObject) items.get(position);
      // Anything that is not a TimelapseRendered is cast to TimelapseUnrendered below, so the list
      // may hold only these two types.
      final boolean isRendered = timelapse instanceof TimelapseRendered;

      // instanceof is false for null, so a null item skips binding entirely.
      if (timelapse != null)
      {
        // Set visibility according to the modified timelapse.
        if (isRendered)
        {
          holder.statusIcon.setImageDrawable(ThemeManager.getColoredIcon(FragmentTimelapse.this.getHomeActivity(), R.drawable.ic_validate, R.color.white_90_prct, AppConfig.getThemeIndex()));
          holder.statusText.setText(R.string.timelapse_status_rendered);
        }
        else
        {
          final TimelapseUnrendered rec = (TimelapseUnrendered)timelapse;

          // Processing is checked first, then recording, then rendering. Example: an item both
          // processing and recording shows the processing status.
          if (rec.getProcessing())
          {
            holder.statusIcon.setImageDrawable(ThemeManager.getColoredIcon(FragmentTimelapse.this.getHomeActivity(),  R.drawable.ic_block, R.color.white_50_prct, AppConfig.getThemeIndex()));
            holder.statusText.setText(R.string.timelapse_status_processing);
          }
          else if (rec.getRecording())
          {
            holder.statusIcon.setImageDrawable(ThemeManager.getColoredIcon(FragmentTimelapse.this.getHomeActivity(),  R.drawable.ic_recording, R.color.white_50_prct, AppConfig.getThemeIndex()));
            holder.statusText.setText(R.string.timelapse_status_recording);
          }
          else if (rec.getRendering())
          {
            holder.statusIcon.setImageDrawable(ThemeManager.getColoredIcon(FragmentTimelapse.this.getHomeActivity(),  R.drawable.ic_rendering, R.color.white_50_prct, AppConfig.getThemeIndex()));
            holder.statusText.setText(R.string.timelapse_status_rendering);
          }
        }

        // Set texts.
        holder.nameText.setText(timelapse.getDisplayName());
        // The result is "<date> (<size>)": the date comes from TimeTool and the size is inserted
        // as returned.
        holder.dateSizeText.setText(String.format(AppConfig.getLocale(), "%s (%s)", TimeTool.toDate(FragmentTimelapse.this.getHomeActivity(), timelapse.getDateTime()), timelapse.getSize()));

        // Rendered rows show watch, download and delete, which need printerConnected. Render is
        // hidden, but its enabled state still follows printerIdle.
        if (isRendered)
        {
          // Visibility of buttons.
          holder.watchButton.setVisibility(View.VISIBLE);
          holder.downloadButton.setVisibility(View.VISIBLE);
          holder.deleteButton.setVisibility(View.VISIBLE);
          holder.renderButton.setVisibility(View.GONE);

          // State of buttons.
          holder.watchButton.setEnabled(printerConnected);
          holder.downloadButton.setEnabled(printerConnected);
          holder.deleteButton.setEnabled(printerConnected);
          holder.renderButton.setEnabled(printerIdle);
        }
        else
        {
          final TimelapseUnrendered rec = (TimelapseUnrendered)timelapse;

          // An unrendered item that is not processing can be deleted when connected and rendered
          // when idle.
          if (!rec.getProcessing())
          {
            // Visibility of buttons.
            holder.watchButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.renderButton.setVisibility(View.VISIBLE);

            // State of buttons.
            holder.watchButton.setEnabled(printerConnected);
            holder.downloadButton.setEnabled(printerConnected);
            holder.deleteButton.setEnabled(printerConnected);
            holder.renderButton.setEnabled(printerIdle);
          }
          else if (rec.getRecording() || rec.getRendering())
          {
            // Visibility of buttons.
            holder.watchButton.setVisibility(View.GONE);
            holder.downloadButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.renderButton.setVisibility(View.VISIBLE);

            // State of buttons.
            holder.watchButton.setEnabled(printerConnected);
            holder.downloadButton.setEnabled(printerConnected);
            holder.deleteButton.setEnabled(false);
            holder.renderButton.setEnabled(false);
          }
        }

        // Add listeners to layout.
        holder.watchButton.setOnClickListener(new WatchClickListener(this, isRendered, timelapse, holder));
        holder.downloadButton.setOnClickListener(new TimelapseDownloadClickListener(this, isRendered, timelapse, holder));
        holder.renderButton.setOnClickListener(new TimelapseRenderClickListener(this, isRendered, timelapse, holder));
        holder.deleteButton.setOnClickListener(new TimelapseDeleteClickListener(this, position, timelapse, holder));

        // Apply view animation.
        animateBindIfNeeded(holder.itemView, position);
      }
    }

    public final class TimelapseViewHolder extends SimpleRecyclerViewHolder
    {
      /**
       * Filled once in onCreateViewHolder and reused on every rebind of the row.
       */
      public AppCompatImageView     statusIcon;
      public TextView               statusText;
      public TextView               nameText;
      public TextView               dateSizeText;
      public BorderImageView        watchButton;
      public BorderImageView        downloadButton;
      public BorderImageView        renderButton;
      public BorderImageView        deleteButton;

      public TimelapseViewHolder(View itemView)
      {
        super(itemView);
      }
    }
  }

  // =============================================================================================
  // Listeners
  // =============================================================================================

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Fires only while setConfigListeners(true) is in effect. The position is mapped with
    // Type.from, and any selection counts as an edit.
    if (parent.equals(typeSpinner))
    {
      updateTypeVisibility(Type.from(position));
      configModified = true;
      saveConfigButton.setEnabled(true);
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {
    // nothing
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // Any toggle of the switch marks the form as modified.
    if (buttonView.equals(capturePostRollSwitch))
    {
      configModified = true;
      saveConfigButton.setEnabled(true);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Shared by the four numeric fields: any text change while the watchers are attached counts as
    // an edit.
    configModified = true;
    saveConfigButton.setEnabled(true);
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // nothing
  }

  @Override
  public void onClick(final View view)
  {
    // Branches are matched by view identity, because one listener serves all four buttons.
    if (view.equals(configButton))
    {
      vibration.normal();
      goToConfiguration(true);
    }
    else if (view.equals(cancelConfigButton))
    {
      vibration.normal();
      goToConfiguration(false);
    }
    else if (view.equals(saveConfigButton))
    {
      // Nothing is sent until a field changes after the last refill.
      if (configModified)
      {
        // If the lock mode forbids critical commands, the save returns without sending.
        if (!ScreenLockMode.canSendCriticalCommands(getHomeActivity()))
        {
          return;
        }

        final int fps;
        final int postRoll;
        final int interval;
        final double zHop;
        try
        {
          // Any field that fails to parse, such as an empty string, aborts the save silently.
          // Commas in z-hop become dots, so "0,4" parses as 0.4.
          fps = Integer.parseInt(fpsEdit.getText().toString());
          postRoll = Integer.parseInt(postRollEdit.getText().toString());
          interval = Integer.parseInt(intervalEdit.getText().toString());
          zHop = Double.parseDouble(zHopEdit.getText().toString().replace(",", "."));
        }
        catch (NumberFormatException e)
        {
          return;
        }

        vibration.normal();
        // The save button shows loading while the request runs. The values are taken from the form
        // as it is at this moment.
        saveConfigButton.startLoading();

        // Send the configuration.
        TimelapseService.sendTimelapseConfigAsync(Type.from(typeSpinner.getSelectedItemPosition()),
          fps, postRoll,
          capturePostRollSwitch.isChecked(),
          interval,
          zHop,
          new ConfigSendCallback(this, 1));
      }
    }
    else if (view.equals(sortButton))
    {
      // The dialog preselects the stored method. values()[x].ordinal() equals x, so the stored
      // index is passed through unchanged.
      SelectionDialog.show(getHomeActivity(),
        getString(R.string.sort_method_timelapses), Arrays.asList(sortNames),
        SortMethod.values()[preferences.getInt("timelapses-sort-method-id", SortMethod.ALPHABETICAL.ordinal())].ordinal(),
        new SortMethodSelectionListener(this));
    }
  }
}
