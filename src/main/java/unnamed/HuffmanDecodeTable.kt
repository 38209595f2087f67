/*
 * Either builds a byte-wise Huffman decoding tree from code lengths and codes, or wraps a property
 * used to find a class's neighbors in a graph search. Both constructors store their result in
 * root. getNeighbors casts root to that property and applies it to the given class.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.`KClasses$b`
import kotlin.reflect.jvm.internal.impl.utils.DFS
import org.apache.hc.core5.util.Asserts

class HuffmanDecodeTable : DFS.Neighbors<KClass<*>> {
    // Root node of the decoding tree, or the property that yields a class's neighbors
    val root: Any

    // Builds the decoding tree; each tree level consumes 8 bits of a code
    constructor(lengths: ByteArray, codes: IntArray) {
        val rootNode = HuffmanNode()
        codes.indices.forEach {
            val code = codes[it]
            var length = lengths[it].toInt()
            var curr: HuffmanNode? = rootNode
            // Lengths over 8 walk down one level per full byte. A 13-bit code uses its top 8 bits,
            // (code ushr 5) and 0xFF, as the child index, which leaves 5 bits.
            while (length > 8) {
                val children = curr!!.children
                check(children != null) { "Invalid Huffman code: prefix not unique" }
                length -= 8
                val i = ((code ushr length) and 0xFF)
                if (children[i] == null) {
                    Asserts.notNull(children, "Children nodes")
                    children[i] = HuffmanNode()
                }
                curr = curr.children?.get(i)
            }

            val node = HuffmanNode(
                /* value = */ it,
                /* bits = */ length
            )
            // The leaf fills every slot that starts with its remaining bits: code 0b101 with
            // length 3 gives shift 5 and slots 160 to 191.
            val shift: Int = 8 - length
            val from = (code shl shift) and 0xFF
            val to = from + (1 shl shift)
            for (j in from until to) {
                val children = curr!!.children
                Asserts.notNull(children, "Children nodes")
                children!![j] = node
            }
        }
        root = rootNode
    }

    constructor(neighbors: `KClasses$b`) {
        root = neighbors
    }

    override fun getNeighbors(current: KClass<*>): Iterable<KClass<*>> {
        @Suppress("UNCHECKED_CAST")
        return (root as KProperty1<KClass<*>, Iterable<KClass<*>>>).invoke(current)
    }
}
