/*
 * Exposes a Kotlin Random as a java.util.Random by delegating each draw to impl. Inherited Java
 * methods built on next(bits) draw from impl as well.
 */
package unnamed

import java.util.Random as JRandom
import kotlin.random.Random

class KotlinRandomAdapter(val impl: Random) : JRandom() {

	var seedSet = false

	private companion object {
		private const val serialVersionUID = 0L
	}

	/* Override */

	override fun nextBoolean(): Boolean = impl.nextBoolean()

	override fun nextBytes(bytes: ByteArray) {
		impl.nextBytes(bytes)
	}

	override fun nextDouble(): Double = impl.nextDouble()

	override fun nextFloat(): Float = impl.nextFloat()

	override fun nextInt(): Int = impl.nextInt()

	override fun nextInt(bound: Int): Int = impl.nextInt(bound)

	override fun nextLong(): Long = impl.nextLong()

	public override fun next(bits: Int): Int = impl.nextBits(bits)

	/**
	 * The seed is never passed to impl. The first call only sets seedSet, and every later call
	 * throws.
	 */
	override fun setSeed(seed: Long) {

		if (seedSet) throw UnsupportedOperationException("Setting seed is not supported.")
		else {
			seedSet = true
		}
	}
}
