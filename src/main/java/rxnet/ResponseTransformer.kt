package rxnet

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs a REST call on the io scheduler and delivers its answer on the main thread.
 */
class ResponseTransformer<T> : FlowableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Flowable<T> =
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
