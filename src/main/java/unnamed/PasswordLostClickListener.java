package unnamed;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.databinding.AccountSignUpFormBinding;

/**
 * "Password lost" link of the sign in form: with a valid e-mail typed, a password reset e-mail is
 * asked for that address; otherwise the e-mail field shows the error and nothing is sent.
 */
public final class PasswordLostClickListener implements View.OnClickListener {

    public final AccountActivity activity;
    public final int origin;

    public PasswordLostClickListener(@NonNull final AccountActivity activity, final int origin) {
        this.activity = activity;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        activity.getVibration().normal();

        final AccountSignUpFormBinding form = activity.getBinding().vgAccountSignUpForm;
        final String email = form.edtEmail.getText() == null ? "" : form.edtEmail.getText().toString().trim();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            form.tilEmail.setError(activity.getString(R.string.account_email_invalid));
            return;
        }
        form.tilEmail.setError(null);

        activity.getBinding().pbLoading.setVisibility(View.VISIBLE);
        Printoid.get().getFirebaseAccount().recoverPassword(email, activity);
    }
}
