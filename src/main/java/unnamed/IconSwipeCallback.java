/*
 * Paints a background drawable and an icon behind a RecyclerView row while it is swiped in one
 * configured direction, and returns false from onMove so rows never move. Subclasses still have to
 * supply onSwiped.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * IconSwipeCallback class.
 *
 */
public abstract class IconSwipeCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * The icon displayed while swiping.
     */
    public final Drawable icon;

    /**
     * The background of the icon while swiping.
     */
    public final Drawable background;

    /**
     * The swipe direction.
     */
    public final int direction;

    /**
     * Constructor.
     */
    public IconSwipeCallback(@NonNull Context context, @DrawableRes int iconId, @DrawableRes int colorId, int swipeDirection) {
        // Zero drag flags turn off drag-and-drop, leaving only the given swipe direction active.
        super(0, swipeDirection);

        icon = AppCompatResources.getDrawable(context, iconId);
        background = AppCompatResources.getDrawable(context, colorId);
        direction = swipeDirection;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    /**
     * Callback triggered to draw background and icon.
     */
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        View itemView = viewHolder.itemView;
        int itemViewHeight = itemView.getBottom() - itemView.getTop();

        // Any direction other than LEFT is drawn as a rightward swipe, where the background grows
        // from the left edge by dX. For LEFT, dX is negative, so a right edge of 1080 and a dX of
        // -200 paint the strip from 880 to 1080.
        if (direction != ItemTouchHelper.LEFT) {
            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());
        } else {
            background.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight(), itemView.getBottom());
        }

        background.draw(c);

        // The icon is a square inset by 30% of the row height on every side, so each side is 40%
        // of that height. For example, a 100 px row gives a 30 px margin and a 40 px icon.
        int iconMargin = (int) (viewHolder.itemView.getHeight() * 0.3);

        int iconTop, iconBottom, iconLeft, iconRight;

        // The icon sits at a fixed edge that does not depend on dX, so the moving row uncovers it
        // as the swipe proceeds.
        if (direction != ItemTouchHelper.LEFT) {
            iconTop = itemView.getTop() + iconMargin;
            iconBottom = iconTop + itemViewHeight - (iconMargin * 2);
            iconLeft = itemView.getLeft() + iconMargin;
            iconRight = iconLeft + itemViewHeight - (iconMargin * 2);
        } else {
            iconTop = itemView.getTop() + iconMargin;
            iconBottom = iconTop + itemViewHeight - (iconMargin * 2);
            iconRight = itemView.getRight() - iconMargin;
            iconLeft = iconRight - itemViewHeight + (iconMargin * 2);
        }

        icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);

        icon.draw(c);
        // Called last so the default callback translates the row by dX over the background and
        // icon just drawn.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
