/*
 * Provides random integers in a half-open range on top of three abstract primitives.
 * nextIntInRange picks one of three strategies from the width of the range. The Default companion
 * forwards every call to the platform's default generator and serializes as a single shared
 * instance.
 */
package random

import java.io.Serializable

import platform.PlatformRandoms

abstract class RandomBase {

    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt2(): Int

    abstract fun nextIntBound(bound: Int): Int

    open fun nextIntInRange(from: Int, until: Int): Int {
        if (until > from) {
            val n = until - from
            if (n > 0 || n == Int.MIN_VALUE) {
                // Example: from=0 and until=8 give n=8; 8 has 28 leading zero bits, so nextBits(3)
                // returns 0..7. Int.MIN_VALUE also passes this test and takes 31 bits.
                if (n and -n == n) {  // n is a power of 2
                    return nextBits(31 - n.countLeadingZeroBits()) + from
                }

                var bits: Int
                var value: Int
                do {
                    // The unsigned shift makes bits a non-negative 31-bit value.
                    bits = nextInt2() ushr 1
                    value = bits % n
                } while (bits - value + (n - 1) < 0)
                // retries while bits fall into the incomplete last block of size n

                return value + from
            } else {
                // the range is wider than Int.MAX_VALUE: draw until a value falls inside it
                while (true) {
                    // This branch is reached when until - from overflowed, meaning the range is
                    // wider than Int.MAX_VALUE.
                    val rnd = nextInt2()
                    if (rnd in from until until) return rnd
                }
            }
        } else {
            throw IllegalArgumentException("Random range is empty: [${from}, ${until}).")
        }
    }

    companion object Default : RandomBase(), Serializable {

        private val defaultRandom: RandomBase = PlatformRandoms.current.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextInt2(): Int = defaultRandom.nextInt2()

        override fun nextIntBound(bound: Int): Int = defaultRandom.nextIntBound(bound)

        override fun nextIntInRange(from: Int, until: Int): Int = defaultRandom.nextIntInRange(from, until)

        /**
         * Serialization writes SerializedForm, and readResolve turns it back into Default, so only
         * one instance exists after deserialization.
         */
        private fun writeReplace(): Any = SerializedForm

        object SerializedForm : Serializable {
            private const val serialVersionUID = 0L

            private fun readResolve(): Any = Default
        }
    }
}
