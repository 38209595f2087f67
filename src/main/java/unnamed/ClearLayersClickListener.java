package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;

/**
 * Picked by action:
 * 0: file details' render button: the file opens in the 3D renderer;
 * 1: app's server plugin page: the watched layers are cleared on the server.
 */
public final class ClearLayersClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ClearLayersClickListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            final FragmentFileDetails fragment = (FragmentFileDetails) target;
            if (fragment.file != null) {
                fragment.render3D(fragment.file);
            }
            return;
        }

        final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
        fragment.setLoading(true);
        fragment.getPlugin().clearLayers(new LayersListener(fragment));
    }
}
