/*
 * Binds the files screen's bottom bar: a root ConstraintLayout, five LinearLayout groups and five
 * image-view buttons. Each inflate overload reads the layout and passes it to bind, which requires
 * all ten children and fails on the first one it cannot find. The root is exposed twice, as
 * rootView and llToolBar, since both are set from the same cast.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoFilesBottomBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout analyze;

  @NonNull
  public final AppCompatImageView buttonAnalyze;

  @NonNull
  public final AppCompatImageView buttonCreateFolder;

  @NonNull
  public final AppCompatImageView buttonHistory;

  @NonNull
  public final AppCompatImageView buttonSortFiles;

  @NonNull
  public final AppCompatImageView buttonUploadFile;

  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final LinearLayout history;

  /**
   * The root itself, taken by cast in bind rather than found as a separate child.
   */
  @NonNull
  public final ConstraintLayout llToolBar;

  @NonNull
  public final LinearLayout sortFiles;

  @NonNull
  public final LinearLayout uploadFile;

  public OctoFilesBottomBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout analyze, @NonNull AppCompatImageView buttonAnalyze,
      @NonNull AppCompatImageView buttonCreateFolder, @NonNull AppCompatImageView buttonHistory,
      @NonNull AppCompatImageView buttonSortFiles, @NonNull AppCompatImageView buttonUploadFile,
      @NonNull LinearLayout createFolder, @NonNull LinearLayout history,
      @NonNull ConstraintLayout llToolBar, @NonNull LinearLayout sortFiles,
      @NonNull LinearLayout uploadFile) {
    this.rootView = rootView;
    this.analyze = analyze;
    this.buttonAnalyze = buttonAnalyze;
    this.buttonCreateFolder = buttonCreateFolder;
    this.buttonHistory = buttonHistory;
    this.buttonSortFiles = buttonSortFiles;
    this.buttonUploadFile = buttonUploadFile;
    this.createFolder = createFolder;
    this.history = history;
    this.llToolBar = llToolBar;
    this.sortFiles = sortFiles;
    this.uploadFile = uploadFile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters; addView below attaches
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_files_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from analyze to upload_file and id is updated before each one, so a break
    // carries the first missing id to the message below.
    missingId: {
      id = R.id.analyze;
      LinearLayout analyze = ViewBindings.findChildViewById(rootView, id);
      if (analyze == null) {
        break missingId;
      }

      id = R.id.button_analyze;
      AppCompatImageView buttonAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnalyze == null) {
        break missingId;
      }

      id = R.id.button_create_folder;
      AppCompatImageView buttonCreateFolder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateFolder == null) {
        break missingId;
      }

      id = R.id.button_history;
      AppCompatImageView buttonHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonHistory == null) {
        break missingId;
      }

      id = R.id.button_sort_files;
      AppCompatImageView buttonSortFiles = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortFiles == null) {
        break missingId;
      }

      id = R.id.button_upload_file;
      AppCompatImageView buttonUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadFile == null) {
        break missingId;
      }

      id = R.id.create_folder;
      LinearLayout createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // Taken by casting the root, with no lookup and no id update, so it cannot trigger the
      // missing-view path; a root that is not a ConstraintLayout raises ClassCastException here
      // instead.
      ConstraintLayout llToolBar = (ConstraintLayout) rootView;

      id = R.id.sort_files;
      LinearLayout sortFiles = ViewBindings.findChildViewById(rootView, id);
      if (sortFiles == null) {
        break missingId;
      }

      id = R.id.upload_file;
      LinearLayout uploadFile = ViewBindings.findChildViewById(rootView, id);
      if (uploadFile == null) {
        break missingId;
      }

      // rootView and llToolBar receive the same object, cast twice from the one root.
      return new OctoFilesBottomBarBinding((ConstraintLayout) rootView, analyze, buttonAnalyze,
          buttonCreateFolder, buttonHistory, buttonSortFiles, buttonUploadFile, createFolder,
          history, llToolBar, sortFiles, uploadFile);
    }
    // For example, if sort_files is missing, the eight earlier lookups succeed, id is left at
    // R.id.sort_files, and the message names id/sort_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
