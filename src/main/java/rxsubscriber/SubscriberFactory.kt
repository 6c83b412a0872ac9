package rxsubscriber

import app.log.Logger
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Builds the subscribers of the promotion page's requests: each result goes to the given
 * callback; a failure is logged.
 */
object SubscriberFactory {

    @JvmStatic
    fun <T> create(callback: (T) -> Unit): DisposableSubscriber<T> = object : DisposableSubscriber<T>() {
        override fun onNext(t: T) {
            callback(t)
        }

        override fun onError(t: Throwable) {
            Logger.logException(t)
        }

        override fun onComplete() {
        }
    }
}
