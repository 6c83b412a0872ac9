package app.util2

import org.spongycastle.math.raw.Interleave

/**
 * Word squaring for binary-field arithmetic: squaring in GF(2^m) spreads each bit of a word to
 * every other bit position (spongycastle's Interleave).
 */
object CouponRepository {

    /** Squares the 64-bit word [x] into the two words of [zz] at [zOff]. */
    fun squareInto(x: Long, zz: LongArray, zOff: Int) = Interleave.expand64To128(x, zz, zOff)

    /** Squares a 32-bit word into a 64-bit word. */
    fun squareLow(x: Int): Long = Interleave.expand32to64(x)

    /** Squares the low 16 bits of [x] into 32 bits. */
    fun squareHigh(x: Int): Long = Interleave.expand16to32(x).toLong()
}
