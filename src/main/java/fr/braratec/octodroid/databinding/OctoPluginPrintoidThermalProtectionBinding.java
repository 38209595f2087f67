/*
 * Binds the thermal-protection card layout to typed view references. inflate builds the tree from
 * R.layout.octo_plugin_printoid_thermal_protection and passes the root to bind, and bind may also
 * be called on a root inflated elsewhere. bind looks up two buttons, an image, five edit texts,
 * their five input layouts and two text views in a fixed order, then passes them with the root to
 * the constructor. If any required view is absent, bind throws instead of returning a partial
 * binding. The finished object is read-only and exposes the views through public final fields and
 * getRoot().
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

public final class OctoPluginPrintoidThermalProtectionBinding implements ViewBinding {
  /**
   * This is the root card, and it refers to the same object as cvPrintoidPluginThermalProtection.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btnThermalProtection;

  @NonNull
  public final DefaultButton btnThermalProtectionDisable;

  @NonNull
  public final CardView cvPrintoidPluginThermalProtection;

  /**
   * Each of the five edit texts here has a matching TextInputLayout field below, and both members
   * of each pair are looked up separately.
   */
  @NonNull
  public final DefaultTextInputEditText etBedShouldIncTemp;

  @NonNull
  public final DefaultTextInputEditText etChamberShouldIncTemp;

  @NonNull
  public final DefaultTextInputEditText etDelayBetweenNotif;

  @NonNull
  public final DefaultTextInputEditText etHotendShouldIncTemp;

  @NonNull
  public final DefaultTextInputEditText etMaxTempDiff;

  @NonNull
  public final AppCompatImageView ivPluginThermalProtection;

  @NonNull
  public final TextInputLayout tilBedShouldIncTemp;

  @NonNull
  public final TextInputLayout tilChamberShouldIncTemp;

  @NonNull
  public final TextInputLayout tilDelayBetweenNotif;

  @NonNull
  public final TextInputLayout tilHotendShouldIncTemp;

  @NonNull
  public final TextInputLayout tilMaxTempDiff;

  /**
   * These two views use the same id names as the head card's info and title text. Because bind
   * searches only under this card's root, they resolve to views of this tree alone.
   */
  @NonNull
  public final DefaultTextView tvPluginPrintoidTempHeadInfo;

  @NonNull
  public final DefaultTextView tvPluginPrintoidTempHeadTitle;

  /**
   * The constructor assigns the seventeen references exactly as received. Null checks on these
   * references happen only in bind, before construction.
   */
  public OctoPluginPrintoidThermalProtectionBinding(@NonNull CardView rootView,
      @NonNull DefaultButton btnThermalProtection, @NonNull DefaultButton btnThermalProtectionDisable,
      @NonNull CardView cvPrintoidPluginThermalProtection,
      @NonNull DefaultTextInputEditText etBedShouldIncTemp,
      @NonNull DefaultTextInputEditText etChamberShouldIncTemp,
      @NonNull DefaultTextInputEditText etDelayBetweenNotif,
      @NonNull DefaultTextInputEditText etHotendShouldIncTemp,
      @NonNull DefaultTextInputEditText etMaxTempDiff,
      @NonNull AppCompatImageView ivPluginThermalProtection,
      @NonNull TextInputLayout tilBedShouldIncTemp, @NonNull TextInputLayout tilChamberShouldIncTemp,
      @NonNull TextInputLayout tilDelayBetweenNotif,
      @NonNull TextInputLayout tilHotendShouldIncTemp, @NonNull TextInputLayout tilMaxTempDiff,
      @NonNull DefaultTextView tvPluginPrintoidTempHeadInfo,
      @NonNull DefaultTextView tvPluginPrintoidTempHeadTitle) {
    this.rootView = rootView;
    this.btnThermalProtection = btnThermalProtection;
    this.btnThermalProtectionDisable = btnThermalProtectionDisable;
    this.cvPrintoidPluginThermalProtection = cvPrintoidPluginThermalProtection;
    this.etBedShouldIncTemp = etBedShouldIncTemp;
    this.etChamberShouldIncTemp = etChamberShouldIncTemp;
    this.etDelayBetweenNotif = etDelayBetweenNotif;
    this.etHotendShouldIncTemp = etHotendShouldIncTemp;
    this.etMaxTempDiff = etMaxTempDiff;
    this.ivPluginThermalProtection = ivPluginThermalProtection;
    this.tilBedShouldIncTemp = tilBedShouldIncTemp;
    this.tilChamberShouldIncTemp = tilChamberShouldIncTemp;
    this.tilDelayBetweenNotif = tilDelayBetweenNotif;
    this.tilHotendShouldIncTemp = tilHotendShouldIncTemp;
    this.tilMaxTempDiff = tilMaxTempDiff;
    this.tvPluginPrintoidTempHeadInfo = tvPluginPrintoidTempHeadInfo;
    this.tvPluginPrintoidTempHeadTitle = tvPluginPrintoidTempHeadTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginPrintoidThermalProtectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so XML layout params are not
    // applied against a container until the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginPrintoidThermalProtectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is suppressed here so the returned view is the card root and not the parent. The
    // parent is still supplied so layout params are created for it.
    View root = inflater.inflate(R.layout.octo_plugin_printoid_thermal_protection, parent, false);
    // Choosing to attach requires a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginPrintoidThermalProtectionBinding bind(@NonNull View rootView) {
    // After a failed lookup, id keeps the value of the view that was not found, and the exception
    // after the block uses it.
    int id;
    // The first null result breaks out of this block, so none of the later lookups run and no
    // binding is built.
    missingId: {
      id = R.id.btn_thermal_protection;
      // findChildViewById looks only at descendants of the root. Ids are therefore resolved within
      // this card's own tree.
      DefaultButton btnThermalProtection = ViewBindings.findChildViewById(rootView, id);
      if (btnThermalProtection == null) {
        break missingId;
      }

      id = R.id.btn_thermal_protection_disable;
      DefaultButton btnThermalProtectionDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnThermalProtectionDisable == null) {
        break missingId;
      }

      // The card is the root itself, so it is obtained by casting. A non-CardView root throws
      // ClassCastException here, after both button lookups have succeeded.
      CardView cvPrintoidPluginThermalProtection = (CardView) rootView;

      // Edit texts are all checked before any input layout. If a field and its layout are both
      // missing, the edit text's id is the one reported.
      id = R.id.et_bed_should_inc_temp;
      DefaultTextInputEditText etBedShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (etBedShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.et_chamber_should_inc_temp;
      DefaultTextInputEditText etChamberShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (etChamberShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.et_delay_between_notif;
      DefaultTextInputEditText etDelayBetweenNotif = ViewBindings.findChildViewById(rootView, id);
      if (etDelayBetweenNotif == null) {
        break missingId;
      }

      id = R.id.et_hotend_should_inc_temp;
      DefaultTextInputEditText etHotendShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (etHotendShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.et_max_temp_diff;
      DefaultTextInputEditText etMaxTempDiff = ViewBindings.findChildViewById(rootView, id);
      if (etMaxTempDiff == null) {
        break missingId;
      }

      id = R.id.iv_plugin_thermal_protection;
      AppCompatImageView ivPluginThermalProtection = ViewBindings.findChildViewById(rootView, id);
      if (ivPluginThermalProtection == null) {
        break missingId;
      }

      id = R.id.til_bed_should_inc_temp;
      TextInputLayout tilBedShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (tilBedShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.til_chamber_should_inc_temp;
      TextInputLayout tilChamberShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (tilChamberShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.til_delay_between_notif;
      TextInputLayout tilDelayBetweenNotif = ViewBindings.findChildViewById(rootView, id);
      if (tilDelayBetweenNotif == null) {
        break missingId;
      }

      id = R.id.til_hotend_should_inc_temp;
      TextInputLayout tilHotendShouldIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (tilHotendShouldIncTemp == null) {
        break missingId;
      }

      id = R.id.til_max_temp_diff;
      TextInputLayout tilMaxTempDiff = ViewBindings.findChildViewById(rootView, id);
      if (tilMaxTempDiff == null) {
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

      // The root is cast again for the first argument. By this point it is already known to be a
      // CardView from the earlier cast.
      return new OctoPluginPrintoidThermalProtectionBinding((CardView) rootView,
          btnThermalProtection, btnThermalProtectionDisable, cvPrintoidPluginThermalProtection,
          etBedShouldIncTemp, etChamberShouldIncTemp, etDelayBetweenNotif, etHotendShouldIncTemp,
          etMaxTempDiff, ivPluginThermalProtection, tilBedShouldIncTemp, tilChamberShouldIncTemp,
          tilDelayBetweenNotif, tilHotendShouldIncTemp, tilMaxTempDiff, tvPluginPrintoidTempHeadInfo,
          tvPluginPrintoidTempHeadTitle);
    }
    // This line runs only after a break. For example, if til_max_temp_diff is missing, every edit
    // text and the image were found, id equals R.id.til_max_temp_diff, and its full resource name
    // is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
