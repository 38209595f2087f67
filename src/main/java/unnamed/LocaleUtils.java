package unnamed;

import android.os.LocaleList;

import java.util.Locale;

/** Utility methods for working with {@link Locale}. */
public final class LocaleUtils {
    public static Locale firstLocale(LocaleList localeList) {
        // Returns the first, highest-priority locale in the list.
        return localeList.get(0);
    }
}
