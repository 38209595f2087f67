/*
 * Shows one server or local file in a 2D or 3D view. onCreate reads the intent extras: a
 * FileDetails decoded from JSON for a server file, or else a path to an existing local file, plus
 * the render type, which defaults to 2D. It then inflates one layout holding both panels and binds
 * their views. onStart attaches the listeners for the chosen mode, shows only that panel and
 * builds its renderer once. onDestroy cancels any running download. updateLayerInfo and
 * showSnapshotDialog are public helpers that refresh the 2D layer and height labels and offer a
 * snapshot's save or share.
 */
package fr.braratec.octodroid.render;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.render.render2d.Renderer2d;
import fr.braratec.octodroid.render.render3d.Renderer3d;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.action.VerticalSeekBar;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.io.File;

import unnamed.DeleteClickListener;
import unnamed.TempHeadDisableClickListener;
import unnamed.SwitchClickListener;
import unnamed.LayerMoreClickListener;
import unnamed.LayerLessClickListener;
import unnamed.SaveSnapshotListener;
import unnamed.ShareSnapshotListener;
import unnamed.RenderModeSelectListener;
import unnamed.ClickDispatcher2;
import unnamed.GcodeCommandCallback;
import unnamed.MultiActionClickListener;
import unnamed.LayerSeekListener;
import unnamed.RenderFileActivityListener;
import unnamed.RenderLayerSeekListener;
import unnamed.RenderFileListener;

/**
 * This activity handles the rendering of files, as well for OctoPrint as for the local storage.
 *
 */
public class RenderFileActivity extends PrintoidActivity {

	/**
	 * Holds a FileDetails serialized as JSON; when present and non-empty it takes priority over
	 * the external path, which is then ignored.
	 */
	public static final String EXTRA_KEY_SERVER_FILE_DETAILS = "extra.server_file_details";
	/**
	 * Read only when the server details extra is missing or empty; the path must name an existing
	 * file that is not a directory.
	 */
	public static final String EXTRA_KEY_EXTERNAL_FILE_PATH = "extra.external_file_path";
	/**
	 * Its value is compared with the two constants below; when the key is absent the 2D renderer
	 * is used.
	 */
	public static final String EXTRA_KEY_RENDER_TYPE = "extra.render_type";
	public static final String EXTRA_RENDER_2D = "render_2d";
	public static final String EXTRA_RENDER_3D = "render_3d";
	/**
	 * Set in onCreate and switched on in onStart, where any value other than the 3D constant takes
	 * the 2D branch.
	 */
	public String renderType;


	/**
	 * onCreate sets at most one of these two sources, since a server details extra excludes the
	 * path branch entirely.
	 */
	@Nullable
	public FileDetails serverFileDetails;
	@Nullable
	public File externalFile;

	// 2D & 3D
	public View layoutRender2d;
	public FrameLayout flRender2dContainer;
	public VerticalSeekBar seekBarLayers2d;
	public AppCompatImageView ivRender2dLayerMore;
	public AppCompatImageView ivRender2dLayerLess;

	public TextView tvLayerCount2d;
	public TextView tvZHeight;
	public BorderImageView ivRender2dSnapshot;
	public View layoutRender3d;
	public FrameLayout flRenderContainer;

	// 3D
	public Spinner spinnerRenderMode;
	public AppCompatTextView tvLayerCount3d;
	public VerticalSeekBar seekBarLayers3d;
	public AppCompatImageView ivRender3dLayerMore;
	public AppCompatImageView ivRender3dLayerLess;
	public BorderImageView ivRender3dSnapshot;

	/**
	 * Each is created lazily in onStart, at most once, so a restarted screen keeps its renderer;
	 * onDestroy cancels their downloads.
	 */
	public Renderer2d renderer2d;
	public Renderer3d renderer3d;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Labeled block: each failure calls finish() and breaks out, skipping the render type
		// lookup but still inflating the layout below.
		extras: {

			Log.i("RenderFileActivity", "getExtras.fileDetailsStr: " + getIntent().getStringExtra(EXTRA_KEY_SERVER_FILE_DETAILS));
			// TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so either
			// one falls through to the external file branch.
			if (!TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_KEY_SERVER_FILE_DETAILS))) {
				final String      fileDetailsStr = getIntent().getStringExtra(EXTRA_KEY_SERVER_FILE_DETAILS);
				final Moshi       moshi          = MoshiTool.getMoshi();
				try {
					// The adapter is raw, hence the cast; any exception while decoding, such as
					// malformed JSON, ends the activity.
					final JsonAdapter adapter = moshi.adapter(FileDetails.class);
					serverFileDetails = (FileDetails)adapter.fromJson(fileDetailsStr);
					Log.i("RenderFileActivity", "getExtras.serverFile: " + serverFileDetails);
				}
				catch (Exception e) {
					Log.e("RenderFileActivity", "getExtras.failure for server file: ", e);
					finish();
					break extras;
				}
			}
			else {
				final String filePath = getIntent().getStringExtra(EXTRA_KEY_EXTERNAL_FILE_PATH);
				Log.i("RenderFileActivity", "getExtras.filePath: " + filePath);
				if (TextUtils.isEmpty(filePath)) {
					Log.e("RenderFileActivity", "getExtras.failure for external file: path=" + filePath);
					finish();
					break extras;
				}
				externalFile = new File(filePath);
				// A missing file or a directory is rejected just like an empty path.
				if (!externalFile.exists() || externalFile.isDirectory()) {
					Log.e("RenderFileActivity", "getExtras.failure for external file: " + externalFile);
					finish();
					break extras;
				}
			}


			// Only a missing key falls back to 2D; a present key is taken as it is.
			if (getIntent().hasExtra(EXTRA_KEY_RENDER_TYPE)) {
				renderType = getIntent().getStringExtra(EXTRA_KEY_RENDER_TYPE);
			} else {
				renderType = EXTRA_RENDER_2D;
			}
			Log.i("RenderFileActivity", "getExtras.renderType: " + renderType);
		}

		// Both the 2D and the 3D panel come from this one layout; which of them is visible is
		// decided in onStart.
		setContentView(R.layout.octo_render_activity_layout);

		// 2D & 3D
		layoutRender2d      = findViewById(R.id.layout_render_2d);
		flRender2dContainer = findViewById(R.id.fl_2D_render_container);
		seekBarLayers2d = findViewById(R.id.sb_2D_layers);
		ivRender2dLayerMore = findViewById(R.id.iv_2D_render_layer_more);
		ivRender2dLayerLess = findViewById(R.id.iv_2D_render_layer_less);

		tvLayerCount2d = findViewById(R.id.tv_2D_layer_count);
		tvZHeight = findViewById(R.id.tv_2D_z_height);
		ivRender2dSnapshot = findViewById(R.id.iv_2D_render_snapshot);
		layoutRender3d     = findViewById(R.id.layout_render_3d);
		flRenderContainer  = findViewById(R.id.fl_render_container);


		// 3D
		spinnerRenderMode   = findViewById(R.id.spinner_render_mode);
		tvLayerCount3d      = findViewById(R.id.tv_3D_render_layout_count);
		seekBarLayers3d     = findViewById(R.id.sb_layers);
		ivRender3dLayerMore = findViewById(R.id.iv_3D_render_layer_more);
		ivRender3dLayerLess = findViewById(R.id.iv_3D_render_layer_less);
		ivRender3dSnapshot  = findViewById(R.id.iv_3D_render_snapshot);

		// The configuration is loaded before the theme index is read from it.
		AppConfig.load(this);
		ThemeManager.applyTheme(this, findViewById(R.id.viewgroup_render_activity_root), AppConfig.getThemeIndex());
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		final int id = item.getItemId();
		// The toolbar home button closes the screen; every other item goes to the base class.
		switch (id) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	@Override
	public void onStart() {
		super.onStart();

		// Listeners are attached again on each start; setOnClickListener keeps one listener per
		// view, so the earlier ones are replaced rather than stacked.
		findViewById(R.id.btn_back).setOnClickListener(new DeleteClickListener(this, 8));

		// The 2D case also serves as default, so any render type other than the 3D constant shows
		// the 2D panel.
		switch(renderType) {
			case EXTRA_RENDER_2D:
			default:
				ivRender2dSnapshot.setOnClickListener(new SwitchClickListener(this, 4));
				ivRender2dLayerMore.setOnClickListener(new LayerMoreClickListener(this, 4));
				ivRender2dLayerLess.setOnClickListener(new LayerLessClickListener(this, 2));

				seekBarLayers2d.setOnSeekBarChangeListener(new LayerSeekListener(this));

				// GONE hides the other panel and also removes it from layout, so the chosen one
				// gets the space.
				layoutRender2d.setVisibility(View.VISIBLE);
				layoutRender3d.setVisibility(View.GONE);

				// Both sources can be null only when the extras failed. In that case the views are
				// set up, but nothing is rendered. The renderer is built only once.
				if (renderer2d == null && (serverFileDetails != null || externalFile != null)) {

					// A server file supplies name, formatted path, hash and origin; a local file
					// supplies only name and path, with empty hash and origin.
					final String fileName   = serverFileDetails != null ? serverFileDetails.getName() : externalFile.getName();
					final String filePath   = serverFileDetails != null ? serverFileDetails.getFormattedPath() : externalFile.getPath();
					final String fileHash   = serverFileDetails != null ? serverFileDetails.getHash() : "";
					final String fileOrigin = serverFileDetails != null ? serverFileDetails.getOrigin() : "";
					// The local flag tells RendererBase.render to use the path directly instead of
					// looking for a stored copy or downloading.
					renderer2d = new Renderer2d(this, flRender2dContainer, externalFile != null,
							fileName, filePath, fileHash, fileOrigin,
							new RenderFileActivityListener(this), Renderer2d.ViewType.VIEW_2D, false);
					// Renders at once from a local or already stored file, or starts a download
					// that renders when it completes.
					renderer2d.render();
				}

				break;

			case EXTRA_RENDER_3D:

				// The 3D panel has no seek bar change on its own 2D views; its step buttons,
				// snapshot, seek bar and mode spinner get their own listeners.
				ivRender3dLayerMore.setOnClickListener(new TempHeadDisableClickListener(this, 5));
				ivRender3dLayerLess.setOnClickListener(new MultiActionClickListener(this, 5));
				ivRender3dSnapshot.setOnClickListener(new ClickDispatcher2(this, 3));

				// Layer seek bars event
				seekBarLayers3d.setOnSeekBarChangeListener(new RenderLayerSeekListener(this));

				// Render view spinner event
				spinnerRenderMode.setOnItemSelectedListener(new RenderModeSelectListener(this));

				layoutRender2d.setVisibility(View.GONE);
				layoutRender3d.setVisibility(View.VISIBLE);

				// Same guard as the 2D branch: built only once, and only when a source exists.
				if (renderer3d == null && (serverFileDetails != null || externalFile != null)) {

					final String fileName   = serverFileDetails != null ? serverFileDetails.getName() : externalFile.getName();
					final String filePath   = serverFileDetails != null ? serverFileDetails.getFormattedPath() : externalFile.getPath();
					final String fileHash   = serverFileDetails != null ? serverFileDetails.getHash() : "";
					final String fileOrigin = serverFileDetails != null ? serverFileDetails.getOrigin() : "";
					// Unlike the 2D renderer, this one also receives a G-code command callback;
					// the file fields and local flag are derived the same way.
					renderer3d = new Renderer3d(this, flRenderContainer, externalFile != null,
							fileName, filePath, fileHash, fileOrigin,
							new RenderFileListener(this), new GcodeCommandCallback(this, 7));
					renderer3d.render();
				}

				break;
		}
	}

	@Override
	public void onDestroy() {
		// A file download still running stops with the screen.
		if (renderer2d != null) renderer2d.cancelDownload();
		if (renderer3d != null) renderer3d.cancelDownload();
		// The downloads are cancelled before the base class tears the activity down.
		super.onDestroy();
	}

	/**
	 * Indices are zero-based, so both are shown plus one: current 0 and total 9 display as layer 1
	 * of 10. It reads renderer2d, which must already exist when this is called.
	 */
	public final void updateLayerInfo(int current, int total) {

		final String layerCount = getString(R.string.render_selected_layer, (current + 1), (total + 1));
		tvLayerCount2d.setText(layerCount);

		final float zHeightCurrentMm = renderer2d.getZHeightCurrent();
		// Heights above 100 mm are shown in centimetres, so 152.4 mm becomes 15.24 cm; exactly 100
		// mm stays in millimetres.
		boolean is10CmRangeApplies = (zHeightCurrentMm > 100f);

		final int zHeightRangeRes = is10CmRangeApplies
				? R.string.render_file_z_height_value_cm
				: R.string.render_file_z_height_value_mm;

		final float zHeight = is10CmRangeApplies ? (zHeightCurrentMm / 10f) : zHeightCurrentMm;

		// The height is formatted by the unit string resource first, and the Z prefix is then
		// added around that result.
		String zHeightStr = String.format(AppConfig.getLocale(), "Z: %s", getString(zHeightRangeRes, zHeight));
		tvZHeight.setText(zHeightStr);
	}

	/**
	 * Save and share listeners each hold the bitmap; the neutral cancel button has no listener and
	 * only closes the dialog.
	 */
	public final void showSnapshotDialog(@NonNull final Bitmap srcBitmap) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(this, ThemeManager.getAlertDialogTheme());
		builder.setTitle(getString(R.string.alert_snapshot_ready_title));
		builder.setMessage(R.string.alert_snapshot_ready_msg);
		builder.setPositiveButton(R.string.save, new SaveSnapshotListener(this, srcBitmap));
		builder.setNegativeButton(R.string.share, new ShareSnapshotListener(this, srcBitmap));
		builder.setNeutralButton(R.string.cancel, null);
		builder.create().show();
	}
}
