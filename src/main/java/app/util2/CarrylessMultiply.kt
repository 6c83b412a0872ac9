package app.util2

import org.spongycastle.math.raw.Interleave

/**
 * Carry-less squaring of field words: each bit of a word moves to every other bit position
 * (spongycastle's Interleave).
 */
object CarrylessMultiply {

    /** Squares the 64-bit word [x] into the two words of [z] at [zOff]. */
    fun multiplyWord(x: Long, z: LongArray, zOff: Int) = Interleave.expand64To128(x, z, zOff)

    /** Squares a 32-bit word into a 64-bit word. */
    fun squareWord(x: Int): Long = Interleave.expand32to64(x)
}
