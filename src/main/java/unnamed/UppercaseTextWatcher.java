/*
 * Text watcher for the profile fragment's API key field that rewrites the text in upper case after
 * each change, using the app's configured locale.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/** TextWatcher that turns the field text to upper case whenever content changes. */
public final class UppercaseTextWatcher implements TextWatcher {

    public UppercaseTextWatcher(FragmentOctoPrintProfiles fragmentProfiles) {
        super();
        this.fragment = fragmentProfiles;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The watcher removes itself first, because setText would otherwise call afterTextChanged
        // again and recurse without end.
        fragment.apiKeyField.removeTextChangedListener(this);
        fragment.apiKeyField.setText(editable.toString().toUpperCase(AppConfig.getLocale()));
        // Moves the cursor to the end of the rewritten text.
        fragment.apiKeyField.setSelection(editable.toString().length());
        fragment.apiKeyField.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    public final FragmentOctoPrintProfiles fragment;
}
