package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.ui.dialog.SelectionDialog;

/**
 * Sort order picked for the timelapses: it is stored (by its position, the SortMethod order), the
 * sort button shows its icon and the list is sorted again.
 */
public final class SortMethodSelectionListener implements SelectionDialog.OnSelectionListener {

    public final FragmentTimelapse fragment;

    public SortMethodSelectionListener(@NonNull final FragmentTimelapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(int position) {
        fragment.preferences.edit().putInt("timelapses-sort-method-id", position).apply();
        if (fragment.sortIcons != null && position >= 0 && position < fragment.sortIcons.length) {
            fragment.sortButton.setImageDrawable(fragment.sortIcons[position]);
        }
        fragment.setTimelapses(fragment.timelapses);
    }
}
