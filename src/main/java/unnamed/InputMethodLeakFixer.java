/*
 * On an activity's destroy event, it reads private fields of the InputMethodManager by reflection
 * and clears the manager's next-served-view reference when the served view is no longer attached.
 * The three fields are looked up once and kept in static fields shared by all instances.
 * reflectionState records the outcome of that lookup, so a failed lookup is never retried and
 * later events skip all the work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

@RequiresApi(19)
public final class InputMethodLeakFixer implements LifecycleEventObserver {

    // 0: not initialized, 1: fields resolved, 2: resolution failed
    public static int reflectionState = 0;

    public static Field servedViewField;
    public static Field nextServedViewField;
    public static Field handlerField;

    public final Activity activity;

    public InputMethodLeakFixer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner source,  @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {

            // The state is set to 2 before the lookups so that a missing field leaves it marked
            // failed. Only reaching the end of the lookups sets it to 1.
            if (reflectionState == 0) {
                try {
                    reflectionState = 2;
                    final Class<InputMethodManager> clazz = InputMethodManager.class;

                    servedViewField = clazz.getDeclaredField("mServedView");
                    servedViewField.setAccessible(true);

                    nextServedViewField = clazz.getDeclaredField("mNextServedView");
                    nextServedViewField.setAccessible(true);

                    handlerField = clazz.getDeclaredField("mH");
                    handlerField.setAccessible(true);

                    reflectionState = 1;
                } catch (final NoSuchFieldException e) {
                }
            }

            if (reflectionState == 1) {

                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

                final Object handler;
                try {
                    // A null or unreadable handler ends the work, because the lock below needs
                    // that object.
                    handler = handlerField.get(imm);
                    if (handler == null) {
                        return;
                    }
                } catch (final IllegalAccessException e) {
                    return;
                }

                // Locks on the manager's handler object while the served view is read and the next
                // view is cleared.
                synchronized (handler) {
                    final View servedView;
                    try {
                        servedView = (View) servedViewField.get(imm);
                        if (servedView == null) {
                            return;
                        }
                        // A served view that is still attached to a window is left alone, and only
                        // a detached one leads to clearing.
                        if (servedView.isAttachedToWindow()) {
                            return;
                        }
                        nextServedViewField.set(imm, null);
                    } catch (final IllegalAccessException | ClassCastException e) {
                        return;
                    }
                }

                // Runs after the lock is released and only when the field was cleared, because
                // every early return skips it.
                imm.isActive();
            }
        }
    }
}
