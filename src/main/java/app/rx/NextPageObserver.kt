package app.rx

import app.api.ApiObserver

/**
 * End subscriber of a paged load whose results are already handled upstream (in `doOnNext` and
 * `doOnError`): it keeps the stream running, and errors are only logged.
 */
class NextPageObserver<T> : ApiObserver<T>() {

    override fun onNext(t: T) {
    }
}
