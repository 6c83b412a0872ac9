package app.core

import base.Throwables
import org.spongycastle.math.raw.Interleave as BitInterleave
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner as AnnotationOwner
import job.ExceptionFallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations as LazyAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext

/**
 * Implements mathematical operations on GF(2^m) fields, which are commonly used in
 * elliptic curve cryptography, together with a few unrelated helpers.
 */
object Gf2mMath {

    /**
     * Passes [exception] to the context's exception handler, or to the fallback handling
     * when there is none or the handler itself fails.
     */
    @JvmStatic
    fun handleUncaughtThrowable(ctx: CoroutineContext, exception: Throwable) {
        try {
            val handler = ctx.get(CoroutineExceptionHandler.Key)
            // An exception thrown by the handler itself goes to the catch block below.
            if (handler != null) {
                handler.handleException(ctx, exception)
                return
            }
        } catch (t: Throwable) {
            var reported = exception
            // If the handler rethrew the same exception it is reported as is; otherwise the
            // handler's failure is reported with the original exception attached as suppressed.
            if (exception !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                Throwables.addSuppressed(wrapped, exception)
                reported = wrapped
            }
            ExceptionFallback.handle(ctx, reported)
            return
        }
        ExceptionFallback.handle(ctx, exception)
    }

    /**
     * Adds two numbers represented in GF(2^m).
     *
     * @param x       First operand
     * @param y       Second operand
     * @param result  Result of the addition
     */
    @JvmStatic
    fun add(x: LongArray, y: LongArray, result: LongArray) {
        // Addition in GF(2^m) is a bitwise XOR of each word and never carries.
        result[0] = x[0] xor y[0]
        result[1] = x[1] xor y[1]
        result[2] = x[2] xor y[2]
        result[3] = x[3] xor y[3]
    }

    /**
     * Multiplies two numbers represented in GF(2^m) without reducing the product.
     *
     * @param x      First operand
     * @param y      Second operand
     * @param result Result of the multiplication
     */
    @JvmStatic
    fun multiply(x: LongArray, y: LongArray, result: LongArray) {
        var x0 = x[0]
        // Each operand is split into two 57-bit halves: bits 57-63 of word 0 join word 1, which is
        // shifted left by 7.
        val x1 = ((x[1] shl 7) xor (x0 ushr 57)) and 0x01FFFFFFFFFFFFFFL
        x0 = x0 and 0x01FFFFFFFFFFFFFFL
        var y0 = y[0]
        val y1 = ((y[1] shl 7) xor (y0 ushr 57)) and 0x01FFFFFFFFFFFFFFL
        y0 = 0x01FFFFFFFFFFFFFFL and y0
        val z = LongArray(6)
        partialMultiply(x0, y0, z, 0)
        partialMultiply(x1, y1, z, 2)
        // The third product, of the XORed halves, gives the middle term, so three partial products
        // replace four.
        partialMultiply(x0 xor x1, y0 xor y1, z, 4)
        val u = z[1] xor z[2]
        val z0 = z[0]
        val z3 = z[3]
        val z1 = z[4] xor z0 xor u
        val z2 = u xor (z[5] xor z3)

        // The 57-bit limbs are packed back into 64-bit words at bit offsets 0, 57, 114 and 171;
        // 114 = 64 + 50 and 171 = 128 + 43, which gives the shifts used here.
        result[0] = z0 xor (z1 shl 57)
        result[1] = (z1 ushr 7) xor (z2 shl 50)
        result[2] = (z2 ushr 14) xor (z3 shl 43)
        result[3] = z3 ushr 21
    }

    /**
     * Multiplies and then reduces two elements in the GF(2^m) field.
     *
     * @param x      First operand
     * @param y      Second operand
     * @param result Result of the multiplication and reduction
     */
    @JvmStatic
    fun multiplyAndReduce(x: LongArray, y: LongArray, result: LongArray) {
        val c = LongArray(4)
        multiply(x, y, c)
        reduce(c, result)
    }

    /**
     * Multiplies two elements in the GF(2^m) field and adds the unreduced product to [result].
     *
     * @param x      First operand
     * @param y      Second operand
     * @param result Accumulator the product is added to
     */
    @JvmStatic
    fun multiplyAccumulate(x: LongArray, y: LongArray, result: LongArray) {
        val c = LongArray(4)
        multiply(x, y, c)
        // result is both an input and the output, so the unreduced product is added to its current
        // value.
        add(result, c, result)
    }

    /**
     * Carry-less multiplication of two 57-bit values into two words of [z].
     *
     * @param x     First operand
     * @param y     Second operand
     * @param z     Output array
     * @param zOff  Offset of the two output words in [z]
     */
    @JvmStatic
    fun partialMultiply(x: Long, y: Long, z: LongArray, zOff: Int) {
        // Multiples 0..7 of y, used for three bits of x at a time
        val u = LongArray(8)
        u[1] = y
        u[2] = u[1] shl 1
        u[3] = u[2] xor y
        u[4] = u[2] shl 1
        u[5] = u[4] xor y
        u[6] = u[3] shl 1
        u[7] = u[6] xor y
        // The low 3 bits of x are handled first; the loop then takes 9 bits at a time at positions
        // 48, 39, 30, 21, 12 and 3.
        var v = u[x.toInt() and 7]
        var s = 0L
        var sPos = 48
        do {
            val ui = (x ushr sPos).toInt()
            val lo = u[ui and 7] xor (u[(ui ushr 3) and 7] shl 3) xor (u[(ui ushr 6) and 7] shl 6)
            v = v xor (lo shl sPos)
            // A shift of -sPos is a shift of 64 - sPos, so s collects the bits that overflow past
            // bit 63.
            s = s xor (lo ushr -sPos)
            sPos -= 9
        } while (sPos > 0)

        z[zOff] = 0x01FFFFFFFFFFFFFFL and v
        z[zOff + 1] =
            (((((x and 0x0100804020100800L) and ((y shl 7) shr 63)) ushr 8) xor s) shl 7) xor (v ushr 57)
    }

    /**
     * Reduces a value `x` in the GF(2^m) field using an irreducible polynomial.
     *
     * @param x      Value to be reduced
     * @param result Reduced result
     */
    @JvmStatic
    fun reduce(x: LongArray, result: LongArray) {
        val x0 = x[0]
        val x1 = x[1]
        val x2 = x[2]
        val x3 = x[3]

        // The high word is folded down with shifts that pair up to 64 (40 + 24 and 49 + 15).
        val t2 = x2 xor ((x3 ushr 40) xor (x3 ushr 49))
        val t1 = x1 xor ((x3 shl 15) xor (x3 shl 24)) xor ((t2 ushr 40) xor (t2 ushr 49))
        // Bits at 113 and above are folded once more at bit 0 and bit 9, using x^113 = x^9 + 1.
        val carry = t1 ushr 49

        result[0] = x0 xor ((t2 shl 15) xor (t2 shl 24)) xor carry xor (carry shl 9)
        // The reduced value is 113 bits: all of word 0 and the low 49 bits of word 1.
        result[1] = 0x0001FFFFFFFFFFFFL and t1
    }

    /**
     * Squares an element in the GF(2^m) field without reducing it.
     *
     * @param x      Element to be squared
     * @param result Result of the squaring operation
     */
    @JvmStatic
    fun square(x: LongArray, result: LongArray) {
        // Squaring in GF(2) spreads the bits so that bit i moves to bit 2i, turning each input
        // word into two output words.
        BitInterleave.expand64To128(x[0], result, 0)
        BitInterleave.expand64To128(x[1], result, 2)
    }

    /**
     * Creates the lazily resolved annotations of [annotationsOwner].
     */
    @JvmStatic
    fun ResolverContext.resolveAnnotations(annotationsOwner: AnnotationOwner): Annotations =
        LazyAnnotations(this, annotationsOwner, false)

    /**
     * Squares and then reduces an element in the GF(2^m) field.
     *
     * @param x      Element to be squared
     * @param result Result of the squaring and reduction operation
     */
    @JvmStatic
    fun squareAndReduce(x: LongArray, result: LongArray) {
        val c = LongArray(4)
        square(x, c)
        reduce(c, result)
    }

    /**
     * Raises a value `x` to the power of `2^n` in the GF(2^m) field.
     *
     * @param x      Value to be raised to power
     * @param n      Number of squarings
     * @param result Result of x^(2^n)
     */
    @JvmStatic
    fun squareNTimes(x: LongArray, n: Int, result: LongArray) {
        val c = LongArray(4)

        square(x, c)
        reduce(c, result)

        var remaining = n
        // At least one squaring is always done, so n of 0 or 1 both give x^2.
        while (--remaining > 0) {
            square(result, c)
            reduce(c, result)
        }
    }
}
