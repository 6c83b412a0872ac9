/*
 * Implements carry-less arithmetic on binary polynomials held as four 64-bit words, with unreduced
 * products kept as eight words, plus small string helpers for class names, identity hashes, number
 * formatting and coroutine continuations. multiply splits each operand into 60-bit limbs with
 * splitWords, forms limb products with multiplyWord and repacks them into 64-bit words, while
 * square hands each word to CouponRepository. reduce folds an eight-word result back to four
 * words, and multiplyReduce, squareReduce and squareRepeated chain these steps through a scratch
 * array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation

object BinaryFieldMath {

    /**
     * Works on all eight words, so z needs eight; z may be x or y because each word is read before
     * it is written.
     */
    fun xor(x: LongArray, y: LongArray, z: LongArray) {
        z[0] = x[0] xor y[0]
        z[1] = x[1] xor y[1]
        z[2] = x[2] xor y[2]
        z[3] = x[3] xor y[3]
        z[4] = x[4] xor y[4]
        z[5] = x[5] xor y[5]
        z[6] = x[6] xor y[6]
        z[7] = x[7] xor y[7]
    }

    fun getSimpleClassName(any: Any): String = any.javaClass.simpleName

    fun identityHashHex(any: Any): String = Integer.toHexString(System.identityHashCode(any))

    /**
     * Uses the default locale, so the decimal separator may be a comma; decimals 2 turns 3.14159
     * into "3.14" in an English locale.
     */
    fun formatDouble(value: Double, decimals: Int): String = String.format("%.${decimals}f", value)

    /**
     * A DispatchedContinuation already prints a readable form; any other continuation gets its
     * toString plus identity hash, falling back to its class name if toString throws.
     */
    fun describe(continuation: Continuation<*>): String =
            if (continuation is DispatchedContinuation<*>) {
                continuation.toString()
            } else {
                runCatching { "$continuation@${identityHashHex(continuation)}" }
                    .getOrElse { throwable ->
                        "${continuation.javaClass.name}@${identityHashHex(continuation)}"
                    }
            }

    // Repacks four 64-bit words into 60-bit limbs.
    fun splitWords(w: LongArray, wOut: LongArray) {
        val w0 = w[0]
        val w1 = w[1]
        val w2 = w[2]
        val w3 = w[3]
        wOut[0] = w0 and 0x0FFFFFFFFFFFFFFFL
        wOut[1] = (w0 ushr 60) xor (w1 shl 4) and 0x0FFFFFFFFFFFFFFFL
        wOut[2] = (w1 ushr 56) xor (w2 shl 8) and 0x0FFFFFFFFFFFFFFFL
        // The last limb is not masked, and w3 shl 12 drops the top 12 bits of w3, so only the low
        // 240 bits of the input survive the split.
        wOut[3] = (w2 ushr 52) xor (w3 shl 12)
    }

    // Carry-less product of x and y, unreduced, written as eight words into zz.
    fun multiply(x: LongArray, y: LongArray, zz: LongArray) {
        // zz must be all zeros on entry because multiplyWord xors into it rather than assigning;
        // both callers in this object pass a fresh array.
        val _x = LongArray(4)
        val _y = LongArray(4)
        splitWords(x, _x)
        splitWords(y, _y)

        // Nine multiplyWord calls in all instead of sixteen: these four diagonal limb products,
        // then products of xored limb pairs that are added back after the prefix-xor passes.
        multiplyWord(_x[0], _y[0], zz, 0)
        multiplyWord(_x[1], _y[1], zz, 1)
        multiplyWord(_x[2], _y[2], zz, 2)
        multiplyWord(_x[3], _y[3], zz, 3)

        // Runs top-down so each zz[i] is xored with the old zz[i - 1] before that word changes.
        for (i in 5 downTo 1) zz[i] = zz[i] xor zz[i - 1]

        multiplyWord(_x[0] xor _x[1], _y[0] xor _y[1], zz, 1)
        multiplyWord(_x[2] xor _x[3], _y[2] xor _y[3], zz, 3)

        for (i in 7 downTo 2) zz[i] = zz[i] xor zz[i - 2]

        val b0 = _x[0] xor _x[2]
        val b1 = _x[1] xor _x[3]
        val b2 = _y[0] xor _y[2]
        val b3 = _y[1] xor _y[3]

        multiplyWord(b0 xor b1, b2 xor b3, zz, 3)

        // Three words are needed because the product written at offset 1 spills into index 2.
        val pMiddle = LongArray(3)
        multiplyWord(b0, b2, pMiddle, 0)
        multiplyWord(b1, b3, pMiddle, 1)

        val p0 = pMiddle[0]
        val p1 = pMiddle[1]
        val p2 = pMiddle[2]

        zz[2] = zz[2] xor p0
        zz[3] = zz[3] xor p0 xor p1
        zz[4] = zz[4] xor p1 xor p2
        zz[5] = zz[5] xor p2

        val a0 = zz[0]
        val a1 = zz[1]
        val a2 = zz[2]
        val a3 = zz[3]
        val a4 = zz[4]
        val a5 = zz[5]
        val a6 = zz[6]
        val a7 = zz[7]

        // Limbs sit 60 bits apart, so shifting them repacks them into 64-bit words: limb 1 gives
        // its low 4 bits to word 0 and the rest to word 1.
        zz[0] = a0 xor (a1 shl 60)
        zz[1] = (a1 ushr 4) xor (a2 shl 56)
        zz[2] = (a2 ushr 8) xor (a3 shl 52)
        zz[3] = (a3 ushr 12) xor (a4 shl 48)
        zz[4] = (a4 ushr 16) xor (a5 shl 44)
        zz[5] = (a5 ushr 20) xor (a6 shl 40)
        zz[6] = (a6 ushr 24) xor (a7 shl 36)
        zz[7] = (a7 ushr 28)
    }

    // Carry-less product of two 60-bit limbs, xored into zz at zzOff and zzOff + 1.
    fun multiplyWord(x: Long, y: Long, zz: LongArray, zzOff: Int) {
        // tt[i] holds the carry-less product of i and y for i from 0 to 7, with tt[0] left at
        // zero.
        val tt = LongArray(8)

        tt[1] = y

        tt[2] = tt[1] shl 1

        tt[3] = tt[2] xor y

        tt[4] = tt[2] shl 1

        tt[5] = tt[4] xor y

        tt[6] = tt[3] shl 1

        tt[7] = tt[6] xor y

        var u = x.toInt().toLong()

        // Bits 0 to 5 of x are handled before the loop as two 3-bit lookups, the upper one shifted
        // left by 3.
        var v = tt[(u shr 0 and 7L).toInt()] xor
                (tt[(u shr 3 and 7L).toInt()] shl 3)

        var w = 0L

        // k takes the values 54, 48, ..., 6, nine 6-bit windows that cover bits 6 to 59 of x.
        var k = 54
        do {
            u = x ushr k
            val tPos = (u shr 0 and 7L).toInt()
            val tNeg = (u shr 3 and 7L).toInt()
            val t = tt[tPos] xor (tt[tNeg] shl 3)
            v = v xor (t shl k)
            // ushr by -k shifts by 64 - k because the JVM uses only the low six bits of the count,
            // so w collects the bits that shl k pushed past bit 63.
            w = w xor (t ushr -k)
            k -= 6
        } while (k > 0)

        // The low 60 bits go to the first limb; bits from 60 up, from the top of v and from w
        // shifted left by 4, go to the next one.
        zz[zzOff] = zz[zzOff] xor (v and 0x0FFFFFFFFFFFFFFFL)
        // The masked term is nonzero only when bit 59 of y is set, because (y shl 4) shr 63
        // spreads that bit into all ones or all zeros.
        zz[zzOff + 1] = zz[zzOff + 1] xor
                ((((x and 0x0820820820820820L and ((y shl 4) shr 63)) ushr 5) xor w) shl 4) xor
                (v ushr 60)
    }

    /**
     * Words 0 to 2 are squared into offsets 0, 2 and 4; word 3 is handled in two 32-bit halves,
     * and zz[7] is cut to its low 32 bits.
     */
    fun square(x: LongArray, zz: LongArray) {
        CouponRepository.squareInto(x[0], zz, 0)
        CouponRepository.squareInto(x[1], zz, 2)
        CouponRepository.squareInto(x[2], zz, 4)
        zz[6] = CouponRepository.squareLow(x[3].toInt())
        zz[7] = CouponRepository.squareHigh((x[3] ushr 32).toInt()) and 0xFFFFFFFFL
    }

    // Folds an eight-word product back into four words modulo the field polynomial.
    fun reduce(zz: LongArray, z: LongArray) {
        val x0 = zz[0]
        val x1 = zz[1]
        val x2 = zz[2]
        val x3 = zz[3]
        val x4 = zz[4]
        val x5 = zz[5]
        val x6 = zz[6]
        val x7 = zz[7]

        // Words 7, 6, 5 and 4 are folded in turn, each xored into lower words at shifts of 17 and
        // 47 bits, and each folded word is folded again in the next step.
        val xe = x6 xor (x7 ushr 17)
        val xf = x5 xor (x7 shl 47) xor (xe ushr 17)
        val xg = x4 xor (x7 ushr 47) xor (xe shl 47) xor (xf ushr 17)

        val z3 = x3 xor
                (x7 shl 17) xor
                (xe ushr 47) xor
                (xf shl 47) xor
                (xg ushr 17)

        // Bit 47 of word 3 is overall bit 239, so u holds every bit at 239 or above; each such bit
        // 239 + j is moved to bit j in z[0] and bit 158 + j through u shl 30 in z[2].
        val u = z3 ushr 47

        z[0] = x0 xor (xg shl 17) xor u
        z[1] = x1 xor (xf shl 17) xor (xg ushr 47)
        z[2] = (u shl 30) xor (x2 xor (xe shl 17) xor (xf ushr 47) xor (xg shl 47))
        z[3] = 0x7FFFFFFFFFFFL and z3
    }

    fun multiplyReduce(x: LongArray, y: LongArray, z: LongArray) {
        val tt = LongArray(8)
        multiply(x, y, tt)
        reduce(tt, z)
    }

    fun squareReduce(x: LongArray, z: LongArray) {
        val tt = LongArray(8)
        square(x, tt)
        reduce(tt, z)
    }

    /**
     * An iterations value below 1 still squares once, because the first squaring sits outside
     * repeat; iterations 3 yields x to the 8th power, reduced.
     */
    fun squareRepeated(x: LongArray, iterations: Int, z: LongArray) {
        val tt: LongArray = LongArray(8)
        square(x, tt)
        reduce(tt, z)
        repeat(iterations - 1) {
            square(z, tt)
            reduce(tt, z)
        }
    }

    /**
     * z is an eight-word accumulator that stays unreduced: xor touches indices 0 to 7 of it.
     */
    fun multiplyAccumulate(x: LongArray, y: LongArray, z: LongArray) {
        val tt = LongArray(8)
        multiply(x, y, tt)
        xor(z, tt, z)
    }
}
