/*
 * Accepts a Uri whenever the stored UriMatcher returns any code other than NO_MATCH for it, so
 * every registered pattern counts, whatever its code.
 */
package unnamed;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class UriMatcherPredicate implements Predicate<Uri> {
    public final UriMatcher matcher;

    public UriMatcherPredicate(final UriMatcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public boolean test(final Uri uri) {
        return matcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
