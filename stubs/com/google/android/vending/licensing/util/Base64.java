package com.google.android.vending.licensing.util;

/**
 * Stand-in for the Play licensing library's Base64 codec (com.google.android.vending.licensing,
 * not served here). The work is handed on to the platform's android.util.Base64 (standard
 * alphabet with padding, no line breaks); malformed input is reported as Base64DecoderException.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encode(final byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(final String source) throws Base64DecoderException {
        if (source == null) {
            throw new Base64DecoderException("null input");
        }
        try {
            return android.util.Base64.decode(source, android.util.Base64.DEFAULT);
        } catch (final IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
