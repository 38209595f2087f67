package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.ErrorDialogRunnable;
import unnamed.RightPanelFileVisualizeCallback;

/**
 * Side-panel version of the real-time viewer. It shows a loading view, the live render, or a
 * not-printing message, depending on realTime, loading and the printer state.
 */
public class FragmentRealTimeVisualizerRightPanel extends Fragment implements OctoFragment, OnRenderListener
{
	// region CONST
	public static final int INITIAL_INDEX = 0;
	// endregion

	// region FIELDS
	// Main container (fullscreen)
	public ViewGroup rootPanel;

	// Panels
	public TextView    notPrintingMessage;
	public View        progressContainer;
	public ProgressBar loadingProgressBar;
	public TextView    renderStepView;

	// 2D render (container / wrapper)
	public FrameLayout realTimeContainer;

	public FileDetails printFile;
	public float       totalSize;
	public float       printedSize;
	public boolean     fullScreen;
	public boolean     realTime;
	public Renderer2d  renderer;
	public String      printerState;
	public boolean     loading;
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

	@Override
	public void setPrinterState(String state)
	{
		// An empty state is ignored and the last known state is kept; onViewCreated replays it.
		if (TextUtils.isEmpty(state))
		{
			return;
		}
		printerState = state;

		// Only the view update is skipped, when there is no context and the fragment is not
		// added, or when the views are not inflated yet; the state itself is already stored.
		if ((getContext() == null && !isAdded()) || notPrintingMessage == null)
		{
			return;
		}

		switch (state)
		{
			// Job is being printed
			case "Paused":
			case "Printing":
				updateVisibility();
				break;

			// Printer is not printing
			default:
				notPrintingMessage.setVisibility(View.VISIBLE);
				realTimeContainer.setVisibility(View.GONE);
				progressContainer.setVisibility(View.GONE);
				// Clearing realTime makes the next start() load the render again.
				realTime = false;
				break;
		}
	}
	// endregion

	// region LIFECYCLE
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		final View layout = inflater.inflate(R.layout.octo_right_panel_2d_visualizer, container, false);

		rootPanel = layout.findViewById(R.id.viewGroup_root_right_panel_visualizer);
		realTimeContainer = layout.findViewById(R.id.fl_realtime_visualizer);

		notPrintingMessage = layout.findViewById(R.id.tv_message_not_printing);
		progressContainer = layout.findViewById(R.id.ll_progress_container);
		loadingProgressBar = layout.findViewById(R.id.pb_loading);
		renderStepView = layout.findViewById(R.id.tv_render_step);

		return layout;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Update file UI
		updateFileProgress(printFile, printedSize, totalSize);

		// Update printer state
		setPrinterState(printerState);

		// Apply custom theme
		ThemeManager.applyTheme(getContext(), rootPanel, AppConfig.getThemeIndex());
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
		getActivity().runOnUiThread(new ErrorDialogRunnable(this, errTitleId, errMsgId));
	}

	@Override
	public void onRender(int mode, boolean needToAsk, boolean added)
	{
		// Any render callback ends loading, so the progress panel hides even when the render
		// fails.
		loading = false;

		// 2D renderer
		if (mode == 2 && needToAsk)
		{
			updateFileProgress(printFile, printedSize, totalSize);
			realTime = true;
			updateVisibility();
		}
		// Unknown
		else
		{
			onRenderDrawIssue(-1);
		}
	}

	@Override
	public void onRenderProgress(int mode, int state, int percent)
	{
		if (mode == 2 && loading)
		{
			renderStepView.setText(state == 1 ? R.string.downloading_file : R.string.load_gcode_file_dialog_title);
			loadingProgressBar.setProgress(percent);
		}
	}
	// endregion

	// region PUBLIC METHODS
	// region CONTROLLER
	/**
	 * Start the visualizer of the printed file if the feature is enabled
	 * and a job is being printed.
	 */
	public void start()
	{
		if (getContext() == null || !isAdded())
		{
			return;
		}

		// Starting is skipped when the feature is off, the build flavor does not allow it, no job
		// is printing or paused, or a render is already live. In the live case the render is only
		// attached again.
		if (!AppConfig.isEnableRightPanelVisualizer() || !getResources().getBoolean(R.bool.flavor_allow_feature_render) ||
				!("Printing".equals(printerState) || "Paused".equals(printerState)) || realTime)
		{
			// Already rendered: attach the render again
			if (realTime)
			{
				if (renderer != null)
				{
					renderer.attachTo(realTimeContainer);
				}
				updateVisibility();
			}
			return;
		}
		// Set before the load starts so onRenderProgress updates the bar and updateVisibility
		// shows the progress panel.
		loading = true;
		updateVisibility();

		// File name
		final String fileName = Printoid.getCache()
				.getJob()
				.getJob()
				.getFile()
				.getName() != null
				? Printoid.getCache()
				.getJob()
				.getJob()
				.getFile()
				.getName()
				: "";
		// A null file position or size is treated as 0, so an unknown size leads to a division by
		// zero in updateFileProgress.
		final long filePosition = Printoid.getCache().getJob().getProgress().getFilepos() != null
				? Printoid.getCache().getJob().getProgress().getFilepos()
				: 0;
		final long fileSize = Printoid.getCache().getJob().getJob().getFile().getSize() != null
				? Printoid.getCache().getJob().getJob().getFile().getSize()
				: 0;

		// Find selected file
		FileDetails file = OctoFilesTool.retrieveFile(fileName, Printoid.getCache().getFiles().getFiles());

		if (file != null)
		{
			// A different file drops the cached renderer. The file is reloaded through the
			// permission callback in both cases.
			if (!file.equals(printFile))
			{
				renderer = null;
			}
			printFile = file;
			setPrintInformationPosition(filePosition, fileSize);
			if (getContext() != null)
			{
				PermissionTool.askReadWritePermission(getContext(), new RightPanelFileVisualizeCallback(this, printFile));
			}
		}
	}

	/**
	 * Set layer visualize screen info about the current file
	 * and print file progression.
	 *
	 * @param printedSize float
	 * @param totalSize   float
	 */
	public void setPrintInformationPosition(float printedSize, float totalSize)
	{
		if (getContext() == null || !isAdded())
		{
			return;
		}
		// Stored only while attached, unlike the fullscreen viewer, so values sent before attach
		// are lost.
		this.printedSize = printedSize;
		this.totalSize = totalSize;

		// Update progress once the file has been rendered
		if (printFile != null && realTime)
		{
			updateFileProgress(printFile, printedSize, totalSize);
		}
	}
	// endregion

	// region UI
	public final class LayerIndex
	{
		public final int index;

		public LayerIndex(int index)
		{
			this.index = index;
		}
	}

	public final void updateFileProgress(@Nullable FileDetails file, float printedSize, float totalSize)
	{
		if (file != null)
		{
			// 0 -> 100%
			final float progress = printedSize * 100f / totalSize;

			// Renderer
			if (renderer != null)
			{
				// Update layer position
				final LayerIndex layerPosition;

				LayerIndex tmp = new LayerIndex(INITIAL_INDEX);

				// Loaded G-code file
				GcodeFile gcode = renderer.getGcodeFile();

				// Find the layer matching the print progress
				if (gcode != null)
				{
					for (int i = 0; i < gcode.getLayers().size(); i++)
					{
						Layer layer = gcode.getLayers().get(i);
						// Strict bounds: a progress exactly on a boundary falls back to
						// INITIAL_INDEX.
						if (progress > layer.gcodePercentStart && progress < layer.gcodePercentStop)
						{
							tmp = new LayerIndex(i);
							break;
						}
					}
				}
				layerPosition = tmp;

				renderer.setGcodeProgress(progress);
				renderer.setLayer(layerPosition.index);
			}
		}
	}

	public final void updateVisibility()
	{
		notPrintingMessage.setVisibility(View.GONE);

		// The render and the progress panel are never both visible; with realTime and loading both
		// true, or both false, both are hidden.
		realTimeContainer.setVisibility(realTime && !loading ? View.VISIBLE
				: View.GONE);
		progressContainer.setVisibility(!realTime && loading ? View.VISIBLE
				: View.GONE);
	}
	// endregion
	// endregion
}
