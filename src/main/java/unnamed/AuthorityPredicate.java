/*
 * Accepts a Uri only when its authority string equals the stored one exactly and case-sensitively;
 * a Uri without an authority gives false.
 */
package unnamed;

import android.net.Uri;

import androidx.core.util.Predicate;

public final class AuthorityPredicate implements Predicate<Uri> {
    public final String authority;

    public AuthorityPredicate(final String authority) {
        this.authority = authority;
    }

    @Override
    public boolean test(final Uri input) {
        final String authority2 = input.getAuthority();
        return authority.equals(authority2);
    }

}
