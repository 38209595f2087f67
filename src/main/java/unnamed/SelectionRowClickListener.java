package unnamed;

import android.view.View;

import fr.braratec.octodroid.ui.dialog.SelectionDialog;

/**
 * A row of the {@link SelectionDialog} was tapped: its position goes to the selection listener
 * and the dialog closes.
 */
public final class SelectionRowClickListener implements View.OnClickListener {
    public final SelectionDialog.SelectionRowAdapter adapter;
    public final int position;

    public SelectionRowClickListener(SelectionDialog.SelectionRowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelection(position);
        }
        adapter.getDialog().dismiss();
    }
}
