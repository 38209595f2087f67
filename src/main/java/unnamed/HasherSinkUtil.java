/*
 * Static forwarders that feed one primitive, array, buffer or character sequence into a Guava
 * Hasher through its suffixed put methods, returning that call's result as a PrimitiveSink. None
 * of them adds logic of its own, so the outcome depends wholly on the Hasher passed in, and a null
 * sink throws NullPointerException at the call.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherSinkUtil {

    public static PrimitiveSink putBoolean(Hasher sink, boolean b) {
        return sink.putBoolean_2(b);
    }

    public static PrimitiveSink putByte(Hasher sink, byte b) {
        return sink.putByte_2(b);
    }

    public static PrimitiveSink putByteBuffer(Hasher sink, ByteBuffer bytes) {
        return sink.putBytes_4(bytes);
    }

    public static PrimitiveSink putByteArray(Hasher sink, byte[] bytes) {
        return sink.putBytes_2(bytes);
    }

    public static PrimitiveSink putByteArrayRange(Hasher sink, byte[] bytes, int off, int len) {
        return sink.putBytes_3(bytes, off, len);
    }

    public static PrimitiveSink putChar(Hasher sink, char c) {
        return sink.putChar_2(c);
    }

    public static PrimitiveSink putDouble(Hasher sink, double d) {
        return sink.putDouble_2(d);
    }

    public static PrimitiveSink putFloat(Hasher sink, float f) {
        return sink.putFloat_2(f);
    }

    public static PrimitiveSink putInt(Hasher sink, int i) {
        return sink.putInt_2(i);
    }

    public static PrimitiveSink putLong(Hasher sink, long l) {
        return sink.putLong_2(l);
    }

    public static PrimitiveSink putShort(Hasher sink, short s) {
        return sink.putShort_2(s);
    }

    /**
     * putString passes a charset along with the text, while putUnencodedChars takes no charset.
     */
    public static PrimitiveSink putString(Hasher sink, CharSequence charSequence, Charset charset) {
        return sink.putString_2(charSequence, charset);
    }

    public static PrimitiveSink putUnencodedChars(Hasher sink, CharSequence charSequence) {
        return sink.putUnencodedChars_2(charSequence);
    }
}
