/*
 * Ties a seek bar to the layer shown by a file's 3D renderer. Each change moves the surface view
 * to the chosen layer and rewrites the label as a one-based "selected of total".
 */
package unnamed;

import android.widget.SeekBar;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.render.RenderFileActivity;

public final class RenderLayerSeekListener implements SeekBar.OnSeekBarChangeListener {

	public final RenderFileActivity activity;

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.renderer3d.getSurfaceView().setActualLayer(progress);
		// Progress is zero-based, so both values get one added. With progress 0 and max 99, the
		// label gets 1 and 100.
		activity.tvLayerCount3d.setText(activity.getString(R.string.render_selected_layer,
				Integer.valueOf(progress + 1), Integer.valueOf(seekBar.getMax() + 1)));
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// On release the final progress is applied again, repeating what the last
		// onProgressChanged call already set.
		activity.renderer3d.getSurfaceView().setActualLayer(seekBar.getProgress());
		activity.tvLayerCount3d.setText(activity.getString(R.string.render_selected_layer,
				Integer.valueOf(seekBar.getProgress() + 1), Integer.valueOf(seekBar.getMax() + 1)));
	}

	public RenderLayerSeekListener(RenderFileActivity activity) {
		this.activity = activity;
	}
}
