package app.rx

import app.api.ApiObserver

/**
 * Subscriber for a screen's data request: hands each result to [onResult]; errors are logged.
 */
class PageObserver<T>(private val onResult: (T) -> Unit) : ApiObserver<T>() {

    override fun onNext(t: T) = onResult(t)

    companion object {
        @JvmStatic
        fun <T> create(onResult: (T) -> Unit): PageObserver<T> = PageObserver(onResult)

        /** A subscriber that only keeps the request running; results are not used. */
        @JvmStatic
        fun <T> create(): PageObserver<T> = PageObserver { }

        @JvmStatic
        fun <T> of(onResult: (T) -> Unit): PageObserver<T> = PageObserver(onResult)
    }
}
