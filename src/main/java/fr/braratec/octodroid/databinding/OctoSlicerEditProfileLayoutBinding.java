/*
 * Holds typed references to every view of the slicer profile edit form so callers can reach them
 * without their own id lookups. inflate builds the view tree from
 * R.layout.octo_slicer_edit_profile_layout and passes its root to bind. bind looks up each
 * required child by id and either builds the binding or throws an exception naming the first id it
 * could not find. The constructor only stores references, and all fields are final and set once,
 * so a binding reflects one inflated tree and must be rebuilt if that tree is replaced. The root
 * is exposed twice: as rootLayout through getRoot, and as viewGroupRootSlicerProfile.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * ViewBinding class for the slicer profile edit layout.
 */
public final class OctoSlicerEditProfileLayoutBinding
    implements
    ViewBinding
{
  /**
   * Text inputs start here. bind fills each DefaultEditText field from the id whose snake_case
   * name matches the field, for example et_bed_temperature for etBedTemperature. bind creates a
   * binding only after every one of these lookups has returned a non-null view.
   */
  @NonNull
  public final DefaultEditText etBedTemperature;

  @NonNull
  public final DefaultEditText etBottomLayerSpeed;

  @NonNull
  public final DefaultEditText etBottomLayerThickness;

  @NonNull
  public final DefaultEditText etBottomLayerWidth;

  @NonNull
  public final DefaultEditText etBrimLineCount;

  @NonNull
  public final DefaultEditText etCoolMinFeedrate;

  @NonNull
  public final DefaultEditText etCoolMinLayerTime;

  /**
   * etDescription and etDisplayName are required in the same way as every other input, so a layout
   * that leaves out either box cannot be bound.
   */
  @NonNull
  public final DefaultEditText etDescription;

  @NonNull
  public final DefaultEditText etDisplayName;

  /**
   * etExt0Temperature and etExt1Temperature are separate required views looked up from different
   * ids. The binding itself does not relate their values in any way.
   */
  @NonNull
  public final DefaultEditText etExt0Temperature;

  @NonNull
  public final DefaultEditText etExt1Temperature;

  @NonNull
  public final DefaultEditText etFanFullHeight;

  @NonNull
  public final DefaultEditText etFanSpeed;

  /**
   * etFilament0Diameter and etFilament1Diameter follow the same index-suffix pairing as the
   * temperature fields, and bind requires both ids to be present.
   */
  @NonNull
  public final DefaultEditText etFilament0Diameter;

  @NonNull
  public final DefaultEditText etFilament1Diameter;

  @NonNull
  public final DefaultEditText etFilamentFlow;

  @NonNull
  public final DefaultEditText etFillDensity;

  @NonNull
  public final DefaultEditText etFillOverlap;

  @NonNull
  public final DefaultEditText etInfillSpeed;

  @NonNull
  public final DefaultEditText etInnerShellSpeed;

  @NonNull
  public final DefaultEditText etLayerHeight;

  @NonNull
  public final DefaultEditText etMaxFanSpeed;

  @NonNull
  public final DefaultEditText etObjectSink;

  @NonNull
  public final DefaultEditText etOuterShellSpeed;

  @NonNull
  public final DefaultEditText etOverlapDual;

  @NonNull
  public final DefaultEditText etPrintSpeed;

  @NonNull
  public final DefaultEditText etRaftAirgap;

  @NonNull
  public final DefaultEditText etRaftBaseThickness;

  @NonNull
  public final DefaultEditText etRaftBaselineWidth;

  @NonNull
  public final DefaultEditText etRaftInterfaceLineWidth;

  @NonNull
  public final DefaultEditText etRaftInterfaceThickness;

  @NonNull
  public final DefaultEditText etRaftLineSpacing;

  @NonNull
  public final DefaultEditText etRaftMargin;

  @NonNull
  public final DefaultEditText etRaftSurfaceLayer;

  @NonNull
  public final DefaultEditText etRetractionAmount;

  @NonNull
  public final DefaultEditText etRetractionDualAmount;

  @NonNull
  public final DefaultEditText etRetractionHop;

  @NonNull
  public final DefaultEditText etRetractionMinTravel;

  @NonNull
  public final DefaultEditText etRetractionMinimalExtrusion;

  @NonNull
  public final DefaultEditText etRetractionSpeed;

  @NonNull
  public final DefaultEditText etSkirtGap;

  @NonNull
  public final DefaultEditText etSkirtLineCount;

  @NonNull
  public final DefaultEditText etSkirtMinLength;

  @NonNull
  public final DefaultEditText etSolidLayerThickness;

  @NonNull
  public final DefaultEditText etSupportAngle;

  @NonNull
  public final DefaultEditText etSupportFillRate;

  @NonNull
  public final DefaultEditText etSupportXyDistance;

  @NonNull
  public final DefaultEditText etSupportZDistance;

  @NonNull
  public final DefaultEditText etTravelSpeed;

  @NonNull
  public final DefaultEditText etWallThickness;

  @NonNull
  public final DefaultEditText etWipeTowerVolume;

  /**
   * Image views follow. ivFeatureIcon is the only one whose id does not start with iv_title. Every
   * ivTitle field has a tvTitle text view with the same suffix, and the two are looked up
   * independently, for example from iv_title_cooling and tv_title_cooling.
   */
  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final AppCompatImageView ivTitleBlackMagik;

  @NonNull
  public final AppCompatImageView ivTitleCooling;

  @NonNull
  public final AppCompatImageView ivTitleFilament;

  @NonNull
  public final AppCompatImageView ivTitleFirstLayer;

  @NonNull
  public final AppCompatImageView ivTitleFixes;

  @NonNull
  public final AppCompatImageView ivTitleLayers;

  @NonNull
  public final AppCompatImageView ivTitlePlatformAdhesion;

  @NonNull
  public final AppCompatImageView ivTitleQuality;

  @NonNull
  public final AppCompatImageView ivTitleRetraction;

  @NonNull
  public final AppCompatImageView ivTitleSkirt;

  @NonNull
  public final AppCompatImageView ivTitleSolid;

  @NonNull
  public final AppCompatImageView ivTitleSpeeds;

  @NonNull
  public final AppCompatImageView ivTitleSupport;

  @NonNull
  public final AppCompatImageView ivTitleTemperatures;

  @NonNull
  public final AppCompatImageView ivTitleTower;

  /**
   * The three action controls are BorderImageView instances, not Button. The binding attaches no
   * listeners to them, so click handling has to be set on these fields by the code that uses the
   * binding.
   */
  @NonNull
  public final BorderImageView btnCancel;

  @NonNull
  public final BorderImageView btnValidate;

  @NonNull
  public final BorderImageView btnDelete;

  /**
   * Root of the inflated layout and the value that getRoot returns. bind passes the same rootView
   * here and to viewGroupRootSlicerProfile, so both fields refer to one LinearLayout object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Boolean options are SwitchCompat widgets, even though their ids and fields use a cb prefix.
   * Read and set their state with isChecked and setChecked, which SwitchCompat inherits from
   * CompoundButton.
   */
  @NonNull
  public final SwitchCompat cbCoolHeadLift;

  @NonNull
  public final SwitchCompat cbExtensiveStitching;

  @NonNull
  public final SwitchCompat cbFanEnable;

  @NonNull
  public final SwitchCompat cbFollowSurface;

  @NonNull
  public final SwitchCompat cbOozeShield;

  /**
   * The binding creates no link between this switch and the etRetraction inputs. Enabling or
   * disabling those inputs from the switch state is left to the code that uses the binding.
   */
  @NonNull
  public final SwitchCompat cbRetractionEnable;

  @NonNull
  public final SwitchCompat cbSolidBottom;

  @NonNull
  public final SwitchCompat cbSolidTop;

  @NonNull
  public final SwitchCompat cbSpiralize;

  /**
   * cbUnionTypeA and cbUnionTypeB are independent switches here. Any rule between them, such as
   * allowing only one to be on, has to be enforced outside the binding.
   */
  @NonNull
  public final SwitchCompat cbUnionTypeA;

  @NonNull
  public final SwitchCompat cbUnionTypeB;

  @NonNull
  public final SwitchCompat cbUseOpenBits;

  @NonNull
  public final SwitchCompat cbWipeTower;

  /**
   * A descendant ScrollView found through R.id.scrollView, the one id in this layout written in
   * camelCase. It cannot be the root, because bind casts the root to LinearLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Choice fields use Spinner. The binding sets no adapter or selection listener, so the entries a
   * spinner offers come from the layout or from code that configures it after bind.
   */
  @NonNull
  public final Spinner spPlatformAdhesion;

  @NonNull
  public final Spinner spRetractionCombing;

  @NonNull
  public final Spinner spSupport;

  @NonNull
  public final Spinner spSupportDualExtrusion;

  @NonNull
  public final Spinner spSupportType;

  /**
   * tvLabel is the one DefaultTextView whose id has no title part. It is looked up from tv_label
   * before any of the tv_title ids.
   */
  @NonNull
  public final DefaultTextView tvLabel;

  @NonNull
  public final DefaultTextView tvTitleBlackMagik;

  @NonNull
  public final DefaultTextView tvTitleCooling;

  @NonNull
  public final DefaultTextView tvTitleFilament;

  @NonNull
  public final DefaultTextView tvTitleFirstLayer;

  @NonNull
  public final DefaultTextView tvTitleFixes;

  @NonNull
  public final DefaultTextView tvTitleLayers;

  @NonNull
  public final DefaultTextView tvTitlePlatformAdhesion;

  @NonNull
  public final DefaultTextView tvTitleQuality;

  @NonNull
  public final DefaultTextView tvTitleRetraction;

  @NonNull
  public final DefaultTextView tvTitleSkirt;

  @NonNull
  public final DefaultTextView tvTitleSolid;

  @NonNull
  public final DefaultTextView tvTitleSpeeds;

  @NonNull
  public final DefaultTextView tvTitleSupport;

  @NonNull
  public final DefaultTextView tvTitleTemperatures;

  @NonNull
  public final DefaultTextView tvTitleTower;

  /**
   * Holds the same object as rootLayout. bind fills it by casting rootView instead of by an id
   * lookup, so this field is never reported as a missing view.
   */
  @NonNull
  public final LinearLayout viewGroupRootSlicerProfile;

  /**
   * Stores each view reference with no checks of its own. Parameters are passed by position, and
   * the parameter order (rootView, btnCancel, btnDelete, btnValidate, then the switches) differs
   * from the field declaration order, which starts with etBedTemperature. bind's call has to match
   * this order exactly. Many parameters share a type, so swapping two of the same type would still
   * compile but would wire the wrong view to a field.
   */
  public OctoSlicerEditProfileLayoutBinding(
      @NonNull LinearLayout rootView, @NonNull BorderImageView btnCancel,
      @NonNull BorderImageView btnDelete, @NonNull BorderImageView btnValidate,
      @NonNull SwitchCompat cbCoolHeadLift, @NonNull SwitchCompat cbExtensiveStitching,
      @NonNull SwitchCompat cbFanEnable, @NonNull SwitchCompat cbFollowSurface,
      @NonNull SwitchCompat cbOozeShield, @NonNull SwitchCompat cbRetractionEnable,
      @NonNull SwitchCompat cbSolidBottom, @NonNull SwitchCompat cbSolidTop,
      @NonNull SwitchCompat cbSpiralize, @NonNull SwitchCompat cbUnionTypeA,
      @NonNull SwitchCompat cbUnionTypeB, @NonNull SwitchCompat cbUseOpenBits,
      @NonNull SwitchCompat cbWipeTower, @NonNull DefaultEditText etBedTemperature,
      @NonNull DefaultEditText etBottomLayerSpeed, @NonNull DefaultEditText etBottomLayerThickness,
      @NonNull DefaultEditText etBottomLayerWidth, @NonNull DefaultEditText etBrimLineCount,
      @NonNull DefaultEditText etCoolMinFeedrate, @NonNull DefaultEditText etCoolMinLayerTime,
      @NonNull DefaultEditText etDescription, @NonNull DefaultEditText etDisplayName,
      @NonNull DefaultEditText etExt0Temperature, @NonNull DefaultEditText etExt1Temperature,
      @NonNull DefaultEditText etFanFullHeight, @NonNull DefaultEditText etFanSpeed,
      @NonNull DefaultEditText etFilament0Diameter, @NonNull DefaultEditText etFilament1Diameter,
      @NonNull DefaultEditText etFilamentFlow, @NonNull DefaultEditText etFillDensity,
      @NonNull DefaultEditText etFillOverlap, @NonNull DefaultEditText etInfillSpeed,
      @NonNull DefaultEditText etInnerShellSpeed, @NonNull DefaultEditText etLayerHeight,
      @NonNull DefaultEditText etMaxFanSpeed, @NonNull DefaultEditText etObjectSink,
      @NonNull DefaultEditText etOuterShellSpeed, @NonNull DefaultEditText etOverlapDual,
      @NonNull DefaultEditText etPrintSpeed, @NonNull DefaultEditText etRaftAirgap,
      @NonNull DefaultEditText etRaftBaseThickness, @NonNull DefaultEditText etRaftBaselineWidth,
      @NonNull DefaultEditText etRaftInterfaceLineWidth, @NonNull DefaultEditText etRaftInterfaceThickness,
      @NonNull DefaultEditText etRaftLineSpacing, @NonNull DefaultEditText etRaftMargin,
      @NonNull DefaultEditText etRaftSurfaceLayer, @NonNull DefaultEditText etRetractionAmount,
      @NonNull DefaultEditText etRetractionDualAmount, @NonNull DefaultEditText etRetractionHop,
      @NonNull DefaultEditText etRetractionMinTravel, @NonNull DefaultEditText etRetractionMinimalExtrusion,
      @NonNull DefaultEditText etRetractionSpeed, @NonNull DefaultEditText etSkirtGap,
      @NonNull DefaultEditText etSkirtLineCount, @NonNull DefaultEditText etSkirtMinLength,
      @NonNull DefaultEditText etSolidLayerThickness, @NonNull DefaultEditText etSupportAngle,
      @NonNull DefaultEditText etSupportFillRate, @NonNull DefaultEditText etSupportXyDistance,
      @NonNull DefaultEditText etSupportZDistance, @NonNull DefaultEditText etTravelSpeed,
      @NonNull DefaultEditText etWallThickness, @NonNull DefaultEditText etWipeTowerVolume,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull AppCompatImageView ivTitleBlackMagik,
      @NonNull AppCompatImageView ivTitleCooling, @NonNull AppCompatImageView ivTitleFilament,
      @NonNull AppCompatImageView ivTitleFirstLayer, @NonNull AppCompatImageView ivTitleFixes,
      @NonNull AppCompatImageView ivTitleLayers, @NonNull AppCompatImageView ivTitlePlatformAdhesion,
      @NonNull AppCompatImageView ivTitleQuality, @NonNull AppCompatImageView ivTitleRetraction,
      @NonNull AppCompatImageView ivTitleSkirt, @NonNull AppCompatImageView ivTitleSolid,
      @NonNull AppCompatImageView ivTitleSpeeds, @NonNull AppCompatImageView ivTitleSupport,
      @NonNull AppCompatImageView ivTitleTemperatures, @NonNull AppCompatImageView ivTitleTower,
      @NonNull ScrollView scrollView, @NonNull Spinner spPlatformAdhesion,
      @NonNull Spinner spRetractionCombing, @NonNull Spinner spSupport,
      @NonNull Spinner spSupportDualExtrusion, @NonNull Spinner spSupportType,
      @NonNull DefaultTextView tvLabel, @NonNull DefaultTextView tvTitleBlackMagik,
      @NonNull DefaultTextView tvTitleCooling, @NonNull DefaultTextView tvTitleFilament,
      @NonNull DefaultTextView tvTitleFirstLayer, @NonNull DefaultTextView tvTitleFixes,
      @NonNull DefaultTextView tvTitleLayers, @NonNull DefaultTextView tvTitlePlatformAdhesion,
      @NonNull DefaultTextView tvTitleQuality, @NonNull DefaultTextView tvTitleRetraction,
      @NonNull DefaultTextView tvTitleSkirt, @NonNull DefaultTextView tvTitleSolid,
      @NonNull DefaultTextView tvTitleSpeeds, @NonNull DefaultTextView tvTitleSupport,
      @NonNull DefaultTextView tvTitleTemperatures, @NonNull DefaultTextView tvTitleTower,
      @NonNull LinearLayout viewGroupRootSlicerProfile) {
    // The parameter is called rootView but is stored as rootLayout, which is the field getRoot
    // returns.
    this.rootLayout = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnValidate = btnValidate;
    this.cbCoolHeadLift = cbCoolHeadLift;
    this.cbExtensiveStitching = cbExtensiveStitching;
    this.cbFanEnable = cbFanEnable;
    this.cbFollowSurface = cbFollowSurface;
    this.cbOozeShield = cbOozeShield;
    this.cbRetractionEnable = cbRetractionEnable;
    this.cbSolidBottom = cbSolidBottom;
    this.cbSolidTop = cbSolidTop;
    this.cbSpiralize = cbSpiralize;
    this.cbUnionTypeA = cbUnionTypeA;
    this.cbUnionTypeB = cbUnionTypeB;
    this.cbUseOpenBits = cbUseOpenBits;
    this.cbWipeTower = cbWipeTower;
    this.etBedTemperature = etBedTemperature;
    this.etBottomLayerSpeed = etBottomLayerSpeed;
    this.etBottomLayerThickness = etBottomLayerThickness;
    this.etBottomLayerWidth = etBottomLayerWidth;
    this.etBrimLineCount = etBrimLineCount;
    this.etCoolMinFeedrate = etCoolMinFeedrate;
    this.etCoolMinLayerTime = etCoolMinLayerTime;
    this.etDescription = etDescription;
    this.etDisplayName = etDisplayName;
    this.etExt0Temperature = etExt0Temperature;
    this.etExt1Temperature = etExt1Temperature;
    this.etFanFullHeight = etFanFullHeight;
    this.etFanSpeed = etFanSpeed;
    this.etFilament0Diameter = etFilament0Diameter;
    this.etFilament1Diameter = etFilament1Diameter;
    this.etFilamentFlow = etFilamentFlow;
    this.etFillDensity = etFillDensity;
    this.etFillOverlap = etFillOverlap;
    this.etInfillSpeed = etInfillSpeed;
    this.etInnerShellSpeed = etInnerShellSpeed;
    this.etLayerHeight = etLayerHeight;
    this.etMaxFanSpeed = etMaxFanSpeed;
    this.etObjectSink = etObjectSink;
    this.etOuterShellSpeed = etOuterShellSpeed;
    this.etOverlapDual = etOverlapDual;
    this.etPrintSpeed = etPrintSpeed;
    this.etRaftAirgap = etRaftAirgap;
    this.etRaftBaseThickness = etRaftBaseThickness;
    this.etRaftBaselineWidth = etRaftBaselineWidth;
    this.etRaftInterfaceLineWidth = etRaftInterfaceLineWidth;
    this.etRaftInterfaceThickness = etRaftInterfaceThickness;
    this.etRaftLineSpacing = etRaftLineSpacing;
    this.etRaftMargin = etRaftMargin;
    this.etRaftSurfaceLayer = etRaftSurfaceLayer;
    this.etRetractionAmount = etRetractionAmount;
    this.etRetractionDualAmount = etRetractionDualAmount;
    this.etRetractionHop = etRetractionHop;
    this.etRetractionMinTravel = etRetractionMinTravel;
    this.etRetractionMinimalExtrusion = etRetractionMinimalExtrusion;
    this.etRetractionSpeed = etRetractionSpeed;
    this.etSkirtGap = etSkirtGap;
    this.etSkirtLineCount = etSkirtLineCount;
    this.etSkirtMinLength = etSkirtMinLength;
    this.etSolidLayerThickness = etSolidLayerThickness;
    this.etSupportAngle = etSupportAngle;
    this.etSupportFillRate = etSupportFillRate;
    this.etSupportXyDistance = etSupportXyDistance;
    this.etSupportZDistance = etSupportZDistance;
    this.etTravelSpeed = etTravelSpeed;
    this.etWallThickness = etWallThickness;
    this.etWipeTowerVolume = etWipeTowerVolume;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivTitleBlackMagik = ivTitleBlackMagik;
    this.ivTitleCooling = ivTitleCooling;
    this.ivTitleFilament = ivTitleFilament;
    this.ivTitleFirstLayer = ivTitleFirstLayer;
    this.ivTitleFixes = ivTitleFixes;
    this.ivTitleLayers = ivTitleLayers;
    this.ivTitlePlatformAdhesion = ivTitlePlatformAdhesion;
    this.ivTitleQuality = ivTitleQuality;
    this.ivTitleRetraction = ivTitleRetraction;
    this.ivTitleSkirt = ivTitleSkirt;
    this.ivTitleSolid = ivTitleSolid;
    this.ivTitleSpeeds = ivTitleSpeeds;
    this.ivTitleSupport = ivTitleSupport;
    this.ivTitleTemperatures = ivTitleTemperatures;
    this.ivTitleTower = ivTitleTower;
    this.scrollView = scrollView;
    this.spPlatformAdhesion = spPlatformAdhesion;
    this.spRetractionCombing = spRetractionCombing;
    this.spSupport = spSupport;
    this.spSupportDualExtrusion = spSupportDualExtrusion;
    this.spSupportType = spSupportType;
    this.tvLabel = tvLabel;
    this.tvTitleBlackMagik = tvTitleBlackMagik;
    this.tvTitleCooling = tvTitleCooling;
    this.tvTitleFilament = tvTitleFilament;
    this.tvTitleFirstLayer = tvTitleFirstLayer;
    this.tvTitleFixes = tvTitleFixes;
    this.tvTitleLayers = tvTitleLayers;
    this.tvTitlePlatformAdhesion = tvTitlePlatformAdhesion;
    this.tvTitleQuality = tvTitleQuality;
    this.tvTitleRetraction = tvTitleRetraction;
    this.tvTitleSkirt = tvTitleSkirt;
    this.tvTitleSolid = tvTitleSolid;
    this.tvTitleSpeeds = tvTitleSpeeds;
    this.tvTitleSupport = tvTitleSupport;
    this.tvTitleTemperatures = tvTitleTemperatures;
    this.tvTitleTower = tvTitleTower;
    this.viewGroupRootSlicerProfile = viewGroupRootSlicerProfile;
  }

  /**
   * Narrows the ViewBinding return type from View to LinearLayout, so callers can use LinearLayout
   * methods on the root without a cast. It returns the reference stored at construction and does
   * not look the view up again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce layout
   * parameters and the root is not attached anywhere. The caller must add getRoot to a hierarchy,
   * or set it as content, before the form is shown.
   */
  @NonNull
  public static OctoSlicerEditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only so that LayoutInflater can generate layout parameters for the root, then adds
   * the root to parent when attachToParent is true. In that case parent must be non-null, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static OctoSlicerEditProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching. With true, LayoutInflater.inflate would
    // return parent instead of the inflated root, but bind needs the layout's own root, which it
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.octo_slicer_edit_profile_layout, parent, false);
    if (attachToParent) {
      // Adding the view after inflation puts the root last among parent's children, and it keeps
      // the layout parameters generated during inflation.
      parent.addView(root);
    }
    // bind runs after the root has been added. When attachToParent is true and a required view is
    // missing, the exception is thrown with the root already inside parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated tree, which can come from inflate or from any other
   * inflation of this layout. It checks the required views in a fixed order and stops at the first
   * one that is absent. For example, if the tree lacks both btn_delete and cb_spiralize, the
   * exception names only btn_delete, because btn_delete is checked earlier.
   */
  @NonNull
  public static OctoSlicerEditProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Each break missingId jumps over the return to the exception code after the block. The block
    // can only end through its return statement, so reaching the line after it means a lookup
    // returned null.
    missingId: {
      // Every lookup follows this pattern: assign id, search the descendants of rootView for that
      // id, and break on null. If a view has the id but is of another class, the typed assignment
      // throws ClassCastException before the null check is reached.
      id = R.id.btn_cancel;
      BorderImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      BorderImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      BorderImageView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // Switch lookups start here. The view at each cb id must be a SwitchCompat or a subclass of
      // it. A platform Switch or a CheckBox with that id would fail the typed assignment instead
      // of being reported as missing.
      id = R.id.cb_cool_head_lift;
      SwitchCompat cbCoolHeadLift = ViewBindings.findChildViewById(rootView, id);
      if (cbCoolHeadLift == null) {
        break missingId;
      }

      id = R.id.cb_extensive_stitching;
      SwitchCompat cbExtensiveStitching = ViewBindings.findChildViewById(rootView, id);
      if (cbExtensiveStitching == null) {
        break missingId;
      }

      id = R.id.cb_fan_enable;
      SwitchCompat cbFanEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbFanEnable == null) {
        break missingId;
      }

      id = R.id.cb_follow_surface;
      SwitchCompat cbFollowSurface = ViewBindings.findChildViewById(rootView, id);
      if (cbFollowSurface == null) {
        break missingId;
      }

      id = R.id.cb_ooze_shield;
      SwitchCompat cbOozeShield = ViewBindings.findChildViewById(rootView, id);
      if (cbOozeShield == null) {
        break missingId;
      }

      id = R.id.cb_retraction_enable;
      SwitchCompat cbRetractionEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbRetractionEnable == null) {
        break missingId;
      }

      id = R.id.cb_solid_bottom;
      SwitchCompat cbSolidBottom = ViewBindings.findChildViewById(rootView, id);
      if (cbSolidBottom == null) {
        break missingId;
      }

      id = R.id.cb_solid_top;
      SwitchCompat cbSolidTop = ViewBindings.findChildViewById(rootView, id);
      if (cbSolidTop == null) {
        break missingId;
      }

      id = R.id.cb_spiralize;
      SwitchCompat cbSpiralize = ViewBindings.findChildViewById(rootView, id);
      if (cbSpiralize == null) {
        break missingId;
      }

      id = R.id.cb_union_type_a;
      SwitchCompat cbUnionTypeA = ViewBindings.findChildViewById(rootView, id);
      if (cbUnionTypeA == null) {
        break missingId;
      }

      id = R.id.cb_union_type_b;
      SwitchCompat cbUnionTypeB = ViewBindings.findChildViewById(rootView, id);
      if (cbUnionTypeB == null) {
        break missingId;
      }

      id = R.id.cb_use_open_bits;
      SwitchCompat cbUseOpenBits = ViewBindings.findChildViewById(rootView, id);
      if (cbUseOpenBits == null) {
        break missingId;
      }

      id = R.id.cb_wipe_tower;
      SwitchCompat cbWipeTower = ViewBindings.findChildViewById(rootView, id);
      if (cbWipeTower == null) {
        break missingId;
      }

      // Edit-text lookups start here and keep the same order as the constructor parameters. A
      // layout missing several inputs reports the one that comes first in this sequence, for
      // example et_bed_temperature before et_wall_thickness.
      id = R.id.et_bed_temperature;
      DefaultEditText etBedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etBedTemperature == null) {
        break missingId;
      }

      id = R.id.et_bottom_layer_speed;
      DefaultEditText etBottomLayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etBottomLayerSpeed == null) {
        break missingId;
      }

      id = R.id.et_bottom_layer_thickness;
      DefaultEditText etBottomLayerThickness = ViewBindings.findChildViewById(rootView, id);
      if (etBottomLayerThickness == null) {
        break missingId;
      }

      id = R.id.et_bottom_layer_width;
      DefaultEditText etBottomLayerWidth = ViewBindings.findChildViewById(rootView, id);
      if (etBottomLayerWidth == null) {
        break missingId;
      }

      id = R.id.et_brim_line_count;
      DefaultEditText etBrimLineCount = ViewBindings.findChildViewById(rootView, id);
      if (etBrimLineCount == null) {
        break missingId;
      }

      id = R.id.et_cool_min_feedrate;
      DefaultEditText etCoolMinFeedrate = ViewBindings.findChildViewById(rootView, id);
      if (etCoolMinFeedrate == null) {
        break missingId;
      }

      id = R.id.et_cool_min_layer_time;
      DefaultEditText etCoolMinLayerTime = ViewBindings.findChildViewById(rootView, id);
      if (etCoolMinLayerTime == null) {
        break missingId;
      }

      id = R.id.et_description;
      DefaultEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_display_name;
      DefaultEditText etDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (etDisplayName == null) {
        break missingId;
      }

      // et_ext0_temperature and et_ext1_temperature are required separately, so a layout that
      // declares only one of them fails at the other.
      id = R.id.et_ext0_temperature;
      DefaultEditText etExt0Temperature = ViewBindings.findChildViewById(rootView, id);
      if (etExt0Temperature == null) {
        break missingId;
      }

      id = R.id.et_ext1_temperature;
      DefaultEditText etExt1Temperature = ViewBindings.findChildViewById(rootView, id);
      if (etExt1Temperature == null) {
        break missingId;
      }

      id = R.id.et_fan_full_height;
      DefaultEditText etFanFullHeight = ViewBindings.findChildViewById(rootView, id);
      if (etFanFullHeight == null) {
        break missingId;
      }

      id = R.id.et_fan_speed;
      DefaultEditText etFanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etFanSpeed == null) {
        break missingId;
      }

      id = R.id.et_filament0_diameter;
      DefaultEditText etFilament0Diameter = ViewBindings.findChildViewById(rootView, id);
      if (etFilament0Diameter == null) {
        break missingId;
      }

      id = R.id.et_filament1_diameter;
      DefaultEditText etFilament1Diameter = ViewBindings.findChildViewById(rootView, id);
      if (etFilament1Diameter == null) {
        break missingId;
      }

      id = R.id.et_filament_flow;
      DefaultEditText etFilamentFlow = ViewBindings.findChildViewById(rootView, id);
      if (etFilamentFlow == null) {
        break missingId;
      }

      id = R.id.et_fill_density;
      DefaultEditText etFillDensity = ViewBindings.findChildViewById(rootView, id);
      if (etFillDensity == null) {
        break missingId;
      }

      id = R.id.et_fill_overlap;
      DefaultEditText etFillOverlap = ViewBindings.findChildViewById(rootView, id);
      if (etFillOverlap == null) {
        break missingId;
      }

      id = R.id.et_infill_speed;
      DefaultEditText etInfillSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etInfillSpeed == null) {
        break missingId;
      }

      id = R.id.et_inner_shell_speed;
      DefaultEditText etInnerShellSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etInnerShellSpeed == null) {
        break missingId;
      }

      id = R.id.et_layer_height;
      DefaultEditText etLayerHeight = ViewBindings.findChildViewById(rootView, id);
      if (etLayerHeight == null) {
        break missingId;
      }

      id = R.id.et_max_fan_speed;
      DefaultEditText etMaxFanSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etMaxFanSpeed == null) {
        break missingId;
      }

      id = R.id.et_object_sink;
      DefaultEditText etObjectSink = ViewBindings.findChildViewById(rootView, id);
      if (etObjectSink == null) {
        break missingId;
      }

      id = R.id.et_outer_shell_speed;
      DefaultEditText etOuterShellSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etOuterShellSpeed == null) {
        break missingId;
      }

      id = R.id.et_overlap_dual;
      DefaultEditText etOverlapDual = ViewBindings.findChildViewById(rootView, id);
      if (etOverlapDual == null) {
        break missingId;
      }

      id = R.id.et_print_speed;
      DefaultEditText etPrintSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etPrintSpeed == null) {
        break missingId;
      }

      // Raft inputs are required even if the layout hides them. Visibility does not affect id
      // lookup, so a view set to GONE is still found and passes the null check.
      id = R.id.et_raft_airgap;
      DefaultEditText etRaftAirgap = ViewBindings.findChildViewById(rootView, id);
      if (etRaftAirgap == null) {
        break missingId;
      }

      id = R.id.et_raft_base_thickness;
      DefaultEditText etRaftBaseThickness = ViewBindings.findChildViewById(rootView, id);
      if (etRaftBaseThickness == null) {
        break missingId;
      }

      id = R.id.et_raft_baseline_width;
      DefaultEditText etRaftBaselineWidth = ViewBindings.findChildViewById(rootView, id);
      if (etRaftBaselineWidth == null) {
        break missingId;
      }

      id = R.id.et_raft_interface_line_width;
      DefaultEditText etRaftInterfaceLineWidth = ViewBindings.findChildViewById(rootView, id);
      if (etRaftInterfaceLineWidth == null) {
        break missingId;
      }

      id = R.id.et_raft_interface_thickness;
      DefaultEditText etRaftInterfaceThickness = ViewBindings.findChildViewById(rootView, id);
      if (etRaftInterfaceThickness == null) {
        break missingId;
      }

      id = R.id.et_raft_line_spacing;
      DefaultEditText etRaftLineSpacing = ViewBindings.findChildViewById(rootView, id);
      if (etRaftLineSpacing == null) {
        break missingId;
      }

      id = R.id.et_raft_margin;
      DefaultEditText etRaftMargin = ViewBindings.findChildViewById(rootView, id);
      if (etRaftMargin == null) {
        break missingId;
      }

      id = R.id.et_raft_surface_layer;
      DefaultEditText etRaftSurfaceLayer = ViewBindings.findChildViewById(rootView, id);
      if (etRaftSurfaceLayer == null) {
        break missingId;
      }

      // Retraction inputs are found whatever the state of cb_retraction_enable, which was looked
      // up earlier. The binding does not tie the two together.
      id = R.id.et_retraction_amount;
      DefaultEditText etRetractionAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionAmount == null) {
        break missingId;
      }

      id = R.id.et_retraction_dual_amount;
      DefaultEditText etRetractionDualAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionDualAmount == null) {
        break missingId;
      }

      id = R.id.et_retraction_hop;
      DefaultEditText etRetractionHop = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionHop == null) {
        break missingId;
      }

      id = R.id.et_retraction_min_travel;
      DefaultEditText etRetractionMinTravel = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionMinTravel == null) {
        break missingId;
      }

      id = R.id.et_retraction_minimal_extrusion;
      DefaultEditText etRetractionMinimalExtrusion = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionMinimalExtrusion == null) {
        break missingId;
      }

      id = R.id.et_retraction_speed;
      DefaultEditText etRetractionSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etRetractionSpeed == null) {
        break missingId;
      }

      id = R.id.et_skirt_gap;
      DefaultEditText etSkirtGap = ViewBindings.findChildViewById(rootView, id);
      if (etSkirtGap == null) {
        break missingId;
      }

      id = R.id.et_skirt_line_count;
      DefaultEditText etSkirtLineCount = ViewBindings.findChildViewById(rootView, id);
      if (etSkirtLineCount == null) {
        break missingId;
      }

      id = R.id.et_skirt_min_length;
      DefaultEditText etSkirtMinLength = ViewBindings.findChildViewById(rootView, id);
      if (etSkirtMinLength == null) {
        break missingId;
      }

      id = R.id.et_solid_layer_thickness;
      DefaultEditText etSolidLayerThickness = ViewBindings.findChildViewById(rootView, id);
      if (etSolidLayerThickness == null) {
        break missingId;
      }

      id = R.id.et_support_angle;
      DefaultEditText etSupportAngle = ViewBindings.findChildViewById(rootView, id);
      if (etSupportAngle == null) {
        break missingId;
      }

      id = R.id.et_support_fill_rate;
      DefaultEditText etSupportFillRate = ViewBindings.findChildViewById(rootView, id);
      if (etSupportFillRate == null) {
        break missingId;
      }

      id = R.id.et_support_xy_distance;
      DefaultEditText etSupportXyDistance = ViewBindings.findChildViewById(rootView, id);
      if (etSupportXyDistance == null) {
        break missingId;
      }

      id = R.id.et_support_z_distance;
      DefaultEditText etSupportZDistance = ViewBindings.findChildViewById(rootView, id);
      if (etSupportZDistance == null) {
        break missingId;
      }

      id = R.id.et_travel_speed;
      DefaultEditText etTravelSpeed = ViewBindings.findChildViewById(rootView, id);
      if (etTravelSpeed == null) {
        break missingId;
      }

      id = R.id.et_wall_thickness;
      DefaultEditText etWallThickness = ViewBindings.findChildViewById(rootView, id);
      if (etWallThickness == null) {
        break missingId;
      }

      id = R.id.et_wipe_tower_volume;
      DefaultEditText etWipeTowerVolume = ViewBindings.findChildViewById(rootView, id);
      if (etWipeTowerVolume == null) {
        break missingId;
      }

      // Image lookups start with iv_feature_icon and then check the title images. All iv_title ids
      // are checked before any tv_title id, so a layout missing a whole section header reports the
      // image id, for example iv_title_skirt rather than tv_title_skirt.
      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_black_magik;
      AppCompatImageView ivTitleBlackMagik = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBlackMagik == null) {
        break missingId;
      }

      id = R.id.iv_title_cooling;
      AppCompatImageView ivTitleCooling = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCooling == null) {
        break missingId;
      }

      id = R.id.iv_title_filament;
      AppCompatImageView ivTitleFilament = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFilament == null) {
        break missingId;
      }

      id = R.id.iv_title_first_layer;
      AppCompatImageView ivTitleFirstLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFirstLayer == null) {
        break missingId;
      }

      id = R.id.iv_title_fixes;
      AppCompatImageView ivTitleFixes = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFixes == null) {
        break missingId;
      }

      id = R.id.iv_title_layers;
      AppCompatImageView ivTitleLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLayers == null) {
        break missingId;
      }

      id = R.id.iv_title_platform_adhesion;
      AppCompatImageView ivTitlePlatformAdhesion = ViewBindings.findChildViewById(rootView, id);
      if (ivTitlePlatformAdhesion == null) {
        break missingId;
      }

      id = R.id.iv_title_quality;
      AppCompatImageView ivTitleQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleQuality == null) {
        break missingId;
      }

      id = R.id.iv_title_retraction;
      AppCompatImageView ivTitleRetraction = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRetraction == null) {
        break missingId;
      }

      id = R.id.iv_title_skirt;
      AppCompatImageView ivTitleSkirt = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSkirt == null) {
        break missingId;
      }

      id = R.id.iv_title_solid;
      AppCompatImageView ivTitleSolid = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSolid == null) {
        break missingId;
      }

      id = R.id.iv_title_speeds;
      AppCompatImageView ivTitleSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSpeeds == null) {
        break missingId;
      }

      id = R.id.iv_title_support;
      AppCompatImageView ivTitleSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSupport == null) {
        break missingId;
      }

      id = R.id.iv_title_temperatures;
      AppCompatImageView ivTitleTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTemperatures == null) {
        break missingId;
      }

      id = R.id.iv_title_tower;
      AppCompatImageView ivTitleTower = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleTower == null) {
        break missingId;
      }

      // The ScrollView is found as a descendant, and it is distinct from the root, which has to be
      // a LinearLayout for the cast further down to succeed.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Spinners are checked before any text view, so a layout missing both sp_support and
      // tv_label reports sp_support.
      id = R.id.sp_platform_adhesion;
      Spinner spPlatformAdhesion = ViewBindings.findChildViewById(rootView, id);
      if (spPlatformAdhesion == null) {
        break missingId;
      }

      id = R.id.sp_retraction_combing;
      Spinner spRetractionCombing = ViewBindings.findChildViewById(rootView, id);
      if (spRetractionCombing == null) {
        break missingId;
      }

      id = R.id.sp_support;
      Spinner spSupport = ViewBindings.findChildViewById(rootView, id);
      if (spSupport == null) {
        break missingId;
      }

      id = R.id.sp_support_dual_extrusion;
      Spinner spSupportDualExtrusion = ViewBindings.findChildViewById(rootView, id);
      if (spSupportDualExtrusion == null) {
        break missingId;
      }

      id = R.id.sp_support_type;
      Spinner spSupportType = ViewBindings.findChildViewById(rootView, id);
      if (spSupportType == null) {
        break missingId;
      }

      // Text-view lookups start with tv_label and then check the tv_title ids in the same suffix
      // order as the iv_title ids above.
      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_black_magik;
      DefaultTextView tvTitleBlackMagik = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBlackMagik == null) {
        break missingId;
      }

      id = R.id.tv_title_cooling;
      DefaultTextView tvTitleCooling = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCooling == null) {
        break missingId;
      }

      id = R.id.tv_title_filament;
      DefaultTextView tvTitleFilament = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFilament == null) {
        break missingId;
      }

      id = R.id.tv_title_first_layer;
      DefaultTextView tvTitleFirstLayer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirstLayer == null) {
        break missingId;
      }

      id = R.id.tv_title_fixes;
      DefaultTextView tvTitleFixes = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFixes == null) {
        break missingId;
      }

      id = R.id.tv_title_layers;
      DefaultTextView tvTitleLayers = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLayers == null) {
        break missingId;
      }

      id = R.id.tv_title_platform_adhesion;
      DefaultTextView tvTitlePlatformAdhesion = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePlatformAdhesion == null) {
        break missingId;
      }

      id = R.id.tv_title_quality;
      DefaultTextView tvTitleQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQuality == null) {
        break missingId;
      }

      id = R.id.tv_title_retraction;
      DefaultTextView tvTitleRetraction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRetraction == null) {
        break missingId;
      }

      id = R.id.tv_title_skirt;
      DefaultTextView tvTitleSkirt = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSkirt == null) {
        break missingId;
      }

      id = R.id.tv_title_solid;
      DefaultTextView tvTitleSolid = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSolid == null) {
        break missingId;
      }

      id = R.id.tv_title_speeds;
      DefaultTextView tvTitleSpeeds = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSpeeds == null) {
        break missingId;
      }

      id = R.id.tv_title_support;
      DefaultTextView tvTitleSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSupport == null) {
        break missingId;
      }

      id = R.id.tv_title_temperatures;
      DefaultTextView tvTitleTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTemperatures == null) {
        break missingId;
      }

      // Last lookup. Once tv_title_tower is found, every required child exists and no break can
      // follow.
      id = R.id.tv_title_tower;
      DefaultTextView tvTitleTower = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTower == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the root is of another type, this throws
      // ClassCastException, which is not caught here, so it reaches the caller directly instead of
      // becoming the missing-view NullPointerException below.
      LinearLayout viewGroupRootSlicerProfile = (LinearLayout) rootView;

      // rootView is cast again and passed as the first argument, while viewGroupRootSlicerProfile
      // is passed last, so the binding holds one object in two fields. The arguments must follow
      // the constructor's positional order.
      return new OctoSlicerEditProfileLayoutBinding((LinearLayout) rootView, btnCancel, btnDelete,
          btnValidate, cbCoolHeadLift, cbExtensiveStitching, cbFanEnable, cbFollowSurface,
          cbOozeShield, cbRetractionEnable, cbSolidBottom, cbSolidTop, cbSpiralize, cbUnionTypeA,
          cbUnionTypeB, cbUseOpenBits, cbWipeTower, etBedTemperature, etBottomLayerSpeed,
          etBottomLayerThickness, etBottomLayerWidth, etBrimLineCount, etCoolMinFeedrate,
          etCoolMinLayerTime, etDescription, etDisplayName, etExt0Temperature, etExt1Temperature,
          etFanFullHeight, etFanSpeed, etFilament0Diameter, etFilament1Diameter, etFilamentFlow,
          etFillDensity, etFillOverlap, etInfillSpeed, etInnerShellSpeed, etLayerHeight,
          etMaxFanSpeed, etObjectSink, etOuterShellSpeed, etOverlapDual, etPrintSpeed, etRaftAirgap,
          etRaftBaseThickness, etRaftBaselineWidth, etRaftInterfaceLineWidth, etRaftInterfaceThickness,
          etRaftLineSpacing, etRaftMargin, etRaftSurfaceLayer, etRetractionAmount,
          etRetractionDualAmount, etRetractionHop, etRetractionMinTravel,
          etRetractionMinimalExtrusion, etRetractionSpeed, etSkirtGap, etSkirtLineCount,
          etSkirtMinLength, etSolidLayerThickness, etSupportAngle, etSupportFillRate,
          etSupportXyDistance, etSupportZDistance, etTravelSpeed, etWallThickness,
          etWipeTowerVolume, ivFeatureIcon, ivTitleBlackMagik, ivTitleCooling, ivTitleFilament,
          ivTitleFirstLayer, ivTitleFixes, ivTitleLayers, ivTitlePlatformAdhesion, ivTitleQuality,
          ivTitleRetraction, ivTitleSkirt, ivTitleSolid, ivTitleSpeeds, ivTitleSupport,
          ivTitleTemperatures, ivTitleTower, scrollView, spPlatformAdhesion, spRetractionCombing,
          spSupport, spSupportDualExtrusion, spSupportType, tvLabel, tvTitleBlackMagik,
          tvTitleCooling, tvTitleFilament, tvTitleFirstLayer, tvTitleFixes, tvTitleLayers,
          tvTitlePlatformAdhesion, tvTitleQuality, tvTitleRetraction, tvTitleSkirt, tvTitleSolid,
          tvTitleSpeeds, tvTitleSupport, tvTitleTemperatures, tvTitleTower, viewGroupRootSlicerProfile);
    }
    // Converts the failed id into its full resource name, in the form package:id/entry, so the
    // message names the view and not a number. Resources.getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, whose message is the fixed prefix
    // followed by that resource name, ending in id/btn_delete when btn_delete was the first view
    // not found. Callers that want to recover from an incomplete layout have to catch
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
