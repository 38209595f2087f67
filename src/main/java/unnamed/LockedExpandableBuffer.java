package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.hc.core5.annotation.Contract;
import org.apache.hc.core5.annotation.ThreadingBehavior;
import org.apache.hc.core5.http.impl.nio.ExpandableBuffer;
import org.apache.hc.core5.util.Args;

/**
 * Helper class for content buffering in a synchronized context.
 */
@Contract(threading = ThreadingBehavior.SAFE)
public abstract class LockedExpandableBuffer extends ExpandableBuffer {

    /**
     * Lock object for synchronizing buffer read/write operations.
     */
    public final ReentrantLock lock;
    /**
     * Created from the same lock, so waiters must hold that lock to await or signal.
     */
    public final Condition condition;

    /**
     * Volatile so reset can read aborted without taking the lock.
     */
    public volatile boolean endOfStream;
    public volatile boolean aborted;

    /**
     * @param buffersize default buffer size.
     */
    public LockedExpandableBuffer(final ReentrantLock lock, final int buffersize) {
        // Initial size of the buffer; the superclass grows it as needed.
        super(buffersize);
        // A null lock is rejected here, before newCondition is called on it.
        this.lock = Args.notNull(lock, "Lock");
        this.condition = lock.newCondition();
    }

    /**
     * Terminates content flow and causes all threads blocked on this buffer to wake up.
     */
    public void abort() {
        lock.lock();
        try {
            // End of stream is set too, so readers see termination and stop waiting.
            endOfStream = true;
            aborted = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int capacity() {
        lock.lock();
        try {
            return super.capacity();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean hasData() {
        lock.lock();
        try {
            return super.hasData();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true if there's no data remaining in the buffer and the end of the stream has been reached.
     *
     * @return true if there's no more data to be read.
     */
    public boolean isEndStream() {
        lock.lock();
        try {
            // Both checks run under one lock, so data cannot arrive between them.
            return endOfStream && !super.hasData();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int length() {
        lock.lock();
        try {
            return super.length();
        } finally {
            lock.unlock();
        }
    }

    public void reset() {
        // An aborted buffer stays terminated; reset never reopens it.
        if (aborted) {
            return;
        }
        lock.lock();
        try {
            // Input mode before clear lets the buffer take new writes from the start.
            setInputMode();
            buffer().clear();
            endOfStream = false;
        } finally {
            lock.unlock();
        }
    }

}
