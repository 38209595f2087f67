/*
 * Binds the bed-temperature card layout to typed view references. Either inflate builds the view
 * tree from R.layout.octo_plugin_printoid_temp_bed and passes its root to bind, or a caller passes
 * an already inflated root to bind directly. bind looks up each required child by id and hands
 * them all to the constructor. The resulting object holds only these references and exposes them
 * through public final fields and getRoot(). Each inflate or bind call yields a separate instance
 * tied to a single view tree.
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

public final class OctoPluginPrintoidTempBedBinding implements ViewBinding {
  /**
   * This is the inflated card itself and the same object as cvPrintoidPluginTempBed, because bind
   * fills both from the one root by a cast.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnDurationBed;

  @NonNull
  public final DefaultButton btnDurationBedDisable;

  @NonNull
  public final DefaultButton btnTempBed;

  @NonNull
  public final DefaultButton btnTempBedDisable;

  @NonNull
  public final CardView cvPrintoidPluginTempBed;

  @NonNull
  public final DefaultTextInputEditText etDurationBedValue;

  @NonNull
  public final DefaultTextInputEditText etTempBedValue;

  @NonNull
  public final AppCompatImageView ivPluginPrintoidBed;

  @NonNull
  public final TextInputLayout tilDurationBedValue;

  @NonNull
  public final TextInputLayout tilTempBedValue;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempBedDurationInfo;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempBedInfo;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempBedTitle;

  /**
   * The constructor stores its arguments as given and checks nothing. bind is the path that
   * guarantees every argument is a non-null view found in the root's tree.
   */
  public OctoPluginPrintoidTempBedBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnDurationBed, @NonNull DefaultButton btnDurationBedDisable,
      @NonNull DefaultButton btnTempBed, @NonNull DefaultButton btnTempBedDisable,
      @NonNull CardView cvPrintoidPluginTempBed, @NonNull DefaultTextInputEditText etDurationBedValue,
      @NonNull DefaultTextInputEditText etTempBedValue, @NonNull AppCompatImageView ivPluginPrintoidBed,
      @NonNull TextInputLayout tilDurationBedValue, @NonNull TextInputLayout tilTempBedValue,
      @NonNull DefaultTextView tvPluginPrintoidTempBedDurationInfo,
      @NonNull DefaultTextView tvPluginPrintoidTempBedInfo,
      @NonNull DefaultTextView tvPluginPrintoidTempBedTitle) {
    this.rootView = rootView;
    this.btnDurationBed = btnDurationBed;
    this.btnDurationBedDisable = btnDurationBedDisable;
    this.btnTempBed = btnTempBed;
    this.btnTempBedDisable = btnTempBedDisable;
    this.cvPrintoidPluginTempBed = cvPrintoidPluginTempBed;
    this.etDurationBedValue = etDurationBedValue;
    this.etTempBedValue = etTempBedValue;
    this.ivPluginPrintoidBed = ivPluginPrintoidBed;
    this.tilDurationBedValue = tilDurationBedValue;
    this.tilTempBedValue = tilTempBedValue;
    this.tvPluginPrintoidTempBedDurationInfo = tvPluginPrintoidTempBedDurationInfo;
    this.tvPluginPrintoidTempBedInfo = tvPluginPrintoidTempBedInfo;
    this.tvPluginPrintoidTempBedTitle = tvPluginPrintoidTempBedTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidTempBedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are not applied against any
    // container, and the view is attached nowhere. The caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidTempBedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout params are generated for it. Attaching stays
    // false so that inflate returns the card rather than the parent, which lets bind cast the
    // root. Attaching, when asked for, is done separately below.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_temp_bed, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPrintoidTempBedBinding bind(@NonNull View rootView) {
    // This holds the id of the lookup in progress. After a break it still names the view that was
    // not found, and the error message below is built from it.
    int id;
    // Each lookup breaks out of this labelled block at its first null result, so later lookups are
    // skipped. Only the return at the block's end ever builds a binding.
    missingId: {
      id = R.id.btn_duration_bed;
      // findChildViewById searches the views under the root rather than the root itself, which is
      // why the card further down is taken by a cast and not looked up.
      DefaultButton btnDurationBed = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationBed == null) {
        break missingId;
      }

      id = R.id.btn_duration_bed_disable;
      DefaultButton btnDurationBedDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDurationBedDisable == null) {
        break missingId;
      }

      id = R.id.btn_temp_bed;
      DefaultButton btnTempBed = ViewBindings.findChildViewById(rootView, id);
      if (btnTempBed == null) {
        break missingId;
      }

      id = R.id.btn_temp_bed_disable;
      DefaultButton btnTempBedDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnTempBedDisable == null) {
        break missingId;
      }

      // The root is itself the card, so it is cast instead of searched for. A root of any other
      // type fails here with ClassCastException, after the four button lookups and before the
      // remaining ones.
      CardView cvPrintoidPluginTempBed = (CardView) rootView;

      id = R.id.et_duration_bed_value;
      DefaultTextInputEditText etDurationBedValue = ViewBindings.findChildViewById(rootView, id);
      if (etDurationBedValue == null) {
        break missingId;
      }

      id = R.id.et_temp_bed_value;
      DefaultTextInputEditText etTempBedValue = ViewBindings.findChildViewById(rootView, id);
      if (etTempBedValue == null) {
        break missingId;
      }

      id = R.id.iv_plugin_printoid_bed;
      AppCompatImageView ivPluginPrintoidBed = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginPrintoidBed == null) {
        break missingId;
      }

      id = R.id.til_duration_bed_value;
      TextInputLayout tilDurationBedValue = ViewBindings.findChildViewById(rootView, id);
      if (tilDurationBedValue == null) {
        break missingId;
      }

      id = R.id.til_temp_bed_value;
      TextInputLayout tilTempBedValue = ViewBindings.findChildViewById(rootView, id);
      if (tilTempBedValue == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_temp_bed_duration_info;
      DefaultTextView tvPluginPrintoidTempBedDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidTempBedDurationInfo == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_temp_bed_info;
      DefaultTextView tvPluginPrintoidTempBedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidTempBedInfo == null) {
        break missingId;
      }

      id = R.id.tv_plugin_printoid_temp_bed_title;
      DefaultTextView tvPluginPrintoidTempBedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginPrintoidTempBedTitle == null) {
        break missingId;
      }

      return new OctoPluginPrintoidTempBedBinding((CardView) rootView, btnDurationBed,
          btnDurationBedDisable, btnTempBed, btnTempBedDisable, cvPrintoidPluginTempBed,
          etDurationBedValue, etTempBedValue, ivPluginPrintoidBed, tilDurationBedValue,
          tilTempBedValue, tvPluginPrintoidTempBedDurationInfo, tvPluginPrintoidTempBedInfo,
          tvPluginPrintoidTempBedTitle);
    }
    // This line is reached only through a break. For example, if et_temp_bed_value is absent, id
    // still holds R.id.et_temp_bed_value, getResourceName returns its full package:id/entry name,
    // and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
