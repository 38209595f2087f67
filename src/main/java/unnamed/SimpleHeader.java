/*
 * Holds a fixed HTTP header name and value for the HttpCore Header interface, along with
 * caller-supplied lengths and a sensitivity flag.
 */
package unnamed;

import org.apache.hc.core5.http.Header;

/**
 * Simple header implementation that can be used to
 * simplify the handling of 'raw' headers.
 *
 */
public final class SimpleHeader implements Header {

    public final String name;
    public final int nameLength;
    public final String value;
    public final int valueLength;
    public final boolean sensitive;

    /**
     * The lengths are stored as given and never checked against the strings; note that valueLength
     * comes before value in the parameter list.
     */
    public SimpleHeader(final String name, final int nameLength, final int valueLength,
                        final String value, final boolean sensitive) {
        this.name = name;
        this.nameLength = nameLength;
        this.value = value;
        this.valueLength = valueLength;
        this.sensitive = sensitive;
    }

    public SimpleHeader(final String name, final String value) {
        // Takes both lengths from the strings and marks the header non-sensitive; a null name or
        // value throws NullPointerException here.
        this(name, name.length(), value.length(), value, false);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean isSensitive() {
        return sensitive;
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        buffer.append(name).append(':').append(' ');
        // A null value prints as the name followed by a colon and a trailing space, while a null
        // name appends the text null.
        if (value != null) {
            buffer.append(value);
        }
        return buffer.toString();
    }

}
