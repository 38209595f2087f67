/*
 * A Predicate whose test rejects every input, null included. negate, and and or build composite
 * predicates through PredicatesKt.
 */
package unnamed;

import androidx.core.util.Predicate;

public final class NeverPredicate implements Predicate {
  @Override
  public final boolean test(Object t) {
    return false;
  }

  @Override
  public final Predicate negate() {
    return PredicatesKt.negate(this);
  }

  @Override
  public final Predicate and(Predicate predicate) {
    return PredicatesKt.and(this, predicate);
  }

  @Override
  public final Predicate or(Predicate predicate) {
    return PredicatesKt.or(this, predicate);
  }
}
