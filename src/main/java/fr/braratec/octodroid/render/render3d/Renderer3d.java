/*
 * Displays a downloaded STL or G-code model inside a caller-supplied view container and reports
 * progress and completion to the render listener. renderFile picks a loader from the file
 * extension and passes itself as that loader's callback target. onFileReady builds a
 * ViewerSurfaceView around the loaded model, swaps it into mContainer and requests a first frame.
 * attachTo later moves that same view to another container. getCurrentPlate supplies the bed
 * offsets that GcodeFile subtracts from X and Y coordinates.
 */
package fr.braratec.octodroid.render.render3d;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.RendererBase;
import fr.braratec.octodroid.render.render3d.files.GcodeFile;
import fr.braratec.octodroid.render.render3d.files.ModelFile;
import fr.braratec.octodroid.render.render3d.files.StlFile;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.render.render3d.renderer.ViewerRenderer;
import fr.braratec.octodroid.render.render3d.renderer.ViewerSurfaceView;
import fr.braratec.octodroid.render.render3d.witebox.WitboxFaces;
import fr.braratec.octodroid.tool.Log;

import java.io.File;
import java.util.ArrayList;

public class Renderer3d extends RendererBase
{
	// ------------------------------------------------------
	// Constants
	// ------------------------------------------------------

	public static final int DO_SNAPSHOT     = 0;
	public static final int DONT_SNAPSHOT   = 1;
	/**
	 * Shares its value with the open type that GcodeFile's handler treats as preview-only: it
	 * closes the dialog without calling onFileOpened.
	 */
	public static final int PRINT_PREVIEW   = 3;

	// ------------------------------------------------------
	// Variables
	// ------------------------------------------------------

	public ViewerSurfaceView surfaceView;

	// ------------------------------------------------------
	// Constructors
	// ------------------------------------------------------

	public Renderer3d(final Activity activity,
					  @NonNull final ViewGroup container,
					  final boolean isPrintPreview,
					  @NonNull final String url,
					  @NonNull final String apikey,
					  @NonNull final String username,
					  @NonNull final String password,
					  @NonNull final OnRenderListener listener,
					  @Nullable final ViewerRenderer.OnSnapshotListener nozzleListener)
	{
		super(activity, container, isPrintPreview, url, apikey, username, password, listener, nozzleListener, false);
	}

	// ------------------------------------------------------
	// Internal
	// ------------------------------------------------------ getSurfaceView()

	public ViewerSurfaceView getSurfaceView()
	{
		return surfaceView;
	}

	// ------------------------------------------------------
	// Abstract implementation
	// ------------------------------------------------------ attachTo()

	@Override
	public void attachTo(@NonNull final ViewGroup container)
	{
		// Detach current viewers before attaching to new container
		if (mContainer != null) mContainer.removeAllViews();

		// The old container is emptied first because Android refuses to add a view that still has
		// a parent, and the surface view is reused here.
		mContainer = container;

		// Detach current viewers before attaching to new container
		mContainer.removeAllViews();

		// Add 3D viewer if available
		if (surfaceView != null)
		{
			// Only these three layout types receive the view. Any other ViewGroup is left empty.
			if (mContainer instanceof LinearLayout)
			{
				mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			else if (mContainer instanceof RelativeLayout)
			{
				mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			else if (mContainer instanceof FrameLayout)
			{
				mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
		}
	}

	// ------------------------------------------------------ requestRender() / takeSnapshot()

	public void requestRender()
	{
		// surfaceView stays null until onFileReady has received a non-null model, so this and
		// takeSnapshot need a finished load.
		surfaceView.requestRender();
	}

	public void takeSnapshot()
	{
		surfaceView.takeSnapshot();
	}

	// ------------------------------------------------------ onFileProgress()

	@Override
	public void onFileProgress(final int progress)
	{
		// Progress is always delivered on the UI thread and tagged with this renderer's id from
		// getWho.
		mContext.runOnUiThread(() -> mListener.onRenderProgress(getWho(), 2, progress));
	}

	// ------------------------------------------------------ onFileReady()

	@Override
	public void onFileReady(@Nullable final ModelFile modelFile)
	{
		Log.i("Renderer1", "onFileOpened: data = " + modelFile);

		// A null model leaves the container and any earlier view untouched, and the listener is
		// not called.
		if (modelFile == null)
		{
			return;
		}

		ArrayList<ModelFile> modelFiles = new ArrayList<>();
		modelFiles.add(modelFile);

		// A new view is created on every successful load, replacing any earlier one held in
		// surfaceView.
		surfaceView = new ViewerSurfaceView(mContext, modelFiles, DO_SNAPSHOT, DONT_SNAPSHOT, mListener, mSnapListener);

		// Clears whatever the container showed before, such as a previous model view.
		mContainer.removeAllViews();

		if (mContainer instanceof LinearLayout)
		{
			mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else if (mContainer instanceof RelativeLayout)
		{
			mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		else if (mContainer instanceof FrameLayout)
		{
			mContainer.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}

		surfaceView.requestRender();

		// The last argument is true when the path ends in "stl" in any case, so "part.STL" gives
		// true.
		mListener.onRender(getWho(), true, modelFile.getPathFile().toLowerCase(AppConfig.getLocale()).endsWith("stl"));
	}

	// ------------------------------------------------------ renderFile()

	@Override
	public void renderFile()
	{
		Log.d("Renderer1", "renderFile");

		// Only a ".stl" suffix picks the STL loader. Any other name, such as "part.gcode" or
		// "part.gco", goes to the G-code reader.
		final boolean isStlFile = mDownloadedFilePath.toLowerCase(AppConfig.getLocale()).endsWith(".stl");
		if (isStlFile)
		{
			ModelFile modelFile = new ModelFile(true);

			File openingFile = new File(mDownloadedFilePath);

			new StlFile(mContext, this, mProgressDialog).openStlFile(openingFile, modelFile, 1);
		}
		else
		{
			ModelFile modelFile = new ModelFile(false);

			File openingFile = new File(mDownloadedFilePath);

			// Open type 1 makes GcodeFile's handler dismiss the dialog and call onFileOpened once
			// parsing finishes.
			new GcodeFile(mContext, this, mProgressDialog).openGcodeFile(openingFile, modelFile, 1);
		}
	}

	// ------------------------------------------------------ getWho()

	@Override
	public int getWho()
	{
		// Passed to every listener callback as the sender id.
		return 1;
	}

	// ------------------------------------------------------------------
	// Static
	// ------------------------------------------------------------------ getCurrentPlate()

	public static int[] getCurrentPlate()
	{
		Profile profile = Printoid.getCache().getPrinterProfiles().getCurrentProfile();
		if (profile == null)
		{
			// Without a current printer profile, the Witbox constants are returned as they are,
			// without the halving applied below.
			return new int[]{
				WitboxFaces.WITBOX_LONG,
				WitboxFaces.WITBOX_WITDH,
				WitboxFaces.WITBOX_HEIGHT
			};
		}
		else
		{
			// Each dimension is halved and truncated, so a 235 mm width gives 117. The G-code
			// reader subtracts index 0 from X and index 1 from Y, which turns X117.5 into 0.5.
			// Index 2, the height, is not subtracted there.
			return new int[]{
				(int) (profile.getVolume().getWidth() / 2.0),
				(int) (profile.getVolume().getDepth() / 2.0),
				(int) (profile.getVolume().getHeight() / 2.0)
			};
		}
	}
}
