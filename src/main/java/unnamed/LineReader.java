package unnamed;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines terminated by a '\n' byte, so it relies on the charset encoding '\n' as that single
 * byte.
 */
public final class LineReader implements Closeable {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    /** Our byte stream. */
    public final InputStream input;

    /** Our character set. */
    public final Charset charset;

    /** Input buffer. */
    public byte[] buffer;

    /** Current position in the buffer. */
    public int pos;

    /** Number of bytes in the buffer. */
    public int end;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * Construct a new <code>LineReader</code> wrapper for the given <code>FileInputStream</code>.
     *
     * @param input      The input to wrap.
     * @param charset    The character encoding of the bytes in <code>input</code>.
     *
     * @throws NullPointerException     If <code>charset</code> is null.
     * @throws IllegalArgumentException If <code>charset</code> is not the supported character set.
     */
    public LineReader(@NonNull final FileInputStream input, @NonNull final Charset charset) {
        // Any charset other than Charsets.SUPPORTED is rejected before any field is set.
        if (!charset.equals(Charsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input    = input;
        this.charset  = charset;
        this.buffer   = new byte[8192];
    }

    // *********************************************************************************************
    // PUBLIC METHODS
    // *********************************************************************************************
    
    /**
     * Reads a line from the input stream and returns it as a <code>String</code>.
     * <p>
     * A line ends with <code>\n</code> or <code>\r\n</code> and the terminator
     * is omitted from the result.
     * </p><p>
     * If no bytes are available for read, this method blocks until input becomes available.
     * </p>
     *
     * @throws EOFException If the end of the stream has been reached.
     * @throws IOException  If an error occurs.
     */
    @NonNull
    public String readLine() throws IOException {
        // Locks on the stream, so readLine and close exclude each other.
        synchronized (input) {
            // A null buffer is the closed marker set by close.
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                final int length = buffer.length;
                final int read = input.read(buffer, 0, length);
                if (read == -1) {
                    throw new EOFException();
                }

                pos = 0;
                end = read;
            }

            int startPosn;
            for (startPosn = pos; startPosn != end; ++startPosn) {
                if (buffer[startPosn] == '\n') {
                    int linePos = pos;
                    // A '\r' just before the '\n' is dropped; a line made of "\n" alone yields an
                    // empty string. Example: bytes "ab\r\n" at pos 0 give '\n' at 3 and lineLen 2,
                    // so the result is "ab".
                    int lineLen = startPosn != linePos && buffer[startPosn - 1] == '\r' ? startPosn - 1 : startPosn;
                    final String line = new String(buffer, linePos, lineLen - linePos, charset.name());

                    // Skips past the '\n' so the next call starts on the following line.
                    pos = ++startPosn;
                    return line;
                }
            }

            // The line goes on past the buffered bytes: collect it until a '\n' is read
            final ByteArrayOutputStream out = new ByteArrayOutputStream(80 + (end - pos)) {
                @NonNull
                public String toString() {
                    int count = 0;
                    // A '\r' ending the collected bytes is dropped; this also covers a "\r\n"
                    // split across two reads.
                    if (this.count > 0 && buf[this.count - 1] == '\r') {
                        count = this.count - 1;
                    } else {
                        count = this.count;
                    }

                    try {
                        return new String(buf, 0, count, charset.name());
                    } catch (UnsupportedEncodingException ex) {
                        // Not expected, since the constructor has already limited the charset.
                        throw new AssertionError(ex);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);
                // Marks the buffer empty while the blocking read runs, so a failed read leaves no
                // stale bytes behind.
                end = -1;

                final int length = buffer.length;
                final int read = input.read(buffer, 0, length);
                if (read == -1) {
                    // Bytes collected for an unterminated final line are discarded when the stream
                    // ends.
                    throw new EOFException();
                }

                pos = 0;
                end = read;

                for (startPosn = pos; startPosn != end; ++startPosn) {
                    if (buffer[startPosn] == '\n') {
                        if (startPosn != pos) {
                            out.write(buffer, pos, startPosn - pos);
                        }

                        pos = ++startPosn;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }
}
