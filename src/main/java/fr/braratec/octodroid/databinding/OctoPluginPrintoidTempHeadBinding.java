/*
 * Binds the print-head temperature card layout to typed view references. inflate builds the tree
 * from R.layout.octo_plugin_printoid_temp_head and passes it on, and bind resolves each required
 * child by id before constructing the object. All references are fixed at construction and read
 * through public final fields or getRoot().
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

public final class OctoPluginPrintoidTempHeadBinding implements ViewBinding {
  /**
   * This is the card at the layout's root, and it is the same instance that bind also stores in
   * cvPrintoidPluginTempHead.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnTempHead;

  @NonNull
  public final DefaultButton btnTempHeadDisable;

  @NonNull
  public final CardView cvPrintoidPluginTempHead;

  @NonNull
  public final DefaultTextInputEditText etTempHeadValue;

  @NonNull
  public final AppCompatImageView ivPluginPrintoidHead;

  @NonNull
  public final TextInputLayout tilTempHeadValue;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempHeadInfo;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempHeadTitle;

  /**
   * The constructor takes the views in the same order bind finds them and assigns them without
   * validation.
   */
  public OctoPluginPrintoidTempHeadBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnTempHead, @NonNull DefaultButton btnTempHeadDisable,
      @NonNull CardView cvPrintoidPluginTempHead, @NonNull DefaultTextInputEditText etTempHeadValue,
      @NonNull AppCompatImageView ivPluginPrintoidHead, @NonNull TextInputLayout tilTempHeadValue,
      @NonNull DefaultTextView tvPluginPrintoidTempHeadInfo,
      @NonNull DefaultTextView tvPluginPrintoidTempHeadTitle) {
    this.rootView = rootView;
    this.btnTempHead = btnTempHead;
    this.btnTempHeadDisable = btnTempHeadDisable;
    this.cvPrintoidPluginTempHead = cvPrintoidPluginTempHead;
    this.etTempHeadValue = etTempHeadValue;
    this.ivPluginPrintoidHead = ivPluginPrintoidHead;
    this.tilTempHeadValue = tilTempHeadValue;
    this.tvPluginPrintoidTempHeadInfo = tvPluginPrintoidTempHeadInfo;
    this.tvPluginPrintoidTempHeadTitle = tvPluginPrintoidTempHeadTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidTempHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates detached, with no parent to generate layout params from. The caller
    // adds the root to its container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidTempHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-specific layout params while
    // keeping the card as the returned view, so bind's cast to CardView holds.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_temp_head, parent, false);
    // When attachToParent is true, parent must not be null, since it is used directly for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPrintoidTempHeadBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early with id still set to the failed lookup. Finishing
    // the block means all seven children were found.
    missingId: {
      id = R.id.btn_temp_head;
      // Lookups run in this fixed order, so when several ids are absent, only the first in that
      // order is reported; here btn_temp_head is checked first.
      DefaultButton btnTempHead = ViewBindings.findChildViewById(rootView, id);
      if (btnTempHead == null) {
        break missingId;
      }

      id = R.id.btn_temp_head_disable;
      DefaultButton btnTempHeadDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnTempHeadDisable == null) {
        break missingId;
      }

      // This is a cast of the root, not a search, because findChildViewById only looks below the
      // root. The cast throws ClassCastException if the root is not a CardView.
      CardView cvPrintoidPluginTempHead = (CardView) rootView;

      id = R.id.et_temp_head_value;
      DefaultTextInputEditText etTempHeadValue = ViewBindings.findChildViewById(rootView, id);
      if (etTempHeadValue == null) {
        break missingId;
      }

      id = R.id.iv_plugin_printoid_head;
      AppCompatImageView ivPluginPrintoidHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginPrintoidHead == null) {
        break missingId;
      }

      id = R.id.til_temp_head_value;
      TextInputLayout tilTempHeadValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTempHeadValue == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_temp_head_info;
      DefaultTextView tvPluginPrintoidTempHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidTempHeadInfo == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_temp_head_title;
      DefaultTextView tvPluginPrintoidTempHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidTempHeadTitle == null) {
        break missingId;
      }

      return new OctoPluginPrintoidTempHeadBinding((CardView) rootView, btnTempHead,
          btnTempHeadDisable, cvPrintoidPluginTempHead, etTempHeadValue, ivPluginPrintoidHead,
          tilTempHeadValue, tvPluginPrintoidTempHeadInfo, tvPluginPrintoidTempHeadTitle);
    }
    // For example, a layout lacking tv_plugin_printoid_temp_head_title breaks on the last lookup.
    // The resource name of that id is then placed after the message prefix of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
