package observer

import io.reactivex.functions.Consumer

/**
 * Collects the items a stream emits as one list into [target], adding them after what it holds.
 */
class CouponChangeObserver<T>(private val target: MutableList<T>) : Consumer<List<T>> {

    override fun accept(items: List<T>) {
        target.addAll(items)
    }
}
