/*
 * Runnable that forwards its two objects to one of three Firebase-side static calls chosen by
 * kind. Kind 0 calls AndroidAppCheckTokenProvider.c with a token change listener and an App Check
 * token result. Kind 1 calls the child-events listener's d with a producer scope and a data
 * snapshot. Any other kind calls ExponentialBackoff.a with a backoff and a runnable. The casts
 * throw when the objects do not match their kind.
 */
package unnamed;

import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.core.TokenProvider;
import com.google.firebase.database.ktx.DatabaseKt$childEvents$1$listener$1;
import com.google.firebase.firestore.util.ExponentialBackoff;

import kotlinx.coroutines.channels.ProducerScope;

public final /* synthetic */ class TaskDispatchRunnable implements Runnable {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object first;
	public final /* synthetic */ Object second;

	public /* synthetic */ TaskDispatchRunnable(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		Object second = this.second;
		Object first = this.first;
		switch (kind) {
			case 0:
				AndroidAppCheckTokenProvider.c((TokenProvider.TokenChangeListener) first, (AppCheckTokenResult) second);
				return;
			case 1:
				DatabaseKt$childEvents$1$listener$1.d((ProducerScope) first, (DataSnapshot) second);
				return;
			default:
				ExponentialBackoff.a((ExponentialBackoff) first, (Runnable) second);
				return;
		}
	}
}
