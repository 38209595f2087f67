package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Dialog button that runs the action it was given (the user confirmed it), then closes.
 */
public final class RunnableClickListener implements DialogInterface.OnClickListener {

    public final Runnable action;
    public final int origin;

    public RunnableClickListener(@NonNull final Runnable action, final int origin) {
        this.action = action;
        this.origin = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        action.run();
    }
}
