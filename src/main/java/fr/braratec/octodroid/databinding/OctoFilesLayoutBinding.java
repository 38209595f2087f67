/*
 * Wraps the file-list layout in one object with a typed field per view: an edit text with search
 * icons, image buttons, a SwipeRefreshLayout around a SimpleRecyclerView, and an empty-list image
 * with text. inflate creates the tree and attaches it only on request, then bind resolves each
 * child by id. Fifteen views must exist or bind throws, while llToolBar and viewSearchBar are
 * looked up without a check and may be null. viewGroupRootFiles and rootView refer to the same
 * root LinearLayout.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFilesLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultEditText etSearch;

  @NonNull
  public final AppCompatImageView ivCancelSearch;

  @NonNull
  public final AppCompatImageView ivFileListEmpty;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSearchButton;

  @NonNull
  public final AppCompatImageView ivSortButton;

  @NonNull
  public final AppCompatImageView ivUploadButton;

  @NonNull
  public final ConstraintLayout llIconsContainer;

  @NonNull
  public final LinearLayout llListViewContainer;

  /**
   * Typed as a plain View, so any view class under ll_search_bar passes the lookup, but only View
   * methods are usable without a cast.
   */
  @NonNull
  public final View llSearchBar;

  /**
   * Nullable because bind never checks this lookup, so callers must test it for null before use.
   */
  @Nullable
  public final LinearLayout llToolBar;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlFileListEmpty;

  @NonNull
  public final SwipeRefreshLayout rlListViewContainer;

  @NonNull
  public final RelativeLayout rlListViewPortraitContainer;

  @NonNull
  public final DefaultTextView tvFileListEmpty;

  @NonNull
  public final LinearLayout viewGroupRootFiles;

  /**
   * Nullable for the same reason as llToolBar: bind stores whatever the lookup returns, including
   * null.
   */
  @Nullable
  public final ConstraintLayout viewSearchBar;

  /**
   * Stores the references as given, with no checks of its own. The non-null guarantees on the
   * fields hold only when the object comes from bind.
   */
  public OctoFilesLayoutBinding(@NonNull LinearLayout rootView, @NonNull DefaultEditText etSearch,
      @NonNull AppCompatImageView ivCancelSearch, @NonNull AppCompatImageView ivFileListEmpty,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSearchButton,
      @NonNull AppCompatImageView ivSortButton, @NonNull AppCompatImageView ivUploadButton,
      @NonNull ConstraintLayout llIconsContainer, @NonNull LinearLayout llListViewContainer,
      @NonNull View llSearchBar, @Nullable LinearLayout llToolBar,
      @NonNull SimpleRecyclerView recyclerView, @NonNull RelativeLayout rlFileListEmpty,
      @NonNull SwipeRefreshLayout rlListViewContainer,
      @NonNull RelativeLayout rlListViewPortraitContainer, @NonNull DefaultTextView tvFileListEmpty,
      @NonNull LinearLayout viewGroupRootFiles, @Nullable ConstraintLayout viewSearchBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivCancelSearch = ivCancelSearch;
    this.ivFileListEmpty = ivFileListEmpty;
    this.ivSearch = ivSearch;
    this.ivSearchButton = ivSearchButton;
    this.ivSortButton = ivSortButton;
    this.ivUploadButton = ivUploadButton;
    this.llIconsContainer = llIconsContainer;
    this.llListViewContainer = llListViewContainer;
    this.llSearchBar = llSearchBar;
    this.llToolBar = llToolBar;
    this.recyclerView = recyclerView;
    this.rlFileListEmpty = rlFileListEmpty;
    this.rlListViewContainer = rlListViewContainer;
    this.rlListViewPortraitContainer = rlListViewPortraitContainer;
    this.tvFileListEmpty = tvFileListEmpty;
    this.viewGroupRootFiles = viewGroupRootFiles;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFilesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFilesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only shapes the layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.octo_files_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFilesLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first failure. If et_search and recyclerView are
    // both missing, the exception names only et_search.
    missingId: {
      DefaultEditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        id = R.id.et_search;
        break missingId;
      }

      AppCompatImageView ivCancelSearch = ViewBindings.findChildViewById(rootView, R.id.iv_cancel_search);
      if (ivCancelSearch == null) {
        id = R.id.iv_cancel_search;
        break missingId;
      }

      AppCompatImageView ivFileListEmpty = ViewBindings.findChildViewById(rootView, R.id.iv_file_list_empty);
      if (ivFileListEmpty == null) {
        id = R.id.iv_file_list_empty;
        break missingId;
      }

      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (ivSearch == null) {
        id = R.id.iv_search;
        break missingId;
      }

      AppCompatImageView ivSearchButton = ViewBindings.findChildViewById(rootView, R.id.iv_search_button);
      if (ivSearchButton == null) {
        id = R.id.iv_search_button;
        break missingId;
      }

      AppCompatImageView ivSortButton = ViewBindings.findChildViewById(rootView, R.id.iv_sort_button);
      if (ivSortButton == null) {
        id = R.id.iv_sort_button;
        break missingId;
      }

      AppCompatImageView ivUploadButton = ViewBindings.findChildViewById(rootView, R.id.iv_upload_button);
      if (ivUploadButton == null) {
        id = R.id.iv_upload_button;
        break missingId;
      }

      ConstraintLayout llIconsContainer = ViewBindings.findChildViewById(rootView, R.id.ll_icons_container);
      if (llIconsContainer == null) {
        id = R.id.ll_icons_container;
        break missingId;
      }

      LinearLayout llListViewContainer = ViewBindings.findChildViewById(rootView, R.id.ll_list_view_container);
      if (llListViewContainer == null) {
        id = R.id.ll_list_view_container;
        break missingId;
      }

      // Any view class under this id is accepted, since the declared type is View.
      View llSearchBar = ViewBindings.findChildViewById(rootView, R.id.ll_search_bar);
      if (llSearchBar == null) {
        id = R.id.ll_search_bar;
        break missingId;
      }

      // No null check follows, so a layout without ll_tool_bar still binds and leaves llToolBar
      // null.
      LinearLayout llToolBar = ViewBindings.findChildViewById(rootView, R.id.ll_tool_bar);

      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }

      RelativeLayout rlFileListEmpty = ViewBindings.findChildViewById(rootView, R.id.rl_file_list_empty);
      if (rlFileListEmpty == null) {
        id = R.id.rl_file_list_empty;
        break missingId;
      }

      // The assignment casts the lookup result to SwipeRefreshLayout, so a view of another class
      // under rl_list_view_container throws a ClassCastException here instead of a missing-view
      // error.
      SwipeRefreshLayout rlListViewContainer = ViewBindings.findChildViewById(rootView, R.id.rl_list_view_container);
      if (rlListViewContainer == null) {
        id = R.id.rl_list_view_container;
        break missingId;
      }

      RelativeLayout rlListViewPortraitContainer = ViewBindings.findChildViewById(rootView, R.id.rl_list_view_portrait_container);
      if (rlListViewPortraitContainer == null) {
        id = R.id.rl_list_view_portrait_container;
        break missingId;
      }

      DefaultTextView tvFileListEmpty = ViewBindings.findChildViewById(rootView, R.id.tv_file_list_empty);
      if (tvFileListEmpty == null) {
        id = R.id.tv_file_list_empty;
        break missingId;
      }

      // The root is reused as this field, and a root that is not a LinearLayout fails with a
      // ClassCastException.
      LinearLayout viewGroupRootFiles = (LinearLayout) rootView;

      // Optional like llToolBar: a missing view_search_bar yields null rather than an exception.
      ConstraintLayout viewSearchBar = ViewBindings.findChildViewById(rootView, R.id.view_search_bar);

      return new OctoFilesLayoutBinding((LinearLayout) rootView, etSearch, ivCancelSearch,
          ivFileListEmpty, ivSearch, ivSearchButton, ivSortButton, ivUploadButton,
          llIconsContainer, llListViewContainer, llSearchBar, llToolBar, recyclerView,
          rlFileListEmpty, rlListViewContainer, rlListViewPortraitContainer, tvFileListEmpty,
          viewGroupRootFiles, viewSearchBar);
    }
    // The message carries the full resource name of the first missing id, for example one ending
    // in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
