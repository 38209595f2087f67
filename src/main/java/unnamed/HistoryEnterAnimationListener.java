package unnamed;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentCommands;

/**
 * Entering animation of the command history: as it starts, the history takes the place of the
 * command grid (and of its empty text).
 */
public final class HistoryEnterAnimationListener implements Animation.AnimationListener {

    public final FragmentCommands commands;

    public HistoryEnterAnimationListener(@NonNull final FragmentCommands commands) {
        this.commands = commands;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        commands.commandsGrid.setVisibility(View.GONE);
        commands.emptyListText.setVisibility(View.GONE);
        commands.historyContainer.setVisibility(View.VISIBLE);
        commands.refreshHistory();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
