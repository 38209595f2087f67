/*
 * Wraps the temperature tools layout, whose root must be a ScrollView, and keeps a typed, final
 * reference to each of its 35 required child views: buttons, cards, text inputs and their layouts,
 * guidelines, images, spinners and text views. The two inflate overloads create the view tree from
 * R.layout.octo_temperature_tools and pass its root to bind. bind looks up every child by its id
 * in a fixed order and only then calls the constructor. If any lookup fails, no instance is built
 * and an exception names the first missing id. Callers then reach the views through the public
 * fields and getRoot instead of searching the tree themselves.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Instances are immutable holders: every field is final and assigned once in the constructor.
 * There is no setter or way to re-point a field at another view, so a new tree needs a new
 * instance from inflate or bind.
 */
public final class OctoTemperatureToolsBinding implements ViewBinding {
  /**
   * Holds the same object that bind received as its rootView argument, cast to ScrollView. getRoot
   * returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultButton btnExtrude;

  @NonNull
  public final DefaultButton btnRetract;

  @NonNull
  public final CardView cvHotBedContainer;

  @NonNull
  public final CardView cvHotChamberContainer;

  /**
   * Each DefaultTextInputEditText field has a TextInputLayout field with the same suffix
   * (etBedOffset and tilBedOffset, for example). Both are looked up and stored separately, so code
   * may touch either one.
   */
  @NonNull
  public final DefaultTextInputEditText etBedOffset;

  @NonNull
  public final DefaultTextInputEditText etBedTarget;

  @NonNull
  public final DefaultTextInputEditText etChamberOffset;

  @NonNull
  public final DefaultTextInputEditText etChamberTarget;

  @NonNull
  public final DefaultTextInputEditText etExtruderDistance;

  @NonNull
  public final DefaultTextInputEditText etHeaterHeadOffset;

  @NonNull
  public final DefaultTextInputEditText etHeaterHeadTarget;

  /**
   * The four Guideline fields are required by bind like any other view, even though a Guideline is
   * only a positioning aid in a ConstraintLayout.
   */
  @NonNull
  public final Guideline glBed;

  @NonNull
  public final Guideline glChamber;

  @NonNull
  public final Guideline glExtruder;

  @NonNull
  public final Guideline glHeaterHead;

  @NonNull
  public final AppCompatImageView ivBed;

  @NonNull
  public final AppCompatImageView ivChamber;

  @NonNull
  public final AppCompatImageView ivExtruder;

  @NonNull
  public final AppCompatImageView ivHeaterHead;

  /**
   * Both spinners are stored without an adapter or selection; filling and listening to them is
   * left to the code that uses this binding.
   */
  @NonNull
  public final Spinner spExtruder;

  @NonNull
  public final Spinner spHeaterHead;

  @NonNull
  public final TextInputLayout tilBedOffset;

  @NonNull
  public final TextInputLayout tilBedTarget;

  @NonNull
  public final TextInputLayout tilChamberOffset;

  @NonNull
  public final TextInputLayout tilChamberTarget;

  @NonNull
  public final TextInputLayout tilExtruderDistance;

  @NonNull
  public final TextInputLayout tilHeaterHeadOffset;

  @NonNull
  public final TextInputLayout tilHeaterHeadTarget;

  @NonNull
  public final DefaultTextView tvExtruderDistanceValue;

  @NonNull
  public final DefaultTextView tvHeaterHeadOffset;

  @NonNull
  public final DefaultTextView tvHeaterHeadValue;

  @NonNull
  public final DefaultTextView tvHotBedOffset;

  @NonNull
  public final DefaultTextView tvHotBedValue;

  @NonNull
  public final DefaultTextView tvHotChamberOffset;

  @NonNull
  public final DefaultTextView tvHotChamberValue;

  public OctoTemperatureToolsBinding(@NonNull ScrollView rootView, @NonNull DefaultButton btnExtrude,
      @NonNull DefaultButton btnRetract, @NonNull CardView cvHotBedContainer,
      @NonNull CardView cvHotChamberContainer, @NonNull DefaultTextInputEditText etBedOffset,
      @NonNull DefaultTextInputEditText etBedTarget, @NonNull DefaultTextInputEditText etChamberOffset,
      @NonNull DefaultTextInputEditText etChamberTarget,
      @NonNull DefaultTextInputEditText etExtruderDistance,
      @NonNull DefaultTextInputEditText etHeaterHeadOffset,
      @NonNull DefaultTextInputEditText etHeaterHeadTarget, @NonNull Guideline glBed,
      @NonNull Guideline glChamber, @NonNull Guideline glExtruder, @NonNull Guideline glHeaterHead,
      @NonNull AppCompatImageView ivBed, @NonNull AppCompatImageView ivChamber,
      @NonNull AppCompatImageView ivExtruder, @NonNull AppCompatImageView ivHeaterHead,
      @NonNull Spinner spExtruder, @NonNull Spinner spHeaterHead, @NonNull TextInputLayout tilBedOffset,
      @NonNull TextInputLayout tilBedTarget, @NonNull TextInputLayout tilChamberOffset,
      @NonNull TextInputLayout tilChamberTarget, @NonNull TextInputLayout tilExtruderDistance,
      @NonNull TextInputLayout tilHeaterHeadOffset, @NonNull TextInputLayout tilHeaterHeadTarget,
      @NonNull DefaultTextView tvExtruderDistanceValue, @NonNull DefaultTextView tvHeaterHeadOffset,
      @NonNull DefaultTextView tvHeaterHeadValue, @NonNull DefaultTextView tvHotBedOffset,
      @NonNull DefaultTextView tvHotBedValue, @NonNull DefaultTextView tvHotChamberOffset,
      @NonNull DefaultTextView tvHotChamberValue) {
    // The assignments follow the parameter order. Adding or removing a view means changing four
    // places together: the field, the parameter and its assignment, the lookup in bind, and the
    // argument list at the end of bind.
    this.rootView = rootView;
    this.btnExtrude = btnExtrude;
    this.btnRetract = btnRetract;
    this.cvHotBedContainer = cvHotBedContainer;
    this.cvHotChamberContainer = cvHotChamberContainer;
    this.etBedOffset = etBedOffset;
    this.etBedTarget = etBedTarget;
    this.etChamberOffset = etChamberOffset;
    this.etChamberTarget = etChamberTarget;
    this.etExtruderDistance = etExtruderDistance;
    this.etHeaterHeadOffset = etHeaterHeadOffset;
    this.etHeaterHeadTarget = etHeaterHeadTarget;
    this.glBed = glBed;
    this.glChamber = glChamber;
    this.glExtruder = glExtruder;
    this.glHeaterHead = glHeaterHead;
    this.ivBed = ivBed;
    this.ivChamber = ivChamber;
    this.ivExtruder = ivExtruder;
    this.ivHeaterHead = ivHeaterHead;
    this.spExtruder = spExtruder;
    this.spHeaterHead = spHeaterHead;
    this.tilBedOffset = tilBedOffset;
    this.tilBedTarget = tilBedTarget;
    this.tilChamberOffset = tilChamberOffset;
    this.tilChamberTarget = tilChamberTarget;
    this.tilExtruderDistance = tilExtruderDistance;
    this.tilHeaterHeadOffset = tilHeaterHeadOffset;
    this.tilHeaterHeadTarget = tilHeaterHeadTarget;
    this.tvExtruderDistanceValue = tvExtruderDistanceValue;
    this.tvHeaterHeadOffset = tvHeaterHeadOffset;
    this.tvHeaterHeadValue = tvHeaterHeadValue;
    this.tvHotBedOffset = tvHotBedOffset;
    this.tvHotBedValue = tvHotBedValue;
    this.tvHotChamberOffset = tvHotChamberOffset;
    this.tvHotChamberValue = tvHotChamberValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView. This is the view to place in a hierarchy, for example as an
    // activity's content view.
    return rootView;
  }

  @NonNull
  public static OctoTemperatureToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater has no parent to generate layout params from, so
    // the root's XML layout attributes are dropped. Use the three-argument form when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoTemperatureToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater returns the parent instead of the layout root, and bind would then look
    // for ids under the wrong view. The parent is still passed so the root gets layout params that
    // fit it.
    View root = inflater.inflate(R.layout.octo_temperature_tools, parent, false);
    if (attachToParent) {
      // Precondition: if attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // The root goes through bind in both cases, so a layout missing any required id fails here,
    // whether or not it was just added to the parent.
    return bind(root);
  }

  @NonNull
  public static OctoTemperatureToolsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which the error path below uses.
    int id;
    // The labeled block is the only route to the constructor. Each lookup that returns null leaves
    // the block at once, skipping every later lookup. The order of lookups decides which id is
    // reported. Example: if both et_bed_offset and gl_bed are absent, the loop stops at
    // et_bed_offset, and only that name appears in the message.
    missingId: {
      id = R.id.btn_extrude;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. The result is cast to the declared type on assignment, so a view with the right id
      // but a different class throws ClassCastException instead of being treated as missing.
      DefaultButton btnExtrude = ViewBindings.findChildViewById(rootView, id);
      if (btnExtrude == null) {
        break missingId;
      }

      id = R.id.btn_retract;
      DefaultButton btnRetract = ViewBindings.findChildViewById(rootView, id);
      if (btnRetract == null) {
        break missingId;
      }

      id = R.id.cv_hot_bed_container;
      CardView cvHotBedContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvHotBedContainer == null) {
        break missingId;
      }

      id = R.id.cv_hot_chamber_container;
      CardView cvHotChamberContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvHotChamberContainer == null) {
        break missingId;
      }

      id = R.id.et_bed_offset;
      DefaultTextInputEditText etBedOffset = ViewBindings.findChildViewById(rootView, id);
      if (etBedOffset == null) {
        break missingId;
      }

      id = R.id.et_bed_target;
      DefaultTextInputEditText etBedTarget = ViewBindings.findChildViewById(rootView, id);
      if (etBedTarget == null) {
        break missingId;
      }

      id = R.id.et_chamber_offset;
      DefaultTextInputEditText etChamberOffset = ViewBindings.findChildViewById(rootView, id);
      if (etChamberOffset == null) {
        break missingId;
      }

      id = R.id.et_chamber_target;
      DefaultTextInputEditText etChamberTarget = ViewBindings.findChildViewById(rootView, id);
      if (etChamberTarget == null) {
        break missingId;
      }

      id = R.id.et_extruder_distance;
      DefaultTextInputEditText etExtruderDistance = ViewBindings.findChildViewById(rootView, id);
      if (etExtruderDistance == null) {
        break missingId;
      }

      id = R.id.et_heater_head_offset;
      DefaultTextInputEditText etHeaterHeadOffset = ViewBindings.findChildViewById(rootView, id);
      if (etHeaterHeadOffset == null) {
        break missingId;
      }

      id = R.id.et_heater_head_target;
      DefaultTextInputEditText etHeaterHeadTarget = ViewBindings.findChildViewById(rootView, id);
      if (etHeaterHeadTarget == null) {
        break missingId;
      }

      id = R.id.gl_bed;
      Guideline glBed = ViewBindings.findChildViewById(rootView, id);
      if (glBed == null) {
        break missingId;
      }

      id = R.id.gl_chamber;
      Guideline glChamber = ViewBindings.findChildViewById(rootView, id);
      if (glChamber == null) {
        break missingId;
      }

      id = R.id.gl_extruder;
      Guideline glExtruder = ViewBindings.findChildViewById(rootView, id);
      if (glExtruder == null) {
        break missingId;
      }

      id = R.id.gl_heater_head;
      Guideline glHeaterHead = ViewBindings.findChildViewById(rootView, id);
      if (glHeaterHead == null) {
        break missingId;
      }

      id = R.id.iv_bed;
      AppCompatImageView ivBed = ViewBindings.findChildViewById(rootView, id);
      if (ivBed == null) {
        break missingId;
      }

      id = R.id.iv_chamber;
      AppCompatImageView ivChamber = ViewBindings.findChildViewById(rootView, id);
      if (ivChamber == null) {
        break missingId;
      }

      id = R.id.iv_extruder;
      AppCompatImageView ivExtruder = ViewBindings.findChildViewById(rootView, id);
      if (ivExtruder == null) {
        break missingId;
      }

      id = R.id.iv_heater_head;
      AppCompatImageView ivHeaterHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaterHead == null) {
        break missingId;
      }

      id = R.id.sp_extruder;
      Spinner spExtruder = ViewBindings.findChildViewById(rootView, id);
      if (spExtruder == null) {
        break missingId;
      }

      id = R.id.sp_heater_head;
      Spinner spHeaterHead = ViewBindings.findChildViewById(rootView, id);
      if (spHeaterHead == null) {
        break missingId;
      }

      id = R.id.til_bed_offset;
      TextInputLayout tilBedOffset = ViewBindings.findChildViewById(rootView, id);
      if (tilBedOffset == null) {
        break missingId;
      }

      id = R.id.til_bed_target;
      TextInputLayout tilBedTarget = ViewBindings.findChildViewById(rootView, id);
      if (tilBedTarget == null) {
        break missingId;
      }

      id = R.id.til_chamber_offset;
      TextInputLayout tilChamberOffset = ViewBindings.findChildViewById(rootView, id);
      if (tilChamberOffset == null) {
        break missingId;
      }

      id = R.id.til_chamber_target;
      TextInputLayout tilChamberTarget = ViewBindings.findChildViewById(rootView, id);
      if (tilChamberTarget == null) {
        break missingId;
      }

      id = R.id.til_extruder_distance;
      TextInputLayout tilExtruderDistance = ViewBindings.findChildViewById(rootView, id);
      if (tilExtruderDistance == null) {
        break missingId;
      }

      id = R.id.til_heater_head_offset;
      TextInputLayout tilHeaterHeadOffset = ViewBindings.findChildViewById(rootView, id);
      if (tilHeaterHeadOffset == null) {
        break missingId;
      }

      id = R.id.til_heater_head_target;
      TextInputLayout tilHeaterHeadTarget = ViewBindings.findChildViewById(rootView, id);
      if (tilHeaterHeadTarget == null) {
        break missingId;
      }

      id = R.id.tv_extruder_distance_value;
      DefaultTextView tvExtruderDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExtruderDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_heater_head_offset;
      DefaultTextView tvHeaterHeadOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaterHeadOffset == null) {
        break missingId;
      }

      id = R.id.tv_heater_head_value;
      DefaultTextView tvHeaterHeadValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaterHeadValue == null) {
        break missingId;
      }

      id = R.id.tv_hot_bed_offset;
      DefaultTextView tvHotBedOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBedOffset == null) {
        break missingId;
      }

      id = R.id.tv_hot_bed_value;
      DefaultTextView tvHotBedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotBedValue == null) {
        break missingId;
      }

      id = R.id.tv_hot_chamber_offset;
      DefaultTextView tvHotChamberOffset = ViewBindings.findChildViewById(rootView, id);
      if (tvHotChamberOffset == null) {
        break missingId;
      }

      id = R.id.tv_hot_chamber_value;
      DefaultTextView tvHotChamberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHotChamberValue == null) {
        break missingId;
      }

      // Reached only after all 35 lookups returned non-null. The cast requires the view given to
      // bind to be a ScrollView; any other root type throws ClassCastException, even when every
      // child was found.
      return new OctoTemperatureToolsBinding((ScrollView) rootView, btnExtrude, btnRetract,
          cvHotBedContainer, cvHotChamberContainer, etBedOffset, etBedTarget, etChamberOffset,
          etChamberTarget, etExtruderDistance, etHeaterHeadOffset, etHeaterHeadTarget, glBed,
          glChamber, glExtruder, glHeaterHead, ivBed, ivChamber, ivExtruder, ivHeaterHead,
          spExtruder, spHeaterHead, tilBedOffset, tilBedTarget, tilChamberOffset, tilChamberTarget,
          tilExtruderDistance, tilHeaterHeadOffset, tilHeaterHeadTarget, tvExtruderDistanceValue,
          tvHeaterHeadOffset, tvHeaterHeadValue, tvHotBedOffset, tvHotBedValue, tvHotChamberOffset,
          tvHotChamberValue);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, so the
    // message is readable instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name appended. Callers that
    // want to handle a layout without some of these ids must catch it here, because no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
