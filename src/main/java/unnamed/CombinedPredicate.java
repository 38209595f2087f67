/*
 * Logical AND of two predicates; its and, negate and or calls each pass this predicate to
 * PredicateDefaults.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Predicate;

public final class CombinedPredicate<T> implements Predicate<T> {
    public final Predicate<T> first;
    public final Predicate<T> second;

    public CombinedPredicate(Predicate<T> first, Predicate<T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(T t) {
        // Short-circuits: when first returns false, second is never tested, so any side effects of
        // second are skipped.
        return first.test(t) && second.test(t);
    }

    @NonNull
    @Override
    public Predicate<T> and(@NonNull Predicate<? super T> other) {
        return PredicateDefaults.and(this, other);
    }

    @NonNull
    @Override
    public Predicate<T> negate() {
        return PredicateDefaults.negate(this);
    }

    @NonNull
    @Override
    public Predicate<T> or(@NonNull Predicate<? super T> other) {
        return PredicateDefaults.or(this, other);
    }
}
