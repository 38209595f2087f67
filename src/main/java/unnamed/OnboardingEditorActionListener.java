package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.onboarding.OnboardingFragment07Security;

/**
 * Keyboard action on the basic authentication password field of the security page: "done", "next"
 * or "go" moves the onboarding to its next page, which checks the page's fields first.
 */
public final class OnboardingEditorActionListener implements TextView.OnEditorActionListener {

    public final OnboardingFragment07Security fragment;

    public OnboardingEditorActionListener(@NonNull final OnboardingFragment07Security fragment) {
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
