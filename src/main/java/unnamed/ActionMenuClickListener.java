package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFiles;

/**
 * The "more actions" icon of a file row: closes the actions row when it is open above this file,
 * otherwise opens it for this file (as a long click does).
 */
public final class ActionMenuClickListener implements View.OnClickListener {

    public final FragmentFiles.FileItemBinder binder;
    public final boolean showing;
    public final int position;

    public ActionMenuClickListener(@NonNull final FragmentFiles.FileItemBinder binder, final boolean showing, final int position) {
        this.binder   = binder;
        this.showing  = showing;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        binder.fragment.vibration.normal();
        if (showing) {
            binder.hideActionBar();
        }
        else {
            binder.onListItemLongClicked(position);
        }
    }
}
