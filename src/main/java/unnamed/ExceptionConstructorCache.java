/*
 * Caches exception-constructor functions from kotlinx coroutines in a WeakHashMap keyed by
 * Throwable class, shared through static fields. get first looks up the class under the read lock.
 * On a miss it takes the write lock and checks again. If there is still no entry, it builds the
 * function with createConstructor and stores it.
 */
package unnamed;

import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.CtorCache;
import kotlinx.coroutines.internal.ExceptionsConstructorKt;

import org.jetbrains.annotations.NotNull;

public final class ExceptionConstructorCache extends CtorCache {
    @NotNull
    public final static ExceptionConstructorCache instance = new ExceptionConstructorCache();
    @NotNull
    public final static ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @NotNull
    public final static WeakHashMap<Class<? extends Throwable>, Function1<Throwable, Throwable>> constructors = new WeakHashMap<>();

    @Override
    @NotNull
    public final Function1<Throwable, Throwable> get(@NotNull final Class<? extends Throwable> key) {
        ReentrantReadWriteLock rwLock = lock;
        ReentrantReadWriteLock.ReadLock readLock = rwLock.readLock();
        readLock.lock();
        Function1<Throwable, Throwable> cached;
        try {
            cached = constructors.get(key);
        } finally {
            readLock.unlock();
        }
        if (cached != null) {
            return cached;
        }

        // Drop this thread's read holds so the write lock can be taken, then restore them
        ReentrantReadWriteLock.ReadLock heldReadLock = rwLock.readLock();
        int readLockCount;
        // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so a thread still
        // holding read holds would block forever on writeLock. A thread that already owns the
        // write lock has nothing to release, and its count stays 0.
        if (rwLock.getWriteHoldCount() == 0) {
            readLockCount = rwLock.getReadHoldCount();
        } else {
            readLockCount = 0;
        }

        for (int i = 0; i < readLockCount; i++) {
            heldReadLock.unlock();
        }

        ReentrantReadWriteLock.WriteLock writeLock = rwLock.writeLock();
        writeLock.lock();

        Function1<Throwable, Throwable> created;
        try {
            // Another thread may have stored a function between the two lock sections; returning
            // it keeps one function per class. The finally block still runs on this early return.
            Function1<Throwable, Throwable> existing = constructors.get(key);
            if (existing != null) {
                return existing;
            }

            created = ExceptionsConstructorKt._access$createConstructor(key);
            constructors.put(key, created);
        } finally {
            for (int depth = 0; depth < readLockCount; depth++) {
                heldReadLock.lock();
            }
            writeLock.unlock();
        }

        return created;
    }
}
