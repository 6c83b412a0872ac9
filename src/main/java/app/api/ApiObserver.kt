package app.api

import app.log.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import org.reactivestreams.Subscription

/**
 * Subscriber for API streams: subclasses handle each result in [onNext]; errors are logged
 * unless a subclass handles them itself. It also observes Observable streams: their disposable
 * is held as the upstream, so disposing this subscriber disposes it too.
 */
abstract class ApiObserver<T> : DisposableSubscriber<T>(), Observer<T> {

    override fun onSubscribe(d: Disposable) {
        onSubscribe(object : Subscription {
            override fun request(n: Long) {
            }

            override fun cancel() {
                d.dispose()
            }
        })
    }

    override fun onError(e: Throwable) {
        Logger.logError(e)
    }

    override fun onComplete() {
    }
}
