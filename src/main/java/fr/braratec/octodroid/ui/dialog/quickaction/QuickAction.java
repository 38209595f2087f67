/*
 * Builds a popup window from a horizontal layout and fills its track row with one inflated view
 * per added item. Each item view gets its title, the text colour and tinted icon in effect when it
 * is added, and a click dispatcher holding this popup and the item. The popup's own dismissal is
 * passed on to the dismiss listener. show paints a rounded background from the colour and alpha,
 * measures the content, chooses above or below the anchor and places the popup centred on it. Text
 * and icon colours must therefore be set before items are added, while the background colour can
 * change at any time before show.
 */
package fr.braratec.octodroid.ui.dialog.quickaction;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;
import java.util.List;

import fr.braratec.octodroid.databinding.QuickActionHorizontalBinding;
import fr.braratec.octodroid.databinding.QuickActionItemBinding;
import unnamed.DispatchClickListener;

/**
 * A small popup of action items shown above (or below) the view it was opened from.
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /** The kind of {@link DispatchClickListener} that handles an item click. */
    private static final int ITEM_CLICK_KIND = 5;

    /**
     * Shared by every popup, but each instance copies them into its own fields when it is
     * constructed, so a new default only reaches popups made afterwards.
     */
    @ColorInt private static int defaultColor = Color.WHITE;
    @ColorInt private static int defaultTextColor = Color.BLACK;
    @ColorInt private static int defaultIconColor = Color.BLACK;

    @NonNull private final Context context;
    @NonNull private final PopupWindow popup;
    @NonNull private final QuickActionHorizontalBinding binding;
    @NonNull private final List<ActionItem> items = new ArrayList<>();

    /**
     * Read at each show, so changing them between two shows takes effect on the next one.
     */
    @ColorInt private int color = defaultColor;
    private float alpha = 1f;
    /**
     * Read only in addActionItem, so items added before a change keep the older colours.
     */
    @ColorInt private int textColor = defaultTextColor;
    @ColorInt private int iconColor = defaultIconColor;

    /**
     * Public, so they can also be set directly instead of through the setters; both are read when
     * the event happens.
     */
    @Nullable public OnActionItemClickListener itemClickListener;
    @Nullable public OnDismissListener dismissListener;
    /** Set once an item was chosen, before the popup closes. */
    public boolean actionSelected;

    public QuickAction(@NonNull final Context context) {
        this.context = context;
        this.binding = QuickActionHorizontalBinding.inflate(LayoutInflater.from(context));
        // The last argument makes the popup focusable, so it takes input while open.
        this.popup = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable, here fully transparent, is given so outside touches can close the
        // window.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // dismissListener is read at dismissal time, so it may be set after construction or
        // cleared.
        popup.setOnDismissListener(() -> {
            if (dismissListener != null) dismissListener.onDismiss();
        });
    }

    public static void setDefaultColor(@ColorInt final int color) {
        defaultColor = color;
    }

    public static void setDefaultTextColor(@ColorInt final int color) {
        defaultTextColor = color;
    }

    public static void setDefaultIconColor(@ColorInt final int color) {
        defaultIconColor = color;
    }

    public void setColor(@ColorInt final int color, final float alpha) {
        this.color = color;
        this.alpha = alpha;
    }

    public void setTextColor(@ColorInt final int textColor) {
        this.textColor = textColor;
    }

    public void setIconColor(@ColorInt final int iconColor) {
        this.iconColor = iconColor;
    }

    public void setOnActionItemClickListener(@Nullable final OnActionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDismissListener(@Nullable final OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void addActionItem(@NonNull final ActionItem item) {
        items.add(item);
        // Inflated against the track container without attaching, so the view gets that
        // container's layout params and is added explicitly once set up.
        final QuickActionItemBinding itemBinding = QuickActionItemBinding.inflate(LayoutInflater.from(context), binding.tracks, false);
        itemBinding.getRoot().setText(item.getTitle());
        itemBinding.getRoot().setTextColor(textColor);
        // An icon id of 0 means the item has no icon.
        if (item.getIcon() != 0) {
            final Drawable icon = ContextCompat.getDrawable(context, item.getIcon());
            if (icon != null) {
                // mutate gives this view its own drawable state, so the tint doesn't spread to
                // other users of the same resource.
                final Drawable tinted = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(tinted, iconColor);
                // The icon is drawn above the title, as the top compound drawable.
                itemBinding.getRoot().setCompoundDrawablesWithIntrinsicBounds(null, tinted, null, null);
            }
        }
        itemBinding.getRoot().setOnClickListener(new DispatchClickListener(ITEM_CLICK_KIND, this, item));
        binding.tracks.addView(itemBinding.getRoot());
    }

    /**
     * Opens the popup on the anchor: above it when there is room, else below, with the arrow
     * pointing at the anchor.
     */
    public void show(@NonNull final View anchor) {
        // Cleared at each show, so a value left from the last opening is never seen.
        actionSelected = false;
        final GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Alpha from 0 to 1 becomes 0 to 255; for example 0.5 gives Math.round(127.5) = 128.
        background.setAlpha(Math.round(alpha * 255));
        // A 12 dp radius in pixels; at density 2 it is 24 px.
        background.setCornerRadius(12f * context.getResources().getDisplayMetrics().density);
        binding.scroller.setBackground(background);

        final View root = binding.getRoot();
        // Measured without limits to get the popup's natural size before it is on screen, as
        // placement needs it.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popupHeight = root.getMeasuredHeight();
        final int popupWidth = root.getMeasuredWidth();

        final int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Above only when the anchor's top is further from the screen top than the popup is tall;
        // anchor at y 300 with a popup 200 high opens at y 100.
        final boolean onTop = location[1] > popupHeight;
        // The down arrow shows when the popup sits above, so it points at the anchor below it.
        binding.arrowDown.setVisibility(onTop ? View.VISIBLE : View.INVISIBLE);
        binding.arrowUp.setVisibility(onTop ? View.INVISIBLE : View.VISIBLE);

        // Centres the popup on the anchor: anchor at x 100, 80 wide, popup 200 wide gives 100 +
        // (80 - 200) / 2 = 40.
        final int x = location[0] + (anchor.getWidth() - popupWidth) / 2;
        final int y = onTop ? location[1] - popupHeight : location[1] + anchor.getHeight();
        // Negative coordinates are raised to 0, so an x of -20 opens at the left screen edge.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }

    public void dismiss() {
        popup.dismiss();
    }
}
