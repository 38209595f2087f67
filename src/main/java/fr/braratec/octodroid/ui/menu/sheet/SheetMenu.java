/*
 * Holds a bottom-sheet menu's settings, set by the setters and usually gathered in apply's
 * callback, and reads them when show runs. show inflates the menu resource into a Menu taken from
 * a throwaway PopupMenu, keeps the visible items, builds the sheet layout and puts a MenuAdapter
 * in its RecyclerView inside a new BottomSheetDialog. Row clicks come back to onItemClicked, which
 * calls the click listener and may close the sheet. Text colour and icon settings are also read
 * each time a row is bound.
 */
package fr.braratec.octodroid.ui.menu.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.ColorInt;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.databinding.SheetMenuItemGridBinding;
import fr.braratec.octodroid.databinding.SheetMenuItemLinearBinding;
import fr.braratec.octodroid.databinding.SheetMenuLayoutBinding;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * A menu resource shown as a bottom sheet, as a list or (with a grid layout manager) a grid.
 * The caller sets it up in {@link #apply} and opens it with {@link #show}.
 */
public class SheetMenu {

    /**
     * Sets up the sheet menu given to {@link #call}.
     */
    public interface ActionSingle {
        /**
         * The menu is passed as Object, so an implementation casts it to SheetMenu to call the
         * setters.
         */
        void call(Object sheetMenu);
    }

    /**
     * 0 means no resource: show then lists no items.
     */
    @MenuRes private int menu;
    @Nullable private String title;
    @Nullable private RecyclerView.LayoutManager layoutManager;
    @Nullable private MenuItem.OnMenuItemClickListener click;
    /**
     * Boxed so that null means the layout's own colour is kept.
     */
    @Nullable @ColorInt private Integer textColor;
    @Nullable @ColorInt private Integer backgroundColor;
    private boolean showIcons = true;
    private boolean autoCancel = true;

    /**
     * Replaced at each show; they point to the latest opening of the sheet.
     */
    @Nullable private MenuAdapter adapter;
    @Nullable private BottomSheetDialog dialog;
    @Nullable private RecyclerView recyclerView;

    @NonNull
    public SheetMenu apply(@NonNull final ActionSingle setup) {
        // Runs the setup at once, before returning, so show can be chained right after.
        setup.call(this);
        return this;
    }

    public void setMenu(@MenuRes final int menu) {
        this.menu = menu;
    }

    public void setTitle(@Nullable final String title) {
        this.title = title;
    }

    public void setLayoutManager(@Nullable final RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setClick(@Nullable final MenuItem.OnMenuItemClickListener click) {
        this.click = click;
    }

    public void setTextColor(@ColorInt final int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(@ColorInt final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setShowIcons(final boolean showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * When true, a click on an item closes the sheet.
     */
    public void setAutoCancel(final boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    /**
     * The adapter of the shown menu; null before {@link #show}.
     */
    @Nullable
    public MenuAdapter getAdapter() {
        return adapter;
    }

    public void show(@NonNull final Context context) {
        // The PopupMenu only supplies an empty Menu to inflate into; its anchor view is never
        // attached or shown.
        final Menu items = new PopupMenu(context, new View(context)).getMenu();
        if (menu != 0) {
            new android.view.MenuInflater(context).inflate(menu, items);
        }
        // Hidden items are dropped here, while disabled ones are kept and shown as disabled rows.
        final List<MenuItem> visible = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.getItem(i).isVisible()) visible.add(items.getItem(i));
        }

        final SheetMenuLayoutBinding binding = SheetMenuLayoutBinding.inflate(LayoutInflater.from(context));
        if (backgroundColor != null) binding.vgRoot.setBackgroundColor(backgroundColor);
        if (title == null || title.isEmpty()) {
            binding.textTitle.setVisibility(View.GONE);
        } else {
            binding.textTitle.setText(title);
            if (textColor != null) binding.textTitle.setTextColor(textColor);
        }

        // Grid rows only for a GridLayoutManager; any other manager, or none, gives list rows.
        final boolean grid = layoutManager instanceof GridLayoutManager;
        adapter = new MenuAdapter(visible, grid);
        // The same layout manager instance is reused at each show, and a RecyclerView refuses a
        // manager still attached to another one, so it is detached from the previous list first.
        if (recyclerView != null) recyclerView.setLayoutManager(null);
        recyclerView = binding.recyclerView;
        // Without a set manager a new vertical LinearLayoutManager is made for this opening.
        binding.recyclerView.setLayoutManager(layoutManager != null ? layoutManager : new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);

        // A new dialog per show; an older dialog is not closed here.
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    private void onItemClicked(@NonNull final MenuItem item) {
        // The listener's boolean result is not used; autoCancel alone decides whether the latest
        // dialog is dismissed.
        if (click != null) click.onMenuItemClick(item);
        if (autoCancel && dialog != null) dialog.dismiss();
    }

    /**
     * Shows the menu items; the titles may be changed through {@link #getMenuItems()} and are
     * read at each binding.
     */
    public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

        /**
         * Held by reference and returned as is by getMenuItems, so changes made through it show on
         * the next binding.
         */
        @NonNull private final List<MenuItem> menuItems;
        private final boolean grid;

        MenuAdapter(@NonNull final List<MenuItem> menuItems, final boolean grid) {
            this.menuItems = menuItems;
            this.grid = grid;
        }

        @NonNull
        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // One row layout for the whole adapter, chosen when it was made from the layout
            // manager's type.
            if (grid) {
                final SheetMenuItemGridBinding b = SheetMenuItemGridBinding.inflate(inflater, parent, false);
                return new Holder(b.getRoot(), b.imageIcon, b.textTitle);
            }
            final SheetMenuItemLinearBinding b = SheetMenuItemLinearBinding.inflate(inflater, parent, false);
            return new Holder(b.getRoot(), b.imageIcon, b.textTitle);
        }

        @Override
        public void onBindViewHolder(@NonNull final Holder holder, final int position) {
            final MenuItem item = menuItems.get(position);
            // Read at each binding, so a title changed on the MenuItem appears when the row is
            // bound again.
            holder.title.setText(item.getTitle());
            // Read from the enclosing SheetMenu at binding time.
            if (textColor != null) holder.title.setTextColor(textColor);
            if (showIcons && item.getIcon() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(item.getIcon());
            } else {
                // Hiding in the else branch also clears the icon left on a recycled row.
                holder.icon.setVisibility(View.GONE);
            }
            // A disabled view does not perform clicks, so disabled items never reach
            // onItemClicked.
            holder.itemView.setEnabled(item.isEnabled());
            // The item itself is captured, not the position, so the click reports the item this
            // row was bound to.
            holder.itemView.setOnClickListener(v -> onItemClicked(item));
        }

        @Override
        public int getItemCount() {
            return menuItems.size();
        }

        final class Holder extends RecyclerView.ViewHolder {
            @NonNull final AppCompatImageView icon;
            @NonNull final DefaultTextView title;

            Holder(@NonNull final View itemView, @NonNull final AppCompatImageView icon, @NonNull final DefaultTextView title) {
                super(itemView);
                this.icon = icon;
                this.title = title;
            }
        }
    }
}
