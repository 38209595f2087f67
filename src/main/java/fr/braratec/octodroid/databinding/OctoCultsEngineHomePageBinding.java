/*
 * Collects the home page layout's views into typed fields around a FrameLayout root: a
 * SimpleRecyclerView, a SwipeRefreshLayout, and the error container, image and text views. inflate
 * builds the tree and passes its root to bind, which finds the five children by id. bind then
 * casts the root and passes it twice, so rootView and vgHomePage name the same FrameLayout. A view
 * that cannot be found stops bind with a NullPointerException carrying that id's resource name.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineHomePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is the same object as rootView; both are filled from the single cast in bind.
   */
  @NonNull
  public final FrameLayout vgHomePage;

  @NonNull
  public final SimpleRecyclerView gridView;

  @NonNull
  public final AppCompatImageView ivErrorMessage;

  @NonNull
  public final LinearLayout llErrorContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DefaultTextView tvErrorMessage;

  /**
   * vgHomePage is the last parameter even though it is the second field; bind passes the root in
   * both the first and last positions.
   */
  public OctoCultsEngineHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleRecyclerView gridView,
      @NonNull AppCompatImageView ivErrorMessage, @NonNull LinearLayout llErrorContainer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DefaultTextView tvErrorMessage,
      @NonNull FrameLayout vgHomePage) {
    this.rootView = rootView;
    this.vgHomePage = vgHomePage;
    this.gridView = gridView;
    this.ivErrorMessage = ivErrorMessage;
    this.llErrorContainer = llErrorContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, so callers passing true must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.octo_cults_engine_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineHomePageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null, so if both swipe_refresh_layout and tv_error_message are
      // absent, the message names only swipe_refresh_layout.
      id = R.id.gridView;
      SimpleRecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_error_message;
      AppCompatImageView ivErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorMessage == null) {
        break missingId;
      }

      id = R.id.ll_error_container;
      LinearLayout llErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (llErrorContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      DefaultTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a FrameLayout but has all
      // its children ends in a ClassCastException, not the missing-view error.
      FrameLayout vgHomePage = (FrameLayout) rootView;

      return new OctoCultsEngineHomePageBinding(vgHomePage, gridView,
          ivErrorMessage, llErrorContainer, swipeRefreshLayout, tvErrorMessage, vgHomePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
