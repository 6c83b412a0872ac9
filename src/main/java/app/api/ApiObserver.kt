package app.api

import app.log.Logger
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Subscriber for API streams: subclasses handle each result in [onNext]; errors are logged
 * unless a subclass handles them itself.
 */
abstract class ApiObserver<T> : DisposableSubscriber<T>() {

    override fun onError(e: Throwable) {
        Logger.logError(e)
    }

    override fun onComplete() {
    }
}
