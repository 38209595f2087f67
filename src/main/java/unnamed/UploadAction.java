/*
 * A callback with two roles over two untyped fields. As a SynchronizationGuard critical section,
 * execute casts them to Uploader and TransportContext and returns Uploader.b. As a Task
 * continuation, then casts them to AggregateQuery and TaskCompletionSource and passes them with
 * the task to AggregateQuery.a. The casts happen on each call, so fields that don't match the role
 * in use throw ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.AggregateQuery;

public final class UploadAction
    implements SynchronizationGuard.CriticalSection, Continuation {
  public final Object uploader;
  public final Object transportContext;

  public UploadAction(Object uploader, Object transportContext) {
    this.uploader = uploader;
    this.transportContext = transportContext;
  }

  @Override
  public final Object execute() {
    return Uploader.b((Uploader) uploader, (TransportContext) transportContext);
  }

  @Override
  public final Object then(Task task) {
    return AggregateQuery.a((AggregateQuery) uploader, (TaskCompletionSource) transportContext, task);
  }
}
