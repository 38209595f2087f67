/*
 * Seek bar listener that drives the 2D G-code preview. The progress value is used as the layer
 * index: it is set on the renderer, a redraw is requested, and the activity's layer label is
 * updated with the index and the bar's maximum.
 */
package unnamed;

import android.widget.SeekBar;

import fr.braratec.octodroid.render.RenderFileActivity;

/**
 * SeekBar progress change listener.
 */
public final class LayerSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final RenderFileActivity activity;

    public LayerSeekListener(RenderFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic changes alike, since fromUser is not checked.
        activity.renderer2d.setLayer(progress);
        activity.renderer2d.requestRender();
        activity.updateLayerInfo(progress, seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing to do here.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Repeats the update with the final progress when the touch ends, so the shown layer
        // matches where the thumb stopped.
        activity.renderer2d.setLayer(seekBar.getProgress());
        activity.renderer2d.requestRender();
        activity.updateLayerInfo(seekBar.getProgress(), seekBar.getMax());
    }
}
