/*
 * Defers a field write: when run, it stores value into the target callback's trackedObject field,
 * so the write happens on whichever thread runs the runnable.
 */
package unnamed;

public final class FieldAssignRunnable<T> implements Runnable {

    public final ActivityRecreateHelper.ActivityLifecycleCallback target;
    public final T                                      value;


    public FieldAssignRunnable(ActivityRecreateHelper.ActivityLifecycleCallback target, T value) {
        this.target = target;
        this.value    = value;
    }

    @Override
    public void run() {
        target.trackedObject = value;
    }
}
