package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

/**
 * Shows and hides the soft keyboard.
 */
public final class VirtualKeyboardTool {

    private VirtualKeyboardTool() {
    }

    public static void startKeyboard(@Nullable final Context context, @Nullable final EditText editText) {
        startKeyboard(context, editText, false);
    }

    /**
     * Opens the soft keyboard for the given field.
     *
     * @param requestFocus true to give the field the focus first, with the cursor at the end of its text
     */
    public static void startKeyboard(@Nullable final Context context, @Nullable final EditText editText,
                                     final boolean requestFocus) {
        if (context == null || editText == null) return;
        if (requestFocus) {
            editText.requestFocus();
            if (editText.getText() != null) editText.setSelection(editText.getText().length());
        }
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard. With no view, the one holding the focus in the activity is used.
     */
    public static void stopKeyboard(@Nullable final Context context, @Nullable View view) {
        if (context == null) return;
        if (view == null && context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
            if (view == null) view = ((Activity) context).getWindow().getDecorView();
        }
        if (view == null) return;
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
    }
}
