/*
 * Gives RecyclerView item clicks by keeping one support object per list in a static map. The
 * support registers a child attach listener that puts one shared click listener on each child as
 * it is attached. On a click, that listener finds the child's holder, takes its adapter position
 * and calls the current item listener unless the position is unknown. Any click listener an item
 * view had before is replaced.
 */
package fr.braratec.octodroid.ui.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item clicks for a RecyclerView, whose adapters don't give them: each item view attached to the
 * list gets a click listener telling the item's position.
 */
public final class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }

    /**
     * Keys are weak so a list can be collected; values are weak references too, since the support
     * holds its list strongly and would otherwise keep its own key alive.
     */
    private static final Map<RecyclerView, WeakReference<ItemClickSupport>> SUPPORTS = new WeakHashMap<>();

    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private OnItemClickListener onItemClickListener;

    /**
     * One listener shared by all child views of the list.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Read at click time, so a listener set or cleared later applies to the next click.
            if (onItemClickListener == null) return;
            final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            final int position = holder.getBindingAdapterPosition();
            // NO_POSITION comes back for a removed item or one waiting on an adapter update, and
            // such clicks are dropped.
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, view);
            }
        }
    };

    private ItemClickSupport(@NonNull final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull final View view) {
                // Only children attached after the support is made get the listener; a view
                // already on screen gets it when attached again.
                view.setOnClickListener(clickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull final View view) {
                // The listener stays with the view for when it is attached again.
            }
        });
    }

    /**
     * The click support of the list, made on the first call.
     */
    @NonNull
    public static ItemClickSupport addTo(@NonNull final RecyclerView recyclerView) {
        final WeakReference<ItemClickSupport> ref = SUPPORTS.get(recyclerView);
        ItemClickSupport support = ref == null ? null : ref.get();
        // Null when the list has no support yet or its support was collected; a new one is made
        // and stored.
        if (support == null) {
            support = new ItemClickSupport(recyclerView);
            SUPPORTS.put(recyclerView, new WeakReference<>(support));
        }
        return support;
    }

    @NonNull
    public ItemClickSupport setOnItemClickListener(@Nullable final OnItemClickListener listener) {
        this.onItemClickListener = listener;
        // Returns this so it can be chained after addTo.
        return this;
    }
}
