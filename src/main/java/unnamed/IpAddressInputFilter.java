package unnamed;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Input filter of the server address fields of the onboarding: only characters that can make up a
 * host address are kept (letters, digits and . - _ : [ ], so an IPv4 or IPv6 address or a host
 * name such as "octopi.local"); anything else typed or pasted (spaces, "/", "@", ...) is dropped.
 */
public final class IpAddressInputFilter implements InputFilter {

    public static boolean isAllowed(final char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
               || c == '.' || c == '-' || c == '_' || c == ':' || c == '[' || c == ']';
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean allAllowed = true;
        for (int i = start; i < end; i++) {
            if (!isAllowed(source.charAt(i))) {
                allAllowed = false;
                break;
            }
        }
        // null keeps the input as it is.
        if (allAllowed) {
            return null;
        }

        final SpannableStringBuilder kept = new SpannableStringBuilder();
        for (int i = start; i < end; i++) {
            if (isAllowed(source.charAt(i))) {
                kept.append(source.charAt(i));
            }
        }
        return kept;
    }
}
