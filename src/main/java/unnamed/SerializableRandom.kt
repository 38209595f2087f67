/*
 * Adapts a java.util.Random to Kotlin's Random by drawing all bits from impl, and lets the wrapper
 * be serialized.
 */
package unnamed

import java.io.Serializable
import java.util.Random
import kotlin.random.AbstractPlatformRandom

class SerializableRandom constructor(override val impl: Random) : AbstractPlatformRandom(), Serializable {


    companion object {
        private const val serialVersionUID: Long = 0
    }
}
