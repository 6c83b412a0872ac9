package rxsubscriber

import app.log.Logger
import io.reactivex.subscribers.DisposableSubscriber

/**
 * Builds the subscribers of the promotion page's requests: each result goes to the given
 * callback, whose parameter type the caller vouches for (a request mapped through an untyped
 * mapper still delivers that type); a failure is logged.
 */
object SubscriberFactory {

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> create(callback: (T) -> Unit): DisposableSubscriber<Any?> = object : DisposableSubscriber<Any?>() {
        override fun onNext(t: Any?) {
            callback(t as T)
        }

        override fun onError(t: Throwable) {
            Logger.logException(t)
        }

        override fun onComplete() {
        }
    }
}
