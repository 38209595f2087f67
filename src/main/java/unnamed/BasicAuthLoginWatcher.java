package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;

/**
 * Watches the basic authentication login of the profile editor: once something is typed in it,
 * basic authentication is switched on for the profile (it can still be switched off by hand).
 */
public final class BasicAuthLoginWatcher implements TextWatcher {

    public final FragmentOctoPrintProfiles fragment;

    public BasicAuthLoginWatcher(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (!TextUtils.isEmpty(editable) && !fragment.enableBasicAuthSwitch.isChecked()) {
            fragment.enableBasicAuthSwitch.setChecked(true);
        }
    }
}
