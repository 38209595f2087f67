/*
 * Gives typed access to the views of a tools settings form: switches, text fields, card and linear
 * containers, two spinners and title views. A caller gets an instance from inflate, which inflates
 * the layout and hands the root to bind, or by calling bind on an existing root view. bind
 * resolves every required child by ID in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first ID it could not find, so a binding
 * returned by bind never holds a null field. The constructor sets each field once, and the object
 * holds nothing but these view references.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete layout type.
 */
public final class OctoProfileSettingsToolsBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind requires it to be a LinearLayout and stores the same
     * object again in llToolsSettingsContainer.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The four SwitchCompat fields are stored as found; this binding adds no listeners and sets no
     * checked state.
     */
    @NonNull
    public final SwitchCompat cbSettingEnableAutoConfig;

    @NonNull
    public final SwitchCompat cbSettingEnableHotBed;

    @NonNull
    public final SwitchCompat cbSettingEnableHotChamber;

    @NonNull
    public final SwitchCompat cbSettingEnableSharedNozzle;

    /**
     * All thirteen DefaultEditText fields are required, and bind has no way to omit one, so every
     * variant of the layout must define each of these IDs.
     */
    @NonNull
    public final DefaultEditText etSettingFanCountId;

    @NonNull
    public final DefaultEditText etSettingMaxBedTemp;

    @NonNull
    public final DefaultEditText etSettingMaxChamberTemp;

    /**
     * Field without a numeric suffix; the suffixed fields run from 2 to 10, and in constructor
     * order 10 sorts between this one and 2 because the names are ordered as strings.
     */
    @NonNull
    public final DefaultEditText etSettingMaxTemp;

    @NonNull
    public final DefaultEditText etSettingMaxTemp10;

    @NonNull
    public final DefaultEditText etSettingMaxTemp2;

    @NonNull
    public final DefaultEditText etSettingMaxTemp3;

    @NonNull
    public final DefaultEditText etSettingMaxTemp4;

    @NonNull
    public final DefaultEditText etSettingMaxTemp5;

    @NonNull
    public final DefaultEditText etSettingMaxTemp6;

    @NonNull
    public final DefaultEditText etSettingMaxTemp7;

    @NonNull
    public final DefaultEditText etSettingMaxTemp8;

    @NonNull
    public final DefaultEditText etSettingMaxTemp9;

    @NonNull
    public final AppCompatImageView ivTitleTools;

    @NonNull
    public final AppCompatImageView ivTitleVentilation;

    /**
     * Declared as CardView although the name starts with ll, so code using this field gets
     * CardView methods and the layout must supply a CardView or a subclass.
     */
    @NonNull
    public final CardView llExt10TemperatureContainer;

    /**
     * The only per-extruder LinearLayout field; extruders 3 to 10 have containers here but no
     * matching activation field.
     */
    @NonNull
    public final LinearLayout llExt2Activation;

    @NonNull
    public final CardView llExt2TemperatureContainer;

    @NonNull
    public final CardView llExt3TemperatureContainer;

    @NonNull
    public final CardView llExt4TemperatureContainer;

    @NonNull
    public final CardView llExt5TemperatureContainer;

    @NonNull
    public final CardView llExt6TemperatureContainer;

    @NonNull
    public final CardView llExt7TemperatureContainer;

    @NonNull
    public final CardView llExt8TemperatureContainer;

    @NonNull
    public final CardView llExt9TemperatureContainer;

    /**
     * Also a CardView, unlike the hot bed and hot chamber containers below, which are
     * LinearLayouts.
     */
    @NonNull
    public final CardView llFanCountIdContainer;

    @NonNull
    public final LinearLayout llHotBedActivation;

    @NonNull
    public final LinearLayout llHotBedTemperatureContainer;

    @NonNull
    public final LinearLayout llHotChamberActivation;

    @NonNull
    public final LinearLayout llHotChamberTemperatureContainer;

    @NonNull
    public final LinearLayout llSharedNozzleActivation;

    /**
     * Same object as rootView; bind fills it by casting the root instead of searching for a child
     * with this ID.
     */
    @NonNull
    public final LinearLayout llToolsSettingsContainer;

    /**
     * Stored as found in the layout; bind sets no adapter or selection on either spinner.
     */
    @NonNull
    public final Spinner spinnerSettingExtrudersCount;

    @NonNull
    public final Spinner spinnerSettingFansCount;

    /**
     * The two title text views are the last lookups in bind, so a missing title is reported only
     * after every other required view was found.
     */
    @NonNull
    public final DefaultTextView tvTitleTools;

    @NonNull
    public final DefaultTextView tvTitleVentilation;

    /**
     * Parameters follow the field order, which puts ext 10 ahead of ext 2. bind must pass
     * arguments in exactly this order, and because many share a type, swapping etSettingMaxTemp10
     * and etSettingMaxTemp2 would still compile and bind the wrong fields.
     */
    public OctoProfileSettingsToolsBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat cbSettingEnableAutoConfig,
                                           @NonNull SwitchCompat cbSettingEnableHotBed, @NonNull SwitchCompat cbSettingEnableHotChamber,
                                           @NonNull SwitchCompat cbSettingEnableSharedNozzle, @NonNull DefaultEditText etSettingFanCountId,
                                           @NonNull DefaultEditText etSettingMaxBedTemp, @NonNull DefaultEditText etSettingMaxChamberTemp,
                                           @NonNull DefaultEditText etSettingMaxTemp, @NonNull DefaultEditText etSettingMaxTemp10,
                                           @NonNull DefaultEditText etSettingMaxTemp2, @NonNull DefaultEditText etSettingMaxTemp3,
                                           @NonNull DefaultEditText etSettingMaxTemp4, @NonNull DefaultEditText etSettingMaxTemp5,
                                           @NonNull DefaultEditText etSettingMaxTemp6, @NonNull DefaultEditText etSettingMaxTemp7,
                                           @NonNull DefaultEditText etSettingMaxTemp8, @NonNull DefaultEditText etSettingMaxTemp9,
                                           @NonNull AppCompatImageView ivTitleTools, @NonNull AppCompatImageView ivTitleVentilation,
                                           @NonNull CardView llExt10TemperatureContainer,
                                           @NonNull LinearLayout llExt2Activation, @NonNull CardView llExt2TemperatureContainer,
                                           @NonNull CardView llExt3TemperatureContainer, @NonNull CardView llExt4TemperatureContainer,
                                           @NonNull CardView llExt5TemperatureContainer, @NonNull CardView llExt6TemperatureContainer,
                                           @NonNull CardView llExt7TemperatureContainer, @NonNull CardView llExt8TemperatureContainer,
                                           @NonNull CardView llExt9TemperatureContainer, @NonNull CardView llFanCountIdContainer,
                                           @NonNull LinearLayout llHotBedActivation, @NonNull LinearLayout llHotBedTemperatureContainer,
                                           @NonNull LinearLayout llHotChamberActivation, @NonNull LinearLayout llHotChamberTemperatureContainer,
                                           @NonNull LinearLayout llSharedNozzleActivation, @NonNull LinearLayout llToolsSettingsContainer,
                                           @NonNull Spinner spinnerSettingExtrudersCount, @NonNull Spinner spinnerSettingFansCount,
                                           @NonNull DefaultTextView tvTitleTools, @NonNull DefaultTextView tvTitleVentilation) {
        // Plain reference copies with no checks; the NonNull annotations are lint hints, so a
        // direct call with null would store null.
        this.rootView = rootView;
        this.cbSettingEnableAutoConfig = cbSettingEnableAutoConfig;
        this.cbSettingEnableHotBed = cbSettingEnableHotBed;
        this.cbSettingEnableHotChamber = cbSettingEnableHotChamber;
        this.cbSettingEnableSharedNozzle = cbSettingEnableSharedNozzle;
        this.etSettingFanCountId = etSettingFanCountId;
        this.etSettingMaxBedTemp = etSettingMaxBedTemp;
        this.etSettingMaxChamberTemp = etSettingMaxChamberTemp;
        this.etSettingMaxTemp = etSettingMaxTemp;
        this.etSettingMaxTemp10 = etSettingMaxTemp10;
        this.etSettingMaxTemp2 = etSettingMaxTemp2;
        this.etSettingMaxTemp3 = etSettingMaxTemp3;
        this.etSettingMaxTemp4 = etSettingMaxTemp4;
        this.etSettingMaxTemp5 = etSettingMaxTemp5;
        this.etSettingMaxTemp6 = etSettingMaxTemp6;
        this.etSettingMaxTemp7 = etSettingMaxTemp7;
        this.etSettingMaxTemp8 = etSettingMaxTemp8;
        this.etSettingMaxTemp9 = etSettingMaxTemp9;
        this.ivTitleTools = ivTitleTools;
        this.ivTitleVentilation = ivTitleVentilation;
        this.llExt10TemperatureContainer = llExt10TemperatureContainer;
        this.llExt2Activation = llExt2Activation;
        this.llExt2TemperatureContainer = llExt2TemperatureContainer;
        this.llExt3TemperatureContainer = llExt3TemperatureContainer;
        this.llExt4TemperatureContainer = llExt4TemperatureContainer;
        this.llExt5TemperatureContainer = llExt5TemperatureContainer;
        this.llExt6TemperatureContainer = llExt6TemperatureContainer;
        this.llExt7TemperatureContainer = llExt7TemperatureContainer;
        this.llExt8TemperatureContainer = llExt8TemperatureContainer;
        this.llExt9TemperatureContainer = llExt9TemperatureContainer;
        this.llFanCountIdContainer = llFanCountIdContainer;
        this.llHotBedActivation = llHotBedActivation;
        this.llHotBedTemperatureContainer = llHotBedTemperatureContainer;
        this.llHotChamberActivation = llHotChamberActivation;
        this.llHotChamberTemperatureContainer = llHotChamberTemperatureContainer;
        this.llSharedNozzleActivation = llSharedNozzleActivation;
        this.llToolsSettingsContainer = llToolsSettingsContainer;
        this.spinnerSettingExtrudersCount = spinnerSettingExtrudersCount;
        this.spinnerSettingFansCount = spinnerSettingFansCount;
        this.tvTitleTools = tvTitleTools;
        this.tvTitleVentilation = tvTitleVentilation;
    }

    /**
     * Returns the same LinearLayout that bind received, typed more narrowly than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OctoProfileSettingsToolsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes have no parent to build params from
        // and nothing is attached, so the caller must add the root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Both inflate overloads end in bind, so they share its failure behaviour for missing views.
     */
    @NonNull
    public static OctoProfileSettingsToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; attaching happens below so bind
        // receives the inflated root rather than the parent. With attachToParent true and a null
        // parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.octo_profile_settings_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OctoProfileSettingsToolsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress so the failure path after the block can name it.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, while a full pass
        // returns from inside it, so the statements after the block run only on failure.
        missingId: {
            id = R.id.cb_setting_enable_auto_config;
            // findChildViewById is generic, so the SwitchCompat type comes from this declaration,
            // and a view of another class under this ID fails here with ClassCastException rather
            // than the missing-view error.
            SwitchCompat cbSettingEnableAutoConfig = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableAutoConfig == null) {
                break missingId;
            }

            id = R.id.cb_setting_enable_hot_bed;
            SwitchCompat cbSettingEnableHotBed = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableHotBed == null) {
                break missingId;
            }

            id = R.id.cb_setting_enable_hot_chamber;
            SwitchCompat cbSettingEnableHotChamber = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableHotChamber == null) {
                break missingId;
            }

            id = R.id.cb_setting_enable_shared_nozzle;
            SwitchCompat cbSettingEnableSharedNozzle = ViewBindings.findChildViewById(rootView, id);
            if (cbSettingEnableSharedNozzle == null) {
                break missingId;
            }

            id = R.id.et_setting_fan_count_id;
            DefaultEditText etSettingFanCountId = ViewBindings.findChildViewById(rootView, id);
            if (etSettingFanCountId == null) {
                break missingId;
            }

            id = R.id.et_setting_max_bed_temp;
            DefaultEditText etSettingMaxBedTemp = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxBedTemp == null) {
                break missingId;
            }

            id = R.id.et_setting_max_chamber_temp;
            DefaultEditText etSettingMaxChamberTemp = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxChamberTemp == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp;
            DefaultEditText etSettingMaxTemp = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp == null) {
                break missingId;
            }

            // Lookups follow field order, not numeric order, so etSettingMaxTemp10 is checked
            // before etSettingMaxTemp2; if both are missing, the error names
            // et_setting_max_temp_10.
            id = R.id.et_setting_max_temp_10;
            DefaultEditText etSettingMaxTemp10 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp10 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_2;
            DefaultEditText etSettingMaxTemp2 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp2 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_3;
            DefaultEditText etSettingMaxTemp3 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp3 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_4;
            DefaultEditText etSettingMaxTemp4 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp4 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_5;
            DefaultEditText etSettingMaxTemp5 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp5 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_6;
            DefaultEditText etSettingMaxTemp6 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp6 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_7;
            DefaultEditText etSettingMaxTemp7 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp7 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_8;
            DefaultEditText etSettingMaxTemp8 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp8 == null) {
                break missingId;
            }

            id = R.id.et_setting_max_temp_9;
            DefaultEditText etSettingMaxTemp9 = ViewBindings.findChildViewById(rootView, id);
            if (etSettingMaxTemp9 == null) {
                break missingId;
            }

            // The title image views sit between the text fields and the containers in lookup
            // order, which only matters for which missing ID is reported first.
            id = R.id.iv_title_tools;
            AppCompatImageView ivTitleTools = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleTools == null) {
                break missingId;
            }

            id = R.id.iv_title_ventilation;
            AppCompatImageView ivTitleVentilation = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleVentilation == null) {
                break missingId;
            }

            // As with etSettingMaxTemp10, the ext 10 container is looked up before ext 2 through
            // 9.
            id = R.id.ll_ext_10_temperature_container;
            CardView llExt10TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt10TemperatureContainer == null) {
                break missingId;
            }

            // Assigned to a LinearLayout variable while the temperature containers around it are
            // CardView, so a layout that swaps these types fails with ClassCastException at the
            // assignment.
            id = R.id.ll_ext_2_activation;
            LinearLayout llExt2Activation = ViewBindings.findChildViewById(rootView, id);
            if (llExt2Activation == null) {
                break missingId;
            }

            id = R.id.ll_ext_2_temperature_container;
            CardView llExt2TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt2TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_3_temperature_container;
            CardView llExt3TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt3TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_4_temperature_container;
            CardView llExt4TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt4TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_5_temperature_container;
            CardView llExt5TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt5TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_6_temperature_container;
            CardView llExt6TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt6TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_7_temperature_container;
            CardView llExt7TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt7TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_8_temperature_container;
            CardView llExt8TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt8TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_ext_9_temperature_container;
            CardView llExt9TemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llExt9TemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_fan_count_id_container;
            CardView llFanCountIdContainer = ViewBindings.findChildViewById(rootView, id);
            if (llFanCountIdContainer == null) {
                break missingId;
            }

            id = R.id.ll_hot_bed_activation;
            LinearLayout llHotBedActivation = ViewBindings.findChildViewById(rootView, id);
            if (llHotBedActivation == null) {
                break missingId;
            }

            id = R.id.ll_hot_bed_temperature_container;
            LinearLayout llHotBedTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHotBedTemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_hot_chamber_activation;
            LinearLayout llHotChamberActivation = ViewBindings.findChildViewById(rootView, id);
            if (llHotChamberActivation == null) {
                break missingId;
            }

            id = R.id.ll_hot_chamber_temperature_container;
            LinearLayout llHotChamberTemperatureContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHotChamberTemperatureContainer == null) {
                break missingId;
            }

            id = R.id.ll_shared_nozzle_activation;
            LinearLayout llSharedNozzleActivation = ViewBindings.findChildViewById(rootView, id);
            if (llSharedNozzleActivation == null) {
                break missingId;
            }

            // No lookup here, because the container is the root itself; id still holds
            // ll_shared_nozzle_activation, so a root that is not a LinearLayout throws
            // ClassCastException before the missing-ID message could be built.
            LinearLayout llToolsSettingsContainer = (LinearLayout) rootView;

            // The spinner lookups resume after the cast above, and id is reassigned here so a
            // missing spinner is reported under its own ID.
            id = R.id.spinner_setting_extruders_count;
            Spinner spinnerSettingExtrudersCount = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSettingExtrudersCount == null) {
                break missingId;
            }

            id = R.id.spinner_setting_fans_count;
            Spinner spinnerSettingFansCount = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSettingFansCount == null) {
                break missingId;
            }

            id = R.id.tv_title_tools;
            DefaultTextView tvTitleTools = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTools == null) {
                break missingId;
            }

            // Last of the 39 child lookups; getting past it means every required view was found.
            id = R.id.tv_title_ventilation;
            DefaultTextView tvTitleVentilation = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVentilation == null) {
                break missingId;
            }

            // Every argument is non-null because each lookup above either succeeded or broke out;
            // the second cast of the root cannot fail once the cast into llToolsSettingsContainer
            // succeeded.
            return new OctoProfileSettingsToolsBinding((LinearLayout) rootView, cbSettingEnableAutoConfig,
                    cbSettingEnableHotBed, cbSettingEnableHotChamber, cbSettingEnableSharedNozzle,
                    etSettingFanCountId, etSettingMaxBedTemp, etSettingMaxChamberTemp, etSettingMaxTemp,
                    etSettingMaxTemp10, etSettingMaxTemp2, etSettingMaxTemp3, etSettingMaxTemp4,
                    etSettingMaxTemp5, etSettingMaxTemp6, etSettingMaxTemp7, etSettingMaxTemp8,
                    etSettingMaxTemp9, ivTitleTools, ivTitleVentilation, llExt10TemperatureContainer,
                    llExt2Activation, llExt2TemperatureContainer, llExt3TemperatureContainer,
                    llExt4TemperatureContainer, llExt5TemperatureContainer, llExt6TemperatureContainer,
                    llExt7TemperatureContainer, llExt8TemperatureContainer, llExt9TemperatureContainer,
                    llFanCountIdContainer, llHotBedActivation, llHotBedTemperatureContainer,
                    llHotChamberActivation, llHotChamberTemperatureContainer, llSharedNozzleActivation,
                    llToolsSettingsContainer, spinnerSettingExtrudersCount, spinnerSettingFansCount,
                    tvTitleTools, tvTitleVentilation);
        }
        // getResourceName gives the full name in the form package:id/entry, so a missing title
        // would be reported with a name ending in id/tv_title_tools; callers handling a broken
        // layout must catch NullPointerException, not a resources exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
