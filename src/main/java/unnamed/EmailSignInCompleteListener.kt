package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import fr.braratec.octodroid.account.FirebaseAccountManager
import fr.braratec.octodroid.account.listener.OnAccountLoginListener
import fr.braratec.octodroid.tool.Log

/**
 * Target and payload must be a FirebaseAccountManager and an OnAccountLoginListener. The kind 0 arm
 * (Firebase messaging's EnhancedIntentService, a library internal) is taken out; every kind now
 * takes the sign-in arm.
 */
class EmailSignInCompleteListener(private val kind: Int, private val target: Any, private val payload: Any) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            else -> {
                val manager: FirebaseAccountManager = target as FirebaseAccountManager
                val loginListener: OnAccountLoginListener = (payload) as OnAccountLoginListener
                // On success the listener gets true and the current user. On failure it gets only
                // false, and the exception is just logged.
                if (task.isSuccessful) {
                    Log.i("FirebaseAccountManager", "signInWithEmailAndPassword:success")
                    loginListener.onAccountLoggedIn(true, manager.auth.currentUser)
                } else {
                    Log.w("FirebaseAccountManager", "signInWithEmailAndPassword:failure", task.getException())
                    loginListener.onAccountLoggedIn(false)
                }
            }
        }
    }

}
