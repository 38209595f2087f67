/*
 * Scheduled executor with one core thread; InstanceHolder creates one shared instance the first
 * time it is accessed, since class initialization is lazy.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class SingleThreadScheduler extends ScheduledThreadPoolExecutor
{
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public SingleThreadScheduler() {
        // DiscardPolicy drops rejected tasks silently, such as those submitted after shutdown.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
    
    public static final class InstanceHolder
    {
        public static final SingleThreadScheduler INSTANCE;
        
        static {
            INSTANCE = new SingleThreadScheduler();
        }
    }
}
