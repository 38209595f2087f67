package unnamed

import android.content.Intent
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import fr.braratec.octodroid.account.FirebaseAccountManager
import fr.braratec.octodroid.account.listener.OnAccountLoginListener
import fr.braratec.octodroid.tool.Log

/**
 * For kind 0, target and payload must be an EnhancedIntentService and an Intent. For any other
 * kind they must be a FirebaseAccountManager and an OnAccountLoginListener.
 */
class EmailSignInCompleteListener(private val kind: Int, private val target: Any, private val payload: Any) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> EnhancedIntentService.a(target as EnhancedIntentService, (payload) as Intent, task)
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
