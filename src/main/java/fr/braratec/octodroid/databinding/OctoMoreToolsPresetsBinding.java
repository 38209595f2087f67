/*
 * Holds typed references to the views of the octo_more_tools_presets layout, whose root is a
 * CardView. The inflate methods create the tree from that layout and pass it to bind, which
 * resolves 28 child views by ID in a fixed order and passes them to the constructor, which stores
 * them unchanged. The children form four parallel groups named bed, chamber, fan and fan2, each
 * with three edit fields indexed 0 to 2, an icon, an edit icon and a LinearLayout container. There
 * is also a title icon with its text and an extruder container. Every child is required, so a
 * layout lacking any of them fails in bind rather than later, when the view is used.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoMoreToolsPresetsBinding implements ViewBinding {
/**
 * The CardView returned by getRoot; bind casts the view it is given to CardView to fill this
 * field.
 */
@NonNull
public final CardView root;

/**
 * First of three bed edit fields indexed 0 to 2; chamber, fan and fan2 follow the same pattern,
 * and the fan2 ones are named etFan20, etFan21 and etFan22 after IDs et_fan2_0 to et_fan2_2.
 */
@NonNull
public final DefaultEditText etBed0;

@NonNull
public final DefaultEditText etBed1;

@NonNull
public final DefaultEditText etBed2;

@NonNull
public final DefaultEditText etChamber0;

@NonNull
public final DefaultEditText etChamber1;

@NonNull
public final DefaultEditText etChamber2;

@NonNull
public final DefaultEditText etFan0;

@NonNull
public final DefaultEditText etFan1;

@NonNull
public final DefaultEditText etFan2;

@NonNull
public final DefaultEditText etFan20;

@NonNull
public final DefaultEditText etFan21;

@NonNull
public final DefaultEditText etFan22;

/**
 * Required here, unlike guidelineCenter in OctoMoreToolsBinding: bind fails if guideline_left is
 * absent.
 */
@NonNull
public final Guideline guidelineLeft;

/**
 * Each group pairs a plain icon with a separate edit icon, as ivBed does with ivBedEdit, and both
 * are required views.
 */
@NonNull
public final AppCompatImageView ivBed;

@NonNull
public final AppCompatImageView ivBedEdit;

@NonNull
public final AppCompatImageView ivChamber;

@NonNull
public final AppCompatImageView ivChamberEdit;

@NonNull
public final AppCompatImageView ivFan;

@NonNull
public final AppCompatImageView ivFan2;

@NonNull
public final AppCompatImageView ivFan2Edit;

@NonNull
public final AppCompatImageView ivFanEdit;

@NonNull
public final AppCompatImageView ivTitlePresets;

/**
 * Container for extruder entries; unlike the four group containers, it has no matching icons or
 * edit fields in this binding.
 */
@NonNull
public final LinearLayout llExtrudersPresets;

/**
 * There is one container per group, matching the bed, chamber, fan and fan2 icons and fields
 * above.
 */
@NonNull
public final LinearLayout llPresetsBedContainer;

@NonNull
public final LinearLayout llPresetsChamberContainer;

@NonNull
public final LinearLayout llPresetsFan2Container;

@NonNull
public final LinearLayout llPresetsFanContainer;

@NonNull
public final DefaultTextView tvTitlePresets;

/**
 * Takes all 28 children in field order after the root and assigns them without checks, so a direct
 * caller must supply non-null views itself; bind is the path that checks them.
 */
public OctoMoreToolsPresetsBinding(@NonNull CardView rootView,
                                    @NonNull DefaultEditText etBed0,
                                    @NonNull DefaultEditText etBed1,
                                    @NonNull DefaultEditText etBed2,
                                    @NonNull DefaultEditText etChamber0,
                                    @NonNull DefaultEditText etChamber1,
                                    @NonNull DefaultEditText etChamber2,
                                    @NonNull DefaultEditText etFan0,
                                    @NonNull DefaultEditText etFan1,
                                    @NonNull DefaultEditText etFan2,
                                    @NonNull DefaultEditText etFan20,
                                    @NonNull DefaultEditText etFan21,
                                    @NonNull DefaultEditText etFan22,
                                    @NonNull Guideline guidelineLeft,
                                    @NonNull AppCompatImageView ivBed,
                                    @NonNull AppCompatImageView ivBedEdit,
                                    @NonNull AppCompatImageView ivChamber,
                                    @NonNull AppCompatImageView ivChamberEdit,
                                    @NonNull AppCompatImageView ivFan,
                                    @NonNull AppCompatImageView ivFan2,
                                    @NonNull AppCompatImageView ivFan2Edit,
                                    @NonNull AppCompatImageView ivFanEdit,
                                    @NonNull AppCompatImageView ivTitlePresets,
                                    @NonNull LinearLayout llExtrudersPresets,
                                    @NonNull LinearLayout llPresetsBedContainer,
                                    @NonNull LinearLayout llPresetsChamberContainer,
                                    @NonNull LinearLayout llPresetsFan2Container,
                                    @NonNull LinearLayout llPresetsFanContainer,
                                    @NonNull DefaultTextView tvTitlePresets) {
    this.root = rootView;
    this.etBed0 = etBed0;
    this.etBed1 = etBed1;
    this.etBed2 = etBed2;
    this.etChamber0 = etChamber0;
    this.etChamber1 = etChamber1;
    this.etChamber2 = etChamber2;
    this.etFan0 = etFan0;
    this.etFan1 = etFan1;
    this.etFan2 = etFan2;
    this.etFan20 = etFan20;
    this.etFan21 = etFan21;
    this.etFan22 = etFan22;
    this.guidelineLeft = guidelineLeft;
    this.ivBed = ivBed;
    this.ivBedEdit = ivBedEdit;
    this.ivChamber = ivChamber;
    this.ivChamberEdit = ivChamberEdit;
    this.ivFan = ivFan;
    this.ivFan2 = ivFan2;
    this.ivFan2Edit = ivFan2Edit;
    this.ivFanEdit = ivFanEdit;
    this.ivTitlePresets = ivTitlePresets;
    this.llExtrudersPresets = llExtrudersPresets;
    this.llPresetsBedContainer = llPresetsBedContainer;
    this.llPresetsChamberContainer = llPresetsChamberContainer;
    this.llPresetsFan2Container = llPresetsFan2Container;
    this.llPresetsFanContainer = llPresetsFanContainer;
    this.tvTitlePresets = tvTitlePresets;
}

/**
 * Returns the CardView stored at construction, the top of the inflated tree, as ViewBinding
 * requires.
 */
@Override
@NonNull
public CardView getRoot() {
    return root;
}

/**
 * Inflates with no parent, so the root CardView gets no layout parameters from a parent and is not
 * attached anywhere.
 */
@NonNull
public static OctoMoreToolsPresetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static OctoMoreToolsPresetsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is always the
    // layout root itself and not the parent; addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.octo_more_tools_presets, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static OctoMoreToolsPresetsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in declaration order from et_bed_0 to tv_title_presets. A break at any step skips
    // the constructor and leaves id at the failing ID, so with two views missing the message names
    // the one checked first, for example et_bed_1 before iv_bed.
    missingId: {
        id = R.id.et_bed_0;
        DefaultEditText etBed0 = ViewBindings.findChildViewById(rootView, id);
        if (etBed0 == null) {
            break missingId;
        }

        id = R.id.et_bed_1;
        DefaultEditText etBed1 = ViewBindings.findChildViewById(rootView, id);
        if (etBed1 == null) {
            break missingId;
        }

        id = R.id.et_bed_2;
        DefaultEditText etBed2 = ViewBindings.findChildViewById(rootView, id);
        if (etBed2 == null) {
            break missingId;
        }

        id = R.id.et_chamber_0;
        DefaultEditText etChamber0 = ViewBindings.findChildViewById(rootView, id);
        if (etChamber0 == null) {
            break missingId;
        }

        id = R.id.et_chamber_1;
        DefaultEditText etChamber1 = ViewBindings.findChildViewById(rootView, id);
        if (etChamber1 == null) {
            break missingId;
        }

        id = R.id.et_chamber_2;
        DefaultEditText etChamber2 = ViewBindings.findChildViewById(rootView, id);
        if (etChamber2 == null) {
            break missingId;
        }

        id = R.id.et_fan_0;
        DefaultEditText etFan0 = ViewBindings.findChildViewById(rootView, id);
        if (etFan0 == null) {
            break missingId;
        }

        id = R.id.et_fan_1;
        DefaultEditText etFan1 = ViewBindings.findChildViewById(rootView, id);
        if (etFan1 == null) {
            break missingId;
        }

        id = R.id.et_fan_2;
        DefaultEditText etFan2 = ViewBindings.findChildViewById(rootView, id);
        if (etFan2 == null) {
            break missingId;
        }

        id = R.id.et_fan2_0;
        DefaultEditText etFan20 = ViewBindings.findChildViewById(rootView, id);
        if (etFan20 == null) {
            break missingId;
        }

        id = R.id.et_fan2_1;
        DefaultEditText etFan21 = ViewBindings.findChildViewById(rootView, id);
        if (etFan21 == null) {
            break missingId;
        }

        id = R.id.et_fan2_2;
        DefaultEditText etFan22 = ViewBindings.findChildViewById(rootView, id);
        if (etFan22 == null) {
            break missingId;
        }

        // The guideline gets the same null check as every other child here, so the layout must
        // declare guideline_left.
        id = R.id.guideline_left;
        Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
        if (guidelineLeft == null) {
            break missingId;
        }

        id = R.id.iv_bed;
        AppCompatImageView ivBed = ViewBindings.findChildViewById(rootView, id);
        if (ivBed == null) {
            break missingId;
        }

        id = R.id.iv_bed_edit;
        AppCompatImageView ivBedEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivBedEdit == null) {
            break missingId;
        }

        id = R.id.iv_chamber;
        AppCompatImageView ivChamber = ViewBindings.findChildViewById(rootView, id);
        if (ivChamber == null) {
            break missingId;
        }

        id = R.id.iv_chamber_edit;
        AppCompatImageView ivChamberEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivChamberEdit == null) {
            break missingId;
        }

        id = R.id.iv_fan;
        AppCompatImageView ivFan = ViewBindings.findChildViewById(rootView, id);
        if (ivFan == null) {
            break missingId;
        }

        id = R.id.iv_fan2;
        AppCompatImageView ivFan2 = ViewBindings.findChildViewById(rootView, id);
        if (ivFan2 == null) {
            break missingId;
        }

        id = R.id.iv_fan2_edit;
        AppCompatImageView ivFan2Edit = ViewBindings.findChildViewById(rootView, id);
        if (ivFan2Edit == null) {
            break missingId;
        }

        id = R.id.iv_fan_edit;
        AppCompatImageView ivFanEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivFanEdit == null) {
            break missingId;
        }

        id = R.id.iv_title_presets;
        AppCompatImageView ivTitlePresets = ViewBindings.findChildViewById(rootView, id);
        if (ivTitlePresets == null) {
            break missingId;
        }

        id = R.id.ll_extruders_presets;
        LinearLayout llExtrudersPresets = ViewBindings.findChildViewById(rootView, id);
        if (llExtrudersPresets == null) {
            break missingId;
        }

        // The four group containers are looked up after the extruder container, in the order bed,
        // chamber, fan2, fan.
        id = R.id.ll_presets_bed_container;
        LinearLayout llPresetsBedContainer = ViewBindings.findChildViewById(rootView, id);
        if (llPresetsBedContainer == null) {
            break missingId;
        }

        id = R.id.ll_presets_chamber_container;
        LinearLayout llPresetsChamberContainer = ViewBindings.findChildViewById(rootView, id);
        if (llPresetsChamberContainer == null) {
            break missingId;
        }

        id = R.id.ll_presets_fan2_container;
        LinearLayout llPresetsFan2Container = ViewBindings.findChildViewById(rootView, id);
        if (llPresetsFan2Container == null) {
            break missingId;
        }

        id = R.id.ll_presets_fan_container;
        LinearLayout llPresetsFanContainer = ViewBindings.findChildViewById(rootView, id);
        if (llPresetsFanContainer == null) {
            break missingId;
        }

        // This is the last check; once it passes, all 28 children have been found.
        id = R.id.tv_title_presets;
        DefaultTextView tvTitlePresets = ViewBindings.findChildViewById(rootView, id);
        if (tvTitlePresets == null) {
            break missingId;
        }

        // Every local is non-null by this point, since each lookup above breaks out on null; the
        // cast requires the root passed in to be a CardView.
        return new OctoMoreToolsPresetsBinding((CardView) rootView, etBed0, etBed1, etBed2,
                etChamber0, etChamber1, etChamber2, etFan0, etFan1, etFan2, etFan20, etFan21,
                etFan22, guidelineLeft, ivBed, ivBedEdit, ivChamber, ivChamberEdit, ivFan, ivFan2,
                ivFan2Edit, ivFanEdit, ivTitlePresets, llExtrudersPresets, llPresetsBedContainer,
                llPresetsChamberContainer, llPresetsFan2Container, llPresetsFanContainer,
                tvTitlePresets);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the exception message, and it throws Resources.NotFoundException itself if those
    // resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
