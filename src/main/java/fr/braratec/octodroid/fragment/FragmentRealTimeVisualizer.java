package fr.braratec.octodroid.fragment;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.render2d.Renderer2d;
import fr.braratec.octodroid.render.render2d.files.GcodeFile;
import fr.braratec.octodroid.render.render2d.files.Layer;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.tool.OctoFilesTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;

import unnamed.FileVisualizeCallback;
import unnamed.RenderIssueRunnable;

/**
 * Fullscreen 2D layer viewer for the file being printed. In real-time mode the shown layer follows
 * print progress; any manual layer change switches to simulator mode until the state control is
 * tapped again.
 */
public class FragmentRealTimeVisualizer extends OctoFragmentImpl
		implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnRenderListener
{
	// region CONST
	public static final int INITIAL_INDEX = 0;
	// endregion

	// region FIELDS
	// Main container (fullscreen)
	public View rootView;

	// Container for real time 2D render (overlay)
	public FrameLayout renderContainer;

	// Widgets
	public TextView        fileNameView;
	public TextView        filePositionView;
	public TextView        zHeightView;
	public TextView        remainingTimeView;
	public TextView        layersProgressView;
	public ProgressBar     layersProgressBar;
	public VerticalSeekBar layersSeekBar;

	public AppCompatImageView layerMoreButton;
	public AppCompatImageView layerLessButton;
	public View               simulatorStateLayout;
	public AppCompatImageView simulatorStateIcon;
	public TextView           simulatorStateText;

	/**
	 * Range 0..layerMax, kept by the clamps in onClick; seek bar values are used as they come.
	 */
	public int currentLayer;
	/**
	 * The renderer's highest layer index, and it is also the seek bar max, so the
	 * top position of the seek bar and the buttons is layerMax itself.
	 */
	public int layerMax;

	public FileDetails printFile;
	public float       totalSize;
	public float       printedSize;
	public long        remainingTime;
	public boolean     fullScreen;
	public boolean     realTime;
	public Renderer2d  renderer;
	public Vibration   vibration;
	// endregion

	// region LIFECYCLE
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		vibration = new Vibration(getContext());
		realTime = true;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		final View layout = inflater.inflate(R.layout.octo_real_time_visualizer, container, false);

		rootView = layout.findViewById(R.id.viewGroup_root_realtime_visualizer);
		renderContainer = layout.findViewById(R.id.fl_2D_render_container);

		fileNameView = layout.findViewById(R.id.tv_selected_file_name);
		filePositionView = layout.findViewById(R.id.tv_selected_file_position);
		zHeightView = layout.findViewById(R.id.tv_selected_file_z_height);
		remainingTimeView = layout.findViewById(R.id.tv_selected_file_remaining_time);
		layersProgressView = layout.findViewById(R.id.tv_selected_file_layers_progress);
		layersProgressBar = layout.findViewById(R.id.pb_layers_progress);
		layersSeekBar = layout.findViewById(R.id.sb_layers);

		layerMoreButton = layout.findViewById(R.id.iv_render_layer_more);
		layerLessButton = layout.findViewById(R.id.iv_render_layer_less);
		simulatorStateLayout = layout.findViewById(R.id.ll_simulator_state);
		simulatorStateIcon = layout.findViewById(R.id.iv_render_layer_state);
		simulatorStateText = layout.findViewById(R.id.tv_render_layer_state);

		return layout;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Update file UI
		updateFileProgress(printFile, printedSize, totalSize, remainingTime);

		// Update printer state
		setPrinterState(Printoid.getCache().getConnection().getCurrent().getState());

		// Seek bar for layers
		layersSeekBar.setOnSeekBarChangeListener(this);

		// Layer navigation buttons
		layerMoreButton.setOnClickListener(this);
		layerLessButton.setOnClickListener(this);
		simulatorStateLayout.setOnClickListener(this);
		simulatorStateIcon.setOnClickListener(this);
		simulatorStateText.setOnClickListener(this);

		// Apply custom theme
		ThemeManager.applyTheme(getContext(), rootView, AppConfig.getThemeIndex());
	}
	// endregion

	// region OVERRIDDEN METHODS
	@Override
	public boolean isFullScreen()
	{
		return fullScreen;
	}

	@Override
	public void setFullScreen(boolean fullScreen)
	{
		this.fullScreen = fullScreen;
	}
	// endregion

	// region IMPL - View.OnClickListener
	@Override
	public void onClick(View v)
	{
		vibration.normal();

		if (v.equals(layerMoreButton))
		{
			// Clamping to 0 first and then to layerMax keeps the index in range even if
			// currentLayer was out of bounds before.
			currentLayer = Math.max(0, currentLayer + 1);
			currentLayer = Math.min(layerMax, currentLayer);
			showLayer(currentLayer, false);
		}
		else if (v.equals(layerLessButton))
		{
			currentLayer = Math.max(0, currentLayer - 1);
			currentLayer = Math.min(layerMax, currentLayer);
			showLayer(currentLayer, false);
		}
		else if (v.equals(simulatorStateIcon) || v.equals(simulatorStateText) ||
				v.equals(simulatorStateLayout))
		{
			setRealTime(!realTime);
		}
	}
	// endregion

	// region IMPL - OnRenderListener
	@Override
	public void onRenderDrawIssue(int renderId)
	{
		int errTitleId = 0;
		int errMsgId = 0;

		// Generic draw error
		if (renderId == -1)
		{
			errTitleId = R.string.render_error_not_supported_title;
			errMsgId = R.string.render_error_2D_not_supported_msg;
		}

		// Report the issue on the UI thread
		getHomeActivity().runOnUiThread(new RenderIssueRunnable(this, errTitleId, errMsgId));
	}

	@Override
	public void onRender(int mode, boolean needToAsk, boolean added)
	{
		// Skips only when there is no activity and the fragment is not added; if either one is
		// present the update goes ahead.
		if (getActivity() == null && !isAdded())
		{
			return;
		}

		// 2D renderer
		if (mode == 2 && needToAsk)
		{
			updateFileProgress(printFile, printedSize, totalSize, remainingTime);
		}
		// Unknown
		else
		{
			onRenderDrawIssue(-1);
		}
	}

	@Override // Not needed here
	public void onRenderProgress(int mode, int state, int percent)
	{
	}
	// endregion

	// region IMPL - SeekBar.OnSeekBarChangeListener
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Skips the progress changes made from code, such as setProgressAndThumb in
		// updateFileProgress, so a programmatic sync does not drop real-time mode.
		if (seekBar.equals(layersSeekBar) && fromUser)
		{
			showLayer(progress, true);
		}
	}

	@Override // Not needed here
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override // Not needed here
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
	// endregion

	// region PUBLIC METHODS
	// region CONTROLLER
	/**
	 * Check if real time feature is enabled or not.
	 */
	public boolean isRealTime()
	{
		return realTime;
	}

	/**
	 * Start layer visualizer fragment if the conditions are met.
	 * Extract the selected file and show the given layer.
	 */
	public void start(@NonNull String selectedFileName, float printedSize, float totalSize, long remainingTime)
	{
		// Nothing changes while the fragment is unavailable, not even realTime, so the mode is
		// left as it was.
		if (!isAvailable())
		{
			return;
		}
		// Back to real time mode
		realTime = true;
		updateStateIcon();

		// Find selected file
		FileDetails file = OctoFilesTool.retrieveFile(selectedFileName, Printoid.getCache().getFiles().getFiles());

		if (file != null)
		{
			// First file
			if (printFile == null)
			{
				printFile = file;
				setPrintInformationPosition(printedSize, totalSize, remainingTime);
				PermissionTool.askReadWritePermission(getHomeActivity(), new FileVisualizeCallback(this, printFile));
			}
			// Another file
			else if (!file.equals(printFile))
			{
				printFile = file;
				renderer = null;
				setPrintInformationPosition(printedSize, totalSize, remainingTime);
				PermissionTool.askReadWritePermission(getHomeActivity(), new FileVisualizeCallback(this, printFile));
			}
			// Same file
			else if (renderer != null)
			{
				renderer.attachTo(renderContainer);
			}
		}
	}

	public void setRealTime(boolean realTime)
	{
		// Switch mode
		this.realTime = realTime;

		if (!isAvailable())
		{
			return;
		}
		// Update icon and text
		updateStateIcon();

		// Refresh render in real time mode
		if (realTime)
		{
			updateFileProgress(printFile, printedSize, totalSize, remainingTime);
		}
	}

	/**
	 * Set layer visualize screen info about the current file
	 * and print file progression / time remaining.
	 *
	 * @param printedSize   float
	 * @param totalSize     float
	 * @param remainingTime long
	 */
	public void setPrintInformationPosition(float printedSize, float totalSize, long remainingTime)
	{
		// Values are kept even without a view so onViewCreated can draw them later.
		this.printedSize = printedSize;
		this.totalSize = totalSize;
		this.remainingTime = remainingTime;

		if (!isAvailable())
		{
			return;
		}
		// Update progress of the current file
		if (printFile != null)
		{
			updateFileProgress(printFile, printedSize, totalSize, remainingTime);
		}
		// No file
		else
		{
			stopSimulatorIfShowing();
		}
	}

	@Override
	public void setPrinterState(String state)
	{
		if (!isAvailable())
		{
			return;
		}
		// Only "Printing" and "Paused" keep the simulator open; any other state, including an
		// unknown one, closes it.
		switch (state)
		{
			case "Printing":
			case "Paused":
				break;

			// Printer is not printing
			default:
				stopSimulatorIfShowing();
				break;
		}
	}
	// endregion

	// region UI
	public static final class LayerPosition
	{
		public final int   index;
		public final float zHeight;

		public LayerPosition(int index, float zHeight)
		{
			this.index = index;
			this.zHeight = zHeight;
		}
	}

	/**
	 * Fills in the file info, then with a renderer picks the layer whose G-code percent range
	 * holds the progress. Example: 3 MB printed of 12 MB gives 25%, so the layer whose start and
	 * stop span 25 is chosen.
	 */
	public final void updateFileProgress(@Nullable FileDetails file, float printedSize, float totalSize, long remainingTime)
	{
		if (!isAvailable())
		{
			return;
		}
		if (file != null)
		{
			fileNameView.setText(file.getName());
			fileNameView.requestFocus();

			final String fileProgress = StringTool.toMBGB(printedSize);
			final String fileSize = StringTool.toMBGB(totalSize);
			final String progressText = getString(R.string.render_file_progress_values,
					fileProgress, fileSize);
			filePositionView.setText(progressText);

			final String printTimeLeft = TimeTool.toEasyRead(remainingTime, true);
			remainingTimeView.setText(printTimeLeft);

			// 0 -> 100%
			final float progress = printedSize * 100f / totalSize;
			layersProgressBar.setProgress((int) progress);

			// Renderer
			if (renderer != null)
			{
				// Update layer position and z-height
				final LayerPosition layerPosition;

				LayerPosition tmp = new LayerPosition(INITIAL_INDEX, 0f);

				// Loaded G-code file
				GcodeFile gcode = renderer.getGcodeFile();

				// Find the layer matching the print progress
				if (gcode != null)
				{
					for (int i = 0; i < gcode.getLayers().size(); i++)
					{
						Layer layer = gcode.getLayers().get(i);
						// The bounds are strict, so a progress exactly on a layer boundary matches
						// no layer and falls back to INITIAL_INDEX (z 0).
						if (progress > layer.gcodePercentStart && progress < layer.gcodePercentStop)
						{
							tmp = new LayerPosition(i, layer.getZHeight());
							break;
						}
					}
				}
				layerPosition = tmp;

				// Update layer max
				layerMax = renderer.getLayerMax();

				// Z-HEIGHT
				float temp = layerPosition.zHeight;
				// Above 100 the height is shown in cm. Example: 152.0 is shown as 15.2 cm, while
				// 95.0 stays 95.0 mm.
				boolean useCmUnit = temp > 100f;
				final String zValue = getString(useCmUnit ? R.string.render_file_z_height_value_cm
						: R.string.render_file_z_height_value_mm, useCmUnit ? temp / 10f : temp);
				zHeightView.setText(zValue);

				// LAYERS
				final String layerValue = getString(R.string.render_file_layers, layerPosition.index + 1, layerMax + 1);
				layersProgressView.setText(layerValue);

				// Vertical seekbar
				layersSeekBar.setProgressAndThumb(currentLayer);
				layersSeekBar.setMax(layerMax);

				// Set current layer
				if (!realTime)
				{
					// In manual mode the full G-code is drawn (100%) and the layer is set only
					// when the user's choice differs from what the renderer shows, so repeated
					// progress ticks do not redraw it.
					if (currentLayer != renderer.getLayerCurrent())
					{
						renderer.setGcodeProgress(100f);
						renderer.setLayer(currentLayer);
					}
				}
				// Real time update
				else
				{
					currentLayer = layerPosition.index;
					renderer.setGcodeProgress(progress);
					renderer.setLayer(currentLayer);
				}
			}
		}
	}

	public final void updateStateIcon()
	{
		StateListDrawable icon = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(),
				realTime ? R.drawable.ic_pause : R.drawable.ic_play);
		simulatorStateIcon.setImageDrawable(icon);

		// Update info text
		String text = getString(realTime ? R.string.simulator_pause : R.string.simulator_back_to_direct);
		simulatorStateText.setText(text);
	}

	/**
	 * Stop simulator according to the current activity state
	 * and only if the simulator is displayed.
	 */
	public final void stopSimulatorIfShowing()
	{
		if (!isAvailable())
		{
			return;
		}
		// The cast assumes the host activity is HomeActivity.
		if (((HomeActivity) getActivity()).getActions().mRealTimeVisualizerShowing)
		{
			((HomeActivity) getActivity()).getActions().stopRealTimeSimulator(true);
		}
	}

	/**
	 * Draw and move camera to the given layer.
	 *
	 * @param index int
	 */
	public final void showLayer(int index, boolean byUser)
	{
		// User switched
		if (realTime)
		{
			realTime = false;
			updateStateIcon();
		}

		// Set current index
		currentLayer = index;

		// Seek bar has not been moved by the user: sync it
		if (!byUser)
		{
			layersSeekBar.setProgressAndThumb(currentLayer);
		}

		// Render it
		if (renderer != null)
		{
			// Force progress
			renderer.setGcodeProgress(100f);

			// Update view position
			renderer.setLayer(currentLayer);
		}
	}
	// endregion
	// endregion
}
