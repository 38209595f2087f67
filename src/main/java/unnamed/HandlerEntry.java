/*
 * Holds a hostname, a URI pattern and a handler of any type in final fields; toString prints all
 * three, with null ones shown as "null", e.g. HandlerEntry [hostname=h, uriPattern=/p,
 * handler=null].
 */
package unnamed;

public final class HandlerEntry<T> {
    public final String hostname;
    public final String uriPattern;
    public final T handler;

    public HandlerEntry(final String hostname, final String uriPattern, final T handler) {
        super();
        this.hostname = hostname;
        this.uriPattern = uriPattern;
        this.handler = handler;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder()
                .append("HandlerEntry [hostname=")
                .append(hostname)
                .append(", uriPattern=")
                .append(uriPattern)
                .append(", handler=")
                .append(handler)
                .append("]");
        return builder.toString();
    }

}
