/*
 * Runs one of three deferred actions chosen by kind, casting target and argument to the types that
 * action expects. Kind 0 runs a task under a transaction executor, kind 1 passes a token listener
 * and token result to a static call, and every other kind passes a client and query listener.
 */
package unnamed

import androidx.room.TransactionExecutor
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.core.QueryListener
import com.google.firebase.internal.InternalTokenResult

class RunnableDispatcher(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val runnable = target as Runnable
                val executor = argument as TransactionExecutor

                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> AndroidAuthTokenProvider.c(
                target as TokenProvider.TokenChangeListener,
                argument as InternalTokenResult
            )

            else -> FirestoreClient.d(
                target as FirestoreClient,
                argument as QueryListener
            )
        }
    }
}
