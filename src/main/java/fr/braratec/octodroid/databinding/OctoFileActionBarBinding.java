/*
 * Binds the nine action icons of the selected-file action bar, each a BorderImageView, to typed
 * fields. The layout is inflated straight into a required parent, and that parent itself becomes
 * the root, so the icons are found among the parent's descendants. There is no overload without a
 * parent. bind may also be called on any view that already holds these nine ids.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class OctoFileActionBarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was given to inflate or view was given to
   * bind, not a fixed layout root; getRoot returns it as is.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BorderImageView ivSelectedFileDelete;

  @NonNull
  public final BorderImageView ivSelectedFileDownload;

  @NonNull
  public final BorderImageView ivSelectedFileInputSpool;

  @NonNull
  public final BorderImageView ivSelectedFileLayers;

  @NonNull
  public final BorderImageView ivSelectedFileLoad;

  @NonNull
  public final BorderImageView ivSelectedFileMove;

  @NonNull
  public final BorderImageView ivSelectedFilePrint;

  @NonNull
  public final BorderImageView ivSelectedFileRender;

  @NonNull
  public final BorderImageView ivSelectedFileSlice;

  public OctoFileActionBarBinding(@NonNull View rootView,
      @NonNull BorderImageView ivSelectedFileDelete,
      @NonNull BorderImageView ivSelectedFileDownload,
      @NonNull BorderImageView ivSelectedFileInputSpool,
      @NonNull BorderImageView ivSelectedFileLayers,
      @NonNull BorderImageView ivSelectedFileLoad, @NonNull BorderImageView ivSelectedFileMove,
      @NonNull BorderImageView ivSelectedFilePrint, @NonNull BorderImageView ivSelectedFileRender,
      @NonNull BorderImageView ivSelectedFileSlice) {
    this.rootView = rootView;
    this.ivSelectedFileDelete = ivSelectedFileDelete;
    this.ivSelectedFileDownload = ivSelectedFileDownload;
    this.ivSelectedFileInputSpool = ivSelectedFileInputSpool;
    this.ivSelectedFileLayers = ivSelectedFileLayers;
    this.ivSelectedFileLoad = ivSelectedFileLoad;
    this.ivSelectedFileMove = ivSelectedFileMove;
    this.ivSelectedFilePrint = ivSelectedFilePrint;
    this.ivSelectedFileRender = ivSelectedFileRender;
    this.ivSelectedFileSlice = ivSelectedFileSlice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFileActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException("parent") before inflating, since the
    // inflated views are attached to it and it then serves as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent and
    // returns parent, so the return value is not needed here.
    inflater.inflate(R.layout.octo_file_action_bar, parent);
    // Binding the parent means getRoot returns the caller's container, not a view created by this
    // call.
    return bind(parent);
  }

  @NonNull
  public static OctoFileActionBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // All nine lookups are required; the first absent one, in this order from delete to slice,
      // decides the message below.
      id = R.id.iv_selected_file_delete;
      BorderImageView ivSelectedFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_download;
      BorderImageView ivSelectedFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileDownload == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_input_spool;
      BorderImageView ivSelectedFileInputSpool = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileInputSpool == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_layers;
      BorderImageView ivSelectedFileLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileLayers == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_load;
      BorderImageView ivSelectedFileLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileLoad == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_move;
      BorderImageView ivSelectedFileMove = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileMove == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_print;
      BorderImageView ivSelectedFilePrint = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFilePrint == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_render;
      BorderImageView ivSelectedFileRender = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileRender == null) {
        break missingId;
      }

      id = R.id.iv_selected_file_slice;
      BorderImageView ivSelectedFileSlice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedFileSlice == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View, so any container type is
      // accepted.
      return new OctoFileActionBarBinding(rootView, ivSelectedFileDelete, ivSelectedFileDownload,
          ivSelectedFileInputSpool, ivSelectedFileLayers, ivSelectedFileLoad, ivSelectedFileMove,
          ivSelectedFilePrint, ivSelectedFileRender, ivSelectedFileSlice);
    }
    // For example, if only iv_selected_file_render is absent, the seven lookups before it succeed.
    // id still holds R.id.iv_selected_file_render, so the message ends with a resource name of the
    // form package:id/iv_selected_file_render.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
