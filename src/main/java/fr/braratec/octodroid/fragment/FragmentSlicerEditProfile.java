/*
 * Edits an OctoPrint slicer profile through a form of text fields, switches and spinners.
 * editProfile stores the slicer, profile and details, remembers the profile's starting display
 * name and key, and fills the form through setupSpinnerAdapters then showProfile. On validate,
 * resolveMode compares the current name with the remembered one to pick creation or edition, and
 * submitProfile reads the form back through readProfile and readDetails before handing the result
 * to SlicerService asynchronously. onPause serializes a snapshot of the form as JSON into
 * preferences, and onResume loads it back into the form and the editor's current objects. Spinner
 * positions map to values through string arrays loaded in onCreate, so both those arrays and the
 * views bound in onCreateView must exist before the form is filled or read.
 */
package fr.braratec.octodroid.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails;
import fr.braratec.octodroid.api.service.octoprint.SlicerService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.dialog.ProgressDialog;
import fr.braratec.octodroid.ui.dialog.Toast;

import java.util.ArrayList;

import unnamed.IndexedAction;
import unnamed.IndexedTask;
import unnamed.ProfileSubmitCallback;
import unnamed.ValuesErrorRunnable;

/**
 * Acts as the click listener for the validate, delete and cancel buttons registered in
 * onViewCreated. As item-selected listener it does nothing, because spinner choices are only read
 * when the form is read back.
 */
public class FragmentSlicerEditProfile extends OctoFragmentImpl implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /*===============================================================================================
     * INSTANCE FIELDS
     *===============================================================================================*/

    /**
     * Main View.
     */
    public View rootView;

    /**
     * Views.
     */
    public EditText etDisplayName, etDescription;

    /**
     * These text fields are parsed by readDetails. Whether a field goes through Integer.parseInt
     * or Double.parseDouble is decided there, not by the widget.
     */
    public EditText etLayerHeight, etFillDensity, etFillOverlap, etWallThickness, etBottomLayerThickness, etBottomLayerWidth, etBottomLayerSpeed;
    public EditText etExt0Temperature, etExt1Temperature, etBedTemperature;
    public EditText etPrintSpeed, etInfillSpeed, etInnerShellSpeed, etOuterShellSpeed, etTravelSpeed;
    public EditText etFilament0Diameter, etFilament1Diameter, etFilamentFlow;

    /**
     * Each spinner shows one of the string arrays declared below, set by setupSpinnerAdapters.
     * readDetails turns a selected position back into the string at that index of the same array.
     * showProfile turns a stored string into a position with indexOfValue.
     */
    public Spinner spSupport, spSupportType;
    public EditText etSupportFillRate, etSupportAngle, etSupportXyDistance, etSupportZDistance;

    public Spinner spSupportDualExtrusion, spPlatformAdhesion;
    public EditText etBrimLineCount;
    public EditText etRaftBaselineWidth, etRaftBaseThickness, etRaftAirgap;

    public EditText etRaftInterfaceLineWidth, etRaftInterfaceThickness, etRaftLineSpacing, etRaftMargin, etRaftSurfaceLayer;

    public SwitchCompat cbRetractionEnable;
    public EditText etRetractionAmount, etRetractionSpeed, etRetractionMinTravel, etRetractionMinimalExtrusion, etRetractionHop;

    public Spinner spRetractionCombing;
    public EditText etRetractionDualAmount, etOverlapDual, etObjectSink;

    public SwitchCompat cbFanEnable;
    public EditText etFanSpeed, etMaxFanSpeed;
    public SwitchCompat cbCoolHeadLift;
    public EditText etFanFullHeight;
    public EditText etCoolMinFeedrate, etCoolMinLayerTime;

    public EditText etSkirtLineCount, etSkirtMinLength, etSkirtGap;
    public SwitchCompat cbSolidTop, cbSolidBottom, cbOozeShield;
    public EditText etSolidLayerThickness;
    public SwitchCompat cbWipeTower;
    public EditText etWipeTowerVolume;

    public SwitchCompat cbSpiralize, cbFollowSurface, cbUnionTypeA, cbUnionTypeB, cbExtensiveStitching, cbUseOpenBits;

    /**
     * All three buttons route to onClick, which tells them apart by equality with these fields.
     * btnDelete is hidden by editProfile when no existing profile is given.
     */
    public View btnValidate;
    public View btnDelete;
    public View btnCancel;

    /**
     * Convenient arrays marshaled as widget contents.
     */
    public String[] supportValues, supportTypeValues, supportDualExtrusionValues, platformAdhesionValues, combingValues;

    /**
     * Toggle for full screen use.
     */
    public boolean fullScreenMode;


    /**
     * Slicer whose key is the first argument to SlicerService.addSlicerProfileAsync in
     * submitProfile. Only editProfile sets it.
     */
    public Slicer currentSlicer;

    /**
     * Profile being edited. editProfile sets it, onResume replaces it with the restored one, and
     * submitProfile replaces it with the one it builds; its key names the profile that is sent.
     */
    public SlicerProfile currentProfile;
    /**
     * Details object that submitProfile fills in place through readDetails. If a parse aborts, the
     * fields read before the failure have already been changed.
     */
    public SlicerProfileDetails currentDetails;

    /**
     * Display name as it stood when editProfile received the profile. resolveMode compares the
     * form's name against it.
     */
    public String initialDisplayName;
    /**
     * Key as it stood when editProfile received the profile. onResume falls back to it when a
     * restored profile has an empty key.
     */
    public String initialKey;

    public Toast toast;
    public ProgressDialog progressDialog;

    public Vibration vibration;

    /**
     * Default index for spinner widgets.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Log tag for the warnings written when parsing the form, saving it or restoring it fails.
     */
    private static final String TAG = "FragSlicerEditProf";

    /*===============================================================================================
     * ENUMS
     *===============================================================================================*/

    public enum Mode {
        /**
         * onClick passes DELETION.ordinal() as an int, which is 2 with this order, so reordering
         * these constants changes that value.
         */
        EDITION, CREATION, DELETION
    }

    /*===============================================================================================
     * CONSTRUCTOR
     *===============================================================================================*/

    public FragmentSlicerEditProfile() {
        // Nothing to do here.
    }

    /*===============================================================================================
     * INSTANCE METHODS
     *===============================================================================================*/

    /**
     * Compute value into list index.
     * <p>
     * With wizard, value is a key, but spinner needs a list index. Just iterate the list to find
     * value index. If not found, just return default index value.
     *
     * @param value Value to compute.
     * @param list  Values to iterate.
     * @return Value index, or default index if not found.
     */
    public static int indexOfValue(@Nullable final String value, @NonNull final String[] list) {

        // Be safe.
        if (TextUtils.isEmpty(value)) {
            // Nothing to do here.
            return DEFAULT_INDEX;
        }

        // Linear scan where the first match wins. For value "b" in {"a","b","b"} the result is 1.
        // For "d" it falls through to DEFAULT_INDEX, which shows the first entry as if it had been
        // chosen.
        for (int index = 0; index < list.length; index++) {

            // TextUtils.equals is case-sensitive, so "B" does not match "b".
            if (TextUtils.equals(value, list[index])) {
                // Value found.
                return index;
            }
        }

        // Nothing found.
        return DEFAULT_INDEX;
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * Read & copy.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    public final void readDetails(@NonNull final SlicerProfileDetails details) {

        // Decimal fields swap a comma for a dot before Double.parseDouble, so "0,20" written by
        // showProfile in a comma-decimal locale reads back as 0.2. Integer fields go straight to
        // Integer.parseInt, so "20.5" or an empty field throws NumberFormatException and stops the
        // method, with every earlier field already written into details.
        details.setLayerHeight(Double.parseDouble(etLayerHeight.getText().toString().replace(",", ".")));
        details.setFillDensity(Integer.parseInt(etFillDensity.getText().toString()));
        details.setFillOverlap(Integer.parseInt(etFillOverlap.getText().toString()));
        details.setWallThickness(Double.parseDouble(etWallThickness.getText().toString().replace(",", ".")));
        details.setBottomThickness(Double.parseDouble(etBottomLayerThickness.getText().toString().replace(",", ".")));
        details.setFirstLayerWidthFactor(Integer.parseInt(etBottomLayerWidth.getText().toString()));
        details.setBottomLayerSpeed(Integer.parseInt(etBottomLayerSpeed.getText().toString()));

        // Fix model type before writing data.
        details.setPrint_temperature(new ArrayList<Integer>(4));
        details.getPrint_temperature().clear();

        // The list was just replaced by an empty one, so adding at 0 and then 1 leaves exactly two
        // entries, extruder 0 then extruder 1. For example, fields "210" and "0" give [210, 0].
        final int temperature_0 = Integer.parseInt(etExt0Temperature.getText().toString());
        details.getPrint_temperature().add(0, temperature_0);

        final int temperature_1 = Integer.parseInt(etExt1Temperature.getText().toString());
        details.getPrint_temperature().add(1, temperature_1);

        details.setPrintBedTemperature(Integer.parseInt(etBedTemperature.getText().toString()));
        details.setPrintSpeed(Integer.parseInt(etPrintSpeed.getText().toString()));

        details.setInfillSpeed(Double.parseDouble(etInfillSpeed.getText().toString().replace(",", ".")));
        details.setInnerShellSpeed(Double.parseDouble(etInnerShellSpeed.getText().toString().replace(",", ".")));
        details.setOuterShellSpeed(Double.parseDouble(etOuterShellSpeed.getText().toString().replace(",", ".")));
        // Travel speed is an integer even though the comma is swapped. "150,0" becomes "150.0",
        // which Integer.parseInt still rejects with NumberFormatException.
        details.setTravelSpeed(Integer.parseInt(etTravelSpeed.getText().toString().replace(",", ".")));

        final double d0 = Double.parseDouble(etFilament0Diameter.getText().toString().replace(",", "."));
        // Uses set, not add, so the filament diameter list must already hold indexes 0 and 1. set
        // replaces entries and never grows the list.
        details.getFilamentDiameter().set(0, d0);

        final double d1 = Double.parseDouble(etFilament1Diameter.getText().toString().replace(",", "."));
        details.getFilamentDiameter().set(1, d1);

        details.setFilamentFlow(Integer.parseInt(etFilamentFlow.getText().toString()));

        // The selected position indexes the same array that setupSpinnerAdapters gave this
        // spinner's adapter. Position 2 therefore stores supportValues[2].
        details.setSupport(supportValues[spSupport.getSelectedItemPosition()]);
        details.setSupportType(supportTypeValues[spSupportType.getSelectedItemPosition()]);
        details.setSupportFillRate(Integer.parseInt(etSupportFillRate.getText().toString()));
        details.setSupportAngle(Integer.parseInt(etSupportAngle.getText().toString()));
        details.setSupportXyDistance(Double.parseDouble(etSupportXyDistance.getText().toString().replace(",", ".")));
        details.setSupportZDistance(Double.parseDouble(etSupportZDistance.getText().toString().replace(",", ".")));
        details.setSupportDualExtrusion(supportDualExtrusionValues[spSupportDualExtrusion.getSelectedItemPosition()]);
        details.setPlatformAdhesion(platformAdhesionValues[spPlatformAdhesion.getSelectedItemPosition()]);
        details.setBrimLineCount(Integer.parseInt(etBrimLineCount.getText().toString()));

        details.setRaftBaseLinewidth(Double.parseDouble(etRaftBaselineWidth.getText().toString().replace(",", ".")));
        details.setRaftBaseThickness(Double.parseDouble(etRaftBaseThickness.getText().toString().replace(",", ".")));
        details.setRaftAirgap(Double.parseDouble(etRaftAirgap.getText().toString().replace(",", ".")));
        details.setRaftInterfaceLinewidth(Double.parseDouble(etRaftInterfaceLineWidth.getText().toString().replace(",", ".")));
        details.setRaftInterfaceThickness(Double.parseDouble(etRaftInterfaceThickness.getText().toString().replace(",", ".")));
        details.setRaftLineSpacing(Double.parseDouble(etRaftLineSpacing.getText().toString().replace(",", ".")));
        details.setRaftMargin(Double.parseDouble(etRaftMargin.getText().toString().replace(",", ".")));
        details.setRaftSurfaceLayers(Integer.parseInt(etRaftSurfaceLayer.getText().toString()));

        // Switches map straight to booleans, so unlike the text fields around them they cannot
        // fail to parse.
        details.setRetractionEnable(cbRetractionEnable.isChecked());
        details.setRetractionAmount(Double.parseDouble(etRetractionAmount.getText().toString().replace(",", ".")));
        // Like travel speed, retraction speed goes through Integer.parseInt after the comma swap.
        // "30,0" becomes "30.0" and is still rejected.
        details.setRetractionSpeed(Integer.parseInt(etRetractionSpeed.getText().toString().replace(",", ".")));
        details.setRetractionMinTravel(Double.parseDouble(etRetractionMinTravel.getText().toString().replace(",", ".")));
        details.setRetractionMinimalExtrusion(Double.parseDouble(etRetractionMinimalExtrusion.getText().toString().replace(",", ".")));
        details.setRetractionHop(Double.parseDouble(etRetractionHop.getText().toString().replace(",", ".")));
        details.setRetractionCombing(combingValues[spRetractionCombing.getSelectedItemPosition()]);
        details.setRetractionDualAmount(Double.parseDouble(etRetractionDualAmount.getText().toString().replace(",", ".")));
        details.setOverlapDual(Double.parseDouble(etOverlapDual.getText().toString().replace(",", ".")));
        details.setObjectSink(Double.parseDouble(etObjectSink.getText().toString().replace(",", ".")));

        details.setFanEnabled(cbFanEnable.isChecked());
        details.setFanSpeed(Integer.parseInt(etFanSpeed.getText().toString()));
        details.setFanSpeedMax(Integer.parseInt(etMaxFanSpeed.getText().toString()));
        details.setCoolHeadLift(cbCoolHeadLift.isChecked());
        details.setFanFullHeight(Double.parseDouble(etFanFullHeight.getText().toString().replace(",", ".")));
        details.setCoolMinFeedrate(Integer.parseInt(etCoolMinFeedrate.getText().toString()));
        details.setCoolMinLayerTime(Integer.parseInt(etCoolMinLayerTime.getText().toString()));

        details.setSkirtLineCount(Integer.parseInt(etSkirtLineCount.getText().toString()));
        details.setSkirtMinimalLength(Double.parseDouble(etSkirtMinLength.getText().toString().replace(",", ".")));
        details.setSkirtGap(Integer.parseInt(etSkirtGap.getText().toString()));

        details.setSolidTop(cbSolidTop.isChecked());
        details.setSolidBottom(cbSolidBottom.isChecked());
        details.setOozeShield(cbOozeShield.isChecked());
        details.setSolidLayerThickness(Double.parseDouble(etSolidLayerThickness.getText().toString().replace(",", ".")));
        details.setWipeTower(cbWipeTower.isChecked());
        details.setWipeTowerVolume(Integer.parseInt(etWipeTowerVolume.getText().toString()));
        details.setSpiralize(cbSpiralize.isChecked());
        details.setFollowSurface(cbFollowSurface.isChecked());

        details.setFixHorribleUnionAllTypeA(cbUnionTypeA.isChecked());
        details.setFixHorribleUnionAllTypeB(cbUnionTypeB.isChecked());
        details.setFixHorribleExtensiveStitching(cbExtensiveStitching.isChecked());
        details.setFixHorribleUseOpenBits(cbUseOpenBits.isChecked());
    }

    /**
     * Copies the name and description into the given profile. The key is written only in CREATION
     * mode, so in EDITION the profile keeps whatever key it already had.
     */
    public final void readProfile(@NonNull final SlicerProfile profile, @NonNull final Mode mode) {

        String name;
        String description;

        String displayName;

        // Compute name.
        displayName = etDisplayName.getText().toString();
        // An empty field falls back to the hint text, so a user who never types a name gets the
        // hint as the display name. In creation mode the hint is also the source of the key.
        if (TextUtils.isEmpty(displayName)) {
            displayName = etDisplayName.getHint().toString();
        }
        // Key candidate: lowercased with the app locale and spaces turned into underscores, so
        // "PLA Fine 2" becomes "pla_fine_2". Every other character passes through unchanged.
        name = displayName.toLowerCase(AppConfig.getLocale()).replace(" ", "_");

        // Compute description.
        description = etDescription.getText().toString();
        if (TextUtils.isEmpty(description)) {
            description = etDescription.getHint().toString();
        }

        // Only a new profile gets a key derived from the name. Editing keeps the existing key.
        if (mode == Mode.CREATION) {
            profile.setKey(name);
        }

        profile.setDisplayName(displayName);
        profile.setDescription(description);
    }

    /**
     * Chooses CREATION or EDITION from the form's current name (or its hint when empty) and the
     * starting values captured by editProfile. It never returns DELETION.
     */
    public final Mode resolveMode() {

        final Mode mode;
        String name = etDisplayName.getText().toString();
        name = TextUtils.isEmpty(name) ? etDisplayName.getHint().toString() : name;

        // A missing starting key, a missing starting name, or any change of name means creation.
        // With a starting name "PLA Fine" and key "pla_fine", keeping "PLA Fine" gives EDITION.
        // Typing "PLA Fine 2" gives CREATION, and submitProfile then builds a separate profile
        // object instead of changing the original.
        if (TextUtils.isEmpty(initialKey) || TextUtils.isEmpty(initialDisplayName) || !TextUtils.equals(initialDisplayName, name)) {
            // Must create a new profile because no save state exist or current name is different
            // from saved name.
            mode = Mode.CREATION;
        } else {
            // Save state has the same name: we are editing the saved profile.
            mode = Mode.EDITION;
        }
        return mode;
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * Display & set.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    public final void setupSpinnerAdapters() {

        // Do a bunch of convenient Spinner initializations to prevent duplicated code.
        TextSpinnerAdapter adapter;

        // Builds a fresh adapter for each spinner from the arrays loaded in onCreate and resets
        // the spinner to the first entry. editProfile and onResume call showProfile right after
        // this to move each spinner to its stored value.
        adapter = new TextSpinnerAdapter(getHomeActivity(), supportValues);
        spSupport.setAdapter(adapter);
        spSupport.setSelection(DEFAULT_INDEX);

        adapter = new TextSpinnerAdapter(getHomeActivity(), supportTypeValues);
        spSupportType.setAdapter(adapter);
        spSupportType.setSelection(DEFAULT_INDEX);

        adapter = new TextSpinnerAdapter(getHomeActivity(), supportDualExtrusionValues);
        spSupportDualExtrusion.setAdapter(adapter);
        spSupportDualExtrusion.setSelection(DEFAULT_INDEX);

        adapter = new TextSpinnerAdapter(getHomeActivity(), platformAdhesionValues);
        spPlatformAdhesion.setAdapter(adapter);
        spPlatformAdhesion.setSelection(DEFAULT_INDEX);

        adapter = new TextSpinnerAdapter(getHomeActivity(), combingValues);
        spRetractionCombing.setAdapter(adapter);
        spRetractionCombing.setSelection(DEFAULT_INDEX);
    }

    /**
     * Writes every profile and details value into its widget, the inverse of readProfile plus
     * readDetails. Doubles get two decimals and integers use %d, both formatted with the app
     * locale.
     */
    public final void showProfile(@NonNull final SlicerProfile profile, @NonNull final SlicerProfileDetails details) {

        etDisplayName.setText(profile.getDisplayName());
        etDescription.setText(profile.getDescription());

        // In a comma-decimal locale a layer height of 0.2 shows as "0,20", and readDetails swaps
        // the comma back to read 0.2. Values with more than two decimals come back rounded: 0.125
        // shows as "0.13" and is saved as 0.13.
        etLayerHeight.setText(String.format(AppConfig.getLocale(), "%.2f", details.getLayerHeight()));
        etFillDensity.setText(String.format(AppConfig.getLocale(), "%d", details.getFillDensity()));
        etFillOverlap.setText(String.format(AppConfig.getLocale(), "%d", details.getFillOverlap()));
        etWallThickness.setText(String.format(AppConfig.getLocale(), "%.2f", details.getWallThickness()));
        etBottomLayerThickness.setText(String.format(AppConfig.getLocale(), "%.2f", details.getBottomThickness()));
        etBottomLayerWidth.setText(String.format(AppConfig.getLocale(), "%d", details.getFirstLayerWidthFactor()));
        etBottomLayerSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getBottomLayerSpeed()));

        // Reads list indexes 0 and 1, so the print temperature list must hold at least two entries
        // or get throws IndexOutOfBoundsException.
        etExt0Temperature.setText(String.format(AppConfig.getLocale(), "%d", details.getPrintTemperature().get(0)));
        etExt1Temperature.setText(String.format(AppConfig.getLocale(), "%d", details.getPrintTemperature().get(1)));
        etBedTemperature.setText(String.format(AppConfig.getLocale(), "%d", details.getPrintBedTemperature()));
        etPrintSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getPrintSpeed()));

        etInfillSpeed.setText(String.format(AppConfig.getLocale(), "%.2f", details.getInfillSpeed()));
        etInnerShellSpeed.setText(String.format(AppConfig.getLocale(), "%.2f", details.getInnerShellSpeed()));
        etOuterShellSpeed.setText(String.format(AppConfig.getLocale(), "%.2f", details.getOuterShellSpeed()));
        etTravelSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getTravelSpeed()));

        // Like the temperatures, the filament diameter list must hold indexes 0 and 1 here.
        etFilament0Diameter.setText(String.format(AppConfig.getLocale(), "%.2f", details.getFilamentDiameter().get(0)));
        etFilament1Diameter.setText(String.format(AppConfig.getLocale(), "%.2f", details.getFilamentDiameter().get(1)));
        etFilamentFlow.setText(String.format(AppConfig.getLocale(), "%d", details.getFilamentFlow()));

        // Stored strings go back to positions through indexOfValue. An unknown or empty value
        // selects position 0, which readDetails would then save as that first entry.
        spSupport.setSelection(indexOfValue(details.getSupport(), supportValues));
        spSupportType.setSelection(indexOfValue(details.getSupportType(), supportTypeValues));
        etSupportFillRate.setText(String.format(AppConfig.getLocale(), "%d", details.getSupportFillRate()));
        etSupportAngle.setText(String.format(AppConfig.getLocale(), "%d", details.getSupportAngle()));
        etSupportXyDistance.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getSupportXyDistance()));
        etSupportZDistance.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getSupportZDistance()));
        spSupportDualExtrusion.setSelection(indexOfValue(details.getSupportDualExtrusion(), supportDualExtrusionValues));
        spPlatformAdhesion.setSelection(indexOfValue(details.getPlatformAdhesion(), platformAdhesionValues));
        etBrimLineCount.setText(String.format(AppConfig.getLocale(), "%d", details.getBrimLineCount()));

        etRaftBaselineWidth.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftBaseLinewidth()));
        etRaftBaseThickness.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftBaseThickness()));
        etRaftAirgap.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftAirgap()));
        etRaftInterfaceLineWidth.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftInterfaceLinewidth()));
        etRaftInterfaceThickness.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftInterfaceThickness()));
        etRaftLineSpacing.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftLineSpacing()));
        etRaftMargin.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRaftMargin()));
        etRaftSurfaceLayer.setText(String.format(AppConfig.getLocale(), "%d", details.getRaftSurfaceLayers()));

        cbRetractionEnable.setChecked(details.getRetractionEnable());
        etRetractionAmount.setText(String.format(AppConfig.getLocale(), "%.2f", details.getRetractionAmount()));
        etRetractionSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getRetractionSpeed()));
        etRetractionMinTravel.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRetractionMinTravel()));
        etRetractionMinimalExtrusion.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRetractionMinimalExtrusion()));
        etRetractionHop.setText(String.format(AppConfig.getLocale(), "%.2f", details.getRetractionHop()));
        spRetractionCombing.setSelection(indexOfValue(details.getRetractionCombing(), combingValues));
        etRetractionDualAmount.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getRetractionDualAmount()));
        etOverlapDual.setText(String.format(AppConfig.getLocale(), "%.2f", details.getOverlapDual()));
        etObjectSink.setText(String.format(AppConfig.getLocale(), "%.2f", details.getObjectSink()));

        cbFanEnable.setChecked(details.getFanEnabled());
        etFanSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getFanSpeed()));
        etMaxFanSpeed.setText(String.format(AppConfig.getLocale(), "%d", details.getFanSpeedMax()));
        cbCoolHeadLift.setChecked(details.getCoolHeadLift());
        etFanFullHeight.setText(String.format(AppConfig.getLocale(), "%.2f", details.getFanFullHeight()));
        etCoolMinFeedrate.setText(String.format(AppConfig.getLocale(), "%d",
                details.getCoolMinFeedrate()));
        etCoolMinLayerTime.setText(String.format(AppConfig.getLocale(), "%d",
                details.getCoolMinLayerTime()));

        etSkirtLineCount.setText(String.format(AppConfig.getLocale(), "%d", details.getSkirtLineCount()));
        etSkirtMinLength.setText(String.format(AppConfig.getLocale(), "%.2f",
                details.getSkirtMinimalLength()));
        etSkirtGap.setText(String.format(AppConfig.getLocale(), "%d", details.getSkirtGap()));

        cbSolidTop.setChecked(details.getSolidTop());
        cbSolidBottom.setChecked(details.getSolidBottom());
        cbOozeShield.setChecked(details.getOozeShield());
        etSolidLayerThickness.setText(String.format(AppConfig.getLocale(), "%.2f", details.getSolidLayerThickness()));
        cbWipeTower.setChecked(details.getWipeTower());
        etWipeTowerVolume.setText(String.format(AppConfig.getLocale(), "%d", details.getWipeTowerVolume()));
        cbSpiralize.setChecked(details.getSpiralize());
        cbFollowSurface.setChecked(details.getFollowSurface());

        cbUnionTypeA.setChecked(details.getFixHorribleUnionAllTypeA());
        cbUnionTypeB.setChecked(details.getFixHorribleUnionAllTypeB());
        cbExtensiveStitching.setChecked(details.getFixHorribleExtensiveStitching());
        cbUseOpenBits.setChecked(details.getFixHorribleUseOpenBits());
    }

    /**
     * Set the management for this fragment.
     * This will show the content for given profile and details to current fragment.
     *
     * @param slicer  Slicer owning the profile.
     * @param profile Current selected profile.
     * @param details Details about selected profile.
     */
    public void editProfile(@NonNull final Slicer slicer,
                            @Nullable final SlicerProfile profile, @NonNull final SlicerProfileDetails details) {

        // isAvailable gates the whole setup, so a call while it is false changes neither the
        // stored objects nor the form.
        if (!isAvailable()) {
            // Nothing to do here.
            return;
        }

        currentSlicer = slicer;

        currentDetails = details;

        // A null profile means a new one: the editor works on a blank SlicerProfile and hides the
        // delete button because there is nothing to delete.
        if (profile == null) {

            // It's creation mode, so there is no profile to delete.
            btnDelete.setVisibility(View.GONE);

            currentProfile = new SlicerProfile();
        } else {

            // It's edition mode, so we want to let user trash the current profile.
            btnDelete.setVisibility(View.VISIBLE);

            currentProfile = profile;
        }

        // These are taken before the form is shown or edited, so they are the reference values
        // resolveMode compares against on validate. For a blank profile they hold whatever a new
        // SlicerProfile starts with, and an empty value forces CREATION.
        initialDisplayName = currentProfile.getDisplayName();
        initialKey = currentProfile.getKey();

        // Set adapters for spinner widgets.
        setupSpinnerAdapters();

        // Set content.
        showProfile(currentProfile, currentDetails);
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * Network.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    public final void notifyProfileChanged(@Nullable final SlicerProfile profile, @NonNull final Mode mode) {

        // Pop success toast.
        toast.pop(mode == Mode.CREATION ? R.string.slicer_profile_creating_profile_done : mode == Mode.EDITION
                        ? R.string.slicer_profile_editing_profile_done
                        : R.string.slicer_profile_deleting_profile_done,
                mode == Mode.CREATION ? Toast.Type.CHECK : Toast.Type.INFO);

        // Force refreshing..
        final FragmentSlicer fragment = getHomeActivity().getFragments().getSlicer();
        // The slicer fragment is told about the change before onBackPressed leaves this screen.
        // The profile passed may be null. The toast above uses the deleting message with INFO for
        // DELETION, because only CREATION uses the CHECK type.
        fragment.onProfileChanged(profile, mode);

        // Dismiss fragment.
        getHomeActivity().onBackPressed();
    }

    /**
     * Submit data to OctoPrint using selected mode.
     *
     * @param mode Mode to apply when sending data from the wizard to OctoPrint.
     */
    public final void submitProfile(@NonNull final Mode mode) { // NOSONAR

        // Show progress dialog after local cache update. A profile saved under a new name is a new
        // one: the profile it started from, which the slicer's list holds, keeps its name and key,
        // and stays the editor's own until the new one's values are read.
        final SlicerProfile profile = mode == Mode.CREATION ? new SlicerProfile() : currentProfile;
        // For CREATION, readProfile sets the new object's key from the name, for example
        // "pla_fine_2". For EDITION it writes into currentProfile and keeps that profile's key.
        readProfile(profile, mode);
        // Parsing runs before currentProfile is reassigned and before any dialog or network call.
        // A NumberFormatException here therefore leaves currentProfile unchanged and propagates to
        // onClick, which reports it.
        readDetails(currentDetails);
        // Only after both reads succeed does the new profile become the editor's own, and its key
        // and data are what get sent.
        currentProfile = profile;

        // Dialog wording follows the mode: CREATION uses the creating strings, and any other mode
        // uses the editing strings.
        progressDialog = ProgressDialog.show(getHomeActivity(),
                getString(mode == Mode.CREATION ? R.string.slicer_profile_creating_profile_title
                        : R.string.slicer_profile_editing_profile_title),
                getString(mode == Mode.CREATION ? R.string.slicer_profile_creating_profile_msg
                        : R.string.slicer_profile_editing_profile_msg));
        // The request that follows is asynchronous, so this method returns while it runs.
        // ProfileSubmitCallback receives this fragment and the mode.
        progressDialog.show();

        // Add profile into OctoPrint.
        SlicerService.addSlicerProfileAsync(currentSlicer.getKey(),
                currentProfile.getKey(),
                currentProfile, currentDetails,
                new ProfileSubmitCallback(this, mode));
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * Printer sync.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    /**
     * Update content after printer state change.
     *
     * @param state State current state, never null.
     */
    @Override
    public void setPrinterState(@NonNull final String state) {

        if (!isAvailable()) {
            // Nothing to do here.
            return;
        }

        switch (state) {

            case "Disconnected": {

                break;
            }

            case "Connecting":
            case "Printer connection error":
            case "Closed":
            case "Printing":
            case "Sending file to SD":
            case "Paused": {

                break;
            }

            case "Operational": {

                break;
            }

            // Ignored states.
            default: {

                break;
            }
        }
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * User interactions.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    @Override
    public void onClick(final View view) {

        // The feedback vibration fires for every click, including on views that match none of the
        // buttons below.
        vibration.normal();

        if (view.equals(btnValidate)) {

            // The mode is resolved before parsing, so the error path can still pick creation or
            // edition wording when reading the form fails.
            final Mode mode = resolveMode();
            try {

                // A new profile is submitted at once. An edition instead goes through IndexedTask
                // with this fragment and the mode, posted with runOnUiThread. Because onClick
                // already runs on the UI thread, runOnUiThread executes that task immediately,
                // inside this try.
                if (mode == Mode.CREATION) {

                    submitProfile(mode);
                } else {

                    // user choose to replace existent profile with the new one.
                    getHomeActivity().runOnUiThread(new IndexedTask(4,
                            this,
                            mode));
                }
            } catch (NumberFormatException nfe) {

                // Any field that fails Integer.parseInt or Double.parseDouble, such as an empty
                // box, lands here. Nothing has been sent at that point, because submitProfile
                // reads the form before calling SlicerService.
                Log.w(TAG, "validate().failed: ", nfe);

                // Title and message are chosen as resource ids by mode. CREATION gets the creating
                // texts and EDITION the editing texts, and both are handed to ValuesErrorRunnable
                // on the UI thread.
                final int title = mode == Mode.CREATION
                        ? R.string.slicer_profile_creating_profile_values_error_title
                        : R.string.slicer_profile_editing_profile_values_error_title;

                final int msg = mode == Mode.CREATION
                        ? R.string.slicer_profile_creating_profile_values_error_msg
                        : R.string.slicer_profile_editing_profile_values_error_msg;

                getHomeActivity().runOnUiThread(new ValuesErrorRunnable(this,
                        title, msg));
            }
        } else if (view.equals(btnDelete)) {

            // Prompt for profile deletion.
            getHomeActivity().runOnUiThread(new IndexedAction(this,
                    Mode.DELETION.ordinal()));
        } else if (view.equals(btnCancel)) {

            // Cancel only calls onBackPressed. Nothing is submitted here, and nothing saved in
            // preferences is cleared.
            getHomeActivity().onBackPressed();
        }
    }

    /**
     * Spinner choices need no live handling, because readDetails reads the selected positions
     * whenever the form is read back.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // Nothing to do here.
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

        // Nothing to do here.
    }

    /*===============================================================================================
     *
     *
     * IMPLEMENTATION
     *
     *
     *===============================================================================================*/

    /*===============================================================================================
     * COMPONENT LIFE CYCLE.
     *===============================================================================================*/

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Initialize vibration.
        vibration = new Vibration(getHomeActivity());

        toast = new Toast(getHomeActivity());

        final Resources res = getResources();

        // The five value arrays are loaded once per fragment. setupSpinnerAdapters, readDetails
        // and showProfile all index into them, so they must be set before any of those runs.
        supportValues = res.getStringArray(R.array.slicer_support_array);
        supportTypeValues = res.getStringArray(R.array.slicer_support_type_array);
        supportDualExtrusionValues = res.getStringArray(R.array.slicer_support_dual_extrusion_array);
        platformAdhesionValues = res.getStringArray(R.array.slicer_platform_adhesion_array);
        combingValues = res.getStringArray(R.array.slicer_combing_array);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup parent, @Nullable final Bundle savedInstanceState) {

        // Inflated without attaching to the parent, since the returned view is attached by the
        // fragment machinery.
        final View view = inflater.inflate(R.layout.octo_slicer_edit_profile_layout, parent, false);

        // Index views.
        rootView = view.findViewById(R.id.viewGroup_root_slicer_profile);

        // Every form widget is bound here once. The read and show methods dereference these
        // fields, so they can only work after onCreateView has run.
        etDisplayName = view.findViewById(R.id.et_display_name);
        etDescription = view.findViewById(R.id.et_description);

        etLayerHeight = view.findViewById(R.id.et_layer_height);
        etFillDensity = view.findViewById(R.id.et_fill_density);
        etFillOverlap = view.findViewById(R.id.et_fill_overlap);
        etWallThickness = view.findViewById(R.id.et_wall_thickness);
        etBottomLayerThickness = view.findViewById(R.id.et_bottom_layer_thickness);
        etBottomLayerWidth = view.findViewById(R.id.et_bottom_layer_width);
        etBottomLayerSpeed = view.findViewById(R.id.et_bottom_layer_speed);

        etExt0Temperature = view.findViewById(R.id.et_ext0_temperature);
        etExt1Temperature = view.findViewById(R.id.et_ext1_temperature);
        etBedTemperature = view.findViewById(R.id.et_bed_temperature);
        etPrintSpeed = view.findViewById(R.id.et_print_speed);

        etInfillSpeed = view.findViewById(R.id.et_infill_speed);
        etInnerShellSpeed = view.findViewById(R.id.et_inner_shell_speed);
        etOuterShellSpeed = view.findViewById(R.id.et_outer_shell_speed);
        etTravelSpeed = view.findViewById(R.id.et_travel_speed);

        etFilament0Diameter = view.findViewById(R.id.et_filament0_diameter);
        etFilament1Diameter = view.findViewById(R.id.et_filament1_diameter);
        etFilamentFlow = view.findViewById(R.id.et_filament_flow);

        spSupport = view.findViewById(R.id.sp_support);
        spSupportType = view.findViewById(R.id.sp_support_type);
        etSupportFillRate = view.findViewById(R.id.et_support_fill_rate);
        etSupportAngle = view.findViewById(R.id.et_support_angle);
        etSupportXyDistance = view.findViewById(R.id.et_support_xy_distance);
        etSupportZDistance = view.findViewById(R.id.et_support_z_distance);
        spSupportDualExtrusion = view.findViewById(R.id.sp_support_dual_extrusion);
        spPlatformAdhesion = view.findViewById(R.id.sp_platform_adhesion);
        etBrimLineCount = view.findViewById(R.id.et_brim_line_count);

        etRaftBaselineWidth = view.findViewById(R.id.et_raft_baseline_width);
        etRaftBaseThickness = view.findViewById(R.id.et_raft_base_thickness);
        etRaftAirgap = view.findViewById(R.id.et_raft_airgap);
        etRaftInterfaceLineWidth = view.findViewById(R.id.et_raft_interface_line_width);
        etRaftInterfaceThickness = view.findViewById(R.id.et_raft_interface_thickness);
        etRaftLineSpacing = view.findViewById(R.id.et_raft_line_spacing);
        etRaftMargin = view.findViewById(R.id.et_raft_margin);
        etRaftSurfaceLayer = view.findViewById(R.id.et_raft_surface_layer);

        cbRetractionEnable = view.findViewById(R.id.cb_retraction_enable);
        etRetractionAmount = view.findViewById(R.id.et_retraction_amount);
        etRetractionSpeed = view.findViewById(R.id.et_retraction_speed);
        etRetractionMinTravel = view.findViewById(R.id.et_retraction_min_travel);
        etRetractionMinimalExtrusion = view.findViewById(R.id.et_retraction_minimal_extrusion);
        etRetractionHop = view.findViewById(R.id.et_retraction_hop);
        spRetractionCombing = view.findViewById(R.id.sp_retraction_combing);
        etRetractionDualAmount = view.findViewById(R.id.et_retraction_dual_amount);
        etOverlapDual = view.findViewById(R.id.et_overlap_dual);
        etObjectSink = view.findViewById(R.id.et_object_sink);

        cbFanEnable = view.findViewById(R.id.cb_fan_enable);
        etFanSpeed = view.findViewById(R.id.et_fan_speed);
        etMaxFanSpeed = view.findViewById(R.id.et_max_fan_speed);
        cbCoolHeadLift = view.findViewById(R.id.cb_cool_head_lift);
        etFanFullHeight = view.findViewById(R.id.et_fan_full_height);
        etCoolMinFeedrate = view.findViewById(R.id.et_cool_min_feedrate);
        etCoolMinLayerTime = view.findViewById(R.id.et_cool_min_layer_time);

        etSkirtLineCount = view.findViewById(R.id.et_skirt_line_count);
        etSkirtMinLength = view.findViewById(R.id.et_skirt_min_length);
        etSkirtGap = view.findViewById(R.id.et_skirt_gap);

        cbSolidTop = view.findViewById(R.id.cb_solid_top);
        cbSolidBottom = view.findViewById(R.id.cb_solid_bottom);
        cbOozeShield = view.findViewById(R.id.cb_ooze_shield);
        etSolidLayerThickness = view.findViewById(R.id.et_solid_layer_thickness);
        cbWipeTower = view.findViewById(R.id.cb_wipe_tower);
        etWipeTowerVolume = view.findViewById(R.id.et_wipe_tower_volume);
        cbSpiralize = view.findViewById(R.id.cb_spiralize);
        cbFollowSurface = view.findViewById(R.id.cb_follow_surface);

        cbUnionTypeA = view.findViewById(R.id.cb_union_type_a);
        cbUnionTypeB = view.findViewById(R.id.cb_union_type_b);
        cbExtensiveStitching = view.findViewById(R.id.cb_extensive_stitching);
        cbUseOpenBits = view.findViewById(R.id.cb_use_open_bits);

        // The buttons are bound here, but their click listeners are only registered in
        // onViewCreated.
        btnValidate = view.findViewById(R.id.btn_validate);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnCancel = view.findViewById(R.id.btn_cancel);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {

        // super runs first. Then the three buttons get this fragment as their listener, the
        // printer state from the app cache is pushed once through setPrinterState, and the theme
        // is applied to rootView.
        super.onViewCreated(view, savedInstanceState);

        // Setup listeners.
        btnValidate.setOnClickListener(this);

        // Setup listeners.
        btnDelete.setOnClickListener(this);

        // Setup listeners.
        btnCancel.setOnClickListener(this);

        // Sync with current printer state.
        setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());

        // Color.
        ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
    }

    /**
     * Saves a snapshot of the form, not of currentProfile, into two preference strings before
     * calling super.onPause. A parse error is logged and skips the save, leaving any earlier
     * snapshot in place.
     */
    @Override
    public void onPause() {

        // Save data.
        // If an error occurs, nothing prevent user from doing its job.

        try {

            // Fresh objects keep the snapshot from writing into currentProfile or currentDetails,
            // so saving does not alter the editor's own objects.
            final SlicerProfile profile = new SlicerProfile();
            final SlicerProfileDetails details = new SlicerProfileDetails();

            // readProfile sets the key only for CREATION. A snapshot taken in EDITION therefore
            // carries only the key a new SlicerProfile starts with, and onResume replaces an empty
            // key with initialKey.
            final Mode mode = resolveMode();
            readProfile(profile, mode);
            readDetails(details);

            // Use Moshi to write data.
            final Moshi moshi = MoshiTool.getMoshi();

            // Both objects are turned into JSON strings with the shared MoshiTool instance.
            final String persistedProfile = moshi.adapter(SlicerProfile.class)
                    .toJson(profile);

            final String persistedDetails = moshi.adapter(SlicerProfileDetails.class)
                    .toJson(details);

            // The two strings are written under distinct keys in separate apply calls. onResume
            // restores only when both are non-empty.
            PreferencesManager.getDefault(getHomeActivity()).edit()
                    .putString("slicer-profile-saved-v2", persistedProfile)
                    .apply();

            PreferencesManager.getDefault(getHomeActivity()).edit()
                    .putString("slicer-profile-details-saved-v2", persistedDetails)
                    .apply();

        } catch (NumberFormatException nfe) {

            // A failed parse aborts before either preference write, so the previous snapshot
            // survives unchanged.
            Log.w(TAG, "could not save profile: ", nfe);
        }

        // Force life cycle.
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Read saved profile.
        final String saved_profile = PreferencesManager.getDefault(getHomeActivity())
                .getString("slicer-profile-saved-v2", "");
        // Both strings default to "", which the emptiness check below treats as nothing to
        // restore.
        final String saved_details = PreferencesManager.getDefault(getHomeActivity())
                .getString("slicer-profile-details-saved-v2", "");

        if (!TextUtils.isEmpty(saved_details) && !TextUtils.isEmpty(saved_profile)) {
            try {

                // A plain Moshi builder parses the strings. Malformed JSON or any other failure is
                // caught below and only logged, leaving the form as it was.
                final Moshi moshi = new Moshi.Builder().build();

                // Here, we need to read a JSON and restore it into a SlicerProfile.
                final SlicerProfile profile = moshi
                        .adapter(SlicerProfile.class)
                        .fromJson(saved_profile);

                final SlicerProfileDetails details = moshi
                        .adapter(SlicerProfileDetails.class)
                        .fromJson(saved_details);

                // fromJson can return null, for example for the JSON literal null. If either half
                // is null, neither object is applied.
                if (profile != null && details != null) {

                    // An edition snapshot may carry an empty key. initialKey from editProfile
                    // fills it, so a later submit sends the original key.
                    if (TextUtils.isEmpty(profile.getKey())) {
                        profile.setKey(initialKey);
                    }
                    // Restored objects replace the editor's own, but initialDisplayName and
                    // initialKey stay as editProfile set them. resolveMode therefore still
                    // compares against the original name.
                    currentProfile = profile;
                    currentDetails = details;

                    // Same order as in editProfile: adapters first, then values, so stored spinner
                    // strings select their positions.
                    setupSpinnerAdapters();
                    showProfile(profile, details);
                }
            } catch (Exception e) {

                Log.w(TAG, "Cannot restore screen content: ", e);
            }
        }
    }

    /*-----------------------------------------------------------------------------------------------
     *
     *
     * Configuration dependant.
     *
     *
     *-----------------------------------------------------------------------------------------------*/

    @Override
    public boolean isFullScreen() {

        return fullScreenMode;
    }

    /**
     * Only records the flag that isFullScreen returns; no view is changed here.
     */
    @Override
    public void setFullScreen(final boolean fullScreen) {

        fullScreenMode = fullScreen;
    }
}
