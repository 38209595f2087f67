/*
 * Relays the result of an asynchronous sign-up task to an OnAccountCreationListener, logging
 * success or failure and, on success, passing the user that the account manager's auth object
 * reports as current.
 */
package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fr.braratec.octodroid.account.FirebaseAccountManager
import fr.braratec.octodroid.account.listener.OnAccountCreationListener
import fr.braratec.octodroid.tool.Log

class AccountCreationCompleteListener(
    val accountManager: FirebaseAccountManager,
    val listener: OnAccountCreationListener
) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            Log.i("FirebaseAccountManager","signUpWithEmailAndPassword:success")

            // The user is read from auth at completion time, so the listener receives whichever
            // account is current at that moment.
            listener.onAccountCreation(
                true,
                accountManager.auth.currentUser,
            )
        } else {
            Log.w("FirebaseAccountManager", "signUpWithEmailAndPassword:failure", task.exception)

            // The user argument is left to its default value
            listener.onAccountCreation(false)
        }
    }
}
