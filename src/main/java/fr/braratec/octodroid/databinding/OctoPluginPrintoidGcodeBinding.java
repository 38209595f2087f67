/*
 * Holds typed references to the views of the octo_plugin_printoid_gcode layout: a CardView root
 * holding an image, four text views, a text input with its edit field, and three buttons. An
 * instance comes either from inflate, which builds the layout and passes the new root to bind, or
 * from bind on a view tree that already exists. bind looks up each child by id and stops at the
 * first one it cannot find, throwing a NullPointerException that names it. A binding that bind
 * returns therefore never holds a null field.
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

public final class OctoPluginPrintoidGcodeBinding implements ViewBinding {
  /**
   * The layout root. bind stores this same CardView in cvPrintoidPluginGcode too, so both fields
   * refer to one object.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnAddGcode;

  @NonNull
  public final DefaultButton btnClearGcode;

  @NonNull
  public final DefaultButton btnRemoveGcode;

  @NonNull
  public final CardView cvPrintoidPluginGcode;

  @NonNull
  public final DefaultTextInputEditText etGcode;

  @NonNull
  public final AppCompatImageView ivPluginPrintoidGcode;

  @NonNull
  public final TextInputLayout tilGcode;

  @NonNull
  public final DefaultTextView tvPluginPrintoidAvailable;

  @NonNull
  public final DefaultTextView tvPluginPrintoidGcode;

  @NonNull
  public final DefaultTextView tvPluginPrintoidGcodeContent;

  @NonNull
  public final DefaultTextView tvPluginPrintoidGcodeTitle;

  /**
   * Stores each reference exactly as given and checks nothing; only bind checks that the views
   * exist.
   */
  public OctoPluginPrintoidGcodeBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnAddGcode, @NonNull DefaultButton btnClearGcode,
      @NonNull DefaultButton btnRemoveGcode, @NonNull CardView cvPrintoidPluginGcode,
      @NonNull DefaultTextInputEditText etGcode, @NonNull AppCompatImageView ivPluginPrintoidGcode,
      @NonNull TextInputLayout tilGcode, @NonNull DefaultTextView tvPluginPrintoidAvailable,
      @NonNull DefaultTextView tvPluginPrintoidGcode,
      @NonNull DefaultTextView tvPluginPrintoidGcodeContent,
      @NonNull DefaultTextView tvPluginPrintoidGcodeTitle) {
    this.rootView = rootView;
    this.btnAddGcode = btnAddGcode;
    this.btnClearGcode = btnClearGcode;
    this.btnRemoveGcode = btnRemoveGcode;
    this.cvPrintoidPluginGcode = cvPrintoidPluginGcode;
    this.etGcode = etGcode;
    this.ivPluginPrintoidGcode = ivPluginPrintoidGcode;
    this.tilGcode = tilGcode;
    this.tvPluginPrintoidAvailable = tvPluginPrintoidAvailable;
    this.tvPluginPrintoidGcode = tvPluginPrintoidGcode;
    this.tvPluginPrintoidGcodeContent = tvPluginPrintoidGcodeContent;
    this.tvPluginPrintoidGcodeTitle = tvPluginPrintoidGcodeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidGcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidGcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the inflated CardView rather than
    // the parent, while the parent can still supply layout params; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_gcode, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order and throws at the first absent view. The root must be a
   * CardView, because it is cast for two fields.
   */
  @NonNull
  public static OctoPluginPrintoidGcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The throw below can be reached only by a break out of this block; a lookup in which every
    // view is found returns from inside it.
    missingId: {
      id = R.id.btn_add_gcode;
      DefaultButton btnAddGcode = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGcode == null) {
        break missingId;
      }

      id = R.id.btn_clear_gcode;
      DefaultButton btnClearGcode = ViewBindings.findChildViewById(rootView, id);
      if (btnClearGcode == null) {
        break missingId;
      }

      id = R.id.btn_remove_gcode;
      DefaultButton btnRemoveGcode = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveGcode == null) {
        break missingId;
      }

      // The card id belongs to the root itself, and findChildViewById searches only beneath the
      // root, so the root is cast instead of looked up. A root that is not a CardView throws
      // ClassCastException here, but only after the three button lookups have passed.
      CardView cvPrintoidPluginGcode = (CardView) rootView;

      id = R.id.et_gcode;
      DefaultTextInputEditText etGcode = ViewBindings.findChildViewById(rootView, id);
      if (etGcode == null) {
        break missingId;
      }

      id = R.id.iv_plugin_printoid_gcode;
      AppCompatImageView ivPluginPrintoidGcode = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginPrintoidGcode == null) {
        break missingId;
      }

      id = R.id.til_gcode;
      TextInputLayout tilGcode = ViewBindings.findChildViewById(rootView, id);
      if (tilGcode == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_available;
      DefaultTextView tvPluginPrintoidAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidAvailable == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_gcode;
      DefaultTextView tvPluginPrintoidGcode = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidGcode == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_gcode_content;
      DefaultTextView tvPluginPrintoidGcodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidGcodeContent == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_gcode_title;
      DefaultTextView tvPluginPrintoidGcodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidGcodeTitle == null) {
        break missingId;
      }

      return new OctoPluginPrintoidGcodeBinding((CardView) rootView, btnAddGcode, btnClearGcode,
          btnRemoveGcode, cvPrintoidPluginGcode, etGcode, ivPluginPrintoidGcode, tilGcode,
          tvPluginPrintoidAvailable, tvPluginPrintoidGcode, tvPluginPrintoidGcodeContent,
          tvPluginPrintoidGcodeTitle);
    }
    // id still holds the last id tried. For example, if et_gcode is absent, the message ends with
    // a resource name of the form package:id/et_gcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
