/*
 * Shows the printer server's file tree as a recycler list, with search, folder navigation,
 * sorting, upload, folder creation, a statistics panel and a print-history timeline. onCreateView
 * binds the views and routes clicks to this fragment. onViewCreated then takes the cached root
 * list, marks favorites, sorts it and hands it to setFiles. Every list change, whether search,
 * folder open or close, or refresh, builds a new FileItemBinder over the items to show, and
 * currentFolder, searchQuery and allFiles decide what that is. FileItemBinder can insert one extra
 * actions row at actionsPosition, which shifts later rows down by one; toDataPosition maps adapter
 * positions back to item indexes.
 */
package fr.braratec.octodroid.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.api.service.octoprint.FileService;
import fr.braratec.octodroid.api.service.tool.download.ThumbnailFileDownloader;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.config.enumeration.SortMethod;
import fr.braratec.octodroid.tool.CostTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.SortTool;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.TypeFaceManager;
import fr.braratec.octodroid.ui.adapter.timeline.TimeLineAdapter;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;
import fr.braratec.octodroid.ui.recycler.ItemClickSupport;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionBarRevealTask;
import unnamed.ActionClickListener2;
import unnamed.ActionMenuClickListener;
import unnamed.ApiKeyScanClickListener;
import unnamed.ChannelTokenListener;
import unnamed.ClickHandler3;
import unnamed.CreateFolderClickListener;
import unnamed.DelayedShowTask;
import unnamed.DelegatingHandler;
import unnamed.DismissClickListener2;
import unnamed.DispatchClickListener;
import unnamed.FileDetailsClickListener;
import unnamed.FileLayersClickListener;
import unnamed.FileMoreClickListener;
import unnamed.FileRenderClickListener;
import unnamed.FileSliceClickListener;
import unnamed.GcodeCommandCallback;
import unnamed.HistoryRowClickListener;
import unnamed.HtmlUtil;
import unnamed.PermissionRequestCallback;
import unnamed.ViewClickHandler;

/**
 * The fragment itself is the search field's text watcher and editor-action listener, the click
 * listener for the search and toolbar buttons, and the item-click listener for the print-history
 * list.
 */
@SuppressLint("ClickableViewAccessibility")
public class FragmentFiles extends AbstractFragmentFile implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener, ItemClickSupport.OnItemClickListener {

  public Vibration                                              vibration;
  /**
   * Set by ToolbarClickListener before it switches to full screen. onViewCreated reads it once,
   * focuses the search field on the new view and resets it to false.
   */
  public boolean                                                focusSearchOnCreate;
  /**
   * Null when no filter is active. It is the empty string after a "*" query or clearInformations,
   * and FileItemBinder treats both as no filter because it tests them with TextUtils.isEmpty.
   */
  public String                                                 searchQuery;
  /**
   * Text length recorded by beforeTextChanged, so onTextChanged can skip events that change
   * nothing.
   */
  public int                                                    previousSearchLength;
  /**
   * Resolved from printFileName against the cached root list. onBindViewHolder uses its formatted
   * path to pick the larger-text style for the printed file and the folders above it.
   */
  public FileDetails                                            printFile;
  public String                                                 printFileName;
  /**
   * Root-level list, favorites marked and sorted by the configured method. It is replaced
   * wholesale by setFiles, and the root view and the unfiltered search reset show it.
   */
  public ArrayList<FileObject>                                  allFiles;
  /**
   * Folder whose children are listed; null means the root list is shown. Search, the analyzer and
   * the history all work from it when it is set.
   */
  public FolderDetails                                          currentFolder;
  /**
   * Data index of the last tapped or long-pressed file, -1 when none. Folder navigation resets it.
   */
  public int                                                    selectedPosition = -1;
  /**
   * Sort names indexed like SortMethod ordinals, because showSortDialog preselects entry
   * method.ordinal().
   */
  public String[]                                               sortMethodNames;
  public RecyclerView                                           printingHistoryList;
  /**
   * Null until the history is first opened. switchHistory creates a new one on each opening, and
   * item clicks and clearInformations update its selected file.
   */
  public TimeLineAdapter                                        timeLineAdapter;
  public View                                                   fileRoot;
  public SimpleRecyclerView                                     fileList;
  /** Row of the file the monitor last located (the printed file), -1 when none. */
  public int                                                    selectedFileIndex = -1;
  /**
   * Replaced by a new instance on every list change. hasFileActionBarOpened and closeActionBar
   * read the current one.
   */
  public FileItemBinder                                         fileAdapter;
  public AppCompatImageView                                     searchButton;
  public AppCompatImageView                                     uploadButton;
  public AppCompatImageView                                     sortButton;
  public SwipeRefreshLayout                                     swipeRefresh;
  public View                                                   emptyView;
  public EditText                                               searchInput;
  public View                                                   cancelSearchButton;
  public View                                                   uploadFileButton;
  public View                                                   historyButton;
  public AppCompatImageView                                     sortFilesButton;
  public View                                                   createFolderButton;
  public View                                                   analyzeButton;
  public View                                                   listContainer;
  public View                                                   analyzerContainer;
  public View                                                   portraitListContainer;
  public View                                                   searchBar;
  public View                                                   searchBarView;
  public View                                                   toolBar;
  public View                                                   iconsContainer;
  public TextView                                               folderNameText;
  public TextView                                               numberFilesText;
  public PieChart                                               successFailureChart;
  public TextView                                               successFailuresText;
  public TextView                                               machineCodeText;
  public TextView                                               modelsText;
  public TextView                                               printTimeText;
  public TextView                                               sizeText;
  public TextView                                               filamentText;
  public TextView                                               costText;
  /**
   * Set only by switchAnalyzer, and cleared by switchHistory, so the analyzer and the history are
   * never both flagged as showing.
   */
  public boolean                                                analyzerShowing;
  /**
   * Toggled by switchHistory and cleared by switchAnalyzer.
   */
  public boolean                                                historyShowing;
  /**
   * Favorite store keyed by file hash: markFavorite flags a file when this preference set contains
   * its hash.
   */
  public SharedPreferences                                      favoriteFiles;
  /**
   * Requested full-screen state. isFullScreen and setFullScreen override it to true in TABS
   * dashboard mode.
   */
  public boolean                                                fullScreen;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    vibration = new Vibration(getHomeActivity());
    // Loaded once per fragment instance, before any view exists, so markFavorite can run as soon
    // as onViewCreated loads the files.
    favoriteFiles = PreferencesManager.getFavoriteFiles(getHomeActivity());
  }

  @SuppressLint("ClickableViewAccessibility")
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated without attaching; the fragment framework adds the returned view to the container.
    View v = inflater.inflate(R.layout.octo_files_layout, container, false);
    fileRoot = v.findViewById(R.id.viewGroup_root_files);
    fileList = v.findViewById(R.id.recyclerView);
    searchButton = v.findViewById(R.id.iv_search_button);
    uploadButton = v.findViewById(R.id.iv_upload_button);
    sortButton = v.findViewById(R.id.iv_sort_button);
    swipeRefresh = v.findViewById(R.id.rl_list_view_container);
    emptyView = v.findViewById(R.id.rl_file_list_empty);
    uploadFileButton = v.findViewById(R.id.button_upload_file);
    createFolderButton = v.findViewById(R.id.button_create_folder);
    analyzeButton = v.findViewById(R.id.button_analyze);
    historyButton = v.findViewById(R.id.button_history);
    sortFilesButton = v.findViewById(R.id.button_sort_files);
    iconsContainer = v.findViewById(R.id.ll_icons_container);
    listContainer = v.findViewById(R.id.ll_list_view_container);
    analyzerContainer = v.findViewById(R.id.cv_file_analyzer_container);
    portraitListContainer = v.findViewById(R.id.rl_list_view_portrait_container);
    searchBar = v.findViewById(R.id.ll_search_bar);
    searchBarView = v.findViewById(R.id.view_search_bar);
    toolBar = v.findViewById(R.id.ll_tool_bar);
    searchInput = v.findViewById(R.id.et_search);
    cancelSearchButton = v.findViewById(R.id.iv_cancel_search);

    successFailureChart = v.findViewById(R.id.chart_success_failure);
    folderNameText = v.findViewById(R.id.tv_folder_name);
    numberFilesText = v.findViewById(R.id.tv_number_files);
    successFailuresText = v.findViewById(R.id.tv_success_failures);
    printTimeText = v.findViewById(R.id.tv_total_print_time);
    sizeText = v.findViewById(R.id.tv_total_size);
    filamentText = v.findViewById(R.id.tv_total_filament);
    machineCodeText = v.findViewById(R.id.tv_total_machine_code);
    modelsText = v.findViewById(R.id.tv_total_models);
    costText = v.findViewById(R.id.tv_total_cost);
    printingHistoryList = v.findViewById(R.id.cv_file_printing_history_container);

    sortMethodNames = getResources().getStringArray(R.array.sort_method_array);

    // Each of these views reports to the fragment's own callbacks (afterTextChanged,
    // onEditorAction, onClick), which tell the source apart by comparing the view.
    this.searchInput.addTextChangedListener(this);
    this.searchInput.setOnEditorActionListener(this);
    this.cancelSearchButton.setOnClickListener(this);
    this.uploadFileButton.setOnClickListener(this);
    this.createFolderButton.setOnClickListener(this);
    this.analyzeButton.setOnClickListener(this);
    this.historyButton.setOnClickListener(this);
    this.sortFilesButton.setOnClickListener(this);

    // History rows report through onItemClicked, which acts only on rows whose tag is a
    // FileDetails.
    ItemClickSupport.addTo(this.printingHistoryList).setOnItemClickListener(this);

    // Each button's parent also gets the fragment as click listener, and onClick accepts either
    // the button or its parent. A tap on the area around a button therefore acts like a tap on the
    // button.
    if (this.uploadFileButton.getParent() instanceof View) {
      ((View) this.uploadFileButton.getParent()).setOnClickListener(this);
    }
    if (this.createFolderButton.getParent() instanceof View) {
      ((View) this.createFolderButton.getParent()).setOnClickListener(this);
    }
    if (this.analyzeButton.getParent() instanceof View) {
      ((View) this.analyzeButton.getParent()).setOnClickListener(this);
    }
    if (this.historyButton.getParent() instanceof View) {
      ((View) this.historyButton.getParent()).setOnClickListener(this);
    }
    if (this.sortFilesButton.getParent() instanceof View) {
      ((View) this.sortFilesButton.getParent()).setOnClickListener(this);
    }

    // Each compact-mode button gets its own ToolbarClickListener. The listener keeps no state and
    // dispatches on the view it receives, so the three instances behave the same.
    searchButton.setOnClickListener(new ToolbarClickListener());
    sortButton.setOnClickListener(new ToolbarClickListener());
    uploadButton.setOnClickListener(new ToolbarClickListener());

    return v;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A vertical linear layout; FileItemBinder supplies both view types on it.
    this.fileList.setLayoutManager(new LinearLayoutManager(getHomeActivity()));

    // Only in GRID dashboard mode, three separate touch helpers are attached to the file list.
    // Each is built with its own callback that receives this fragment.
    if (AppConfig.getDashboardMode() == DashboardMode.GRID) {
      FilesDeleteCallback callback = new FilesDeleteCallback(this, getHomeActivity());
      new ItemTouchHelper(callback).attachToRecyclerView(this.fileList);

      FilesPrintCallback callback2 = new FilesPrintCallback(this, getHomeActivity());
      new ItemTouchHelper(callback2).attachToRecyclerView(this.fileList);

      FilesDismissCallback callback3 = new FilesDismissCallback(this);
      new ItemTouchHelper(callback3).attachToRecyclerView(this.fileList);
    }

    // Pull-to-refresh is handled by a listener given this fragment.
    this.swipeRefresh.setOnRefreshListener(new ChannelTokenListener(this));

    final HomeActivity activity = getHomeActivity();
    // Loaded here so the sort method, theme index and dashboard mode read below are current.
    AppConfig.load(activity);

    // The flag is consumed once so later view recreations do not grab focus again. The posted task
    // runs on the main thread after this method returns and the view is attached.
    if (this.focusSearchOnCreate) {
      this.searchInput.requestFocus();
      this.focusSearchOnCreate = false;
      new Handler(Looper.getMainLooper()).post(new DelayedShowTask(this, 6));
    }

    // Both sort buttons show the icon of the configured sort method.
    applySortIcons(AppConfig.getSortMethod());
    // fileList is already bound here, so the state is applied and the adapter, if any, rebinds.
    setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());

    final boolean fullScreen = this.fullScreen;

    // The cast relies on the cache returning an ArrayList; markFavoritesAndSort then replaces
    // allFiles with the sorted result.
    this.allFiles = (ArrayList<FileObject>) Printoid.getCache().getFiles().getFiles();
    markFavoritesAndSort();

    // In full screen the search bar, toolbar and upload button show; otherwise the compact search,
    // upload and icon strip show instead. Each pair takes opposite visibilities.
    this.searchBar.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    this.toolBar.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    this.uploadFileButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
    this.searchButton.setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
    this.uploadButton.setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
    this.iconsContainer.setVisibility(!fullScreen ? View.VISIBLE : View.GONE);
    // checkCurrentFolder is false because a retained currentFolder is reopened explicitly just
    // below, which rebuilds the list from its children.
    setFiles(this.allFiles, false);
    if (this.currentFolder != null) {
      openFolder(this.currentFolder);
    }
    // The cancel button is enabled only when the search field holds text.
    this.cancelSearchButton.setEnabled(!TextUtils.isEmpty(this.searchInput.getText()));

    // The chart shows only the slice values as percentages, around a hole drawn in the theme
    // background colour, with no centre text, entry labels, legend or description.
    this.successFailureChart.setDrawCenterText(false);
    this.successFailureChart.setDrawEntryLabels(false);
    this.successFailureChart.setDrawHoleEnabled(true);
    this.successFailureChart.setDrawSlicesUnderHole(true);
    this.successFailureChart.setUsePercentValues(true);
    this.successFailureChart.getLegend().setEnabled(false);
    this.successFailureChart.getDescription().setEnabled(false);
    this.successFailureChart.setEntryLabelColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.text_light_0, AppConfig.getThemeIndex()));
    this.successFailureChart.setEntryLabelTypeface(TypeFaceManager.get(getHomeActivity(), TypeFaceManager.TypeFace.BOLD));
    this.successFailureChart.setHoleColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.background, AppConfig.getThemeIndex()));
    ThemeManager.applyTheme(getHomeActivity(), this.fileRoot, AppConfig.getThemeIndex());
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // do nothing
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Stores the length before the change so that onTextChanged can skip events that change
    // nothing.
    this.previousSearchLength = (charSequence != null) ? charSequence.length() : 0;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // This event is ignored when nothing was inserted, removed or replaced. beforeTextChanged
    // stores the previous length.
    if (charSequence.length() == this.previousSearchLength && before == 0 && count == 0) {
      return;
    }

    // An emptied field resets to the unfiltered list of the root or of the open folder. A copy of
    // the children is passed, so the adapter never holds the folder's own list.
    this.searchQuery = charSequence.toString();
    if (TextUtils.isEmpty(this.searchQuery)) {
      this.searchQuery = null;
      if (this.currentFolder == null) {
        this.fileAdapter = new FileItemBinder(getHomeActivity(), this.allFiles, null);
      }
      else {
        this.fileAdapter = new FileItemBinder(getHomeActivity(), new ArrayList<>(this.currentFolder.getChildren()), null);
      }
      this.fileList.setAdapter(this.fileAdapter);
      this.fileList.runFillAnimation();
      return;
    }

    // A query of exactly "*" becomes an empty filter: the whole batch below is listed unfiltered
    // and the keyboard is closed.
    boolean keyboardHaveToBeClosed = false;
    if (this.searchQuery.equals("*")) {
      keyboardHaveToBeClosed = true;
      this.searchQuery = "";
    }

    // Any non-empty query searches the batch built by getBatchOfAllFiles from the root list or the
    // open folder's children. FileItemBinder then keeps the items whose names contain the query.
    final ArrayList<FileObject> filteredFiles;
    if (this.currentFolder == null) {
      filteredFiles = OctoFilesTool.getBatchOfAllFiles(this.allFiles);
    }
    else {
      filteredFiles = OctoFilesTool.getBatchOfAllFiles(this.currentFolder.getChildren());
    }

    // The batch is sorted by the configured method before it is handed to the adapter.
    SortTool.sort(getHomeActivity(), AppConfig.getSortMethod(), filteredFiles);

    this.fileAdapter = new FileItemBinder(getHomeActivity(), filteredFiles, this.searchQuery);
    this.fileList.setAdapter(this.fileAdapter);
    this.fileList.runFillAnimation();

    // The cancel button stays disabled while the field is empty.
    this.cancelSearchButton.setEnabled(!TextUtils.isEmpty(this.searchInput.getText()));

    if (keyboardHaveToBeClosed) {
      VirtualKeyboardTool.stopKeyboard(getHomeActivity(), this.searchInput);
    }
  }

  @Override
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    // Only the search key of the search field is consumed: it vibrates, drops focus and closes the
    // keyboard. Returning true stops the default editor handling, while other actions return false
    // and keep it.
    if (textView.equals(this.searchInput) && actionId == EditorInfo.IME_ACTION_SEARCH) {
      this.vibration.small();
      this.searchInput.clearFocus();
      VirtualKeyboardTool.stopKeyboard(getHomeActivity(), this.searchInput);
      return true;
    }
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful result for request code 6792 that carries an Intent is handled; anything
    // else is ignored.
    if (requestCode == 6792 && resultCode == Activity.RESULT_OK) {
      if (data != null) {
        Uri uri = data.getData();
        Log.i("FragmentFiles", "onFileSelected.uri: " + uri);

        // The upload goes into the open folder, addressed by its formatted path, or gets a null
        // path when the root is shown.
        final String path = (this.currentFolder != null) ? this.currentFolder.getFormattedPath() : null;
        FileService.uploadFromUri(getHomeActivity(), uri, path);
      }
    }
  }

  @Override
  public final void onFilePrinted() {
  }

  @Override
  public void setFullScreen(boolean fullScreen) {
    // When the fragment is available and the dashboard is in TABS mode, the argument is overridden
    // to true; otherwise it is stored as given.
    if (isAvailable()) {
      AppConfig.load(getHomeActivity());
      if (AppConfig.getDashboardMode() == DashboardMode.TABS) {
        fullScreen = true;
      }
    }

    this.fullScreen = fullScreen;
  }

  @Override
  public void onClick(View view) {
    this.vibration.normal();
    // Clearing the text also fires onTextChanged, which resets the list. The explicit reset here
    // still rebuilds the root or folder list with no filter, even when the field was already
    // empty.
    if (view.equals(this.cancelSearchButton)) {
      this.searchInput.setText("");
      this.searchQuery = null;
      if (this.currentFolder == null) {
        this.fileAdapter = new FileItemBinder(getHomeActivity(), this.allFiles, null);
      }
      else {
        this.fileAdapter = new FileItemBinder(getHomeActivity(), new ArrayList<>(this.currentFolder.getChildren()), null);
      }
      this.fileList.setAdapter(this.fileAdapter);
      this.fileList.runFillAnimation();
    }
    else if (view.equals(this.uploadFileButton) || view.equals(this.uploadFileButton.getParent())) {
      // Uploading starts with a read-permission request whose callback receives this fragment.
      PermissionTool.askReadPermission(getHomeActivity(), new PermissionRequestCallback(this));
    }
    else if (view.equals(this.createFolderButton) || view.equals(this.createFolderButton.getParent())) {
      // A themed dialog asks for the folder name; its positive button's listener receives the
      // inflated content view to read the name from it.
      final AlertDialog.Builder builder = new AlertDialog.Builder(getHomeActivity(), ThemeManager.getAlertDialogTheme());
      final View content = getHomeActivity().getLayoutInflater().inflate(R.layout.octo_files_folder_name, null, false);
      ThemeManager.applyTheme(getHomeActivity(), content.findViewById(R.id.viewGroup_root_file_foldername), AppConfig.getThemeIndex());

      builder.setTitle(getString(R.string.create_folder_title));
      builder.setMessage(getString(R.string.create_folder_message));
      builder.setView(content);
      builder.setPositiveButton(R.string.ok, new CreateFolderClickListener(this, content));
      builder.setNegativeButton(R.string.cancel, new DismissClickListener2());
      builder.show();
    }
    else if (view.equals(this.analyzeButton) || view.equals(this.analyzeButton.getParent())) {
      switchAnalyzer();
    }
    else if (view.equals(this.historyButton) || view.equals(this.historyButton.getParent())) {
      // Closing the analyzer first restores the list containers and search bar it hid, and
      // switchHistory then toggles the history.
      if (isAnalyzerShowing()) {
        switchAnalyzer();
      }

      switchHistory();
    }
    else if (view.equals(this.sortFilesButton) || view.equals(this.sortFilesButton.getParent())) {
      showSortDialog();
    }
  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View view) {
    // Only history rows tagged with a FileDetails react: the file details open and, when the
    // timeline adapter exists, the file becomes its selected entry.
    Object tag = view.getTag();

    if (tag instanceof FileDetails) {
      this.vibration.normal();
      getHomeActivity().getActions().onActionFileDetails((FileDetails) tag, position);
      if (this.timeLineAdapter != null) {
        this.timeLineAdapter.setSelectedFile((FileDetails) tag);
      }
    }
  }

  @Override
  public final void onFileLoaded() {
  }

  @Override
  public final void onFileMoved() {
    // After a move the whole file list is fetched again asynchronously and the result goes to a
    // handler given this fragment.
    FileService.getFilesAsync(new DelegatingHandler(this));
  }

  @Override
  public final void onItemDeleted(int position) {
    ((SimpleRecyclerAdapter) this.fileList.getAdapter()).notifyItemChanged(position);
  }

  public void setLicenseValid(boolean valid) {
  }

  /**
   * Entry point for fresh file lists. With checkCurrentFolder true, an open folder is looked up
   * again in the new tree. With false and a folder open, the list shown is left as it was.
   */
  public void setFiles(@Nullable List<FileObject> files, boolean checkCurrentFolder) {
    // The fragment may be detached when a list arrives, so nothing is touched without an activity
    // and an attached fragment.
    if (getHomeActivity() == null || !isAdded()) {
      return;
    }

    // A null or empty list shows the empty view and leaves allFiles and the adapter as they were.
    if (files == null || files.size() == 0) {
      this.emptyView.setVisibility(View.VISIBLE);
      this.swipeRefresh.setVisibility(View.GONE);
    }
    else {
      this.emptyView.setVisibility(View.GONE);
      this.swipeRefresh.setVisibility(View.VISIBLE);

      // Copied so later changes to allFiles do not alter the caller's list.
      this.allFiles = new ArrayList<>(files);

      markFavoritesAndSort();

      // At the root the list is rebuilt immediately, with the current search query still applied.
      if (this.currentFolder == null) {
        this.fileAdapter = new FileItemBinder(getHomeActivity(), this.allFiles, this.searchQuery);
        this.fileList.setAdapter(this.fileAdapter);
      }
      else if (checkCurrentFolder) {
        // find current folder and refresh at new list
        final FolderDetails refreshedFolder = OctoFilesTool.retrieveFolderByPath(this.currentFolder.getFormattedPath(), this.allFiles);
        if (refreshedFolder != null) {
          this.currentFolder = refreshedFolder;
          openFolder(this.currentFolder);
        }
        else {
          // current folder not found anymore, show the root files
          this.fileAdapter = new FileItemBinder(getHomeActivity(), this.allFiles, this.searchQuery);
          this.fileList.setAdapter(this.fileAdapter);
        }
      }

      // The printed file is resolved again when a name is known and printFile is missing or has
      // another name. Passing refresh false skips an extra rebind, because the fill animation
      // follows.
      if (!TextUtils.isEmpty(this.printFileName) && (this.printFile == null || !this.printFileName.equals(this.printFile.getName()))) {
        setPrintInformationFile(this.printFileName, false);
      }

      // Any exception from the fill animation is swallowed, so it never stops the list update.
      try {
        this.fileList.runFillAnimation();
      }
      catch (Exception ignored) {
      }
    }
  }

  @Override
  public void setPrinterState(String printerState) {
    // Can be called before onCreateView has bound the list; the state is then not applied at all.
    if (this.fileList == null) {
      return;
    }

    // All rows rebind afterwards, so actions-row buttons read the inherited printer flags again.
    super.setPrinterState(printerState);
    if (this.fileList.getAdapter() != null) {
      this.fileList.getAdapter().notifyDataSetChanged();
    }
  }

  public boolean hasFileActionBarOpened() {
    // True while an actions row is inserted, that is while the current adapter's actionsPosition
    // is 0 or more.
    return (this.fileAdapter != null && this.fileAdapter.actionsPosition >= 0);
  }

  public void clearInformations() {
    // An empty list only shows the empty view; the adapter is not rebuilt. The query becomes ""
    // (no filter) and the folder is closed.
    showFiles(new ArrayList<>(), null);
    this.searchQuery = "";
    this.currentFolder = null;

    if (this.timeLineAdapter != null) {
      this.timeLineAdapter.setSelectedFile(null);
    }
  }

  public void setPrintInformationFile(@Nullable String fileName, boolean refresh) {
    // The name is stored even when the fragment is unavailable, so a later setFiles can resolve
    // it.
    this.printFileName = fileName;
    if (!isAvailable()) {
      return;
    }

    // A blank name or the literal string "null" counts as no name. printFile is then kept as it
    // was, and it is also kept when the cached root list is empty.
    if (!TextUtils.isEmpty(fileName) && !TextUtils.equals(fileName, "null")) {
      final List<FileObject> rootFiles = Printoid.getCache().getFiles().getFiles();
      if (!rootFiles.isEmpty() && fileName != null) {
        this.printFile = OctoFilesTool.retrieveFile(fileName, rootFiles);
      }
    }
    // Rebinds all rows so the printed file's styling updates, but only when refresh is requested
    // and a file was found.
    if (this.printFile != null && this.fileList.getAdapter() != null && refresh) {
      this.fileList.getAdapter().notifyDataSetChanged();
    }
  }

  @Override
  public boolean isFullScreen() {
    // Same override as setFullScreen: TABS mode always reports full screen while the fragment is
    // available.
    if (isAvailable()) {
      AppConfig.load(getHomeActivity());
      if (AppConfig.getDashboardMode() == DashboardMode.TABS) {
        return true;
      }
    }
    return this.fullScreen;
  }

  public void closeActionBar() {
    if (this.fileAdapter != null) {
      // Does nothing when no adapter exists yet.
      this.fileAdapter.hideActionBar();
    }
  }

  public void closeCurrentFolder() {
    // Moves one level up. A top-level folder goes back to the root list; a nested folder goes to
    // its parent, found in the cached tree.
    if (this.fileAdapter == null) {
      return;
    }

    // Resetting actionsPosition directly is enough here, because every branch that navigates
    // replaces the adapter.
    this.selectedPosition = -1;
    this.fileAdapter.actionsPosition = -1;

    // A folder whose formatted path equals its name sits at the top level. Closing it, or having
    // no folder at all, returns to the root list.
    if (this.currentFolder == null || this.currentFolder.getFormattedPath().equals(this.currentFolder.getName())) {
      // close current folder and show all files
      showSearchIcon();
      showFiles(this.allFiles, null);
      this.currentFolder = null;
    }
    else {
      // go to parent folder
      showBackIcon();
      // trying to find a possible parent folder
      final String[] split = this.currentFolder.getFormattedPath().split("/");
      final StringBuilder formattedPath = new StringBuilder();
      for (int i = 0; i < split.length - 1; i++) {
        formattedPath.append(split[i]).append("/");
      }
      if (!TextUtils.isEmpty(formattedPath.toString())) {
        final String formatted = new StringBuilder(formattedPath.substring(0, formattedPath.length() - 1)).toString();
        // The parent is looked up in the cache's root list, not in allFiles.
        final FolderDetails parentFolder = OctoFilesTool.retrieveFolderByPath(formatted, Printoid.getCache().getFiles().getFiles());
        this.currentFolder = parentFolder;
        if (this.currentFolder != null) {
          // In full screen the parent itself is passed as the category folder, so showFiles puts
          // its indicator row on top.
          showFiles(new ArrayList<>(this.currentFolder.getChildren()), isFullScreen() ? this.currentFolder : null);
        }
        else {
          // default
          showFiles(this.allFiles, null);
          showSearchIcon();
        }
      }
    }
  }

  public boolean hasFolderOpened() {
    return this.currentFolder != null;
  }

  /**
   * Normalises the list and shows it sorted, with a fresh indicator row for categoryFolder on top
   * when given. It does nothing until the fragment is available and the views are bound.
   */
  public final void showFiles(@Nullable ArrayList<FileObject> files, @Nullable FolderDetails categoryFolder) {
    if (!isAvailable() || this.emptyView == null) {
      return;
    }

    // A null or empty list only shows the empty view; the adapter is left as it was.
    if (files == null || files.size() == 0) {
      this.emptyView.setVisibility(View.VISIBLE);
      this.swipeRefresh.setVisibility(View.GONE);
    }
    else {
      this.emptyView.setVisibility(View.GONE);
      this.swipeRefresh.setVisibility(View.VISIBLE);
      if (files.size() > 0) {
        // A leading null is dropped. This changes the caller's list: folder navigation passes
        // copies of the children, but the root path passes allFiles itself.
        if (files.get(0) == null) {
          files.remove(0);
        }
        if (files.size() > 0) {
          // remove a previous folder indicator, a fresh one is added below if needed
          for (FileObject file : files) {
            if (file instanceof FolderDetails && ((FolderDetails) file).isFolderIndicator()) {
              files.remove(file);
              break;
            }
          }
        }
      }
      // The sorted result becomes the adapter's list, and the indicator is inserted only after
      // sorting so it always stays at index 0.
      final ArrayList<FileObject> sorted = SortTool.sort(getHomeActivity(), AppConfig.getSortMethod(), files);
      if (categoryFolder != null) {
        // The indicator is a copy, so flagging it leaves the folder object in the file tree
        // unmarked.
        final FolderDetails indicator = FolderDetails.copyOf(categoryFolder);
        indicator.setFolderIndicator(true);
        sorted.add(0, indicator);
      }
      this.fileAdapter = new FileItemBinder(getHomeActivity(), sorted, this.searchQuery);
      this.fileList.setAdapter(this.fileAdapter);
      this.fileList.runFillAnimation();
    }
  }

  /**
   * Depth-first search by formatted path. At each level a folder is compared before its children
   * are searched, and the first match wins. Example: for a target "a/b", folder "a" fails the
   * compare, then its children are searched and "a/b" is returned. Returns null when nothing
   * matches.
   */
  public static FolderDetails findFolder(@NonNull FolderDetails currentFolder, @NonNull List<FileObject> files) {
    FolderDetails targetFolder = null;

    for (FileObject fileObject : files) {
      if (!(fileObject instanceof FolderDetails)) {
        continue;
      }
      final FolderDetails folder = (FolderDetails) fileObject;
      if (TextUtils.equals(folder.getFormattedPath(), currentFolder.getFormattedPath())) {
        targetFolder = folder;
        break;
      }
      targetFolder = findFolder(currentFolder, folder.getChildren());
      if (targetFolder != null) {
        break;
      }
    }
    return targetFolder;
  }

  public boolean isPrintingHistoryShowing() {
    return this.historyShowing;
  }

  public boolean isAnalyzerShowing() {
    return this.analyzerShowing;
  }

  public void switchHistory() {
    // The visibilities use the value before the toggle below: opening hides the list and shows the
    // history; closing does the reverse. Both cases keep the portrait container and search bar
    // visible and close the analyzer.
    this.listContainer.setVisibility(this.historyShowing ? View.VISIBLE : View.GONE);
    this.printingHistoryList.setVisibility(this.historyShowing ? View.GONE : View.VISIBLE);
    this.portraitListContainer.setVisibility(View.VISIBLE);
    this.searchBar.setVisibility(View.VISIBLE);
    this.analyzerContainer.setVisibility(View.GONE);
    this.analyzerShowing = false;
    if (this.searchBarView != null) {
      this.searchBarView.setVisibility(View.VISIBLE);
    }

    // Toggled after the views are set, so the history is built only when it has just been opened.
    this.historyShowing = !this.historyShowing;
    if (this.historyShowing) {
      final ArrayList<FileObject> allRecursiveFiles;
      // History covers the root list or the open folder's children, expanded by
      // getBatchOfAllFiles, and is ordered with the most recently printed first.
      if (this.currentFolder == null) {
        allRecursiveFiles = OctoFilesTool.getBatchOfAllFiles(this.allFiles);
      }
      else {
        allRecursiveFiles = OctoFilesTool.getBatchOfAllFiles(this.currentFolder.getChildren());
      }
      final List<FileDetails> history = OctoFilesTool.getPrintingHistory(allRecursiveFiles);
      SortTool.sortLastPrintedFirst(history);

      // The timeline scrolls vertically in portrait and horizontally in landscape.
      this.printingHistoryList.setLayoutManager(!isLandscape() ? new LinearLayoutManager(getHomeActivity(), RecyclerView.VERTICAL, false) : new LinearLayoutManager(getHomeActivity(), RecyclerView.HORIZONTAL, false));
      // A new adapter on every opening, so it reflects the files current at that moment.
      this.timeLineAdapter = new TimeLineAdapter(history);
      this.printingHistoryList.setAdapter(this.timeLineAdapter);
    }
  }

  public void switchAnalyzer() {
    if (!isAvailable()) {
      return;
    }

    // As in switchHistory, the visibilities use the value before the toggle: opening hides the
    // list containers and shows the analyzer, closing reverses it. The history is always closed.
    this.listContainer.setVisibility(this.analyzerShowing ? View.VISIBLE : View.GONE);
    this.portraitListContainer.setVisibility(this.analyzerShowing ? View.VISIBLE : View.GONE);
    this.analyzerContainer.setVisibility(this.analyzerShowing ? View.GONE : View.VISIBLE);
    this.printingHistoryList.setVisibility(View.GONE);
    this.historyShowing = false;
    // In landscape only the search-bar view is hidden, as INVISIBLE so it keeps its space; in
    // portrait the whole search bar is hidden with GONE.
    if (isLandscape()) {
      this.searchBarView.setVisibility(this.analyzerShowing ? View.VISIBLE : View.INVISIBLE);
    }
    else {
      this.searchBar.setVisibility(this.analyzerShowing ? View.VISIBLE : View.GONE);
    }

    // switch visibility
    this.analyzerShowing = !this.analyzerShowing;
    // Statistics are computed fresh on each opening from the root list or the open folder,
    // expanded by getBatchOfAllFiles, and the header shows "root" or the folder path.
    if (this.analyzerShowing) {
      final ArrayList<FileObject> allRecursiveFiles;
      if (this.currentFolder == null) {
        allRecursiveFiles = OctoFilesTool.getBatchOfAllFiles(this.allFiles);
        this.folderNameText.setText(R.string.analyzer_folder_root);
      }
      else {
        allRecursiveFiles = OctoFilesTool.getBatchOfAllFiles(this.currentFolder.getChildren());
        this.folderNameText.setText(this.currentFolder.getFormattedPath());
      }

      final OctoFilesTool.FolderStatistics statistics = OctoFilesTool.analyze(allRecursiveFiles);
      // Plural strings are used only for counts above 1, so 0 and 1 take the singular form.
      // Example: 3 files and 1 folder give the plural file string and the singular folder string,
      // joined by " / ".
      this.numberFilesText.setText(String.format(AppConfig.getLocale(), "%s / %s",
          getString(statistics.filesNumber > 1 ? R.string.analyzer_number_files : R.string.analyzer_number_file, statistics.filesNumber),
          getString(statistics.folderNumber > 1 ? R.string.analyzer_number_folders : R.string.analyzer_number_folder, statistics.folderNumber)));

      final String successString = getString(statistics.totalSuccess > 1 ? R.string.analyzer_success_plural : R.string.analyzer_success);
      final String failureString = getString(statistics.totalFailures > 1 ? R.string.analyzer_failure_plural : R.string.analyzer_failure);

      this.successFailuresText.setText(getString(R.string.analyzer_success_failures,
          statistics.totalSuccess, successString, statistics.totalFailures, failureString));

      // Two slices, success then failure, labelled with the same singular or plural words as the
      // summary text.
      PieEntry successEntry = new PieEntry(statistics.totalSuccess, successString);
      PieEntry failureEntry = new PieEntry(statistics.totalFailures, failureString);

      ArrayList<PieEntry> percentEntries = new ArrayList<>(2);
      percentEntries.add(successEntry);
      percentEntries.add(failureEntry);
      PieDataSet pieDataSet = new PieDataSet(percentEntries, "");

      // Colours are passed as resource ids and resolved against the activity, green for success
      // and red for failure, in entry order.
      pieDataSet.setColors(new int[]{R.color.default_color_green, R.color.default_color_red}, getHomeActivity());

      PieData pieData = new PieData(pieDataSet);
      // The chart uses percent values (set in onViewCreated), so the formatter shows each slice as
      // its share, for example 3 successes and 1 failure show 75% and 25%.
      pieData.setValueFormatter(new PercentFormatter());
      pieData.setValueTextColor(ThemeManager.getColorEquivalence(getHomeActivity(), R.color.text_light_0, AppConfig.getThemeIndex()));
      pieData.setValueTextSize(12);
      this.successFailureChart.setData(pieData);
      // Highlights the first entry (x 0 in data set 0), the success slice; invalidate redraws the
      // chart with the new data.
      this.successFailureChart.highlightValue(new Highlight(0f, 0, 0));
      this.successFailureChart.invalidate();

      this.machineCodeText.setText(String.valueOf(statistics.machineCodeNumber));
      this.modelsText.setText(String.valueOf(statistics.modelsNumber));
      this.printTimeText.setText(TimeTool.toEasyRead(statistics.totalPrintTime, true));
      this.sizeText.setText(StringTool.toMBGB(statistics.totalSize));
      // Total filament length is shown with two decimals and an "m" suffix, in the app's locale.
      this.filamentText.setText(String.format(AppConfig.getLocale(), "%.2fm", statistics.totalFilamentLength));
      this.costText.setText(CostTool.toCurrency(statistics.totalCost));
    }
  }

  /**
   * Requires allFiles to be set. Favorites are marked through the whole tree before sorting, and
   * allFiles is replaced by the sorted list.
   */
  public final void markFavoritesAndSort() {
    for (final FileObject file : this.allFiles) {
      markFavorite(file);
    }
    this.allFiles = SortTool.sort(getHomeActivity(), AppConfig.getSortMethod(), this.allFiles);
  }

  public final void showSortDialog() {
    SortMethod method = AppConfig.getSortMethod();
    final List<String> items = Arrays.asList(this.sortMethodNames);

    // The dialog lists the sort names and preselects the entry at the current method's ordinal;
    // the choice goes to a callback given this fragment.
    SelectionDialog.show(getHomeActivity(), getString(R.string.sort_method), items, method.ordinal(), new GcodeCommandCallback(this, 5));
  }

  /**
   * Recurses through folders. Every non-folder is cast to FileDetails and flagged when the
   * favorite preferences contain its hash.
   */
  public final void markFavorite(FileObject file) {
    if (file instanceof FolderDetails) {
      for (FileObject subFile : ((FolderDetails) file).getChildren()) {
        markFavorite(subFile);
      }
    }
    else {
      ((FileDetails) file).setFavorite(this.favoriteFiles.contains(((FileDetails) file).getHash()));
    }
  }

  /**
   * The compact sort button and the full-screen sort button always show the same icon for the
   * method.
   */
  public final void applySortIcons(final SortMethod sortMethod) {
    this.sortButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), sortMethod.getDrawableRes()));
    this.sortFilesButton.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(), AppConfig.getThemeIndex(), sortMethod.getDrawableRes()));
  }

  public final void showBackIcon() {
    // The activated flag is what ToolbarClickListener reads: an activated search button means
    // back.
    this.searchButton.setActivated(true);
    this.searchButton.setImageDrawable(AnimatedVectorDrawableCompat.create(getHomeActivity(), R.drawable.avd_search_to_back));
    // The drawable just set is an animated vector, so it can be started as an Animatable to play
    // the search-to-back transition.
    Animatable animatable = (Animatable) this.searchButton.getDrawable();
    animatable.start();
  }

  public final void showSearchIcon() {
    // The button is deactivated, so the next tap opens the search in ToolbarClickListener.
    this.searchButton.setActivated(false);
    this.searchButton.setImageDrawable(AnimatedVectorDrawableCompat.create(getHomeActivity(), R.drawable.avd_back_to_search));
    Animatable animatable = (Animatable) this.searchButton.getDrawable();
    animatable.start();
  }

  /**
   * Shows the folder's children, or the root list when folder is null. It needs fileAdapter to
   * exist, because it resets actionsPosition on it.
   */
  public final void openFolder(@Nullable FolderDetails folder) {
    this.currentFolder = folder;
    this.selectedPosition = -1;
    this.fileAdapter.actionsPosition = -1;

    if (folder == null) {
      showSearchIcon();
      showFiles(this.allFiles, null);
    }
    else {
      showBackIcon();
      // A copy of the children is passed because showFiles removes items from the list it
      // receives. In full screen the folder also gets an indicator row on top.
      showFiles(new ArrayList<>(folder.getChildren()), isFullScreen() ? folder : null);
    }
  }

  /**
   * Handles the compact-mode buttons. The search button's activated state chooses between opening
   * the search and going back one folder level.
   */
  public final class ToolbarClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
      vibration.normal();
      // Not activated: the search is requested, so the flag is set for the next onViewCreated and
      // the files view switches to full screen.
      if (view.equals(searchButton) && !searchButton.isActivated()) {
        focusSearchOnCreate = true;
        searchInput.requestFocus();
        getHomeActivity().getFragments().switchFilesFullScreen(true, true, false);
      }
      else if (view.equals(searchButton) && searchButton.isActivated()) {
        closeCurrentFolder();
      }
      else if (view.equals(uploadButton)) {
        PermissionTool.askReadPermission(getHomeActivity(), new PermissionRequestCallback(FragmentFiles.this));
      }
      else if (view.equals(sortButton)) {
        showSortDialog();
      }
    }
  }

  /**
   * Built per bind with the row's item index (after toDataPosition) and its item. The same
   * instance serves taps and long presses on the row and its children.
   */
  public final class ItemClickListener implements View.OnClickListener, View.OnLongClickListener {

    public final int        position;
    public final FileObject file;

    public ItemClickListener(int position, FileObject file) {
      this.position = position;
      this.file = file;
    }

    @Override
    public final void onClick(View view) {
      // Any tap records the row as selected, even a tap on a folder.
      selectedPosition = this.position;
      vibration.normal();
      if (this.file instanceof FileDetails) {
        // dispatch the click event
        getHomeActivity().getActions().onActionFileDetails((FileDetails) this.file, selectedPosition);
      }
      else if (this.file instanceof FolderDetails) {
        FolderDetails folderDetails = (FolderDetails) this.file;
        // A normal folder opens. The indicator row goes up one level, but only when a folder is
        // open; without one it opens like any folder.
        if (!folderDetails.isFolderIndicator() || !hasFolderOpened()) {
          // open the tapped folder
          openFolder(folderDetails);
        }
        else {
          closeCurrentFolder();
        }
      }
    }

    @Override
    public final boolean onLongClick(View view) {
      ((FileItemBinder)fileList.getAdapter()).onListItemLongClicked(position);
      if (this.file instanceof FileDetails) {
        selectedPosition = this.position;
      }
      return true;
    }
  }

  /**
   * Recycler adapter for one snapshot of the list. It filters by name at construction, starts
   * thumbnail downloads, and inserts an optional actions row for one item.
   */
  public final class FileItemBinder extends SimpleRecyclerAdapter {

    /** The files screen this adapter belongs to, for listeners built outside it. */
    public final FragmentFiles            fragment = FragmentFiles.this;

    /**
     * Filter this adapter was built with; a non-empty value also turns on name highlighting in
     * onBindViewHolder.
     */
    public final String                   searchText;
    /**
     * Downloaded thumbnails keyed by item index, filled by listeners given this adapter and the
     * index. Rows show a placeholder until their bitmap arrives.
     */
    public HashMap<Integer, Bitmap>       thumbnails;

    /**
     * Item index of the file whose actions row is shown, -1 for none. The actions row occupies
     * adapter position actionsPosition, and the file itself moves to the position after it.
     */
    public int actionsPosition = -1;

    public FileItemBinder(HomeActivity homeActivity, ArrayList<FileObject> files, String filter) {
      // The superclass receives the full list first; with a non-null list it is then replaced by
      // the filtered items.
      super(homeActivity, files);

      this.searchText = filter;

      // An empty filter keeps everything, and null entries are always kept. Other items stay when
      // their name contains the filter, ignoring case in the app locale, and an unmatched
      // indicator folder also stays. Example: "cube" keeps "Small_Cube.gcode" and drops a folder
      // named "parts".
      if (files != null) {
        final ArrayList<FileObject> filteredFiles = new ArrayList<>();
        for (final FileObject file : files) {
          if (TextUtils.isEmpty(filter)) {
            filteredFiles.add(file);
          }
          else if (file == null) {
            filteredFiles.add(null);
          }
          else if (file.getName().toLowerCase(AppConfig.getLocale()).contains(filter.toLowerCase(AppConfig.getLocale()))) {
            filteredFiles.add(file);
          }
          else if (file instanceof FolderDetails) {
            FolderDetails folder = (FolderDetails) file;
            if (folder.isFolderIndicator()) {
              filteredFiles.add(folder);
            }
          }
        }
        setItems(filteredFiles, false);
      }

      this.thumbnails = new HashMap<>();
      // One download starts for each file with a thumbnail, on the shared thread pool so several
      // can run at once, and each result is keyed by the item's index.
      for (int i = 0; i < getItems(true).size(); i++) {
        final FileObject file = (FileObject) getItem(i);
        if (file instanceof FileDetails && ((FileDetails) file).hasThumbnail()) {
          // prepare thumbnail uri
          final String uri = ThumbnailFileDownloader.toThumbnailUrl(((FileDetails) file).getThumbnail());
          // download thumbnail
          new SnapshotDownloader(new SnapshotThumbnailListener(this, i)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        }
      }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
      final View content;
      final RecyclerView.ViewHolder viewHolder;
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

      // View type 1 is a normal row. Any other type, which getItemViewType only gives as 0, is the
      // actions row, built from its own layout.
      if (viewType == 1) {
        content = inflater.inflate(R.layout.octo_file_row_layout, parent, false);
        viewHolder = new FileRowHolder(content);
      }
      else {
        content = inflater.inflate(R.layout.octo_file_row_actions_layout, parent, false);
        viewHolder = new FileItemClickHolder(content);
      }
      ThemeManager.applyTheme(parent.getContext(), content, AppConfig.getThemeIndex());

      return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
      BaseFileHolder holder = (BaseFileHolder) viewHolder;

      // Normal rows first map the adapter position to the item index, so rows after an open
      // actions row read the right item.
      if (getItemViewType(position) == 1) {
        position = toDataPosition(position);

        FileRowHolder holder2 = (FileRowHolder) holder;

        final FileObject file = (FileObject) getItem(position);
        // A null item leaves the holder's views unbound.
        if (file != null) {
          boolean isFolderIndicator = (file instanceof FolderDetails) && ((FolderDetails) file).isFolderIndicator();
          final boolean isFile = file instanceof FileDetails;
          final boolean isMachineCode = isFile && TextUtils.equals(file.getType(), "machinecode");
          final boolean isFolder = file instanceof FolderDetails;
          // The query is regex-quoted so its characters match literally, matched
          // case-insensitively with (?i), and each match is replaced with the lowercased query in
          // bold. Example: "Benchy_Final.gcode" searched with "FINAL" shows
          // "Benchy_<b>final</b>.gcode". quoteReplacement keeps "$" and "\" in the query literal.
          if (!TextUtils.isEmpty(this.searchText) && !isFolderIndicator) {
            // highlight the search text in the file name
            String searchString = Pattern.quote(this.searchText);
            String result = file.getName().replaceAll("(?i)" + searchString, Matcher.quoteReplacement(String.format(AppConfig.getLocale(), "<b>%s</b>", this.searchText.toLowerCase(AppConfig.getLocale()))));
            // Android 7.0 (API 24) and later go through HtmlUtil; older releases use the
            // one-argument Html.fromHtml.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              holder2.nameText.setText(HtmlUtil.fromHtml(result));
            } else {
              holder2.nameText.setText(Html.fromHtml(result));
            }
          }
          else {
            // An indicator row shows the folder's full formatted path instead of its name.
            if (!isFolderIndicator) {
              holder2.nameText.setText(file.getName());
            }
            else {
              holder2.nameText.setText(file.getFormattedPath());
            }
          }
          // A folder counts as selected when the printed file's path starts with the folder's
          // path, so every folder above the printed file is styled too. A file must match the path
          // exactly.
          boolean isSelectedFile = false;
          if (printFile != null) {
            if (isFolder) {
              isSelectedFile = printFile.getFormattedPath().startsWith(file.getFormattedPath());
            }
            else {
              isSelectedFile = printFile.getFormattedPath().equals(file.getFormattedPath());
            }
          }
          holder2.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(isSelectedFile ? R.dimen.text_size_3 : R.dimen.text_size_4));
          final TextView nameText = holder2.nameText;
          TextView infoText = holder2.infoText;
          ImageView infoIcon = holder2.infoIcon;
          AppCompatImageView folderIcon = holder2.folderIcon;
          AppCompatImageView fileIcon = holder2.fileTypeIcon;
          TextView filamentText = holder2.filamentText;
          TextView costText = holder2.costText;
          TextView uploadDateText = holder2.uploadDateText;
          if (isFile) {
            FileDetails fileDetails = (FileDetails) file;
            // Machine-code files show their estimated print time; other files show their size and
            // origin.
            if (isMachineCode) {
              infoIcon.setImageResource(R.drawable.ic_timer);
              infoText.setText(String.format(AppConfig.getLocale(), "%s %s", getContext().getString(R.string.printed_time_label), TimeTool.toEasyRead(fileDetails.getEstimatedPrintTime(), true)));
            }
            else {
              infoIcon.setImageResource(R.drawable.ic_info);
              infoText.setText(String.format(AppConfig.getLocale(), "%s, %s", StringTool.toMBGB(file.getSize()), file.getOrigin()));
            }
            // The cost line is shown only for a positive estimate.
            double cost = CostTool.estimateCost(fileDetails);
            if (cost > 0) {
              costText.setVisibility(View.VISIBLE);
              costText.setText(getContext().getString(R.string.cost) + " " + CostTool.toCurrency(cost));
            }
            else {
              costText.setVisibility(View.GONE);
            }
            // The total filament length is divided by 1000.0 before formatting, alongside the
            // total volume.
            filamentText.setText(getContext().getString(R.string.filament_label) + " " + getContext().getString(R.string.filament,
                fileDetails.getTotalFilamentLength() / 1000.0, fileDetails.getTotalFilamentVolume()));
            // getDate is multiplied by 1000 to compare it with System.currentTimeMillis, so the
            // file date is taken as seconds.
            String uploadDate = getContext().getString(R.string.uploaded_date, TimeTool.toDiffDate(getContext(), fileDetails.getDate() * 1000L, System.currentTimeMillis(), true));
            uploadDateText.setText(String.format(AppConfig.getLocale(), "%s %s (%s, %s)", getContext().getString(R.string.uploaded_date_label),
                uploadDate, StringTool.toMBGB(file.getSize()), file.getOrigin()));
          }
          TextView newText = holder2.newBadge;
          // The "new" badge shows only on files flagged new; folders and indicators never show it.
          if (isFolder || isFolderIndicator) {
            newText.setVisibility(View.GONE);
          }
          else {
            if (isFile) {
              if (((FileDetails)file).isNew()) {
                newText.setVisibility(View.VISIBLE);
              }
              else {
                newText.setVisibility(View.GONE);
              }
            } else {
              newText.setVisibility(View.GONE);
            }
          }
          // One listener carries this row's item index, and every child view that takes taps gets
          // it as well, so a tap or long press anywhere on the row acts the same.
          final ItemClickListener clickListener = new ItemClickListener(position, file);
          holder2.itemView.setOnClickListener(clickListener);
          nameText.setOnClickListener(clickListener);
          holder2.thumbnail.setOnClickListener(clickListener);
          uploadDateText.setOnClickListener(clickListener);
          infoText.setOnClickListener(clickListener);
          costText.setOnClickListener(clickListener);
          filamentText.setOnClickListener(clickListener);
          holder2.itemView.setOnLongClickListener(clickListener);
          holder2.thumbnail.setOnLongClickListener(clickListener);
          nameText.setOnLongClickListener(clickListener);
          uploadDateText.setOnLongClickListener(clickListener);
          infoText.setOnLongClickListener(clickListener);
          costText.setOnLongClickListener(clickListener);
          filamentText.setOnLongClickListener(clickListener);
          // Embedded (non-full-screen) rows use a simpler layout: fixed background, no favorite
          // star, and no indicator styling.
          boolean changeRowBackground = isFullScreen();
          // set viewgroup visibility
          if (!changeRowBackground) {
            if (getContext() != null) {
              holder2.cardView.setCardBackgroundColor(ThemeManager.getColorEquivalence(getContext(), R.color.row_background, AppConfig.getThemeIndex()));
            }
            if (isFolder) {
              folderIcon.setVisibility(View.VISIBLE);
              fileIcon.setVisibility(View.GONE);
              uploadDateText.setVisibility(View.GONE);
              infoText.setVisibility(View.GONE);
              costText.setVisibility(View.GONE);
              filamentText.setVisibility(View.GONE);
              nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0, AppConfig.getThemeIndex()));
            }
            else {
              folderIcon.setVisibility(View.GONE);
              // The SD-card icon shows only when the printer reports its SD card ready and the
              // file's origin is "sdcard".
              fileIcon.setVisibility((Printoid.getCache().getPrinter().getSd().getReady() && TextUtils.equals(file.getOrigin(), "sdcard")) ? View.VISIBLE : View.GONE);
              if (!isMachineCode) {
                infoText.setVisibility(View.VISIBLE);
                costText.setVisibility(View.GONE);
                uploadDateText.setVisibility(View.VISIBLE);
                filamentText.setVisibility(View.GONE);
                nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0, AppConfig.getThemeIndex()));
              }
              else {
                infoText.setVisibility(View.VISIBLE);
                uploadDateText.setVisibility(View.VISIBLE);
                costText.setVisibility(View.VISIBLE);
                filamentText.setVisibility(View.VISIBLE);
                FileDetails fileDetails = (FileDetails) file;
                // The name colour reflects the last print: green for success, red for failure,
                // default when there is no print with a positive date.
                if (fileDetails.getPrints() != null && fileDetails.getPrints().getLast() != null && fileDetails.getPrints().getLast().getDate() > 0) {
                  if (fileDetails.getPrints().getLast().getSuccess()) {
                    nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.default_color_green_light, AppConfig.getThemeIndex()));
                  }
                  else {
                    nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.default_color_red_light, AppConfig.getThemeIndex()));
                  }
                }
                else {
                  nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0, AppConfig.getThemeIndex()));
                }
              }
            }
            // The favorite star is never shown in the embedded layout.
            holder2.favoriteIcon.setVisibility(View.GONE);
          }
          else {
            if (getContext() != null) {
              // Indicator rows get the category background so they stand out from ordinary rows.
              if (isFolderIndicator) {
                holder2.cardView.setCardBackgroundColor(ThemeManager.getColorEquivalence(getContext(), R.color.row_category, AppConfig.getThemeIndex()));
              }
              else {
                holder2.cardView.setCardBackgroundColor(ThemeManager.getColorEquivalence(getContext(), R.color.row_background, AppConfig.getThemeIndex()));
              }
            }
            boolean isOnSdCardForView = false;
            if (!isFolder && Printoid.getCache().getPrinter().getSd().getReady() && TextUtils.equals(file.getOrigin(), "sdcard")) {
              isOnSdCardForView = true;
            }
            ViewGroup viewGroup = holder2.infoContainer;
            // handle spacing
            if (!isFolder && !isFolderIndicator && !isOnSdCardForView) {
              int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.spacer_2);
              viewGroup.setPadding(spacing, 0, spacing, 0);
            }
            else {
              int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.spacer_1);
              viewGroup.setPadding(spacing, 0, spacing, 0);
            }
            folderIcon.setVisibility((isFolder) ? View.VISIBLE : View.GONE);
            fileIcon.setVisibility((isOnSdCardForView) ? View.VISIBLE : View.GONE);
            infoText.setVisibility((isFolder || isFolderIndicator) ? View.GONE : View.VISIBLE);
            uploadDateText.setVisibility((isFolder || isFolderIndicator) ? View.GONE : View.VISIBLE);
            filamentText.setVisibility((isMachineCode && !isFolder) ? View.VISIBLE : View.GONE);
            costText.setVisibility((isMachineCode && !isFolder) ? View.VISIBLE : View.GONE);
            holder2.favoriteIcon.setVisibility(isFolder ? View.GONE : View.VISIBLE);
            // The cast runs only for non-folders, because the && skips it when isFolder is true.
            // Indicators are FolderDetails and are skipped too.
            holder2.favoriteIcon.setActivated(!isFolder && OctoFilesTool.isFavorite(favoriteFiles, (FileDetails) file));
            folderIcon.setImageDrawable(ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), isFolderIndicator ? R.drawable.ic_arrow_menu_left : R.drawable.ic_folder));
            // Only the indicator's arrow reacts to taps; normal folder icons get no listener.
            folderIcon.setOnClickListener(!isFolderIndicator ? null : new ApiKeyScanClickListener(this, 1));
            // Files get a listener on the star, built with this adapter, the file and the holder.
            holder2.favoriteIcon.setOnClickListener(isFolder ? null : new FileMoreClickListener(this, file, holder2));
            if (isFolder) {
              nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0, AppConfig.getThemeIndex()));
            }
            else {
              FileDetails fileDetails = (FileDetails) file;
              if (fileDetails.getPrints() != null && fileDetails.getPrints().getLast() != null && fileDetails.getPrints().getLast().getDate() > 0) {
                if (fileDetails.getPrints().getLast().getSuccess()) {
                  nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.default_color_green_light, AppConfig.getThemeIndex()));
                }
                else {
                  nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.default_color_red_light, AppConfig.getThemeIndex()));
                }
              }
              else {
                nameText.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.text_light_0, AppConfig.getThemeIndex()));
              }
            }
          }

          // Only machine-code files that have a thumbnail show one. It starts as a placeholder
          // until the downloaded bitmap for this item index is in the map.
          if (isFolder || isFolderIndicator || !isMachineCode) {
            holder2.thumbnail.setVisibility(View.GONE);
          }
          else {
            final FileDetails fileDetails = (FileDetails) file;
            if (!fileDetails.hasThumbnail()) {
              holder2.thumbnail.setVisibility(View.GONE);
            }
            else {
              holder2.thumbnail.setVisibility(View.VISIBLE);
              if (this.thumbnails.get(position) == null) {
                holder2.thumbnail.setImageResource(R.drawable.im_thumbnail_placeholder);
              }
              else {
                holder2.thumbnail.setImageBitmap(this.thumbnails.get(position));
              }
            }
          }
          // The close icon shows when actionsPosition equals this row's item index minus one;
          // otherwise the preset icon shows.
          final boolean showAction = this.actionsPosition >= 0 && this.actionsPosition == position - 1;
          holder2.moreActionsIcon.setImageResource(showAction ? R.drawable.ic_close : R.drawable.ic_preset);
          holder2.moreActionsIcon.setVisibility(isFolder ? View.GONE : View.VISIBLE);
          // The more-actions listener receives whether actions are showing and this row's item
          // index.
          holder2.moreActionsIcon.setOnClickListener(new ActionMenuClickListener(this, showAction, position));
        }
      }
      else {
        FileItemClickHolder holder3 = (FileItemClickHolder) holder;

        // The actions row always describes the item at actionsPosition, which is the file shown
        // just below it.
        final FileObject fileObject = (FileObject) getItem(this.actionsPosition);
        final boolean isFolder = fileObject instanceof FolderDetails;
        final boolean isMachineCode = (fileObject instanceof FileDetails) && ((FileDetails) fileObject).isMachineCodeFile();
        // Load, print, spool and layers appear only for machine-code files. Render, download and
        // move appear for any file, slice only for files that are not machine code, and delete for
        // everything.
        holder3.loadButton.setVisibility(!isFolder && isMachineCode ? View.VISIBLE : View.GONE);
        holder3.printButton.setVisibility(!isFolder && isMachineCode ? View.VISIBLE : View.GONE);
        holder3.spoolButton.setVisibility(!isFolder && isMachineCode ? View.VISIBLE : View.GONE);
        holder3.layersButton.setVisibility(!isFolder && isMachineCode ? View.VISIBLE : View.GONE);
        holder3.renderButton.setVisibility(!isFolder ? View.VISIBLE : View.GONE);
        holder3.downloadButton.setVisibility(!isFolder ? View.VISIBLE : View.GONE);
        holder3.moveButton.setVisibility(!isFolder ? View.VISIBLE : View.GONE);
        holder3.sliceButton.setVisibility(!isFolder && !isMachineCode ? View.VISIBLE : View.GONE);
        holder3.deleteButton.setVisibility(View.VISIBLE);

        // Enabled states come from the inherited printer flags read at bind time; setPrinterState
        // rebinds all rows so they refresh. Spool is always enabled.
        holder3.downloadButton.setEnabled(FragmentFiles.this.isPrinterConnected);
        holder3.loadButton.setEnabled(FragmentFiles.this.canStartPrint);
        holder3.printButton.setEnabled(FragmentFiles.this.canStartPrint);
        holder3.layersButton.setEnabled(FragmentFiles.this.isPrinterConnected);
        holder3.moveButton.setEnabled(FragmentFiles.this.canStartPrint);
        holder3.renderButton.setEnabled(FragmentFiles.this.isPrinterConnected);
        holder3.spoolButton.setEnabled(true);
        holder3.deleteButton.setEnabled(FragmentFiles.this.canDeleteFiles);
        holder3.sliceButton.setEnabled(FragmentFiles.this.canLoadFiles);

        // Each button gets a listener built with this holder and the item; the holder gives access
        // back to the adapter through its binder field.
        holder3.loadButton.setOnClickListener(new ActionClickListener2(1, holder3, fileObject));
        holder3.printButton.setOnClickListener(new DispatchClickListener(3, holder3, fileObject));
        holder3.sliceButton.setOnClickListener(new FileSliceClickListener(1, holder3, fileObject));
        holder3.downloadButton.setOnClickListener(new FileDetailsClickListener(holder3, fileObject));
        holder3.renderButton.setOnClickListener(new FileRenderClickListener(holder3, fileObject));
        holder3.layersButton.setOnClickListener(new FileLayersClickListener(holder3, fileObject));
        holder3.moveButton.setOnClickListener(new ClickHandler3(1, holder3, fileObject));
        holder3.deleteButton.setOnClickListener(new ViewClickHandler(1, holder3, fileObject));
        holder3.spoolButton.setOnClickListener(new HistoryRowClickListener(1, holder3, fileObject));
      }
    }

    @Override
    public final int getItemViewType(int position) {
      // Exactly one adapter position, actionsPosition, is the actions row (type 0); every other
      // position is a normal row (type 1).
      return ((this.actionsPosition == position) ? 0 : 1);
    }

    @Override
    public final int getItemCount() {
      // One extra row is counted while actions are showing.
      return super.getItemCount() + ((this.actionsPosition >= 0) ? 1 : 0);
    }

    /**
     * Maps an index in the item list to its adapter position, past the inserted actions row (the
     * reverse of toDataPosition): with actionsPosition 3, items 0 to 2 stay 0 to 2 and item 3 is
     * at position 4.
     */
    public final int getFilePosition(int dataPosition) {
      if (this.actionsPosition < 0 || dataPosition < this.actionsPosition) {
        return dataPosition;
      }
      return dataPosition + 1;
    }

    /**
     * Reverse of getFilePosition. Example with actionsPosition 3: positions 0 to 2 map to items 0
     * to 2 and position 4 maps to item 3. Position 3 is the actions row, which onBindViewHolder
     * never maps.
     */
    public final int toDataPosition(int viewPosition) {
      if (this.actionsPosition < 0) {
        return viewPosition;
      }
      else if (viewPosition < this.actionsPosition) {
        return viewPosition;
      }
      else {
        return viewPosition - 1;
      }
    }

    /**
     * Toggles the actions row for an item index. The same item closes it; another item closes the
     * open row first and then opens a new one.
     */
    public final void onListItemLongClicked(final int position) {
      Log.i("FragmentFiles", "onListItemLongClicked: position=" + position + ", actionsPosition=" + this.actionsPosition);

      // Same position as the current actions
      if (this.actionsPosition == position) {
        Log.d("FragmentFiles", "onListItemLongClicked: long click on same file, dismiss action bar");
        hideActionBar();
        return;
      }

      // Another position is already showing actions, close it
      if (this.actionsPosition >= 0) {
        Log.d("FragmentFiles", "onListItemLongClicked: long click on another file, dismiss action bar");
        hideActionBar();
      }

      Log.d("FragmentFiles", "onListItemLongClicked: show action bar");
      // The insert at actionsPosition adds the actions row, and the change at actionsPosition + 1
      // rebinds the file, which has moved down one position.
      this.actionsPosition = position;
      notifyItemInserted(this.actionsPosition);
      notifyItemChanged(this.actionsPosition + 1);

      // The reveal task is posted to the list's handler, so it runs after this method returns and
      // the insert has been queued.
      fileList.getHandler().post(new ActionBarRevealTask(position, 1, this));
    }

    /**
     * actionsPosition is cleared before notifying, so getItemCount and getItemViewType already
     * describe the list without the actions row.
     */
    public final void hideActionBar() {
      final int oldPosition = this.actionsPosition;
      this.actionsPosition = -1;

      // The file row below the old actions row is rebound, then the actions row at the old
      // position is removed.
      notifyItemChanged(oldPosition + 1);
      notifyItemRemoved(oldPosition);
    }

    /**
     * Holder for the actions row, with one button per file action; onBindViewHolder sets their
     * visibility, enabled state and listeners.
     */
    public final class FileItemClickHolder extends BaseFileHolder {

      public final BorderImageView loadButton;
      public final BorderImageView printButton;
      public final BorderImageView spoolButton;
      public final BorderImageView renderButton;
      public final BorderImageView layersButton;
      public final BorderImageView downloadButton;
      public final BorderImageView moveButton;
      public final BorderImageView deleteButton;
      public final BorderImageView sliceButton;

      public FileItemClickHolder(View v) {
        super(v);
        this.loadButton = v.findViewById(R.id.iv_selected_file_load);
        this.printButton = v.findViewById(R.id.iv_selected_file_print);
        this.spoolButton = v.findViewById(R.id.iv_selected_file_input_spool);
        this.renderButton = v.findViewById(R.id.iv_selected_file_render);
        this.layersButton = v.findViewById(R.id.iv_selected_file_layers);
        this.downloadButton = v.findViewById(R.id.iv_selected_file_download);
        this.moveButton = v.findViewById(R.id.iv_selected_file_move);
        this.deleteButton = v.findViewById(R.id.iv_selected_file_delete);

        this.sliceButton = v.findViewById(R.id.iv_selected_file_slice);

        final ImageView bubble = v.findViewById(R.id.iv_actions_bubble);
        // The bubble image is tinted by multiplying with the theme's main background colour.
        bubble.setColorFilter(ThemeManager.getColorEquivalence(FileItemBinder.this.getContext(), R.color.background_main, AppConfig.getThemeIndex()), PorterDuff.Mode.MULTIPLY);
      }
    }

    /**
     * Common base so onBindViewHolder can cast either row type first, and so listeners can reach
     * the adapter from any holder.
     */
    public abstract class BaseFileHolder extends SimpleRecyclerViewHolder {

      /** The adapter holding this row, for listeners built outside it. */
      public final FileItemBinder binder = FileItemBinder.this;

      public BaseFileHolder(View view) {
        super(view);
      }
    }

    /**
     * Holder for a normal file or folder row; onBindViewHolder sets visibility and content for
     * every field on each bind.
     */
    public final class FileRowHolder extends BaseFileHolder {

      public final CardView               cardView;
      public final ImageView              thumbnail;
      public final ImageView              infoIcon;
      public final TextView               nameText;
      public final TextView               infoText;
      public final ViewGroup              infoContainer;
      public final TextView               filamentText;
      public final TextView               uploadDateText;
      public final AppCompatImageView     folderIcon;
      public final AppCompatImageView     fileTypeIcon;
      public final TextView               costText;
      public final TextView               newBadge;
      public final AppCompatImageView     moreActionsIcon;
      public final AppCompatImageView     favoriteIcon;

      public FileRowHolder(View v) {
        super(v);
        final ConstraintLayout container = v.findViewById(R.id.cl_file_container);

        this.cardView = v.findViewById(R.id.cardView_container);
        this.infoContainer = v.findViewById(R.id.ll_file_informations);
        this.thumbnail = v.findViewById(R.id.iv_file_thumbnail);
        this.nameText = v.findViewById(R.id.tv_file_name);
        this.infoText = v.findViewById(R.id.tv_file_info);
        this.infoIcon = v.findViewById(R.id.iv_file_info);
        this.filamentText = v.findViewById(R.id.tv_file_filament);
        this.costText = v.findViewById(R.id.tv_file_cost);
        this.uploadDateText = v.findViewById(R.id.tv_file_upload_date);
        this.folderIcon = v.findViewById(R.id.iv_folder);
        this.fileTypeIcon = v.findViewById(R.id.iv_file_type);
        this.favoriteIcon = v.findViewById(R.id.iv_favorite);
        this.moreActionsIcon = v.findViewById(R.id.iv_more_actions);
        this.newBadge = v.findViewById(R.id.tv_file_new);
      }
    }
  }
}
