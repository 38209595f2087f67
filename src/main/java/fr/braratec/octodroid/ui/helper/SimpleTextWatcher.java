package fr.braratec.octodroid.ui.helper;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

/**
 * A text watcher told only the new text, as a String, each time it changes.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    public abstract void onTextChanged(@Nullable String text);

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Not needed.
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Told once the change is done, in afterTextChanged.
    }

    @Override
    public void afterTextChanged(@Nullable final Editable s) {
        onTextChanged(s == null ? "" : s.toString());
    }
}
