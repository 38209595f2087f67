/*
 * Reports a finished Firebase sign-in task to the login listener. On success it passes true and
 * the auth's current user. On failure it logs the task's exception as a warning and passes false
 * with no user.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fr.braratec.octodroid.account.FirebaseAccountManager
import fr.braratec.octodroid.account.listener.OnAccountLoginListener
import fr.braratec.octodroid.tool.Log

class LoginCompleteListener(
    private val manager: FirebaseAccountManager,
    private val loginListener: OnAccountLoginListener)
    : OnCompleteListener<Any>
{
    override fun onComplete(task: Task<Any>)
    {
        if (task.isSuccessful)
        {
            Log.d("FirebaseAccountManager", "firebaseAuthWithGoogle:success")

            loginListener.onAccountLoggedIn(true, manager.auth.currentUser)
        }
        else
        {
            Log.w("FirebaseAccountManager", "firebaseAuthWithGoogle:failure", task.exception)

            loginListener.onAccountLoggedIn(false)
        }
    }
}
