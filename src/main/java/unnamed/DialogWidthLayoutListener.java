package unnamed;

import android.app.Dialog;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import fr.braratec.octodroid.R;

/**
 * Base of the custom dialogs' layout listeners: on the first layout pass of the dialog's container,
 * sizes the window to a share of the display width (as {@link DialogLayoutListener} does for the
 * printing completed dialog), then removes itself.
 */
public abstract class DialogWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Dialog dialog;
    public final View container;

    public DialogWidthLayoutListener(Dialog dialog, View container) {
        this.dialog = dialog;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        if (dialog.getWindow() != null) {
            Display defaultDisplay = dialog.getWindow().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // width is a percentage of the display width; the height follows the content.
            int width = dialog.getContext().getResources().getInteger(R.integer.connection_dialog_width_ratio) * point.x / 100;
            dialog.getWindow().setLayout(width, -2);
        }
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
