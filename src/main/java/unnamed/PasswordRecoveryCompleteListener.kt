/*
 * Passes the result of a password-recovery email task to an account listener, with the same email
 * address in both cases, and logs success or the failure.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import fr.braratec.octodroid.account.listener.OnAccountPasswordLostEmailSentListener
import fr.braratec.octodroid.tool.Log

class PasswordRecoveryCompleteListener(
    private val email: String,
    private val listener: OnAccountPasswordLostEmailSentListener
) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            Log.i("FirebaseAccountManager", "recoverPassword:success")
            listener.onPasswordLostEmailSent(true, email)
        } else {
            Log.w("FirebaseAccountManager", "recoverPassword:failure", task.exception)
            listener.onPasswordLostEmailSent(false, email)
        }
    }
}
