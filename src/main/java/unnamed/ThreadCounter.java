/*
 * Holds a thread-safe integer counter, starting at zero, in a final field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class ThreadCounter {
    public final AtomicInteger counter = new AtomicInteger();
}
