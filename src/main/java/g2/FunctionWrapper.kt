/*
 * Wraps either a one-argument Kotlin function or a ViewStateHolder as an androidx Function. Which
 * one depends on the constructor, recorded in kind. Kind 0 passes the input to the function
 * unchanged, and kind 1 returns a Boolean.
 */
package g2

import androidx.arch.core.util.Function
import kotlin.jvm.functions.Function1
import zf.ViewStateHolder

/**
 * Mapping function whose behaviour depends on the constructor used; [kind] selects it.
 */
class FunctionWrapper : Function<Any?, Any?> {
    val kind: Int
    val delegate: Any

    constructor(block: Function1<*, *>) {
        kind = 0
        delegate = block
    }

    constructor(holder: ViewStateHolder) {
        kind = 1
        delegate = holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? = when (kind) {
        0 -> (delegate as Function1<Any?, Any?>).invoke(input)
        else -> {
            // The result is true only when the input is true, the holder is not blocked, and
            // enabled holds exactly false. A null input or a null enabled value gives false.
            val holder = delegate as ViewStateHolder
            (input as Boolean?) == true && !holder.isBlocked && holder.enabled.value == false
        }
    }
}
