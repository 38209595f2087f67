/*
 * Converts between one hex digit and its value for percent encoding.
 */
package unnamed;

import org.apache.commons.codec.DecoderException;

public final class PercentCodecUtil {

    public static char toHexDigit(int digit) {
        // Only the low four bits count, so 26 becomes 10 and prints as 'A'.
        return Character.toUpperCase(Character.forDigit(digit & 0xF, 16));
    }

    public static int digitFromHex(final byte digit) throws DecoderException {
        final int d = Character.digit((char) digit, 16);
        // Character.digit gives -1 for anything outside 0-9, a-f and A-F, so 'g' fails here.
        if (d == -1) {
            throw new DecoderException(MessageFormatter.concat(
                "Invalid URL encoding: not a valid digit (radix 16): ", digit));
        }
        return d;
    }
}
