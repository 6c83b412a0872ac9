package db

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Small shared helpers for the home screen's server queries.
 */
object CacheHelper {

    /**
     * Runs the query on the io scheduler and hands its results to the main thread.
     */
    @JvmStatic
    fun <T> applyScheduler(flowable: Flowable<T>): Flowable<T> =
        flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Like [applyScheduler], and the last result is replayed to later subscribers instead of
     * querying again.
     */
    @JvmStatic
    fun <T> withCache(flowable: Flowable<T>): Flowable<T> =
        applyScheduler(flowable).cache()
}
