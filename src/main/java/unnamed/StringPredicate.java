/*
 * Predicate that matches objects equal to a fixed string; and, negate and or are delegated to the
 * shared PredicatesKt combinators.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class StringPredicate implements Predicate {
    public final String value;

    public StringPredicate(String str) {
        this.value = str;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicatesKt.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicatesKt.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicatesKt.or(this, predicate);
    }

    @Override
    public final boolean test(Object t) {
        // A null argument gives false, a non-String argument throws ClassCastException, and a null
        // stored value throws NullPointerException.
        return this.value.equals((String) t);
    }
}
