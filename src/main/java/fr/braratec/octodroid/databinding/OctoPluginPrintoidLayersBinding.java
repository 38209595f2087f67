/*
 * Holds typed references to the views of the octo_plugin_printoid_layers layout: a CardView root
 * with an image, four text views, a layer input field inside its TextInputLayout, and add, remove
 * and clear buttons. inflate builds the layout and always ends in bind, while bind alone wraps a
 * tree that is already inflated. bind checks each child id in turn and throws a
 * NullPointerException carrying the resource name of the first missing view. A returned binding
 * therefore has every field set.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginPrintoidLayersBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as cvPrintoidPluginLayers, since bind casts the root
   * once for each field.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnAddLayer;

  @NonNull
  public final DefaultButton btnClearLayers;

  @NonNull
  public final DefaultButton btnRemoveLayer;

  @NonNull
  public final CardView cvPrintoidPluginLayers;

  @NonNull
  public final DefaultTextInputEditText etLayer;

  @NonNull
  public final AppCompatImageView ivPluginPrintoidLayers;

  @NonNull
  public final TextInputLayout tilLayer;

  @NonNull
  public final DefaultTextView tvPluginPrintoidAvailable;

  @NonNull
  public final DefaultTextView tvPluginPrintoidLayers;

  @NonNull
  public final DefaultTextView tvPluginPrintoidLayersContent;

  @NonNull
  public final DefaultTextView tvPluginPrintoidLayersTitle;

  /**
   * Copies the arguments into the final fields with no checks; bind is the path that ensures each
   * view exists.
   */
  public OctoPluginPrintoidLayersBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnAddLayer, @NonNull DefaultButton btnClearLayers,
      @NonNull DefaultButton btnRemoveLayer, @NonNull CardView cvPrintoidPluginLayers,
      @NonNull DefaultTextInputEditText etLayer, @NonNull AppCompatImageView ivPluginPrintoidLayers,
      @NonNull TextInputLayout tilLayer, @NonNull DefaultTextView tvPluginPrintoidAvailable,
      @NonNull DefaultTextView tvPluginPrintoidLayers,
      @NonNull DefaultTextView tvPluginPrintoidLayersContent,
      @NonNull DefaultTextView tvPluginPrintoidLayersTitle) {
    this.rootView = rootView;
    this.btnAddLayer = btnAddLayer;
    this.btnClearLayers = btnClearLayers;
    this.btnRemoveLayer = btnRemoveLayer;
    this.cvPrintoidPluginLayers = cvPrintoidPluginLayers;
    this.etLayer = etLayer;
    this.ivPluginPrintoidLayers = ivPluginPrintoidLayers;
    this.tilLayer = tilLayer;
    this.tvPluginPrintoidAvailable = tvPluginPrintoidAvailable;
    this.tvPluginPrintoidLayers = tvPluginPrintoidLayers;
    this.tvPluginPrintoidLayersContent = tvPluginPrintoidLayersContent;
    this.tvPluginPrintoidLayersTitle = tvPluginPrintoidLayersTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidLayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value equal to the inflated card rather than the parent,
    // while the parent can still set layout params. The attach step is done by hand afterwards.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_layers, parent, false);
    // Passing true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root that is a CardView and that contains every listed id beneath it. Otherwise it
   * fails with ClassCastException at the cast or NullPointerException at a missing view.
   */
  @NonNull
  public static OctoPluginPrintoidLayersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this block; each failed lookup breaks out of it to the
    // throw.
    missingId: {
      id = R.id.btn_add_layer;
      DefaultButton btnAddLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLayer == null) {
        break missingId;
      }

      id = R.id.btn_clear_layers;
      DefaultButton btnClearLayers = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLayers == null) {
        break missingId;
      }

      id = R.id.btn_remove_layer;
      DefaultButton btnRemoveLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveLayer == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of the root, so the root's own card id
      // cannot be found that way; the root is cast here instead.
      CardView cvPrintoidPluginLayers = (CardView) rootView;

      id = R.id.et_layer;
      DefaultTextInputEditText etLayer = ViewBindings.findChildViewById(rootView, id);
      if (etLayer == null) {
        break missingId;
      }

      id = R.id.iv_plugin_printoid_layers;
      AppCompatImageView ivPluginPrintoidLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginPrintoidLayers == null) {
        break missingId;
      }

      id = R.id.til_layer;
      TextInputLayout tilLayer = ViewBindings.findChildViewById(rootView, id);
      if (tilLayer == null) {
        break missingId;
      }

      // This id is also used in the gcode and layout bindings; within this tree it must resolve to
      // a DefaultTextView.
      id = R.id.tv_plugin_printoid_available;
      DefaultTextView tvPluginPrintoidAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidAvailable == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_layers;
      DefaultTextView tvPluginPrintoidLayers = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidLayers == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_layers_content;
      DefaultTextView tvPluginPrintoidLayersContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidLayersContent == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_layers_title;
      DefaultTextView tvPluginPrintoidLayersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidLayersTitle == null) {
        break missingId;
      }

      return new OctoPluginPrintoidLayersBinding((CardView) rootView, btnAddLayer, btnClearLayers,
          btnRemoveLayer, cvPrintoidPluginLayers, etLayer, ivPluginPrintoidLayers, tilLayer,
          tvPluginPrintoidAvailable, tvPluginPrintoidLayers, tvPluginPrintoidLayersContent,
          tvPluginPrintoidLayersTitle);
    }
    // id keeps the value of the failed lookup. For example, a missing til_layer gives a message
    // ending in package:id/til_layer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
