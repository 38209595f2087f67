/*
 * Node of a singly linked chain of HTTP client execution handlers, with a null next marking the
 * chain's end.
 */
package unnamed;

import org.apache.hc.client5.http.classic.ExecChainHandler;

public final class ChainLink {
    public final ExecChainHandler handler;
    public final ChainLink next;

    public ChainLink(ExecChainHandler handler, ChainLink next) {
        this.handler = handler;
        this.next = next;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints only the next node's handler class, so the output goes one level deep.
        sb.append("{handler=").append(this.handler.getClass()).append(", next=")
          .append((this.next != null ? this.next.handler.getClass() : "null")).append('}');
        return sb.toString();
    }
}
