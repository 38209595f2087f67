/*
 * Ordered list holding at most one item per exact runtime class; adding an item whose class is
 * present removes the older one and appends the new one last.
 */
package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

public final class ClassKeyedList<E> {

    public final LinkedList<E> items = new LinkedList<>();
    public final HashMap lastByClass = new HashMap<Class<?>, E>();

    public void addReplacingSameClass(final E item) {
        final HashMap lastByClass = this.lastByClass;
        // getClass makes a null item throw, and subclasses count as separate classes.
        final Object remove = lastByClass.remove(item.getClass());
        if (remove != null) {
            this.items.remove(remove);
        }
        lastByClass.put(item.getClass(), item);
        this.items.add(item);
    }
}
