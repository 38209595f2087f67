/*
 * Runnable that runs one of two HomeActivity actions, chosen by the kind fixed at construction:
 * kind 0 triggers the printer connection action, and any other value calls configureHotBedDualExt.
 */
package unnamed;

import fr.braratec.octodroid.HomeActivity;

public final class ActivityUiRunnable implements Runnable {

    public final int kind;
    public final HomeActivity activity;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                final var defaultFlag = HomeActivity.DEFAULT_FLAG;
                final var actions = activity.getActions();
                actions.onActionPrinterConnection();
                return;
            default:
                this.activity.configureHotBedDualExt();
                return;
        }
    }

    /**
     * Note the argument order: activity first, then kind.
     */
    public ActivityUiRunnable(final HomeActivity activity, final int i) {
        this.kind = i;
        this.activity = activity;
    }
}
