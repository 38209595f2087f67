/*
 * Splits a multipart/form-data body by scanning its bytes for the boundary delimiter. A part's
 * headers run to the first blank line, its data runs to the CRLF before the next delimiter, and
 * its name and file name come from Content-Disposition. A closing delimiter ending in two dashes,
 * or missing headers or a missing next delimiter, stops the scan.
 */
package standin.octoprint;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Part of the OctoPrint server stand-in (stubs/server): reads a multipart/form-data body into its
 * parts (name, file name, bytes).
 */
final class Multipart {

    static final class Part {
        final String name;
        final String fileName;
        final byte[] data;

        Part(final String name, final String fileName, final byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private Multipart() {
    }

    /** The boundary named by a Content-Type header, or null when it is not multipart. */
    static String boundary(final String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        for (final String parameter : contentType.split(";")) {
            final String p = parameter.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                return p.substring(9).replace("\"", "");
            }
        }
        return null;
    }

    static List<Part> parse(final byte[] body, final String boundary) {
        final List<Part> parts = new ArrayList<>();
        final byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int start = position + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            final int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) {
                break;
            }
            final String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            final int next = indexOf(body, delimiter, headersEnd + 4);
            if (next < 0) {
                break;
            }
            final int dataEnd = next - 2; // CRLF before the next delimiter
            final byte[] data = new byte[Math.max(0, dataEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, data, 0, data.length);
            String name = null;
            String fileName = null;
            for (final String line : headers.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    fileName = attribute(line, "filename");
                }
            }
            parts.add(new Part(name, fileName, data));
            position = next;
        }
        return parts;
    }

    private static String attribute(final String line, final String key) {
        for (final String item : line.split(";")) {
            final String p = item.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(final byte[] data, final byte[] pattern, final int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
