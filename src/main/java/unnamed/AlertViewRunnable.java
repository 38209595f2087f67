/*
 * Runnable that captures a controller and two views when built and, on run, passes the
 * controller's g field and then both views, in order, to the static AlertController.c.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertController;

public final class AlertViewRunnable implements Runnable {
    public final AlertController controller;
    public final View firstView;
    public final View secondView;

    public AlertViewRunnable(AlertController controller, View view, View view2) {
        this.controller = controller;
        this.firstView = view;
        this.secondView = view2;
    }

    @Override
    public final void run() {
        AlertController.c(this.controller.g, this.firstView, this.secondView);
    }
}
