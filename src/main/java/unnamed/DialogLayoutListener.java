/*
 * Global-layout listener that sizes a PrintingCompletedDialog's window after layout. The width is
 * a resource-defined percentage of the display width, and the height is -2, which is WRAP_CONTENT.
 * The listener unregisters itself whether or not the window exists, so it acts on only the first
 * layout pass it sees.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewTreeObserver;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.dialog.PrintingCompletedDialog;

public final class DialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PrintingCompletedDialog dialog;

    public DialogLayoutListener(PrintingCompletedDialog printingCompletedDialog) {
        this.dialog = printingCompletedDialog;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PrintingCompletedDialog printingCompletedDialog = this.dialog;
        if (printingCompletedDialog.getWindow() != null) {
            Resources resources = printingCompletedDialog.getContext().getResources();
            Display defaultDisplay = printingCompletedDialog.getWindow().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // width is a percentage of the display width
            int width = resources.getInteger(R.integer.connection_dialog_width_ratio) * point.x / 100;
            printingCompletedDialog.getWindow().setLayout(width, -2);
        }
        printingCompletedDialog.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
