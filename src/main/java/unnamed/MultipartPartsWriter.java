/*
 * Writes a multipart body over a given list of parts, emitting each part's full header. For each
 * header field it writes the name, the inherited colon separator, the body and a CRLF, in the
 * order the header yields them. getParts returns the same list that was passed in, so later
 * changes to it show up.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.hc.client5.http.entity.mime.MimeField;
import org.apache.hc.client5.http.entity.mime.MultipartPart;

/**
 * A multipart writer over an explicit list of parts that writes every header field of each part.
 */
public final class MultipartPartsWriter extends MultipartWriter {

    public final List<MultipartPart> parts;

    public MultipartPartsWriter(final Charset charset, final String boundary, final List<MultipartPart> parts) {
        super(boundary, charset);
        this.parts = parts;
    }

    @Override
    public final void writePartHeader(final MultipartPart part, final OutputStream out) throws IOException {
        for (final MimeField field: part.getHeader()) {
            writeString(out, field.getName());
            writeBuffer(colonSeparator, out);
            writeString(out, field.getBody());
            writeBuffer(crlf, out);
        }
    }

    @Override
    public final List<MultipartPart> getParts() {
        return parts;
    }

}
