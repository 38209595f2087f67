/*
 * Lets the user reorder the commands grid by dragging and saves the new order once the drag ends.
 * During the drag, onMove shifts items in the adapter one step at a time and remembers where the
 * drag began. clearView then saves a single move, from that start position to the holder's final
 * position, and resets the marker. Dragging is switched off while only favorites are shown.
 */
package fr.braratec.octodroid.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.api.service.base.model.Commands;

public final class CommandsMoveCallback extends ItemTouchHelper.Callback {

    public final FragmentCommands commands;

    /**
     * Adapter position where the current drag began, or NO_POSITION (negative) when no drag is in
     * progress. It is set by the first onMove of a drag and reset in clearView.
     */
    public int dragStartPosition = RecyclerView.NO_POSITION;


    public CommandsMoveCallback(final FragmentCommands commands) {
        super();

        this.commands = commands;
    }


    @Override
    public int getMovementFlags(@NonNull final RecyclerView recyclerView,
                                @NonNull final RecyclerView.ViewHolder viewHolder) {

        // Returning 0 grants no drag or swipe direction, so no item can be picked up in
        // favorites-only mode.
        if (Commands.isShowOnlyFavorites()) {
            return 0;
        }

        // All four directions are allowed because items sit in a grid and may move across rows as
        // well as columns.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;

        return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(@NonNull final RecyclerView recyclerView,
                          @NonNull final RecyclerView.ViewHolder source,
                          @NonNull final RecyclerView.ViewHolder target) {

        // Only the first onMove of a drag records the start, because later steps would overwrite
        // it with intermediate positions. For example, dragging from 2 to 5 calls onMove for 2→3,
        // 3→4 and 4→5, and dragStartPosition stays 2.
        if (dragStartPosition < 0) {
            dragStartPosition = source.getAdapterPosition();
        }

        final FragmentCommands.CommandAdapter adapter = (FragmentCommands.CommandAdapter) commands.commandsGrid.getAdapter();
        adapter.move(source.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(@NonNull final RecyclerView.ViewHolder holder, final int direction) {
        // N/A
    }

    @Override
    public boolean canDropOver(@NonNull final RecyclerView recyclerView,
                               final RecyclerView.ViewHolder current,
                               final RecyclerView.ViewHolder target) {
        // An item may only be dropped over another item of the same view type.
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void clearView(@NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // A negative marker means onMove never ran, for example when an item was lifted and
        // released in place, so nothing is saved.
        if (dragStartPosition >= 0) {
            final FragmentCommands.CommandAdapter adapter = (FragmentCommands.CommandAdapter) commands.commandsGrid.getAdapter();
            // The adapter has already shown every step. This saves only the net move, e.g. start 2
            // and final position 5 saves one move from 2 to 5.
            Commands.moveAndSave(adapter.commands.getHomeActivity(), dragStartPosition, viewHolder.getAdapterPosition());
            dragStartPosition = RecyclerView.NO_POSITION;
        }
    }
}
