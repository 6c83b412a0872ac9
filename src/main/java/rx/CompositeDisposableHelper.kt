package rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the subscriptions of a screen or presenter so they can all be disposed together.
 */
class CompositeDisposableHelper {
    @JvmField
    val compositeDisposable = CompositeDisposable()

    @JvmField
    val disposables: CompositeDisposable = compositeDisposable

    fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun clear() {
        compositeDisposable.clear()
    }
}
