package unnamed;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.databinding.AccountSignUpFormBinding;

/**
 * Sign up / sign in button of the account form. The e-mail must be an e-mail address and the
 * password not empty; to sign up, the password must also have at least 8 characters with a digit,
 * a lower case and an upper case letter, and the confirmation must match. The first failed check
 * is shown on its field and nothing is sent; otherwise the account is created, or signed in when
 * "I have an account" is ticked.
 */
public final class SignUpClickListener implements View.OnClickListener {

    public static final int PASSWORD_MIN_LENGTH = 8;

    public final AccountActivity activity;
    public final int origin;

    public SignUpClickListener(@NonNull final AccountActivity activity, final int origin) {
        this.activity = activity;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        activity.getVibration().normal();

        final AccountSignUpFormBinding form = activity.getBinding().vgAccountSignUpForm;
        final boolean existingUser = form.cbxAccountExisting.isChecked();

        form.tilEmail.setError(null);
        form.tilPassword.setError(null);
        form.tilPasswordConfirm.setError(null);

        final String email = form.edtEmail.getText() == null ? "" : form.edtEmail.getText().toString().trim();
        final String password = form.edtPassword.getText() == null ? "" : form.edtPassword.getText().toString();
        final String confirmation = form.edtPasswordConfirm.getText() == null ? "" : form.edtPasswordConfirm.getText().toString();

        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            form.tilEmail.setError(activity.getString(R.string.account_email_invalid));
            return;
        }

        final int passwordError = checkPassword(password, existingUser);
        if (passwordError != 0) {
            form.tilPassword.setError(activity.getString(passwordError));
            return;
        }

        if (!existingUser && !password.equals(confirmation)) {
            form.tilPasswordConfirm.setError(activity.getString(R.string.account_password_confirm_does_not_match));
            return;
        }

        activity.getBinding().pbLoading.setVisibility(View.VISIBLE);
        if (existingUser) {
            Printoid.get().getFirebaseAccount().signInWithEmailAndPassword(email, password, activity);
        }
        else {
            Printoid.get().getFirebaseAccount().signUpWithEmailAndPassword(email, password, activity);
        }
    }

    /**
     * The message of the first rule the password breaks, or 0 when it is accepted. Signing in only
     * needs a password; signing up needs a strong one.
     */
    @StringRes
    public static int checkPassword(@NonNull final String password, final boolean existingUser) {
        if (password.isEmpty()) {
            return R.string.account_password_error_empty;
        }
        if (existingUser) {
            return 0;
        }
        if (password.length() < PASSWORD_MIN_LENGTH) {
            return R.string.account_password_error_size;
        }
        boolean digit = false;
        boolean lower = false;
        boolean upper = false;
        for (int i = 0; i < password.length(); i++) {
            final char c = password.charAt(i);
            digit |= Character.isDigit(c);
            lower |= Character.isLowerCase(c);
            upper |= Character.isUpperCase(c);
        }
        if (!digit) {
            return R.string.account_password_error_digit;
        }
        if (!lower) {
            return R.string.account_password_error_lower;
        }
        if (!upper) {
            return R.string.account_password_error_upper;
        }
        return 0;
    }
}
