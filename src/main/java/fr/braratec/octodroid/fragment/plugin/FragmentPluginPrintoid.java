/*
 * Renders and edits the settings of the Printoid OctoPrint plugin inside a fragment. Each value is
 * read from the app cache, either the OctoPrint settings model or the plugin status, and adjustHMI
 * copies it into the fields, spinners and cards, enabling controls only while the plugin reports
 * itself available. onCreate loads the spinner string arrays, initializeViews binds the views and
 * spinners, and initializeListeners wires the text watchers and buttons. After that, EventBus
 * events on the main thread call adjustHMI again. Layer and G-code lists are fetched
 * asynchronously and drawn by showLayers and showGcodeCommands, and setThermalProtection sends the
 * thermal inputs to the plugin with a loading indicator shown.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.printoid.PrintoidModel;
import fr.braratec.octodroid.event.octoprint.OctoPrintSettingsEvent;
import fr.braratec.octodroid.event.socket.PrintoidPluginEvent;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import fr.braratec.octodroid.ui.helper.SimpleTextWatcher;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ProgressModeSpinnerListener;
import unnamed.ApiKeyScanClickListener;
import unnamed.SoundOptionSpinnerListener;
import unnamed.LayersListener;
import unnamed.ManageNotificationsClickListener;
import unnamed.ClearLayersClickListener;
import unnamed.ActionClickListener;
import unnamed.DeleteClickListener;
import unnamed.MoveClickListener;
import unnamed.GcodeCommandsCallback;
import unnamed.TempHeadDisableClickListener;
import unnamed.AddLayerClickListener;
import unnamed.ClickHandler;
import unnamed.ClickHandler2;
import unnamed.ClearGcodeClickListener;
import unnamed.DispatchingClickListener2;
import unnamed.TempBedDisableClickListener;
import unnamed.ThermalProtectionCallback;
import unnamed.FragmentActionClickListener;
import unnamed.MultiActionClickListener;
import unnamed.FragmentClickListener;
import unnamed.ActionClickListener3;
import unnamed.ClickDispatcher;
import unnamed.LocalIpSearchClickListener;
import unnamed.CameraIconClickListener;

/**
 * Binds the plugin type PrintoidPlugin to its status model PrintoidPluginModel through the generic
 * parameters of AbstractFragmentPlugin.
 */
public class FragmentPluginPrintoid extends AbstractFragmentPlugin<PrintoidPlugin, PrintoidPlugin.PrintoidPluginModel>
{
	// Class members.
	// ================================================================================
	private static final String TAG = "FragPluginPrintoid";

	/**
	 * Spinner position used when the stored progress type or sound option matches no entry in the
	 * string arrays, and also when that stored value is null.
	 */
	public static final int defaultIndex = 0;


	// Helpers methods.
	// ================================================================================

	@NonNull
	public static PrintoidModel getPrintoidModel()
	{
		// Never returns null. It returns the cached Printoid settings when the plugin section and
		// its Printoid entry both exist, and otherwise a freshly built default PrintoidModel. That
		// default is not stored back into the cache here, so every caller gets its own instance
		// until real settings arrive.
		if (Printoid.getCache().getOctoprintSettings().getPlugins() != null)
		{
			PrintoidModel printoidPlugin = Printoid.getCache().getOctoprintSettings().getPlugins().getPrintoid();

			if (printoidPlugin == null)
			{
				printoidPlugin = new PrintoidModel();
			}

			return printoidPlugin;
		}
		else
		{
			return new PrintoidModel();
		}
	}


	// Class variables.
	// ================================================================================

	@Nullable
	public List<Integer> layers;

	/**
	 * Set by showLayers and showGcodeCommands to the last list they received, sorted in place.
	 * They stay null until a list arrives and may also be empty.
	 */
	@Nullable
	public List<String> gcodeCommands;

	/**
	 * Display labels for the progress spinner, loaded in onCreate. Entry i must correspond to
	 * entry i of progressModeValues, because selectProgressMode finds an index in the values and
	 * applies it to the spinner built from these labels.
	 */
	public String[] progressModes;
	/**
	 * Stored progress-type strings, compared against PrintoidModel.getProgressType() to pick the
	 * spinner position.
	 */
	public String[] progressModeValues;

	/**
	 * Serves both as the spinner labels and as the values compared with the stored sound option,
	 * so a setting matches only if it equals a label exactly.
	 */
	public String[] soundOptions;

	/**
	 * Created in initializeViews after the first selectProgressMode call, so it is still null
	 * during that first call.
	 */
	public ProgressModeSpinnerListener progressSpinnerListener;

	public SoundOptionSpinnerListener soundSpinnerListener;


	// Methods.
	// ================================================================================

	public final void selectProgressMode()
	{
		// Falls back to position 0 unless a value matches. Example: if the stored type equals
		// progressModeValues[2], the spinner is set to 2; if the stored type is null or unknown,
		// the spinner stays at 0.
		int progressValueIndex = defaultIndex;
		String currentProgressType = getPrintoidModel().getProgressType();

		for (int i = 0; i < progressModeValues.length; i++)
		{
			if (TextUtils.equals(currentProgressType, progressModeValues[i]))
			{
				progressValueIndex = i;
				break;
			}
		}

		// The listener is removed while the position is set from code, so it does not react to a
		// selection that only reflects stored settings. It is reattached right after.
		progressSpinner.setOnItemSelectedListener(null);
		progressSpinner.setSelection(progressValueIndex, false);
		progressSpinner.setOnItemSelectedListener(progressSpinnerListener);
	}

	public final void selectSoundOption()
	{
		// Same lookup as selectProgressMode, but it matches against the label array itself because
		// there is no separate value array for sounds.
		int soundOptionIndex = defaultIndex;
		String currentSoundOption = getPrintoidModel().getSoundOption();

		for (int i = 0; i < soundOptions.length; i++)
		{
			if (TextUtils.equals(currentSoundOption, soundOptions[i]))
			{
				soundOptionIndex = i;
				break;
			}
		}

		// Detaches the listener around the programmatic selection so that restoring the stored
		// option does not trigger it.
		soundSpinner.setOnItemSelectedListener(null);
		soundSpinner.setSelection(soundOptionIndex, false);
		soundSpinner.setOnItemSelectedListener(soundSpinnerListener);
	}

	public final void setThermalProtection(int duration)
	{
		// Each value defaults to 0 and is parsed on its own, so one bad field does not block the
		// others.
		int bedShouldIncTemp = 0;
		int hotendShouldIncTemp = 0;
		int chamberShouldIncTemp = 0;
		int delayBetweenNotif = 0;

		try
		{
			// An empty field, non-numeric text or a number outside the int range throws
			// NumberFormatException. The value is then logged and kept at 0, so the request is
			// still sent.
			bedShouldIncTemp = Integer.parseInt(bedIncTempEdit.getText().toString());
		}
		catch (NumberFormatException e)
		{
			Log.w(TAG, "setThermalProtection.bedShouldIncTemp", e);
		}

		try
		{
			hotendShouldIncTemp = Integer.parseInt(hotendIncTempEdit.getText().toString());
		}
		catch (NumberFormatException e)
		{
			Log.w(TAG, "setThermalProtection.hotendShouldIncTemp", e);
		}

		try
		{
			chamberShouldIncTemp = Integer.parseInt(chamberIncTempEdit.getText().toString());
		}
		catch (NumberFormatException e)
		{
			Log.w(TAG, "setThermalProtection.chamberShouldIncTemp", e);
		}

		try
		{
			delayBetweenNotif = Integer.parseInt(delayBetweenNotifEdit.getText().toString());
		}
		catch (NumberFormatException e)
		{
			Log.w(TAG, "setThermalProtection.delayBetweenNotif", e);
		}

		// Shows the progress bar before the asynchronous call. Hiding it again is left to the
		// callback, which receives this fragment and the duration.
		setLoading(true);

		getPlugin().setThermalProtection(duration,
			bedShouldIncTemp, hotendShouldIncTemp, chamberShouldIncTemp,
			delayBetweenNotif, new ThermalProtectionCallback(this, duration));
	}

	public final void showGcodeCommands(@Nullable List<String> commands)
	{
		// Keeps a reference to the caller's list rather than a copy, so the sort below reorders
		// the caller's list too. That list must therefore be modifiable.
		gcodeCommands = commands;

		// An empty or null list hides the label, the content text and the clear button, so no
		// empty brackets are shown.
		if (commands == null || commands.isEmpty())
		{
			gcodeLabel.setVisibility(View.GONE);
			gcodeContentText.setVisibility(View.GONE);
			clearGcodeButton.setVisibility(View.GONE);
		}
		else
		{
			// Sorts lexicographically as strings. For example, G28, M104 and G1 become G1, G28,
			// M104.
			Collections.sort(gcodeCommands);

			gcodeLabel.setVisibility(View.VISIBLE);
			gcodeContentText.setVisibility(View.VISIBLE);
			clearGcodeButton.setVisibility(View.VISIBLE);

			StringBuilder stringBuilder = new StringBuilder();

			stringBuilder.append("[ ");

			for (String currentGcode : commands)
			{
				stringBuilder.append(currentGcode);

				// A comma follows an item unless the last occurrence of its value is the final
				// element. With distinct values, every item but the last gets a comma, for example
				// "[ G1, G28, M104 ]".
				if (commands.lastIndexOf(currentGcode) < commands.size() - 1)
				{
					stringBuilder.append(", ");
				}
			}

			stringBuilder.append(" ]");

			gcodeContentText.setText(stringBuilder.toString());
		}
	}

	@Override
	public void initializeListeners()
	{
		// Every watcher below enables its buttons only when its field is non-empty and the current
		// cached status reports the plugin available.
		layerEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				addLayerButton.setEnabled(enabled && getStatus().isAvailable());
				removeLayerButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		gcodeEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				addGcodeButton.setEnabled(enabled && getStatus().isAvailable());
				removeGcodeButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		mmuSnoozeEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				mmuSnoozeButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		tempHeadEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				tempHeadButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		tempBedEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				tempBedButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		bedDurationEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				bedDurationButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		socTemperatureEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				socTemperatureButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		printerPausedEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				printerPausedButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		maxTempDiffEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				thermalProtectionButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		// The five thermal-protection fields all drive the same button, so the field edited most
		// recently decides its state. For example, clearing bedIncTempEdit disables the button
		// even when maxTempDiffEdit still holds a value.
		bedIncTempEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				thermalProtectionButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		hotendIncTempEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				thermalProtectionButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		chamberIncTempEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				thermalProtectionButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		delayBetweenNotifEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(@Nullable String text)
			{
				boolean enabled = text != null && !text.isEmpty();

				thermalProtectionButton.setEnabled(enabled && getStatus().isAvailable());
			}
		});

		// Each button gets a listener built with this fragment and an integer argument, and the
		// integer differs between instances of the same listener class.
		addLayerButton.setOnClickListener(new AddLayerClickListener(this, 1));
		removeLayerButton.setOnClickListener(new ClickHandler(this, 2));
		clearLayersButton.setOnClickListener(new ClearLayersClickListener(this, 1));

		addGcodeButton.setOnClickListener(new ActionClickListener(this, 2));
		removeGcodeButton.setOnClickListener(new MoveClickListener(this, 1));
		clearGcodeButton.setOnClickListener(new ClearGcodeClickListener(this, 5));

		mmuSnoozeButton.setOnClickListener(new DeleteClickListener(this, 4));

		tempHeadButton.setOnClickListener(new DispatchingClickListener2(this, 7));
		tempHeadDisableButton.setOnClickListener(new TempHeadDisableClickListener(this, 3));
		tempBedButton.setOnClickListener(new MultiActionClickListener(this, 2));
		tempBedDisableButton.setOnClickListener(new TempBedDisableClickListener(1, this));

		bedDurationButton.setOnClickListener(new ClickHandler2(this, 1));
		bedDurationDisableButton.setOnClickListener(new FragmentActionClickListener(0, this));

		thermalProtectionButton.setOnClickListener(new FragmentClickListener(0, this));
		thermalProtectionDisableButton.setOnClickListener(new ActionClickListener3(this, 0));

		printerPausedButton.setOnClickListener(new ClickDispatcher(0, this));
		printerPausedDisableButton.setOnClickListener(new LocalIpSearchClickListener(this, 0));

		socTemperatureButton.setOnClickListener(new CameraIconClickListener(this, 0));
		socTemperatureDisableButton.setOnClickListener(new ApiKeyScanClickListener(this, 2));

		manageNotificationsButton.setOnClickListener(new ManageNotificationsClickListener(this, 1));
	}

	@Override
	public void initializeViews(View rootView)
	{
		// The superclass binds its own views first, then this method binds the Printoid-specific
		// views from the layout.
		super.initializeViews(rootView);

		availableText = rootView.findViewById(R.id.tv_plugin_printoid_available);

		notificationsCard = rootView.findViewById(R.id.cv_printoid_plugin_notifications);
		manageNotificationsButton = rootView.findViewById(R.id.btn_manage_notifications);

		layersCard = rootView.findViewById(R.id.cv_printoid_plugin_layers);
		layerEdit = rootView.findViewById(R.id.et_layer);
		addLayerButton = rootView.findViewById(R.id.btn_add_layer);
		removeLayerButton = rootView.findViewById(R.id.btn_remove_layer);
		clearLayersButton = rootView.findViewById(R.id.btn_clear_layers);
		layersLabel = rootView.findViewById(R.id.tv_plugin_printoid_layers);
		layersContentText = rootView.findViewById(R.id.tv_plugin_printoid_layers_content);

		gcodeCard = rootView.findViewById(R.id.cv_printoid_plugin_gcode);
		gcodeEdit = rootView.findViewById(R.id.et_gcode);
		addGcodeButton = rootView.findViewById(R.id.btn_add_gcode);
		removeGcodeButton = rootView.findViewById(R.id.btn_remove_gcode);
		clearGcodeButton = rootView.findViewById(R.id.btn_clear_gcode);
		gcodeLabel = rootView.findViewById(R.id.tv_plugin_printoid_gcode);
		gcodeContentText = rootView.findViewById(R.id.tv_plugin_printoid_gcode_content);

		mmuCard = rootView.findViewById(R.id.cv_printoid_plugin_mmu);
		mmuSnoozeEdit = rootView.findViewById(R.id.et_mmu_snooze_duration);
		mmuSnoozeButton = rootView.findViewById(R.id.btn_mmu_snooze);

		tempHeadCard = rootView.findViewById(R.id.cv_printoid_plugin_temp_head);
		tempHeadEdit = rootView.findViewById(R.id.et_temp_head_value);
		tempHeadButton = rootView.findViewById(R.id.btn_temp_head);
		tempHeadDisableButton = rootView.findViewById(R.id.btn_temp_head_disable);

		tempBedCard = rootView.findViewById(R.id.cv_printoid_plugin_temp_bed);
		tempBedEdit = rootView.findViewById(R.id.et_temp_bed_value);
		tempBedButton = rootView.findViewById(R.id.btn_temp_bed);
		tempBedDisableButton = rootView.findViewById(R.id.btn_temp_bed_disable);

		bedDurationEdit = rootView.findViewById(R.id.et_duration_bed_value);
		bedDurationButton = rootView.findViewById(R.id.btn_duration_bed);
		bedDurationDisableButton = rootView.findViewById(R.id.btn_duration_bed_disable);

		thermalProtectionCard = rootView.findViewById(R.id.cv_printoid_plugin_thermal_protection);
		maxTempDiffEdit = rootView.findViewById(R.id.et_max_temp_diff);
		bedIncTempEdit = rootView.findViewById(R.id.et_bed_should_inc_temp);
		hotendIncTempEdit = rootView.findViewById(R.id.et_hotend_should_inc_temp);
		chamberIncTempEdit = rootView.findViewById(R.id.et_chamber_should_inc_temp);
		delayBetweenNotifEdit = rootView.findViewById(R.id.et_delay_between_notif);
		thermalProtectionButton = rootView.findViewById(R.id.btn_thermal_protection);
		thermalProtectionDisableButton = rootView.findViewById(R.id.btn_thermal_protection_disable);

		printerPausedCard = rootView.findViewById(R.id.cv_printoid_plugin_printer_paused);
		printerPausedEdit = rootView.findViewById(R.id.et_printer_paused);
		printerPausedButton = rootView.findViewById(R.id.btn_printer_paused);
		printerPausedDisableButton = rootView.findViewById(R.id.btn_printer_paused_disabled);

		socTemperatureCard = rootView.findViewById(R.id.cv_printoid_plugin_soc_temperature);
		socTemperatureEdit = rootView.findViewById(R.id.et_soc_temperature);
		socTemperatureButton = rootView.findViewById(R.id.btn_soc_temperature);
		socTemperatureDisableButton = rootView.findViewById(R.id.btn_soc_temperature_disabled);

		progressCard = rootView.findViewById(R.id.cv_printoid_plugin_progress);
		progressSpinner = rootView.findViewById(R.id.sp_printoid_plugin_progress);
		soundSpinner = rootView.findViewById(R.id.sp_printoid_notifications_sound);

		informationCard = rootView.findViewById(R.id.cv_printoid_plugin_information);

		loadingProgress = rootView.findViewById(R.id.pb_loading);

		// Action buttons and spinners start disabled. They become usable only when adjustHMI sees
		// an available status or a watcher reacts to typed text.
		addLayerButton.setEnabled(false);
		removeLayerButton.setEnabled(false);
		clearLayersButton.setEnabled(false);
		addGcodeButton.setEnabled(false);
		removeGcodeButton.setEnabled(false);
		clearGcodeButton.setEnabled(false);
		mmuSnoozeButton.setEnabled(false);
		tempHeadButton.setEnabled(false);
		tempHeadDisableButton.setEnabled(false);
		tempBedButton.setEnabled(false);
		tempBedDisableButton.setEnabled(false);
		bedDurationButton.setEnabled(false);
		bedDurationDisableButton.setEnabled(false);
		progressSpinner.setEnabled(false);
		soundSpinner.setEnabled(false);

		// Uses the arrays loaded in onCreate, so this must run after onCreate. requireActivity
		// throws if the fragment is not attached.
		TextSpinnerAdapter progressAdapter = new TextSpinnerAdapter(requireActivity(), progressModes);

		progressSpinner.setAdapter(progressAdapter);
		// Selects the stored mode while progressSpinnerListener is still null, so nothing reacts
		// to this first selection. The real listener is attached afterwards.
		selectProgressMode();

		progressSpinnerListener = new ProgressModeSpinnerListener(this);
		progressSpinner.setOnItemSelectedListener(progressSpinnerListener);

		TextSpinnerAdapter soundAdapter = new TextSpinnerAdapter(requireActivity(), soundOptions);

		soundSpinner.setAdapter(soundAdapter);
		selectSoundOption();

		soundSpinnerListener = new SoundOptionSpinnerListener(this);
		soundSpinner.setOnItemSelectedListener(soundSpinnerListener);
	}

	public final void showLayers(@Nullable List<Integer> layers)
	{
		// Stores the caller's list itself, which is then sorted in place, so that list must be
		// modifiable.
		this.layers = layers;

		if (layers == null || layers.isEmpty())
		{
			layersLabel.setVisibility(View.GONE);
			layersContentText.setVisibility(View.GONE);
			clearLayersButton.setVisibility(View.GONE);
		}
		else
		{
			// Sorts numerically. For example, 12, 3 and 7 become 3, 7, 12 and display as "[ 3, 7,
			// 12 ]".
			Collections.sort(this.layers);

			layersLabel.setVisibility(View.VISIBLE);
			layersContentText.setVisibility(View.VISIBLE);
			clearLayersButton.setVisibility(View.VISIBLE);

			StringBuilder stringBuilder = new StringBuilder();

			stringBuilder.append("[ ");

			// Each element is unboxed to int, so a null element in the list would throw
			// NullPointerException.
			for (int currentLayer : layers)
			{
				stringBuilder.append(currentLayer);

				// The int is boxed again for lastIndexOf. As with the G-code list, the comma
				// depends on the last position of an equal value, so distinct layers give a comma
				// after every entry but the final one.
				if (layers.lastIndexOf(currentLayer) < layers.size() - 1)
				{
					stringBuilder.append(", ");
				}
			}

			stringBuilder.append(" ]");

			layersContentText.setText(stringBuilder.toString());
		}
	}


	// Lifecycle.
	// ================================================================================

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Loads the string arrays here so they exist before initializeViews builds the spinner
		// adapters.
		progressModes = getResources().getStringArray(R.array.printoid_plugin_progress_mode_array);
		progressModeValues = getResources().getStringArray(R.array.printoid_plugin_progress_mode_values_array);
		soundOptions = getResources().getStringArray(R.array.printoid_plugin_sounds);
	}


	// Fragment interface.
	// ================================================================================

	@Override
	public boolean adjustHMI(PrintoidPlugin.PrintoidPluginModel status)
	{
		Log.i(TAG, "adjustHMI with " + status);

		// Skips all view updates when the fragment is not available or its views are not bound
		// yet, signalled by availableText still being null. The superclass is called in either
		// case.
		if (!isAvailable() || availableText == null)
		{
			return super.adjustHMI(status);
		}

		// The availability used for the rest of this method comes from the status passed in. The
		// text watchers instead read getStatus(), so the two can differ when an event carries a
		// model that is not the cached one.
		boolean available = status.isAvailable();

		availableText.setText(available ? R.string.plugin_printoid_available : R.string.plugin_printoid_not_available);
		availableText.setTextColor(ContextCompat.getColor(requireContext(), available ? R.color.default_color_green : R.color.default_color_red));

		// Text the user is typing in the layer, G-code and snooze fields is kept. Only the button
		// states are recomputed from it.
		boolean layerOK = !layerEdit.getText().toString().isEmpty();
		addLayerButton.setEnabled(layerOK && available);
		removeLayerButton.setEnabled(layerOK && available);
		clearLayersButton.setEnabled(available);

		boolean gcodeOK = !gcodeEdit.getText().toString().isEmpty();
		addGcodeButton.setEnabled(gcodeOK && available);
		removeGcodeButton.setEnabled(gcodeOK && available);
		clearGcodeButton.setEnabled(available);

		boolean snoozeOK = !mmuSnoozeEdit.getText().toString().isEmpty();
		mmuSnoozeButton.setEnabled(snoozeOK && available);

		// Each threshold field is overwritten with the stored setting, and its text is set before
		// the button state so that the explicit state is applied last. A stored 0 shows "0" and
		// leaves the set button disabled; for example, 60 with an available plugin enables it.
		int tempHead = getPrintoidModel().getTool0Low();
		tempHeadEdit.setText(String.valueOf(tempHead));
		tempHeadButton.setEnabled(tempHead > 0 && available);
		tempHeadDisableButton.setEnabled(available);

		int tempBed = getPrintoidModel().getBedLow();
		tempBedEdit.setText(String.valueOf(tempBed));
		tempBedButton.setEnabled(tempBed > 0 && available);
		tempBedDisableButton.setEnabled(available);

		int durationBed = getPrintoidModel().getBedTargetTempHold();
		bedDurationEdit.setText(String.valueOf(durationBed));
		bedDurationButton.setEnabled(durationBed > 0 && available);
		bedDurationDisableButton.setEnabled(available);

		int printerPausedDuration = getPrintoidModel().getPauseInterval();
		printerPausedEdit.setText(String.valueOf(printerPausedDuration));
		printerPausedButton.setEnabled(printerPausedDuration > 0 && available);
		printerPausedDisableButton.setEnabled(available);

		int socTemperature = getPrintoidModel().getSocTemperatureThreshold();
		socTemperatureEdit.setText(String.valueOf(socTemperature));
		socTemperatureButton.setEnabled(socTemperature > 0 && available);
		socTemperatureDisableButton.setEnabled(available);

		// This local int shadows the EditText field of the same name, which is why the next line
		// reaches the field through this.
		int maxTempDiffEdit = getPrintoidModel().getMaxTempDiff();
		this.maxTempDiffEdit.setText(String.valueOf(maxTempDiffEdit));
		thermalProtectionButton.setEnabled(maxTempDiffEdit > 0 && available);
		thermalProtectionDisableButton.setEnabled(available);

		// These four fields only receive their stored values here. No button state is computed
		// from them in this block.
		int bedShouldIncTemp = getPrintoidModel().getBedShouldIncTemp();
		bedIncTempEdit.setText(String.valueOf(bedShouldIncTemp));

		int hotendShouldIncTemp = getPrintoidModel().getHotendShouldIncTemp();
		hotendIncTempEdit.setText(String.valueOf(hotendShouldIncTemp));

		int chamberShouldIncTemp = getPrintoidModel().getChamberShouldIncTemp();
		chamberIncTempEdit.setText(String.valueOf(chamberShouldIncTemp));

		int delayBetweenNotif = getPrintoidModel().getDelayBetweenNotif();
		delayBetweenNotifEdit.setText(String.valueOf(delayBetweenNotif));

		// Reapplies the stored selections on every refresh, with the listeners detached, so a
		// settings change made elsewhere shows up without being sent back.
		progressSpinner.setEnabled(available);
		selectProgressMode();

		soundSpinner.setEnabled(available);
		selectSoundOption();

		notificationsCard.setVisibility(available ? View.VISIBLE : View.GONE);
		progressCard.setVisibility(available ? View.VISIBLE : View.GONE);

		layersCard.setVisibility(available ? View.VISIBLE : View.GONE);
		gcodeCard.setVisibility(available ? View.VISIBLE : View.GONE);
		mmuCard.setVisibility(available ? View.VISIBLE : View.GONE);

		tempHeadCard.setVisibility(available ? View.VISIBLE : View.GONE);
		tempBedCard.setVisibility(available ? View.VISIBLE : View.GONE);
		printerPausedCard.setVisibility(available ? View.VISIBLE : View.GONE);
		socTemperatureCard.setVisibility(available ? View.VISIBLE : View.GONE);
		thermalProtectionCard.setVisibility(available ? View.VISIBLE : View.GONE);

		// The information card is the inverse of the feature cards: it is shown only while the
		// plugin is unavailable.
		informationCard.setVisibility(available ? View.GONE : View.VISIBLE);

		// Layers and G-code commands are requested again on every refresh while the plugin is
		// available. The results are returned through callbacks built with this fragment.
		if (available)
		{
			getPlugin().getLayers(new LayersListener(this));

			getPlugin().getGcodeCommands(new GcodeCommandsCallback(this));
		}

		return super.adjustHMI(status);
	}

	@Override
	public void setPrinterState(String flags)
	{

	}

	@NonNull
	@Override
	public PrintoidPlugin getPlugin()
	{
		// Lazily creates the plugin against the home activity on first use and reuses that same
		// instance afterwards.
		if (pluginInstance == null)
		{
			pluginInstance = new PrintoidPlugin(getHomeActivity());
		}

		return pluginInstance;
	}

	@Override
	public int getLayout()
	{
		return R.layout.octo_plugin_printoid_layout;
	}

	@NonNull
	@Override
	public Plugins getType()
	{
		return Plugins.PRINTOID;
	}

	@NonNull
	@Override
	public PrintoidPlugin.PrintoidPluginModel getStatus()
	{
		// Reads the status from the app cache on every call, so it reflects the latest data stored
		// there.
		return Printoid.getCache().getPrintoidPlugin().getPrintoid();
	}

	public final void setLoading(boolean loading)
	{
		loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}


	// Views.
	// ================================================================================

	public TextView availableText;
	/**
	 * Views bound in initializeViews. They are null before that point, which adjustHMI detects
	 * through availableText.
	 */
	public View notificationsCard;
	public View manageNotificationsButton;
	public View layersCard;
	public EditText layerEdit;
	public View addLayerButton;
	public View removeLayerButton;
	public View clearLayersButton;
	public TextView layersLabel;
	public TextView layersContentText;
	public View gcodeCard;
	public EditText gcodeEdit;
	public View addGcodeButton;
	public View removeGcodeButton;
	public View clearGcodeButton;
	public TextView gcodeLabel;
	public TextView gcodeContentText;
	public View mmuCard;
	public EditText mmuSnoozeEdit;
	public View mmuSnoozeButton;
	public View tempHeadCard;
	public EditText tempHeadEdit;
	public View tempHeadButton;
	public View tempHeadDisableButton;
	public View tempBedCard;
	public EditText tempBedEdit;
	public View tempBedButton;
	public View tempBedDisableButton;
	public EditText bedDurationEdit;
	public View bedDurationButton;
	public View bedDurationDisableButton;
	public View thermalProtectionCard;
	public EditText maxTempDiffEdit;
	public EditText bedIncTempEdit;
	public EditText hotendIncTempEdit;
	public EditText chamberIncTempEdit;
	public EditText delayBetweenNotifEdit;
	public View thermalProtectionButton;
	public View thermalProtectionDisableButton;
	public View printerPausedCard;
	public EditText printerPausedEdit;
	public View printerPausedButton;
	public View printerPausedDisableButton;
	public View socTemperatureCard;
	public EditText socTemperatureEdit;
	public View socTemperatureButton;
	public View socTemperatureDisableButton;
	public View progressCard;
	public Spinner progressSpinner;
	public Spinner soundSpinner;
	public View informationCard;
	public View loadingProgress;


	// Events.
	// ================================================================================

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOctoprintServerSettingsEvent(OctoPrintSettingsEvent event)
	{
		// Delivered on the main thread by EventBus. New server settings change the stored
		// thresholds and selections, so the view is rebuilt from the cached plugin status.
		adjustHMI(getStatus());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPrintoidPluginEvent(PrintoidPluginEvent event)
	{
		// Uses the model carried by the socket event rather than the cached one, so availability
		// here follows the event payload.
		adjustHMI(event.printoidPluginModel);
	}
}
