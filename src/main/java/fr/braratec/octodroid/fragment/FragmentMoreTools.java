/*
 * Drives a printer tools screen. Seek bars, radio groups and tap-to-edit dialogs adjust feedrate,
 * flowrate, extrusion length, move distance and baby-stepping distance, and preset rows send fan
 * speeds and bed, chamber or nozzle temperature targets. Each adjustment ends in an apply method
 * or in onCheckedChanged, which writes ServerConfig, saves it only when it reports a change, and
 * for feedrate and flowrate also sends an async request. The three suppress flags let fill and the
 * apply methods re-check radio buttons without re-entering onCheckedChanged. A single editing flag
 * is shared by every preset row, and extruder rows are rebuilt on each resume once the root view
 * has been laid out, after which fill writes stored values into all rows.
 */
package fr.braratec.octodroid.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.PrinterBedService;
import fr.braratec.octodroid.api.service.octoprint.PrinterChamberService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.api.service.octoprint.ToolService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.Presets;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.enumeration.BabySteppingMode;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.InputDialog;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;

import unnamed.CommandCallback;
import unnamed.EditTextPostTask;

/**
 * Acts as its own listener for seek bars, radio groups, clicks and dialog input. The handlers tell
 * sources apart by comparing the view passed in against the stored fields, so each field must be
 * assigned in onCreateView before onViewCreated registers this fragment on it.
 */
public class FragmentMoreTools extends OctoFragmentImpl implements SeekBar.OnSeekBarChangeListener,
                                                                   RadioGroup.OnCheckedChangeListener,
                                                                   View.OnClickListener,
                                                                   InputDialog.OnValueInputListener {

    /**
     * Created in onCreate and used for haptic feedback on preset and edit taps.
     */
    public Vibration vibration;
    /**
     * Only stored and returned through isFullScreen and setFullScreen; nothing else in this class
     * reads it.
     */
    public boolean   fullScreen;
    /**
     * True while one preset row is in edit mode. Every edit icon flips this same flag, and while
     * it is true, taps on preset values are not sent to the printer, both in onClick and in
     * ToolTargetClickListener.
     */
    public boolean   editing;
    /**
     * Set around programmatic changes to distanceGroup so that clearCheck and setChecked do not
     * run the distance branch of onCheckedChanged, which would parse a button label and write the
     * config again.
     */
    public boolean   suppressDistanceListener;
    /**
     * Same role as suppressDistanceListener, for babySteppingGroup.
     */
    public boolean   suppressBabySteppingListener;
    /**
     * Same role as suppressDistanceListener, for extrusionGroup.
     */
    public boolean   suppressExtrusionListener;
    /**
     * One row per extruder nozzle, with list position i matching tool index i. It starts empty in
     * onCreate and is replaced by inflated rows in the layout callback that adjustPresets
     * registers. Editing code i + 4 in updateEditableGroups refers to entry i.
     */
    public ArrayList<PresetRow> extruderPresets;


    /**
     * Themed root of the layout; adjustPresets waits until it has a height before building
     * extruder rows.
     */
    public View rootView;

    /**
     * Bars hold offsets, not raw values: feedrate progress is the value minus 50, flowrate minus
     * 75, extrusion length is the value itself, move distance uses a split scale and baby stepping
     * holds hundredths of a millimetre. The same conversions appear in fill, the apply methods,
     * onCheckedChanged, onProgressChanged and onStopTrackingTouch, and must stay in step.
     */
    public SeekBar                   feedrateBar;
    public SeekBar                   flowrateBar;
    public SeekBar                   extruderLengthBar;
    public SeekBar                   moveDistanceBar;
    public SeekBar                   babySteppingBar;
    /**
     * Labels show current values and, as click targets, open the matching InputDialog.
     */
    public TextView                  feedrateText;
    public TextView                  flowrateText;
    public TextView                  extruderLengthText;
    public TextView                  moveDistanceText;
    public TextView                  babySteppingText;
    /**
     * Holds the inflated extruder rows; it is cleared and refilled on each rebuild.
     */
    public LinearLayout              extruderPresetsContainer;
    /**
     * Fixed rows whose views come from the main layout in onCreateView; editing codes 0 to 3 in
     * updateEditableGroups refer to them in this order.
     */
    public PresetRow fanPresets;
    public PresetRow secondFanPresets;
    public PresetRow bedPresets;
    public PresetRow chamberPresets;
    /**
     * onCheckedChanged parses each button's label text as a number, so the labels must be plain
     * numbers.
     */
    public RadioGroup                distanceGroup;
    public RadioGroup                babySteppingGroup;
    public RadioGroup                extrusionGroup;
    /**
     * A distance button is checked only when the stored value exactly equals its fixed value (0.1,
     * 1, 10 or 100). Any other value, such as 5 mm, leaves the group with nothing checked.
     */
    public RadioButton               distance1Button;
    public RadioButton               distance2Button;
    public RadioButton               defaultDistanceButton;
    public RadioButton               distance4Button;
    /**
     * Checked for baby-stepping distances of 0.01, 0.05 and 0.10 mm.
     */
    public RadioButton               babyStep1Button;
    public RadioButton               babyStep2Button;
    public RadioButton               babyStep3Button;
    /**
     * Checked for extrusion lengths of 1, 5, 10 and 100 mm.
     */
    public RadioButton               extrusion1Button;
    public RadioButton               extrusionDefaultButton;
    public RadioButton               extrusion3Button;
    public RadioButton               extrusion4Button;
    /**
     * setPrinterState enables or disables it, and it shows a loading state while the stop request
     * runs.
     */
    public BorderImageView           stopMotorsButton;
    /**
     * Shown unless the server's baby-stepping mode is DISABLED.
     */
    public View                      babySteppingCard;

    /**
     * Queues an EditTextPostTask for the field on the main looper instead of running it at once.
     * It therefore runs after the current click handler returns, including the text rewrite that
     * follows this call in each edit toggle.
     */
    public final void postTextAction(final EditText editText) {
        new Handler(Looper.getMainLooper()).post(new EditTextPostTask(3, this, editText));
    }

    /**
     * Enables the icon and value fields of only the row being edited, or of all rows when
     * editingType is -1. Codes are 0 for the first fan, 1 for the second fan, 2 for the bed, 3 for
     * the chamber and i + 4 for extruder i. For example, editing extruder 1 passes 5, which leaves
     * only entry 1 of extruderPresets enabled among the extruder rows.
     */
    public final void updateEditableGroups(final int editingType) {
        fanPresets.typeIcon.setEnabled(editingType == -1 || editingType == 0);
        fanPresets.value1Field.setEnabled(editingType == -1 || editingType == 0);
        fanPresets.value2Field.setEnabled(editingType == -1 || editingType == 0);
        fanPresets.value3Field.setEnabled(editingType == -1 || editingType == 0);

        secondFanPresets.typeIcon.setEnabled(editingType == -1 || editingType == 1);
        secondFanPresets.value1Field.setEnabled(editingType == -1 || editingType == 1);
        secondFanPresets.value2Field.setEnabled(editingType == -1 || editingType == 1);
        secondFanPresets.value3Field.setEnabled(editingType == -1 || editingType == 1);

        bedPresets.typeIcon.setEnabled(editingType == -1 || editingType == 2);
        bedPresets.value1Field.setEnabled(editingType == -1 || editingType == 2);
        bedPresets.value2Field.setEnabled(editingType == -1 || editingType == 2);
        bedPresets.value3Field.setEnabled(editingType == -1 || editingType == 2);

        chamberPresets.typeIcon.setEnabled(editingType == -1 || editingType == 3);
        chamberPresets.value1Field.setEnabled(editingType == -1 || editingType == 3);
        chamberPresets.value2Field.setEnabled(editingType == -1 || editingType == 3);
        chamberPresets.value3Field.setEnabled(editingType == -1 || editingType == 3);

        // Extruder codes start at 4, so they never clash with the four fixed rows.
        for (int i = 0; i < extruderPresets.size(); i++) {
            PresetRow row = extruderPresets.get(i);
            row.typeIcon.setEnabled(editingType == -1 || editingType == i + 4);
            row.value1Field.setEnabled(editingType == -1 || editingType == i + 4);
            row.value2Field.setEnabled(editingType == -1 || editingType == i + 4);
            row.value3Field.setEnabled(editingType == -1 || editingType == i + 4);
        }
    }

    /**
     * Reloads presets and defers row building to the first layout pass that gives rootView a
     * height, because extruder rows depend on the server's nozzle count. onResume calls this, so
     * rows are rebuilt on each resume.
     */
    public void adjustPresets()
    {
        // Returns early when the fragment reports it is not available, leaving rows and values as
        // they were.
        if (isAvailable() == false) {
            return;
        }

        // Presets load before the listener runs, so fill at the end of the listener reads the
        // latest stored values.
        Presets.load(getHomeActivity());

        // A global layout listener can fire on every layout. This one detaches itself on its first
        // call with a non-zero height, so rows are built once per adjustPresets call.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A zero height means layout has not finished; returning keeps the listener
                // attached for the next pass.
                if (rootView.getHeight() == 0) {
                    return;
                }

                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // With more than one fan, the second fan row is shown and the first row gets the
                // numbered fan icon. With one fan or none, the second row is gone and the plain
                // fan icon is used.
                final int fansCount = ServerConfig.getFansCount();

                // fan visibility & icon
                secondFanPresets.presetContainer.setVisibility(fansCount > 1 ? View.VISIBLE : View.GONE);
                fanPresets.typeIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                  AppConfig.getThemeIndex(),
                                                                                     fansCount > 1 ? R.drawable.ic_fan_1 : R.drawable.ic_fan));

                // The bed and chamber rows follow the server's hot bed and chamber flags.
                bedPresets.presetContainer.setVisibility(
                    ServerConfig.isEnableHotBed() ? View.VISIBLE : View.GONE);
                chamberPresets.presetContainer.setVisibility(
                    ServerConfig.isEnableChamber() ? View.VISIBLE : View.GONE);

                // This count sets how many rows are built and therefore which tool indexes get
                // target listeners.
                final int extruderCount = ServerConfig.getExtruderNozzleCount();

                // A fresh list sized for the nozzle count. With a count of zero, the loops below
                // do nothing and the container ends up empty.
                extruderPresets = new ArrayList<>(extruderCount);

                LayoutInflater inflater = getHomeActivity().getLayoutInflater();

                // Inflate rows and cache references
                for (int i = 0; i < extruderCount; i++) {
                    // Each row's views are looked up inside its own inflated layout, because every
                    // row uses the same ids.
                    PresetRow row = new PresetRow();

                    // Inflated with the container as parent for layout params but not attached;
                    // rows are added only after all of them are built.
                    View v = inflater.inflate(R.layout.octo_more_tools_presets_extruder, extruderPresetsContainer, false);

                    row.rootView = v;
                    row.presetContainer = v.findViewById(R.id.ll_presets_ext_container);
                    row.typeIcon = v.findViewById(R.id.iv_ext);
                    row.value1Field = v.findViewById(R.id.et_ext_1);
                    row.value2Field = v.findViewById(R.id.et_ext_2);
                    row.value3Field = v.findViewById(R.id.et_ext_3);
                    row.editIcon = v.findViewById(R.id.iv_ext_edit);

                    // Set nozzle icon
                    if (extruderCount > 1) {
                        // With several nozzles, the icon is looked up by name from the one-based
                        // index, so index 0 uses drawable ic_nozzle_1 and index 2 uses
                        // ic_nozzle_3. A drawable must exist for each index. With a single nozzle,
                        // the row keeps the icon from its layout.
                        final Resources resources = getHomeActivity().getResources();
                        final String resourceName = "ic_nozzle_" + (i + 1);
                        final int resourceId = resources.getIdentifier(resourceName, "drawable", getHomeActivity().getPackageName());
                        row.typeIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                      AppConfig.getThemeIndex(),
                                                                                         resourceId));
                    }

                    // Each row is themed on its own because it is created after onViewCreated
                    // applied the theme to rootView.
                    ThemeManager.applyTheme(getHomeActivity(), row.rootView, AppConfig.getThemeIndex());

                    extruderPresets.add(row);
                }

                // Removes rows left by an earlier resume so they are not duplicated.
                extruderPresetsContainer.removeAllViews();

                for (PresetRow row : extruderPresets) {
                    extruderPresetsContainer.addView(row.rootView);
                }

                // Attach listeners for each extruder row
                for (int i = 0; i < extruderPresets.size(); i++) {
                    // Listeners capture the loop index, which is both the tool index sent to the
                    // printer and the position in extruderPresets.
                    final PresetRow row = extruderPresets.get(i);

                    // Each of the three fields gets its own listener that holds that field, and
                    // the listener ignores clicks from any other view.
                    row.value1Field.setOnClickListener(new ToolTargetClickListener(i, row.value1Field));
                    row.value2Field.setOnClickListener(new ToolTargetClickListener(i, row.value2Field));
                    row.value3Field.setOnClickListener(new ToolTargetClickListener(i, row.value3Field));

                    // The edit listener reads the extruderPresets field at click time, so it sees
                    // the list built here.
                    row.editIcon.setOnClickListener(new ExtruderEditClickListener(i));
                }

                // Runs after the rows exist so that extruder values are filled too; fill returns
                // early if the fragment is no longer available.
                fill();

                // Every preset field is made non-focusable so a tap opens no keyboard and reaches
                // the click listener, which sends the value. An edit toggle makes one row
                // focusable again.
                fanPresets.value1Field.setFocusable(false);
                fanPresets.value1Field.setFocusableInTouchMode(false);
                fanPresets.value2Field.setFocusable(false);
                fanPresets.value2Field.setFocusableInTouchMode(false);
                fanPresets.value3Field.setFocusable(false);
                fanPresets.value3Field.setFocusableInTouchMode(false);

                secondFanPresets.value1Field.setFocusable(false);
                secondFanPresets.value1Field.setFocusableInTouchMode(false);
                secondFanPresets.value2Field.setFocusable(false);
                secondFanPresets.value2Field.setFocusableInTouchMode(false);
                secondFanPresets.value3Field.setFocusable(false);
                secondFanPresets.value3Field.setFocusableInTouchMode(false);

                bedPresets.value1Field.setFocusable(false);
                bedPresets.value1Field.setFocusableInTouchMode(false);
                bedPresets.value2Field.setFocusable(false);
                bedPresets.value2Field.setFocusableInTouchMode(false);
                bedPresets.value3Field.setFocusable(false);
                bedPresets.value3Field.setFocusableInTouchMode(false);

                chamberPresets.value1Field.setFocusable(false);
                chamberPresets.value1Field.setFocusableInTouchMode(false);
                chamberPresets.value2Field.setFocusable(false);
                chamberPresets.value2Field.setFocusableInTouchMode(false);
                chamberPresets.value3Field.setFocusable(false);
                chamberPresets.value3Field.setFocusableInTouchMode(false);

                for (PresetRow row : extruderPresets) {
                    row.value1Field.setFocusable(false);
                    row.value1Field.setFocusableInTouchMode(false);
                    row.value2Field.setFocusable(false);
                    row.value2Field.setFocusableInTouchMode(false);
                    row.value3Field.setFocusable(false);
                    row.value3Field.setFocusableInTouchMode(false);
                }
            }
        });
    }

    /**
     * Copies stored ServerConfig values into labels, bars and radio groups, and stored Presets
     * into every row, using the locale from AppConfig. Before any extruder rows exist, the
     * extruder loop runs zero times.
     */
    public void fill()
    {
        if (isAvailable() == false) {
            return;
        }

        feedrateText.setText(String.format(AppConfig.getLocale(), "%d%%", ServerConfig.getFeedrate()));
        flowrateText.setText(String.format(AppConfig.getLocale(), "%d%%", ServerConfig.getFlowrate()));

        final int extrusionLength = ServerConfig.getExtrusionLength();

        extruderLengthText.setText(String.format(AppConfig.getLocale(), "%dmm", extrusionLength));

        final float moveDistance = ServerConfig.getMoveDistance();

        // Distances under 1 mm keep one decimal and larger ones none: 0.5 shows as 0.5mm, 10 as
        // 10mm, and 12.7 as 13mm.
        if (moveDistance < 1) {
            moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.1fmm", moveDistance));
        } else {
            moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.0fmm", moveDistance));
        }

        final float babySteppingDistance = ServerConfig.getBabySteppingDistance();
        babySteppingText.setText(String.format(AppConfig.getLocale(), "%.2fmm", babySteppingDistance));

        // These reverse the conversions in onProgressChanged. For move distance, 0.5 mm gives 0.5
        // * 10 = 5 and 10 mm gives 9 + 10 = 19; a baby-stepping distance of 0.05 mm gives
        // round(5.0) = 5.
        feedrateBar.setProgress(ServerConfig.getFeedrate() - 50);
        flowrateBar.setProgress(ServerConfig.getFlowrate() - 75);
        extruderLengthBar.setProgress(ServerConfig.getExtrusionLength());
        moveDistanceBar.setProgress((int) (moveDistance < 1 ? moveDistance * 10 : 9 + moveDistance));
        babySteppingBar.setProgress(Math.round(babySteppingDistance * 100));

        // Suppress the listener so that we don't do any unnecessary setMoveDistance() config calls when we
        // initialise the values.
        suppressDistanceListener = true;

        // clearCheck runs first so no button stays checked from an earlier value; after it, at
        // most one setChecked(true) applies, since the compared values differ.
        distanceGroup.clearCheck();
        // The stored float must equal the literal exactly for its button to be checked.
        distance1Button.setChecked(moveDistance == 0.1f);
        distance2Button.setChecked(moveDistance == 1.0f);
        defaultDistanceButton.setChecked(moveDistance == 10.0f);
        distance4Button.setChecked(moveDistance == 100.0f);

        // Re-enable the listener.
        suppressDistanceListener = false;

        // Suppress the listener so that we don't do any unnecessary setBabySteppingDistance() config calls when we
        // initialise the values.
        suppressBabySteppingListener = true;

        // Same pattern for baby stepping, matching 0.01, 0.05 and 0.10 mm.
        babySteppingGroup.clearCheck();
        babyStep1Button.setChecked(babySteppingDistance == 0.01f);
        babyStep2Button.setChecked(babySteppingDistance == 0.05f);
        babyStep3Button.setChecked(babySteppingDistance == 0.10f);

        // Re-enable the listener.
        suppressBabySteppingListener = false;

        // Suppress the listener so that we don't do any unnecessary setExtrusionLength() config calls when we
        // initialise the values.
        suppressExtrusionListener = true;

        // Same pattern for extrusion, matching 1, 5, 10 and 100 mm.
        extrusionGroup.clearCheck();
        extrusion1Button.setChecked(extrusionLength == 1);
        extrusionDefaultButton.setChecked(extrusionLength == 5);
        extrusion3Button.setChecked(extrusionLength == 10);
        extrusion4Button.setChecked(extrusionLength == 100);

        // Re-enable the listener.
        suppressExtrusionListener = false;

        // Fans show as percentages and bed, chamber and nozzles as degrees. The edit handlers
        // strip exactly these suffixes, '%' and '°', before parsing, so the two must match.
        fanPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getFan0()));
        fanPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getFan1()));
        fanPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getFan2()));

        secondFanPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getSecondFan0()));
        secondFanPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getSecondFan1()));
        secondFanPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d%%", Presets.getSecondFan2()));

        bedPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getBed0()));
        bedPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getBed1()));
        bedPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getBed2()));

        chamberPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getChamber0()));
        chamberPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getChamber1()));
        chamberPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getChamber2()));

        // Extruder row i reads preset slots 0 to 2 of nozzle i.
        for (int i = 0; i < extruderPresets.size(); i++) {
            PresetRow row = extruderPresets.get(i);
            row.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getExt(i, 0)));
            row.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getExt(i, 1)));
            row.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", Presets.getExt(i, 2)));
        }
    }

    /**
     * Commits a feedrate: sets the label, moves the bar if needed, writes local config, sends the
     * async request, then saves if the config changed. fromInput is true when the value came from
     * the dialog, since the bar must then be moved. From onStopTrackingTouch it is false because
     * the bar already shows the value. For example, a dialog value of 120 sets the bar to 70.
     */
    public final void applyFeedrate(final int feedrate, final boolean fromInput)
    {
        if ( ! isAvailable()) {
            return;
        }

        feedrateText.setText(String.format(AppConfig.getLocale(), "%d%%", feedrate));

        if (fromInput) {
            feedrateBar.setProgress(feedrate - 50);
        }

        ServerConfig.setFeedrate(feedrate);

        // The local config is updated before the async request is sent. The config is only saved
        // when ServerConfig reports a change.
        AxisService.setFeedrateAsync(feedrate);

        if (ServerConfig.hasChanged()) {
            ServerConfig.save(getHomeActivity());
        }
    }

    /**
     * Same steps as applyFeedrate for flowrate, with a bar offset of 75, so 100% puts the bar at
     * 25. The request goes through PrinterToolService rather than AxisService.
     */
    public final void applyFlowrate(final int flowrate, final boolean fromInput)
    {
        if ( ! isAvailable()) {
            return;
        }

        flowrateText.setText(String.format(AppConfig.getLocale(), "%d%%", flowrate));

        if (fromInput) {
            flowrateBar.setProgress(flowrate - 75);
        }

        ServerConfig.setFlowrate(flowrate);

        PrinterToolService.setFlowrateAsync(flowrate);

        if (ServerConfig.hasChanged()) {
            ServerConfig.save(getHomeActivity());
        }
    }

    /**
     * Updates only the local move distance and its controls; unlike feedrate and flowrate, no
     * request is sent. It receives a whole number from the dialog or a bar-derived value from
     * onStopTrackingTouch.
     */
    public final void applyMoveDistance(final float moveDistance, final boolean fromInput) {
        if ( ! isAvailable()) {
            return;
        }
        // Written first, so the hasChanged check at the end covers this write.
        ServerConfig.setMoveDistance(moveDistance);

        if (fromInput) {
            // Same split scale as fill: 2 mm gives 9 + 2 = 11 and 0.3 mm gives 3.
            moveDistanceBar.setProgress((int) (moveDistance < 1 ? moveDistance * 10 : 9 + moveDistance));
        }

        if (moveDistance < 1) {
            moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.1fmm", moveDistance));
        } else {
            moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.0fmm", moveDistance));
        }

        // Suppress the listener so that checking the radio buttons doesn't trigger another setMoveDistance()
        // config call.
        suppressDistanceListener = true;

        distanceGroup.clearCheck();
        distance1Button.setChecked(moveDistance == 0.1f);
        distance2Button.setChecked(moveDistance == 1.0f);
        defaultDistanceButton.setChecked(moveDistance == 10.0f);
        distance4Button.setChecked(moveDistance == 100.0f);

        // Re-enable the listener.
        suppressDistanceListener = false;

        if (ServerConfig.hasChanged()) {
            ServerConfig.save(getHomeActivity());
        }
    }

    /**
     * Same pattern for baby stepping in millimetres. The bar holds hundredths, so 0.05 becomes
     * progress 5, and no request is sent.
     */
    public final void applyBabySteppingDistance(final float distance, final boolean fromInput)
    {
        if ( ! isAvailable()) {
            return;
        }

        ServerConfig.setBabySteppingDistance(distance);

        if (fromInput) {
            babySteppingBar.setProgress(Math.round(distance * 100));
        }

        babySteppingText.setText(String.format(AppConfig.getLocale(), "%.2fmm", distance));

        // Suppress the listener so that checking the radio buttons doesn't trigger another
        // setBabySteppingDistance() config call.
        suppressBabySteppingListener = true;

        babySteppingGroup.clearCheck();
        babyStep1Button.setChecked(distance == 0.01f);
        babyStep2Button.setChecked(distance == 0.05f);
        babyStep3Button.setChecked(distance == 0.10f);

        // Re-enable the listener.
        suppressBabySteppingListener = false;

        if (ServerConfig.hasChanged()) {
            ServerConfig.save(getHomeActivity());
        }
    }

    /**
     * Same pattern for extrusion length in whole millimetres, with bar progress equal to the
     * length and no request sent.
     */
    public final void applyExtrusionLength(final int extrusionLength, final boolean fromInput)
    {
        if ( ! isAvailable()) {
            return;
        }

        extruderLengthText.setText(String.format(AppConfig.getLocale(), "%dmm", extrusionLength));
        ServerConfig.setExtrusionLength(extrusionLength);

        if (fromInput) {
            extruderLengthBar.setProgress(extrusionLength);
        }

        // Suppress the listener so that checking the radio buttons doesn't trigger another
        // setExtrusionLength() config call.
        suppressExtrusionListener = true;

        extrusionGroup.clearCheck();
        extrusion1Button.setChecked(extrusionLength == 1);
        extrusionDefaultButton.setChecked(extrusionLength == 5);
        extrusion3Button.setChecked(extrusionLength == 10);
        extrusion4Button.setChecked(extrusionLength == 100);

        // Re-enable the listener.
        suppressExtrusionListener = false;

        if (ServerConfig.hasChanged()) {
            ServerConfig.save(getHomeActivity());
        }
    }

    /**
     * Sends one fan preset. It reads the percentage from the tapped field, scales it to 0..255,
     * requests that speed for the fan index, then passes the percentage to the activity's tool
     * command. It does nothing when ScreenLockMode forbids critical commands, and the field text
     * must parse as an integer once '%' is removed.
     */
    public final void sendFanSpeed(EditText editText, final int fanIndex) {
        if (ScreenLockMode.canSendCriticalCommands(getHomeActivity()) == false) {
            return;
        }

        final int fanPercent = Integer.parseInt(editText.getText().toString().replace("%", ""));

        // Integer scaling truncates: 50% gives 50 * 255 / 100 = 127, and 100% gives 255.
        int fanSpeed = fanPercent * 255 / 100;

        // Caps the speed at 255, so 120% (306) is sent as 255.
        int finalFanSpeed = (fanSpeed < 255 ? fanSpeed : 255);

        ToolService.setFanSpeedAsync(fanIndex, finalFanSpeed);

        // Fan index 0 goes in the first argument and any other index in the second; every other
        // slot is -1.
        switch (fanIndex) {
            case 0:
                getHomeActivity().getActions().sendPrinterToolCommand(fanPercent, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1, -1, -1);
                break;
            default:
                getHomeActivity().getActions().sendPrinterToolCommand(-1, fanPercent,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1, -1, -1);
                break;
        }
    }

    /**
     * Handles a user's pick of a preset radio button when the matching suppress flag is clear. It
     * reads the number from the button label, stores and saves it, then moves the bar and label to
     * match. No request is sent and no screen lock check applies.
     */
    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        if (group.equals(distanceGroup)) {
            if (suppressDistanceListener == false) {

                // The checked button is looked up by id and its label is parsed, so a label of 0.1
                // gives 0.1 mm.
                int radioId = distanceGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) distanceGroup.findViewById(radioId);
                float moveDistance = Float.parseFloat(radioButton.getText().toString());

                // Update the server config with the new move distance.
                ServerConfig.setMoveDistance(moveDistance);

                if (ServerConfig.hasChanged()) {
                    ServerConfig.save(getHomeActivity());
                }

                // Setting the bar reaches onProgressChanged with fromUser false, which skips the
                // move distance branch, so the label is set explicitly below. For example, 100 mm
                // puts the bar at 109.
                moveDistanceBar.setProgress((int) (moveDistance < 1 ? moveDistance * 10 : 9 + moveDistance));

                if (moveDistance < 1) {
                    moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.1fmm", moveDistance));
                } else {
                    moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.0fmm", moveDistance));
                }
            }
        } else if (group.equals(babySteppingGroup)) {
            if (suppressBabySteppingListener == false) {


                // A label of 0.05 gives a bar progress of round(5.0) = 5 below.
                int i = babySteppingGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) babySteppingGroup.findViewById(i);
                float distance = Float.parseFloat(radioButton.getText().toString());

                // Update the server config with the new baby stepping distance.
                ServerConfig.setBabySteppingDistance(distance);

                if (ServerConfig.hasChanged()) {
                    ServerConfig.save(getHomeActivity());
                }

                babySteppingBar.setProgress(Math.round(distance * 100));
                babySteppingText.setText(String.format(AppConfig.getLocale(), "%.2fmm", distance));
            }
        } else if (group.equals(extrusionGroup)) {
            if (suppressExtrusionListener == false) {

                // Extrusion labels are parsed as integers, so they must be whole numbers.
                int i = extrusionGroup.getCheckedRadioButtonId();
                RadioButton radioButton = (RadioButton) extrusionGroup.findViewById(i);
                int extrusionLength = Integer.parseInt(radioButton.getText().toString());

                // Update the server config with the new extrusion length.
                ServerConfig.setExtrusionLength(extrusionLength);

                if (ServerConfig.hasChanged()) {
                    ServerConfig.save(getHomeActivity());
                }
                extruderLengthBar.setProgress(extrusionLength);
                extruderLengthText.setText(String.format(AppConfig.getLocale(), "%dmm", extrusionLength));
            }
        }
    }

    /**
     * Routes clicks from labels, fixed-row edit icons, the stop button and fixed-row preset
     * fields; extruder rows have their own listeners. The preset field branch runs only when no
     * row is in edit mode.
     */
    @Override
    public void onClick(final View v) {
        // Clicks on the value labels open an input dialog.
        if (v.equals(feedrateText)) {
            // Each dialog gets the current value and a range: feedrate accepts 50 to 200 and
            // flowrate 75 to 125. Results come back through onValueInput.
            new InputDialog(getHomeActivity(),
                            getString(R.string.input_feedrate),
                               ServerConfig.getFeedrate(),
                                  50,
                                  200,
                                  InputDialog.Type.getFeedrateType(),
                                  this).show();
        } else if (v.equals(flowrateText)) {
            new InputDialog(getHomeActivity(),
                            getString(R.string.input_flowrate),
                               ServerConfig.getFlowrate(),
                                  75,
                                 125,
                                 InputDialog.Type.getFlowrateType(),
                                 this).show();
        } else if (v.equals(extruderLengthText)) {
            new InputDialog(getHomeActivity(),
                            getString(R.string.input_extruder),
                               ServerConfig.getExtrusionLength(),
                                  0,
                                100,
                                InputDialog.Type.getExtrusionType(),
                                this).show();
        } else if (v.equals(moveDistanceText)) {
            // The dialog works in integers, so move distance is truncated: 0.5 mm opens as 0.
            new InputDialog(getHomeActivity(),
                            getString(R.string.input_travel),
                              (int) ServerConfig.getMoveDistance(),
                                 0,
                               100,
                               InputDialog.Type.getTravelType(),
                               this).show();
        } else if (v.equals(babySteppingText)) {
            // Baby stepping is passed in hundredths, so 0.05 mm is passed as 5, and onValueInput
            // divides by 100.
            new InputDialog(getHomeActivity(),
                            getString(R.string.input_baby_stepping),
                                 Math.round(ServerConfig.getBabySteppingDistance() * 100),
                                  0,
                                100,
                                InputDialog.Type.getBabySteppingType(),
                                this).show();
        } else if (v.equals(fanPresets.editIcon)) {
            // Edit toggle for the first fan row. Entering edit mode swaps the icon, makes the
            // fields editable, disables the other rows' edit icons and strips '%' so the raw
            // number is edited. Leaving it parses, stores, reformats and saves the presets.
            vibration.normal();

            // The flag is shared, and the other edit icons are disabled while it is true, so only
            // this row can turn it off again.
            editing = !editing;

            fanPresets.editIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                 AppConfig.getThemeIndex(),
                                                                                    editing ? R.drawable.ic_validate : R.drawable.ic_edit));

            // Focusable in touch mode lets a tap give the field focus for typing; turning it off
            // on exit restores tap-to-send.
            fanPresets.value1Field.setFocusable(editing);
            fanPresets.value1Field.setFocusableInTouchMode(editing);
            fanPresets.value2Field.setFocusable(editing);
            fanPresets.value2Field.setFocusableInTouchMode(editing);
            fanPresets.value3Field.setFocusable(editing);
            fanPresets.value3Field.setFocusableInTouchMode(editing);

            // Only the other rows' edit icons are disabled. This row's icon keeps its state so it
            // can be tapped again to finish.
            secondFanPresets.editIcon.setEnabled(!editing);
            bedPresets.editIcon.setEnabled(!editing);
            chamberPresets.editIcon.setEnabled(!editing);

            for (PresetRow row : extruderPresets) {
                row.editIcon.setEnabled(!editing);
            }

            // Code 0 keeps only this row enabled, and -1 enables all rows again.
            updateEditableGroups(editing ? 0 : -1);

            if (editing) {
                // Posted before the text rewrite below, but it runs after this handler returns.
                postTextAction(fanPresets.value1Field);
                String fan0 = fanPresets.value1Field.getText().toString().replace("%", "");
                String fan1 = fanPresets.value2Field.getText().toString().replace("%", "");
                String fan2 = fanPresets.value3Field.getText().toString().replace("%", "");
                fanPresets.value1Field.setText(fan0);
                fanPresets.value2Field.setText(fan1);
                fanPresets.value3Field.setText(fan2);
            } else {
                // The keyboard is hidden before the fields are read and reformatted.
                VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);
                final String text1 = fanPresets.value1Field.getText().toString();
                final String text2 = fanPresets.value2Field.getText().toString();
                final String text3 = fanPresets.value3Field.getText().toString();

                // An empty field becomes 0. Any other text must parse as an integer once '%' is
                // removed, so '75' and '75%' both give 75.
                final int fan0 = TextUtils.isEmpty(text1) ? 0 : Integer.parseInt(text1.replace("%", ""));
                final int fan1 = TextUtils.isEmpty(text2) ? 0 : Integer.parseInt(text2.replace("%", ""));
                final int fan2 = TextUtils.isEmpty(text3) ? 0 : Integer.parseInt(text3.replace("%", ""));

                Presets.setFan0(fan0);
                Presets.setFan1(fan1);
                Presets.setFan2(fan2);

                fanPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan0));
                fanPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan1));
                fanPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan2));

                // Presets are persisted only when leaving edit mode, after all three values are
                // set.
                Presets.save(getHomeActivity());
            }

        } else if (v.equals(secondFanPresets.editIcon)) {
            // Same toggle for the second fan row, using code 1 and the SecondFan presets.
            vibration.normal();

            editing = !editing;

            secondFanPresets.editIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                       AppConfig.getThemeIndex(),
                                                                                          editing ? R.drawable.ic_validate : R.drawable.ic_edit));

            secondFanPresets.value1Field.setFocusable(editing);
            secondFanPresets.value1Field.setFocusableInTouchMode(editing);
            secondFanPresets.value2Field.setFocusable(editing);
            secondFanPresets.value2Field.setFocusableInTouchMode(editing);
            secondFanPresets.value3Field.setFocusable(editing);
            secondFanPresets.value3Field.setFocusableInTouchMode(editing);

            fanPresets.editIcon.setEnabled(!editing);
            bedPresets.editIcon.setEnabled(!editing);
            chamberPresets.editIcon.setEnabled(!editing);

            for (PresetRow row : extruderPresets) {
                row.editIcon.setEnabled(!editing);
            }

            updateEditableGroups(editing ? 1 : -1);

            if (editing) {
                postTextAction(secondFanPresets.value1Field);
                String fan0 = secondFanPresets.value1Field.getText().toString().replace("%", "");
                String fan1 = secondFanPresets.value2Field.getText().toString().replace("%", "");
                String fan2 = secondFanPresets.value3Field.getText().toString().replace("%", "");
                secondFanPresets.value1Field.setText(fan0);
                secondFanPresets.value2Field.setText(fan1);
                secondFanPresets.value3Field.setText(fan2);
            } else {
                VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);
                final String text1 = secondFanPresets.value1Field.getText().toString();
                final String text2 = secondFanPresets.value2Field.getText().toString();
                final String text3 = secondFanPresets.value3Field.getText().toString();

                final int fan0 = TextUtils.isEmpty(text1) ? 0 : Integer.parseInt(text1.replace("%", ""));
                final int fan1 = TextUtils.isEmpty(text2) ? 0 : Integer.parseInt(text2.replace("%", ""));
                final int fan2 = TextUtils.isEmpty(text3) ? 0 : Integer.parseInt(text3.replace("%", ""));


                Presets.setSecondFan0(fan0);
                Presets.setSecondFan1(fan1);
                Presets.setSecondFan2(fan2);

                secondFanPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan0));
                secondFanPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan1));
                secondFanPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d%%", fan2));

                Presets.save(getHomeActivity());
            }

        } else if (v.equals(bedPresets.editIcon)) {
            // Same toggle for the bed row with code 2; its values carry a '°' suffix instead of
            // '%'.
            vibration.normal();

            editing = !editing;

            bedPresets.editIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                 AppConfig.getThemeIndex(),
                                                                                    editing ? R.drawable.ic_validate : R.drawable.ic_edit));

            bedPresets.value1Field.setFocusable(editing);
            bedPresets.value1Field.setFocusableInTouchMode(editing);
            bedPresets.value2Field.setFocusable(editing);
            bedPresets.value2Field.setFocusableInTouchMode(editing);
            bedPresets.value3Field.setFocusable(editing);
            bedPresets.value3Field.setFocusableInTouchMode(editing);

            fanPresets.editIcon.setEnabled(!editing);
            secondFanPresets.editIcon.setEnabled(!editing);
            chamberPresets.editIcon.setEnabled(!editing);

            for (PresetRow row : extruderPresets) {
                row.editIcon.setEnabled(!editing);
            }

            updateEditableGroups(editing ? 2 : -1);

            if (editing) {
                postTextAction(bedPresets.value1Field);
                String bed0 = bedPresets.value1Field.getText().toString().replace("°", "");
                String bed1 = bedPresets.value2Field.getText().toString().replace("°", "");
                String bed2 = bedPresets.value3Field.getText().toString().replace("°", "");
                bedPresets.value1Field.setText(bed0);
                bedPresets.value2Field.setText(bed1);
                bedPresets.value3Field.setText(bed2);
            } else {
                VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);
                final String text1 = bedPresets.value1Field.getText().toString();
                final String text2 = bedPresets.value2Field.getText().toString();
                final String text3 = bedPresets.value3Field.getText().toString();

                // An empty field becomes 0; other text must parse once '°' is removed, so '60°'
                // gives 60.
                final int bed0 = TextUtils.isEmpty(text1) ? 0 : Integer.parseInt(text1.replace("°", ""));
                final int bed1 = TextUtils.isEmpty(text2) ? 0 : Integer.parseInt(text2.replace("°", ""));
                final int bed2 = TextUtils.isEmpty(text3) ? 0 : Integer.parseInt(text3.replace("°", ""));

                Presets.setBed0(bed0);
                Presets.setBed1(bed1);
                Presets.setBed2(bed2);

                bedPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", bed0));
                bedPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", bed1));
                bedPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", bed2));

                Presets.save(getHomeActivity());
            }

        } else if (v.equals(chamberPresets.editIcon)) {
            // Same toggle for the chamber row with code 3 and '°' values.
            vibration.normal();

            editing = !editing;

            chamberPresets.editIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                                     AppConfig.getThemeIndex(),
                                                                                        editing ? R.drawable.ic_validate : R.drawable.ic_edit));

            chamberPresets.value1Field.setFocusable(editing);
            chamberPresets.value1Field.setFocusableInTouchMode(editing);
            chamberPresets.value2Field.setFocusable(editing);
            chamberPresets.value2Field.setFocusableInTouchMode(editing);
            chamberPresets.value3Field.setFocusable(editing);
            chamberPresets.value3Field.setFocusableInTouchMode(editing);

            fanPresets.editIcon.setEnabled(!editing);
            secondFanPresets.editIcon.setEnabled(!editing);
            bedPresets.editIcon.setEnabled(!editing);

            for (PresetRow row : extruderPresets) {
                row.editIcon.setEnabled(!editing);
            }

            updateEditableGroups(editing ? 3 : -1);

            if (editing) {
                postTextAction(chamberPresets.value1Field);
                String chamber0 = chamberPresets.value1Field.getText().toString().replace("°", "");
                String chamber1 = chamberPresets.value2Field.getText().toString().replace("°", "");
                String chamber2 = chamberPresets.value3Field.getText().toString().replace("°", "");
                chamberPresets.value1Field.setText(chamber0);
                chamberPresets.value2Field.setText(chamber1);
                chamberPresets.value3Field.setText(chamber2);
            } else {
                VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);
                final String text1 = chamberPresets.value1Field.getText().toString();
                final String text2 = chamberPresets.value2Field.getText().toString();
                final String text3 = chamberPresets.value3Field.getText().toString();

                final int chamber0 = TextUtils.isEmpty(text1) ? 0 : Integer.parseInt(text1.replace("°", ""));
                final int chamber1 = TextUtils.isEmpty(text2) ? 0 : Integer.parseInt(text2.replace("°", ""));
                final int chamber2 = TextUtils.isEmpty(text3) ? 0 : Integer.parseInt(text3.replace("°", ""));

                Presets.setChamber0(chamber0);
                Presets.setChamber1(chamber1);
                Presets.setChamber2(chamber2);

                chamberPresets.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", chamber0));
                chamberPresets.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", chamber1));
                chamberPresets.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", chamber2));

                Presets.save(getHomeActivity());
            }

        } else if (v.equals(stopMotorsButton)) {
            // Logs the tap, shows the button as loading and requests a motor stop; the
            // CommandCallback built here receives the result.
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION,
                                               AnalyticsHelper.ItemCategory.BUTTON_CLICKED,
                                               "stop_motors");

            stopMotorsButton.startLoading();

            ToolService.stopMotorsAsync(new CommandCallback(this, 1));
        } else if ( ! editing) {
            // Clicks on preset values send them to the printer.
            if (v.equals(fanPresets.value1Field) || v.equals(fanPresets.value2Field) || v.equals(fanPresets.value3Field)) {
                // Fan taps delegate to sendFanSpeed, which performs its own screen lock check.
                vibration.normal();

                sendFanSpeed((EditText) v, 0);

            } else if (v.equals(secondFanPresets.value1Field) || v.equals(secondFanPresets.value2Field) || v.equals(secondFanPresets.value3Field)) {
                vibration.normal();

                sendFanSpeed((EditText) v, 1);

            } else if (v.equals(bedPresets.value1Field) || v.equals(bedPresets.value2Field) || v.equals(bedPresets.value3Field)) {
                // Vibration comes before the lock check, so a locked screen still gives feedback
                // but sends nothing.
                vibration.normal();

                final EditText editText = (EditText) v;

                if (ScreenLockMode.canSendCriticalCommands(getHomeActivity()) == false) {
                    return;
                }

                // The field text must parse as an integer once '°' is removed, so '60°' gives 60.
                final int target = Integer.parseInt(editText.getText().toString().replace("°", ""));

                PrinterBedService.setBedTargetAsync(target);

                // The bed target goes in the thirteenth argument; every other slot is -1.
                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      target, -1);

            } else if (v.equals(chamberPresets.value1Field) || v.equals(chamberPresets.value2Field) || v.equals(chamberPresets.value3Field)) {
                vibration.normal();

                final EditText editText = (EditText) v;

                if (ScreenLockMode.canSendCriticalCommands(getHomeActivity()) == false) {
                    return;
                }

                // The chamber target is parsed the same way as the bed target.
                final int target = Integer.parseInt(editText.getText().toString().replace("°", ""));

                PrinterChamberService.setChamberTargetAsync(target);

                // The chamber target goes in the fourteenth and last argument.
                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, -1,
                                                                      -1, target);

            }

        }
    }

    /**
     * Used as the value for an empty extruder field when leaving edit mode.
     */
    public static final int ZERO = 0;

    /**
     * Edit toggle for one extruder row, bound to that row's index when adjustPresets builds the
     * rows. It follows the same steps as the fixed-row toggles, using editing code index + 4 and
     * storing through Presets.setExt.
     */
    public final class ExtruderEditClickListener implements View.OnClickListener {

        public final int extruderIndex;

        public ExtruderEditClickListener(final int extruderIndex) {
            this.extruderIndex = extruderIndex;
        }

        @Override
        public void onClick(View view) {
            vibration.normal();

            // The index is checked against the current list because the list is rebuilt on resume;
            // an index beyond it only vibrates.
            if (extruderIndex < extruderPresets.size()) {
                PresetRow row = extruderPresets.get(extruderIndex);
                editing = !editing;
                row.editIcon.setImageDrawable(ThemeManager.getIconSelector(getHomeActivity(),
                                                                              AppConfig.getThemeIndex(),
                                                                                 editing ? R.drawable.ic_validate : R.drawable.ic_edit));
                row.value1Field.setFocusable(editing);
                row.value1Field.setFocusableInTouchMode(editing);
                row.value2Field.setFocusable(editing);
                row.value2Field.setFocusableInTouchMode(editing);
                row.value3Field.setFocusable(editing);
                row.value3Field.setFocusableInTouchMode(editing);

                fanPresets.editIcon.setEnabled(!editing);
                secondFanPresets.editIcon.setEnabled(!editing);
                bedPresets.editIcon.setEnabled(!editing);
                chamberPresets.editIcon.setEnabled(!editing);

                // The other extruder edit icons follow !editing, while this row's own icon stays
                // enabled so the same row can end edit mode.
                for (int i = 0; i < extruderPresets.size(); i++) {
                    PresetRow otherRow = extruderPresets.get(i);
                    if (i != extruderIndex) {
                        otherRow.editIcon.setEnabled(!editing);
                    } else {
                        otherRow.editIcon.setEnabled(true);
                    }
                }

                // For example, extruder 2 passes code 6.
                updateEditableGroups(editing ? extruderIndex + 4 : -1);

                if (editing) {
                    postTextAction(row.value1Field);
                    final String ext0 = row.value1Field.getText().toString().replace("°", "");
                    final String ext1 = row.value2Field.getText().toString().replace("°", "");
                    final String ext2 = row.value3Field.getText().toString().replace("°", "");
                    row.value1Field.setText(ext0);
                    row.value2Field.setText(ext1);
                    row.value3Field.setText(ext2);
                } else {
                    VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);
                    final String text0 = row.value1Field.getText().toString();
                    final String text1 = row.value2Field.getText().toString();
                    final String text2 = row.value3Field.getText().toString();

                    // Empty fields become ZERO; other text must parse once '°' is removed.
                    final int ext0 = TextUtils.isEmpty(text0) ? ZERO : Integer.parseInt(text0.replace("°", ""));
                    final int ext1 = TextUtils.isEmpty(text1) ? ZERO : Integer.parseInt(text1.replace("°", ""));
                    final int ext2 = TextUtils.isEmpty(text2) ? ZERO : Integer.parseInt(text2.replace("°", ""));

                    // Slots 0 to 2 of the nozzle match value fields 1 to 3 and what fill reads
                    // back with Presets.getExt.
                    Presets.setExt(extruderIndex, 0, ext0);
                    Presets.setExt(extruderIndex, 1, ext1);
                    Presets.setExt(extruderIndex, 2, ext2);

                    row.value1Field.setText(String.format(AppConfig.getLocale(), "%d°", ext0));
                    row.value2Field.setText(String.format(AppConfig.getLocale(), "%d°", ext1));
                    row.value3Field.setText(String.format(AppConfig.getLocale(), "%d°", ext2));

                    Presets.save(getHomeActivity());
                }
            }
        }
    }

    /**
     * Sends a nozzle target from one extruder row field when no row is being edited and the screen
     * lock allows critical commands.
     */
    public final class ToolTargetClickListener implements View.OnClickListener {

        public final int toolIndex;
        public final EditText inputField;

        public ToolTargetClickListener(final int toolIndex, final EditText inputField) {
            this.toolIndex = toolIndex;
            this.inputField = inputField;
        }

        @Override
        public void onClick(final View v) {
            // Only reacts to the field it was built for.
            if (v.equals(inputField)) {
                if (!editing) {
                    vibration.normal();
                    if (ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
                        // The field text must parse as an integer once '°' is removed.
                        final int target = Integer.parseInt(inputField.getText().toString().replace("°", ""));
                        // The async target request goes out for any index; the activity command
                        // below is sent only for indexes 0 to 9.
                        PrinterToolService.setToolTargetAsync(toolIndex, target);
                        // Tool index n goes in argument n + 3, after the two fan slots: tool 0 in
                        // the third slot and tool 9 in the twelfth. All other slots are -1.
                        switch (toolIndex) {
                            case 0:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      target, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, - 1);
                                break;
                            case 1:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, target,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 2:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      target, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 3:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, target,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 4:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      target, -1,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 5:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, target,
                                                                                      -1, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 6:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      target, -1,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 7:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, target,
                                                                                      -1, -1, -1, -1);
                                break;
                            case 8:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      target, -1, -1, -1);
                                break;
                            case 9:
                                getHomeActivity().getActions().sendPrinterToolCommand(-1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, -1,
                                                                                      -1, target, -1, -1);
                                break;
                            // Indexes of 10 and above send no activity command.
                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the views of one preset row: a type icon, three value fields, an edit icon, and the
     * container whose visibility adjustPresets sets. rootView is assigned for inflated extruder
     * rows and is what gets added to extruderPresetsContainer.
     */
    public static final class PresetRow {
        public View rootView;
        public ViewGroup presetContainer;
        public AppCompatImageView typeIcon;
        public EditText value1Field;
        public EditText value2Field;
        public EditText value3Field;
        public AppCompatImageView editIcon;
    }

    /**
     * Creates the PresetRow holders before onCreateView fills them with views; the Fragment
     * lifecycle calls onCreate first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vibration = new Vibration(getHomeActivity());

        // Initialize PresetRows
        fanPresets = new PresetRow();
        // These four holders are never replaced, so views bound in onCreateView stay reachable
        // through them.
        secondFanPresets = new PresetRow();
        bedPresets = new PresetRow();
        chamberPresets = new PresetRow();

        // extruderPresets will be initialized later in adjustPresets() after layout inflates.
        extruderPresets = new ArrayList<PresetRow>();
    }

    /**
     * Updates only labels while a bar moves; values are committed in onStopTrackingTouch. The
     * feedrate, flowrate and extrusion labels also update on programmatic setProgress, with the
     * same value the callers set. The move distance and baby-stepping labels update only on user
     * drags.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (seekBar.equals(feedrateBar)) {
            feedrateText.setText(String.format(AppConfig.getLocale(), "%d%%", progress + 50));
        } else if (seekBar.equals(flowrateBar)) {
            flowrateText.setText(String.format(AppConfig.getLocale(), "%d%%", progress + 75));
        } else if (seekBar.equals(extruderLengthBar)) {
            extruderLengthText.setText(String.format(AppConfig.getLocale(), "%dmm", progress));
        } else if (seekBar.equals(moveDistanceBar) && fromUser) {
            float moveDistance;

            // Split scale: progress 0 to 9 gives 0.0 to 0.9 mm in tenths, and from 10 each step is
            // 1 mm, so 10 gives 1 mm and 109 gives 100 mm.
            if (progress < 10) {
                moveDistance = progress / 10f;
            } else {
                moveDistance = progress - 9;
            }

            if (moveDistance < 1) {
                moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.1fmm", moveDistance));
            } else {
                moveDistanceText.setText(String.format(AppConfig.getLocale(), "%.0fmm", moveDistance));
            }

        } else if (seekBar.equals(babySteppingBar) && fromUser) {
            // Hundredths of a millimetre: progress 5 gives 0.05 mm.
            final float distance = progress / 100.0f;
            babySteppingText.setText(String.format(AppConfig.getLocale(), "%.2fmm", distance));
        }
    }

    /**
     * Rebuilds the extruder rows and refreshes all values each time the fragment resumes, picking
     * up changes to server config and presets.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        adjustPresets();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Do nothing here.
    }

    /**
     * Commits the released bar by calling the matching apply method with fromInput false. Every
     * bar is gated by the screen lock, and nothing is committed when it forbids critical commands.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

        if (ScreenLockMode.canSendCriticalCommands(getHomeActivity()) == false) {
            return;
        }

        if (seekBar.equals(feedrateBar)) {
            applyFeedrate(seekBar.getProgress() + 50, false);
        } else if (seekBar.equals(flowrateBar)) {
            applyFlowrate(seekBar.getProgress() + 75, false);
        } else if (seekBar.equals(extruderLengthBar)) {
            applyExtrusionLength(seekBar.getProgress(), false);
        } else if (seekBar.equals( moveDistanceBar )) {
            final int progress = seekBar.getProgress();
            // Same split scale as onProgressChanged: 5 gives 0.5 mm and 19 gives 10 mm.
            applyMoveDistance(progress < 10 ? progress / 10.0f : progress - 9, false);
        } else if (seekBar.equals( babySteppingBar )) {
            applyBabySteppingDistance( seekBar.getProgress() / 100.0f, false );
        }
    }

    /**
     * Receives values from the InputDialogs opened in onClick and applies them with fromInput
     * true, so the bars move to match. Only feedrate and flowrate, which send printer requests,
     * are gated by the screen lock.
     */
    @Override
    public void onValueInput(final InputDialog.Type type, final int value) {
        switch (type) {

            case FEEDRATE:
                if (ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
                    applyFeedrate(value, true);
                }
                break;

            case FLOWRATE:
                if (ScreenLockMode.canSendCriticalCommands(getHomeActivity())) {
                    applyFlowrate(value, true);
                }
                break;

            case TRAVEL:
                // The int widens to a float, so the dialog can only produce whole millimetres.
                applyMoveDistance(value, true);
                break;

            case EXTRUSION:
                applyExtrusionLength(value, true);
                break;

            case BABY_STEPPING:
                // Converts hundredths back to millimetres, so 5 gives 0.05.
                applyBabySteppingDistance(value / 100.0f, true);
                break;

            default:
                break;
        }
    }

    /**
     * Inflates the layout and binds every field the handlers compare against; no listeners are
     * attached here. The PresetRow holders from onCreate receive their views.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup     container,
                             @Nullable final Bundle        savedInstanceState)
    {
        View view = inflater.inflate(R.layout.octo_more_tools, container, false);

        // rootView is a view found inside the inflated layout, not the returned view;
        // adjustPresets measures it and onViewCreated themes it.
        rootView = view.findViewById(R.id.viewGroup_root_moretools);

        feedrateBar = view.findViewById(R.id.seekBar_feedrate);
        flowrateBar = view.findViewById(R.id.seekBar_flowrate);
        extruderLengthBar = view.findViewById(R.id.seekBar_extruder_length);
        moveDistanceBar = view.findViewById(R.id.seekBar_move_distance);
        babySteppingBar = view.findViewById(R.id.seekBar_baby_stepping);

        feedrateText = view.findViewById(R.id.textView_feedrate);
        flowrateText = view.findViewById(R.id.textView_flowrate);
        extruderLengthText = view.findViewById(R.id.textView_extruder_length);
        moveDistanceText = view.findViewById(R.id.textView_move_distance);
        babySteppingText = view.findViewById(R.id.textView_baby_stepping);

        distanceGroup = view.findViewById(R.id.rg_distance);
        distance1Button = view.findViewById(R.id.rb_distance_1);
        distance2Button = view.findViewById(R.id.rb_distance_2);
        defaultDistanceButton = view.findViewById(R.id.rb_default_distance);
        distance4Button = view.findViewById(R.id.rb_distance_4);

        babySteppingGroup = view.findViewById(R.id.rg_baby_stepping);
        babyStep1Button = view.findViewById(R.id.rb_baby_step_1);
        babyStep2Button = view.findViewById(R.id.rb_baby_step_2);
        babyStep3Button = view.findViewById(R.id.rb_baby_step_3);

        extrusionGroup = view.findViewById(R.id.rg_extrusion_length);
        extrusion1Button = view.findViewById(R.id.rb_extrusion_length_1);
        extrusionDefaultButton = view.findViewById(R.id.rb_extrusion_default_length);
        extrusion3Button = view.findViewById(R.id.rb_extrusion_length_3);
        extrusion4Button = view.findViewById(R.id.rb_extrusion_length_4);

        babySteppingCard = view.findViewById(R.id.cv_baby_stepping);

        extruderPresetsContainer = view.findViewById(R.id.ll_extruders_presets);

        // Containers, type icons, edit icons and value fields are bound for the four fixed rows
        // here; extruder rows get theirs in adjustPresets.
        fanPresets.presetContainer = view.findViewById(R.id.ll_presets_fan_container);
        secondFanPresets.presetContainer = view.findViewById(R.id.ll_presets_fan2_container);
        bedPresets.presetContainer = view.findViewById(R.id.ll_presets_bed_container);
        chamberPresets.presetContainer = view.findViewById(R.id.ll_presets_chamber_container);

        fanPresets.typeIcon = view.findViewById(R.id.iv_fan);
        secondFanPresets.typeIcon = view.findViewById(R.id.iv_fan2);
        bedPresets.typeIcon = view.findViewById(R.id.iv_bed);
        chamberPresets.typeIcon = view.findViewById(R.id.iv_chamber);

        fanPresets.editIcon = view.findViewById(R.id.iv_fan_edit);
        secondFanPresets.editIcon = view.findViewById(R.id.iv_fan2_edit);
        bedPresets.editIcon = view.findViewById(R.id.iv_bed_edit);
        chamberPresets.editIcon = view.findViewById(R.id.iv_chamber_edit);

        fanPresets.value1Field = view.findViewById(R.id.et_fan_0);
        fanPresets.value2Field = view.findViewById(R.id.et_fan_1);
        fanPresets.value3Field = view.findViewById(R.id.et_fan_2);

        secondFanPresets.value1Field = view.findViewById(R.id.et_fan2_0);
        secondFanPresets.value2Field = view.findViewById(R.id.et_fan2_1);
        secondFanPresets.value3Field = view.findViewById(R.id.et_fan2_2);

        bedPresets.value1Field = view.findViewById(R.id.et_bed_0);
        bedPresets.value2Field = view.findViewById(R.id.et_bed_1);
        bedPresets.value3Field = view.findViewById(R.id.et_bed_2);

        chamberPresets.value1Field = view.findViewById(R.id.et_chamber_0);
        chamberPresets.value2Field = view.findViewById(R.id.et_chamber_1);
        chamberPresets.value3Field = view.findViewById(R.id.et_chamber_2);

        stopMotorsButton = view.findViewById(R.id.iv_control_stop_motors);

        return view;
    }

    /**
     * Registers this fragment as listener once all views are bound, shows or hides the
     * baby-stepping card from the server mode and applies the theme.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        feedrateBar.setOnSeekBarChangeListener(this);
        flowrateBar.setOnSeekBarChangeListener(this);
        extruderLengthBar.setOnSeekBarChangeListener(this);
        moveDistanceBar.setOnSeekBarChangeListener(this);
        babySteppingBar.setOnSeekBarChangeListener(this);

        distanceGroup.setOnCheckedChangeListener(this);
        extrusionGroup.setOnCheckedChangeListener(this);
        babySteppingGroup.setOnCheckedChangeListener(this);

        // Listeners presets
        fanPresets.editIcon.setOnClickListener(this);
        secondFanPresets.editIcon.setOnClickListener(this);
        bedPresets.editIcon.setOnClickListener(this);
        chamberPresets.editIcon.setOnClickListener(this);

        fanPresets.value1Field.setOnClickListener(this);
        fanPresets.value2Field.setOnClickListener(this);
        fanPresets.value3Field.setOnClickListener(this);

        secondFanPresets.value1Field.setOnClickListener(this);
        secondFanPresets.value2Field.setOnClickListener(this);
        secondFanPresets.value3Field.setOnClickListener(this);

        bedPresets.value1Field.setOnClickListener(this);
        bedPresets.value2Field.setOnClickListener(this);
        bedPresets.value3Field.setOnClickListener(this);

        chamberPresets.value1Field.setOnClickListener(this);
        chamberPresets.value2Field.setOnClickListener(this);
        chamberPresets.value3Field.setOnClickListener(this);

        // Listeners for input dialogs
        feedrateText.setOnClickListener(this);
        flowrateText.setOnClickListener(this);
        extruderLengthText.setOnClickListener(this);
        moveDistanceText.setOnClickListener(this);
        babySteppingText.setOnClickListener(this);

        stopMotorsButton.setOnClickListener(this);

        BabySteppingMode babySteppingMode = ServerConfig.getBabySteppingMode();

        // Any mode other than DISABLED shows the card.
        babySteppingCard.setVisibility(babySteppingMode != BabySteppingMode.DISABLED ? View.VISIBLE : View.GONE);

        ThemeManager.applyTheme(getHomeActivity(),
                                rootView,
                                AppConfig.getThemeIndex());
    }

    @Override
    public boolean isFullScreen()
    {
        return fullScreen;
    }

    @Override
    public void setFullScreen(final boolean fullScreen)
    {
        this.fullScreen = fullScreen;
    }

    /**
     * Enables the stop motors button for three printer states and disables it for all others. The
     * guard skips the update when the views are not yet created or the fragment is detached.
     */
    @Override
    public void setPrinterState(final String printerState)
    {
        if (stopMotorsButton != null && getContext() != null && isAdded()) {
            final int state;
            // State strings are mapped to codes first, and any string not listed maps to -1, which
            // falls to the disabling branch.
            switch (printerState) {
                case "Paused":                      state = 2;  break;
                case "Disconnected":                state = 6;  break;
                case "Printing":                    state = 3;  break;
                case "Printer connection error":    state = 7;  break;
                case "Connecting":                  state = 5;  break;
                case "Operational":                 state = 1;  break;
                case "Closed":                      state = 4;  break;
                case "Sending file to SD":          state = 0;  break;
                default:                            state = -1; break;
            }
            // Motors can only be stopped while sending to SD, operational or paused.
            switch (state) {
                case 0:
                case 1:
                case 2:
                    stopMotorsButton.setEnabled(true);
                    break;
                default:
                    stopMotorsButton.setEnabled(false);
                    break;
            }
        }
    }
}
