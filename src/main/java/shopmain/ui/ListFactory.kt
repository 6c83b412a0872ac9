@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package shopmain.ui

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dispatch.ColorRes
import app.dispatch.IdRes2
import app.reflect.ParameterHolder
import app.util2.CarrylessMultiply
import com.google.android.material.snackbar.Snackbar
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * An empty vararg gets a fresh list without wrapping the array; otherwise the elements are copied
 * into a new ArrayList, so later writes to the array do not reach it.
 */
fun <T> toArrayList(vararg elements: T): ArrayList<T> =
        if (elements.isEmpty()) ArrayList()
        else ArrayList(ArrayAsCollection(elements, isVarargs = true))

@OptIn(InternalCoroutinesApi::class)
public suspend fun delay(timeMillis: Long) {
    // Zero or negative returns without entering suspendCancellableCoroutine, so there is also no
    // cancellation check.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // The dispatcher's own Delay is used when it has one; otherwise DefaultExecutor is
            // used.
            val delay = cont.context[ContinuationInterceptor] as? Delay ?: DefaultExecutor
            delay.scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

fun ParameterHolder<*>.arity(): Int = parameterTypes().size

fun <T> List<T>.lastIndexOf(): Int = size - 1

/**
 * Splits [polynomial] (7 packed 64-bit words) into [bits] (7 words of 59 bits each).
 */
internal fun spreadBits(polynomial: LongArray, bits: LongArray) {
    val p0 = polynomial[0]
    val p1 = polynomial[1]
    val p2 = polynomial[2]
    val p3 = polynomial[3]
    val p4 = polynomial[4]
    val p5 = polynomial[5]
    val p6 = polynomial[6]

    // The mask keeps 59 bits, and word i holds bits 59i to 59i+58. For example, bits[1] is the top
    // 5 bits of p0 followed by the low 54 bits of p1.
    bits[0] = p0 and 0x7FFFFFFFFFFFFFFL
    bits[1] = p0 ushr 59 xor (p1 shl 5) and 0x7FFFFFFFFFFFFFFL
    bits[2] = p1 ushr 54 xor (p2 shl 10) and 0x7FFFFFFFFFFFFFFL
    bits[3] = p2 ushr 49 xor (p3 shl 15) and 0x7FFFFFFFFFFFFFFL
    bits[4] = p3 ushr 44 xor (p4 shl 20) and 0x7FFFFFFFFFFFFFFL
    bits[5] = p4 ushr 39 xor (p5 shl 25) and 0x7FFFFFFFFFFFFFFL
    // The last word is not masked, so it keeps every remaining bit that fits in 64.
    bits[6] = (p5 ushr 34) xor (p6 shl 30)
}

/**
 * Multiplies [x] × [y] without reduction using carryless multiplication.
 * The 14-word product is XORed into [z].
 */
internal fun multiplyPolynomials(x: LongArray, y: LongArray, z: LongArray) {
    val xBits = LongArray(7)
    val yBits = LongArray(7)
    spreadBits(x, xBits)
    spreadBits(y, yBits)
    for (yi in 0 until 7) {
        val yw = yBits[yi]
        // products of yw with every 3-bit value
        val table = LongArray(8)
        table[1] = yw
        table[2] = table[1] shl 1
        table[3] = table[2] xor yw
        table[4] = table[2] shl 1
        table[5] = table[4] xor yw
        table[6] = table[3] shl 1
        table[7] = table[6] xor yw
        for (xi in 0 until 7) {
            val xw = xBits[xi]
            val first = xw.toInt()
            // xw is consumed 6 bits at a time as two 3-bit lookups, the second shifted by 3. This
            // first step covers bits 0 to 5, and the loop covers shifts 54 down to 6.
            var lo = table[first and 7] xor (table[(first ushr 3) and 7] shl 3)
            var hi = 0L
            var shift = 54
            // The loop stops before shift 0 because `ushr 64` acts as `ushr 0` on the JVM and
            // would copy tn whole into hi.
            while (shift > 0) {
                val nibble = (xw ushr shift).toInt()
                val tn = table[nibble and 7] xor (table[(nibble ushr 3) and 7] shl 3)
                lo = lo xor (tn shl shift)
                // hi collects the bits of tn that `shl shift` pushed past bit 63.
                hi = hi xor (tn ushr 64 - shift)
                shift -= 6
            }
            // Slot xi+yi takes the low 59 bits of the product, and slot r+1 takes product bits 59
            // and up.
            val r = xi + yi
            z[r] = z[r] xor (lo and 0x7FFFFFFFFFFFFFFL)
            z[r + 1] = z[r + 1] xor ((hi shl 5) xor (lo ushr 59))
        }
    }
    // Pack the 59-bit result words back into 64-bit words
    val w0 = z[0]
    val w1 = z[1]
    val w2 = z[2]
    val w3 = z[3]
    val w4 = z[4]
    val w5 = z[5]
    val w6 = z[6]
    val w7 = z[7]
    val w8 = z[8]
    val w9 = z[9]
    val w10 = z[10]
    val w11 = z[11]
    val w12 = z[12]
    val w13 = z[13]

    z[0] = w0 xor (w1 shl 59)
    z[1] = w1 ushr 5 xor (w2 shl 54)
    z[2] = w2 ushr 10 xor (w3 shl 49)
    z[3] = w3 ushr 15 xor (w4 shl 44)
    z[4] = w4 ushr 20 xor (w5 shl 39)
    z[5] = w5 ushr 25 xor (w6 shl 34)
    z[6] = w6 ushr 30 xor (w7 shl 29)
    z[7] = w7 ushr 35 xor (w8 shl 24)
    z[8] = w8 ushr 40 xor (w9 shl 19)
    z[9] = w9 ushr 45 xor (w10 shl 14)
    z[10] = w10 ushr 50 xor (w11 shl 9)
    z[11] = w11 ushr 55 xor (w12 shl 4) xor (w13 shl 63)
    z[12] = w12 ushr 60 xor (w13 ushr 1)
    // 14 × 59 = 826 bits end inside z[12], so z[13] is always zero after packing.
    z[13] = 0L
}

/**
 * Squares [x] without reduction by spreading its bits.
 * The 13-word result is written to [z].
 */
internal fun squarePolynomial(x: LongArray, z: LongArray) {
    // Each x[i] fills z[2i] and z[2i+1], so z needs 13 words. Only the low 32 bits of x[6] reach
    // squareWord.
    for (i in 0 until 6) {
        CarrylessMultiply.multiplyWord(x[i], z, i shl 1)
    }
    z[12] = CarrylessMultiply.squareWord(x[6].toInt())
}

internal fun throwCountOverflow() {
    throw ArithmeticException("Count overflow has happened.")
}

internal fun throwIndexOverflow() {
    throw ArithmeticException("Index overflow has happened.")
}

/**
 * Returns a new read-only list of given elements.
 */
public fun <T> asListOrEmpty(vararg elements: T): List<T> = if (elements.size > 0) elements.asList() else emptyList()

/**
 * Returns a read-only list holding only [element].
 */
public fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

/**
 * Returns a new read-only list with the specified element, or an empty list if the given element is `null`.
 */
public fun <T> listOrEmpty(element: T?): List<T> =
    if (element != null) singletonListOf(element) else emptyList()

/**
 * Squares [a] with reduction [count] times. Result written to [z].
 */
internal fun squareRepeated(a: LongArray, count: Int, z: LongArray) {
    // A count of 0 or less still squares once, because the loop test pre-decrements.
    val tmp126 = LongArray(13)
    var i = count
    squarePolynomial(a, tmp126)
    reduceModulo(tmp126, z)
    while (--i > 0) {
        // z may be the same array as a, because each pass reads into tmp126 before z is written.
        squarePolynomial(z, tmp126)
        reduceModulo(tmp126, z)
    }
}

/**
 * Reduces the 13-word product [r] into the 7-word field element [z].
 */
internal fun reduceModulo(r: LongArray, z: LongArray) {
    val r0 = r[0]
    val r1 = r[1]
    val r2 = r[2]
    val r3 = r[3]
    val r4 = r[4]
    val r5 = r[5]
    val r6 = r[6]
    val r7 = r[7]
    val r8 = r[8]
    val r9 = r[9]
    val r10 = r[10]
    val r11 = r[11]
    val r12 = r[12]

    // All of r is read into locals first, so z may be the same array as r.
    val u7 = r7 xor (r12 ushr 2)
    val u6 = r6 xor ((r12 ushr 25) xor (r12 shl 62)) xor (r11 ushr 2)
    // Bits of u6 above bit 25 are folded back into z[0] and z[1]. The result keeps 25 bits in
    // z[6], or 409 bits in all.
    val carry = u6 ushr 25
    z[0] = r0 xor (u7 shl 39) xor carry
    z[1] = (carry shl 23) xor (r1 xor (r8 shl 39) xor ((u7 ushr 25) xor (u7 shl 62)))
    z[2] = r2 xor (r9 shl 39) xor ((r8 ushr 25) xor (r8 shl 62)) xor (u7 ushr 2)
    z[3] = r3 xor (r10 shl 39) xor ((r9 ushr 25) xor (r9 shl 62)) xor (r8 ushr 2)
    z[4] = r4 xor (r11 shl 39) xor ((r10 ushr 25) xor (r10 shl 62)) xor (r9 ushr 2)
    z[5] = r5 xor (r12 shl 39) xor ((r11 ushr 25) xor (r11 shl 62)) xor (r10 ushr 2)
    z[6] = u6 and 0x1FFFFFFL
}

/**
 * Multiplies [x] × [y] and reduces the product. Result written to [z].
 */
internal fun multiplyReduce(x: LongArray, y: LongArray, z: LongArray) {
    // Fresh and zeroed on each call, because multiplyPolynomials XORs into all 14 words.
    val tmp = LongArray(14)
    multiplyPolynomials(x, y, tmp)
    reduceModulo(tmp, z)
}

/**
 * Multiplies [x] × [y] and XORs unreduced product into [accumulator].
 */
internal fun multiplyAccumulate(x: LongArray, y: LongArray, accumulator: LongArray) {
    val tmp = LongArray(14)
    multiplyPolynomials(x, y, tmp)
    // tmp[13] is always zero after packing, so only 13 words are added. The accumulator needs at
    // least 13.
    for (i in 0 until 13) {
        accumulator[i] = accumulator[i] xor tmp[i]
    }
}

/**
 * Creates a new [ArrayList] with the specified [elements].
 */
public fun <T> newArrayListOf(vararg elements: T): MutableList<T> =
    if (elements.isEmpty()) arrayListOf() else ArrayList(ArrayAsCollection(elements, isVarargs = true))

/** Returns a new read-only list only of those given elements, that are not null. */
public fun <T : Any> listOfNotNull(vararg elements: T?): List<T> =
    elements.filterNotNull()

/**
 * Returns an empty list for an empty [list], a single-element list for a list of one element,
 * and [list] itself otherwise.
 */
public fun <T> optimizeReadOnly(list: List<T>): List<T> {
    val size = list.size
    return when (size) {
        0 -> emptyList()
        1 -> singletonListOf(list[0])
        else -> list
    }
}

internal fun styleSnackbar(snackbar: Snackbar) {
    val ctx = snackbar.context
    val snackbarActionColor = ContextCompat.getColor(ctx, ColorRes.cms_color_regularBlue)
    val snackbarTextColor = ContextCompat.getColor(ctx, ColorRes.cms_color_black)
    val snackbarBackColor = ContextCompat.getColor(ctx, ColorRes.cms_color_white)

    snackbar.setActionTextColor(snackbarActionColor)
    snackbar.view.findViewById<TextView>(IdRes2.snackbar_text).setTextColor(snackbarTextColor)
    snackbar.view.setBackgroundColor(snackbarBackColor)
}

/**
 * Starts this coroutine with the given [receiver] and [completion] as a continuation.
 * [onCancellation] call is installed if cancellation of this [Job] happens.
 */
@OptIn(InternalCoroutinesApi::class)
internal fun <T> (suspend (T) -> Unit).startCoroutineCancellable(
    receiver: T,
    completion: Continuation<Unit>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) = runSafely(completion) {
    // The coroutine is created unintercepted and then wrapped so that its first step runs on its
    // dispatcher. A throw while starting is sent to completion.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}

/**
 * Similar to [startCoroutineCancellable], but for already created coroutine.
 * [fatalCompletion] is used only when interception machinery throws an exception
 */
@OptIn(InternalCoroutinesApi::class)
public fun Continuation<Unit>.startCoroutineUnintercepted(fatalCompletion: Continuation<*>) {
    runSafely(fatalCompletion) {
        intercepted().resumeCancellableWith(Result.success(Unit), null)
    }
}

/**
 * Runs given [block] and completes completion with its exception if it occurs during the block execution.
 */
private inline fun runSafely(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Fatal exception in coroutine machinery
        completion.resumeWith(Result.failure(e))
    }
}
