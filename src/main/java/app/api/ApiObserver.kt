package app.api

import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber for API calls: subclasses handle each result in onNext; an error is logged unless a
 * subclass handles it, and completion needs no handling.
 */
abstract class ApiObserver<T> : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        Logger.log(e)
    }

    override fun onComplete() {
    }
}
