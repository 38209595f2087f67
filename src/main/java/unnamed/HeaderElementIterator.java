/*
 * Lazily iterates over elements parsed from a sequence of HTTP headers, leaving the element
 * grammar to subclasses through parseElement. Both hasNext and next pull through fetchNextElement.
 * That method keeps the current header's buffer and cursor between calls and moves on to the next
 * header once the cursor reaches its end. One parsed element waits in nextElement until next hands
 * it out, so repeated hasNext calls consume nothing.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.hc.core5.http.FormattedHeader;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.message.ParserCursor;
import org.apache.hc.core5.util.Args;

public abstract class HeaderElementIterator<T> implements Iterator<T> {
    /**
     * Lookahead slot; null means nothing is buffered, so parseElement returning null is read as
     * "no element here" and never as a value.
     */
    public T nextElement;
    public CharSequence buffer;
    /**
     * Null while no header is being parsed; otherwise it marks the parse position inside buffer.
     */
    public ParserCursor cursor;
    public final Iterator<Header> headerIterator;

    public HeaderElementIterator(Iterator<Header> headerIterator) {
        this.headerIterator = Args.notNull(headerIterator, "Header iterator");
    }

    // Walks through the header values until an element is parsed or the headers run out.
    public final void fetchNextElement() {
        while (headerIterator.hasNext() || cursor != null) {
            if (cursor == null || cursor.atEnd()) {
                cursor = null;
                buffer = null;
                while (headerIterator.hasNext()) {
                    Header header = headerIterator.next();
                    // A formatted header exposes its whole raw line, so the cursor starts at the
                    // value's position to skip the header name.
                    if (header instanceof FormattedHeader) {
                        FormattedHeader formattedHeader = (FormattedHeader) header;
                        buffer = formattedHeader.getBuffer();
                        cursor = new ParserCursor(0, buffer.length());
                        cursor.updatePos(formattedHeader.getValuePos());
                        break;
                    } else {
                        String value = header.getValue();
                        // Plain headers whose value is null are skipped and the search moves on to
                        // the next header.
                        if (value != null) {
                            buffer = value;
                            cursor = new ParserCursor(0, buffer.length());
                            break;
                        }
                    }
                }
            }
            if (cursor != null) {
                // parseElement must advance the cursor on every call; a null result without
                // progress would loop here forever.
                while (!cursor.atEnd()) {
                    T parseHeaderElement = parseElement(buffer, cursor);
                    if (parseHeaderElement != null) {
                        nextElement = parseHeaderElement;
                        return;
                    }
                }
                if (cursor.atEnd()) {
                    cursor = null;
                    buffer = null;
                }
            }
        }
    }

    @Override
    public boolean hasNext() {
        if (nextElement == null) {
            fetchNextElement();
        }
        return nextElement != null;
    }

    @Override
    public T next() {
        if (nextElement == null) {
            fetchNextElement();
        }
        if (nextElement == null) {
            // Reached when the headers are exhausted, including when the header iterator was empty
            // from the start.
            throw new NoSuchElementException("No more header elements available");
        }
        T nextElement = this.nextElement;
        this.nextElement = null;
        return nextElement;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    public abstract T parseElement(CharSequence buffer, ParserCursor cursor);
}
