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

    public NamedDaemonThreadFactory(int i, String str, AtomicInteger atomicInteger) {
        this.namingMode = i;
        this.prefix = str;
        this.threadCounter = atomicInteger;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        int i = namingMode;
        String str = prefix;
        // The counter can be shared with other factories, so the numbers continue across all of
        // them.
        String str2 = i != 1 ? str + "-" + threadCounter.incrementAndGet() : str;
        Thread thread = new Thread(runnable, str2);
        // Daemon threads do not keep the JVM alive at exit.
        thread.setDaemon(true);
        return thread;
    }
}
