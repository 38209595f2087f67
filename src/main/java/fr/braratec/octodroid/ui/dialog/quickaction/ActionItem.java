package fr.braratec.octodroid.ui.dialog.quickaction;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * One entry of a {@link QuickAction} popup: an id for the listener, a title and an icon.
 */
public class ActionItem {

    private final int actionId;
    @Nullable
    private final String title;
    @DrawableRes
    private final int icon;
    private boolean selected;
    private boolean sticky;

    public ActionItem(final int actionId, @Nullable final String title, @DrawableRes final int icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    /**
     * A sticky item leaves the popup open when clicked.
     */
    public boolean isSticky() {
        return sticky;
    }

    public void setSticky(final boolean sticky) {
        this.sticky = sticky;
    }
}
