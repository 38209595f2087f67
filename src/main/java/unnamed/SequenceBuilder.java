/*
 * Empty subclass of SequencesKt__SequenceBuilderKt; it adds no members or behavior.
 */
package unnamed;

import kotlin.sequences.SequencesKt__SequenceBuilderKt;

public class SequenceBuilder extends SequencesKt__SequenceBuilderKt {

    public SequenceBuilder() {
        super();
    }
}
