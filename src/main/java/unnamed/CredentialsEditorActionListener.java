package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.onboarding.OnboardingFragment05Credentials;

/**
 * Keyboard action on the OctoPrint password field of the credentials page: "done", "next" or "go"
 * moves the onboarding to its next page, which checks the page's fields first.
 */
public final class CredentialsEditorActionListener implements TextView.OnEditorActionListener {

    public final OnboardingFragment05Credentials fragment;

    public CredentialsEditorActionListener(@NonNull final OnboardingFragment05Credentials fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO) {
            fragment.getOnboardingActivity().onNextPressed();
            return true;
        }
        return false;
    }
}
