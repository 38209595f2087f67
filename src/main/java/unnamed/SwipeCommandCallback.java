/*
 * Swipe callback for a system-command list: swiping a row hands that row's view holder and the
 * owning fragment to SystemCommandDialogFragment.runCommandAt.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToPlayCallback;

public final class SwipeCommandCallback extends SwipeToPlayCallback {

    public final SystemCommandDialogFragment fragment;

    public SwipeCommandCallback(SystemCommandDialogFragment systemCommandDialogFragment, Context context) {
        super(context, 4);
        this.fragment = systemCommandDialogFragment;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction is ignored, so any accepted direction runs the command.
        SystemCommandDialogFragment.runCommandAt(this.fragment, viewHolder);
    }
}
