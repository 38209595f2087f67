package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

/**
 * Drag (long press) of a system command row up or down: the row moves in the dialog's list.
 * Swipes are left to the other helper of the list.
 */
public final class DragCommandCallback extends ItemTouchHelper.SimpleCallback {
    public final SystemCommandDialogFragment fragment;
    public final Context context;

    public DragCommandCallback(SystemCommandDialogFragment fragment, Context context) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        final int from = viewHolder.getAdapterPosition();
        final int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        ((SimpleRecyclerAdapter<?, ?>) recyclerView.getAdapter()).move(from, to);
        fragment.vibration.small();
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Drag only: no swipe direction is enabled.
    }
}
