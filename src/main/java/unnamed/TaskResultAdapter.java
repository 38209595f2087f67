/*
 * Serves two Firebase callback roles. extract casts its argument to Context and delegates to
 * FirebaseCommonRegistrar.c, ignoring kind. then forwards a Task to a helper chosen by kind.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.firestore.auth.FirebaseAppCheckTokenProvider;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class TaskResultAdapter
    implements LibraryVersionComponent.VersionExtractor, Continuation {
  public final int kind;

  public TaskResultAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public final String extract(Object ctx) {
    return FirebaseCommonRegistrar.c((Context) ctx);
  }

  @Override
  public final Object then(Task task) {
    // kind 2 goes to FirebaseAppCheckTokenProvider.a. Any other value, 0 for example, goes to
    // Util.e.
    switch (kind) {
      case 2:
        return FirebaseAppCheckTokenProvider.a(task);
      default:
        return Util.e(task);
    }
  }
}
