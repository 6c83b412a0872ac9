/*
 * Runs action only for a non-negative index that path1 accepts. By default path1 is
 * AlwaysTruePredicate, so every such index runs.
 */
package sidebar2

fun invokeIfValid(
    index: Int,
    otherAction: (Int) -> Unit = {},
    action: (Int) -> Unit,
    path1: (Int) -> Boolean = AlwaysTruePredicate
) {
    if (index < 0) return

    if (path1(index)) {
        action(index)
    }
}

object AlwaysTruePredicate : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        return true
    }
}
