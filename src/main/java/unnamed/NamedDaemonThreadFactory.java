package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * <p>
 * Creates daemon threads named after the prefix, followed by a counter unless the naming mode is 1.
 */
public final class NamedDaemonThreadFactory implements ThreadFactory {

    /**
     * Mode 1 gives every thread the bare prefix; any other mode appends a counter, for example
     * "io-1", "io-2".
     */
    public final int namingMode;
    public final String prefix;
    public final AtomicInteger threadCounter;

    public NamedDaemonThreadFactory(int namingMode, String prefix, AtomicInteger threadCounter) {
        this.namingMode = namingMode;
        this.prefix = prefix;
        this.threadCounter = threadCounter;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The counter can be shared with other factories, so the numbers continue across all of
        // them.
        String name = namingMode != 1 ? prefix + "-" + threadCounter.incrementAndGet() : prefix;
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive at exit.
        thread.setDaemon(true);
        return thread;
    }
}
