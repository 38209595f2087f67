/*
 * Forms a singly linked chain of async exec handlers, where each node holds one handler and the
 * node after it, and a null next ends the chain.
 */
package unnamed;

import org.apache.hc.client5.http.async.AsyncExecChainHandler;

/**
 * Internal representation of an element in the exec chain.
 */
public final class ExecChainNode {

    public final AsyncExecChainHandler handler;
    public final ExecChainNode next;

    public ExecChainNode(final AsyncExecChainHandler handler, final ExecChainNode next) {
        this.handler = handler;
        this.next = next;
    }

    @Override
    public final String toString() {
        // Prints only the classes of this handler and the next one, not the rest of the chain.
        return "{"
                + "handler=" + this.handler.getClass()
                + ", next=" + (this.next != null ? this.next.handler.getClass() : "null")
                + '}';
    }

}
