/*
 * Selection listener that, for a real selected position, clears listSelectionHidden on the popup
 * window's PopupSelectionState.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ListPopupWindow popupWindow;

    public SpinnerSelectionListener(ListPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // -1 is AdapterView's invalid position and changes nothing. If c is null, nothing happens
        // either.
        if (position != -1) {
            PopupSelectionState s = popupWindow.c;
            if (s != null) {
                s.listSelectionHidden = false;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
