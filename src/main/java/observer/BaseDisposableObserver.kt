package observer

import io.reactivex.observers.DisposableObserver

/**
 * A disposable Rx observer whose subclasses handle only the events they care about: an error or
 * the completion is ignored unless overridden.
 */
abstract class BaseDisposableObserver<T> : DisposableObserver<T>() {

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
