package random

import java.util.Random

/**
 * Adapts a java.util.Random to RandomBase; every draw goes to whatever instance implRandom()
 * returns.
 */
abstract class JavaRandomBridge : RandomBase() {

    abstract fun implRandom(): Random

    // upper bitCount bits of a random int; 0 when bitCount is 0
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (implRandom().nextInt() ushr (32 - bitCount))

    override fun nextInt2(): Int = implRandom().nextInt()

    override fun nextIntBound(bound: Int): Int = implRandom().nextInt(bound)
}
