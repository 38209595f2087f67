/*
 * Waits until the commands grid has a real size before filling it. Each global layout pass checks
 * the grid's width and height. Once both are non-zero, the listener unregisters itself, installs a
 * command adapter built from the given items and starts the fill animation.
 */
package fr.braratec.octodroid.fragment;

import android.view.ViewTreeObserver;

import java.util.ArrayList;

public final class CommandsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FragmentCommands fragment;

    public final ArrayList items;

    public CommandsLayoutListener(final FragmentCommands fragment, final ArrayList items) {
        super();

        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onGlobalLayout() {

        final FragmentCommands fragment = this.fragment;

        if (fragment.commandsGrid.getWidth() == 0 || fragment.commandsGrid.getHeight() == 0) {
            return;
        }

        // The listener is removed before the adapter is set, so later layout passes cannot install
        // the adapter a second time.
        fragment.commandsGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        fragment.commandsGrid.setAdapter(fragment.new CommandAdapter(fragment.getHomeActivity(), items));
        fragment.commandsGrid.runFillAnimation();
    }
}
