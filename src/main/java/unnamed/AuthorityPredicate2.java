/*
 * Predicate that holds when a Uri's authority equals the stored string. The and, negate and or
 * methods hand composition off to PredicateDefaults.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class AuthorityPredicate2 implements Predicate {
    public AuthorityPredicate2(String str) {
        this.authority = str;
    }

    public final String authority;

    @Override // androidx.core.util.Predicate
    public final boolean test(Object obj) {
        // A non-Uri argument throws ClassCastException. A Uri with no authority yields null and
        // never matches.
        return this.authority.equals(((Uri) obj).getAuthority());
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }
}
