package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.client5.http.entity.mime.MimeField;
import org.apache.hc.client5.http.entity.mime.MultipartPart;
import org.apache.hc.core5.util.Args;
import org.apache.hc.core5.util.ByteArrayBuffer;

/**
 * Base class for writing {@link MultipartPart}s to {@link OutputStream}s.
 *
 */
public abstract class MultipartWriter {

    /**
     * The fixed delimiters are always ISO-8859-1, whatever charset is chosen.
     */
    public static final ByteArrayBuffer dashes = encodeToBuffer("--", StandardCharsets.ISO_8859_1);
    public static final ByteArrayBuffer colonSeparator = encodeToBuffer(": ", StandardCharsets.ISO_8859_1);
    public static final ByteArrayBuffer crlf = encodeToBuffer("\r\n", StandardCharsets.ISO_8859_1);
    public final Charset charset;
    public final String boundary;

    /**
     * @param boundary a MIME multipart boundary
     * @param charset character encoding to use for non-ASCII fields.
     */
    public MultipartWriter(final String boundary, final Charset charset) {
        Args.notNull(boundary, "Multipart boundary");
        // A null charset falls back to ISO-8859-1. A null boundary is rejected.
        this.charset = charset != null ? charset : StandardCharsets.ISO_8859_1;
        this.boundary = boundary;
    }

    /**
     * Writes all the multipart data to the given OutputStream.
     *
     * @param outStream OutputStream to write data to.
     * @param writeContent whether the part bodies are written too.
     * @throws IOException on I/O error
     */
    public final void writeMultipart(final OutputStream outStream, final boolean writeContent) throws IOException {
        // The boundary is encoded once per call with the configured charset.
        final ByteArrayBuffer boundaryBuffer = encodeToBuffer(boundary, charset);
        // Each part is written as "--boundary" CRLF, then its headers, then CRLF, then the body,
        // then CRLF.
        for (final MultipartPart part : getParts()) {
            writeBuffer(dashes, outStream);
            writeBuffer(boundaryBuffer, outStream);
            writeBuffer(crlf, outStream);

            writePartHeader(part, outStream);

            writeBuffer(crlf, outStream);

            // When this is false, only the delimiters and headers are written.
            if (writeContent) {
                part.getBody().writeTo(outStream);
            }

            writeBuffer(crlf, outStream);
        }
        // The closing delimiter is "--boundary--" CRLF. With no parts, it is the only output.
        writeBuffer(dashes, outStream);
        writeBuffer(boundaryBuffer, outStream);
        writeBuffer(dashes, outStream);
        writeBuffer(crlf, outStream);
    }

    /**
     * @return list of multipart parts
     */
    public abstract List<MultipartPart> getParts();

    /**
     * Writes part header.
     *
     * @param part the complete part header should be extracted from
     * @param out the output stream to write the header data to
     * @throws IOException on I/O error
     */
    public abstract void writePartHeader(
            final MultipartPart part,
            final OutputStream out) throws IOException;

    public static void writeBuffer(final ByteArrayBuffer buffer, final OutputStream outStream) throws IOException {
        outStream.write(buffer.array(), 0, buffer.length());
    }

    public static void writeString(
            final OutputStream outStream,
            final String string) throws IOException {
        // Unlike writeField, this always encodes as ISO-8859-1.
        final ByteArrayBuffer buf = encodeToBuffer(string, StandardCharsets.ISO_8859_1);
        writeBuffer(buf, outStream);
    }

    public static ByteArrayBuffer encodeToBuffer(final String chars, final Charset charset) {
        final CharBuffer charBuffer = CharBuffer.wrap(chars);
        final ByteBuffer encoded = charset.encode(charBuffer);
        final ByteArrayBuffer bab = new ByteArrayBuffer(encoded.remaining());
        // The encoded buffer's backing array can be longer than its content, so only the bytes
        // from arrayOffset plus position, for remaining bytes, are copied.
        bab.append(encoded.array(), encoded.arrayOffset() + encoded.position(), encoded.remaining());
        return bab;
    }

    public static void writeField(
            final MimeField field,
            final Charset charset,
            final OutputStream out) throws IOException {
        writeBuffer(encodeToBuffer(field.getName(), charset), out);
        writeBuffer(colonSeparator, out);
        writeBuffer(encodeToBuffer(field.getBody(), charset), out);
        writeBuffer(crlf, out);
    }

}
