/*
 * Static pass-throughs to a Guava ValueGraph's predecessors and successors; Guava throws
 * IllegalArgumentException if the node is not in the graph.
 */
package unnamed;

import com.google.common.graph.ValueGraph;

public final class ValueGraphs<N, V> {

    public static Iterable predecessors(final ValueGraph valueGraph, final Object obj) {
        return valueGraph.predecessors(obj);
    }

    public static Iterable successors(final ValueGraph valueGraph, final Object obj) {
        return valueGraph.successors(obj);
    }
}
