package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.fragment.FragmentCommandsRightPanel;

/**
 * Visibility spinner of the right panel's commands: position 1 shows only the favourite commands,
 * position 0 all of them. A choice equal to the stored one changes nothing; another is stored and
 * the commands are listed again.
 */
public final class FavoritesFilterListener implements AdapterView.OnItemSelectedListener {

    public final FragmentCommandsRightPanel panel;

    public FavoritesFilterListener(@NonNull final FragmentCommandsRightPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        final boolean onlyFavorites = position == 1;
        if (onlyFavorites == Commands.isShowOnlyFavorites()) {
            return;
        }
        Commands.setShowOnlyFavorites(onlyFavorites);
        if (panel.getContext() != null) {
            Commands.save(panel.getContext());
        }
        panel.loadCommands();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
