/*
 * Fixed character sets used to split URI text, built once in the static block, and a helper that
 * turns a cursor's bounds into a URISyntaxException.
 */
package unnamed;

import java.net.URISyntaxException;
import java.util.BitSet;

import org.apache.hc.core5.util.Tokenizer;

public final class UriCharSets {
    public static final BitSet authorityChars;
    public static final BitSet delimiterChars;
    public static final BitSet ipv6BracketChars;
    public static final BitSet pathSegmentChars = new BitSet(256);

    static {
        BitSet bitSet = new BitSet(256);
        ipv6BracketChars = bitSet;
        BitSet bitSet2 = new BitSet(256);
        authorityChars = bitSet2;
        BitSet bitSet3 = new BitSet(256);
        delimiterChars = bitSet3;
        // '/', '#' and '?'
        bitSet3.set(47);
        bitSet3.set(35);
        bitSet3.set(63);
        // Path segments and authority each stop at the same delimiters plus one extra character of
        // their own.
        pathSegmentChars.or(bitSet3);
        pathSegmentChars.set(64);
        bitSet2.or(bitSet3);
        bitSet.set(93);
        bitSet2.set(58);
    }

    public static URISyntaxException newUriSyntaxException(CharSequence charSequence, Tokenizer.Cursor cursor, String str) {
        // The reported input is only the text between the cursor's bounds, and the error index is
        // the cursor's current position.
        return new URISyntaxException(charSequence.subSequence(cursor.getLowerBound(), cursor.getUpperBound()).toString(), str, cursor.getPos());
    }
}
