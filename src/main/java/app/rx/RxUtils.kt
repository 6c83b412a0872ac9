package app.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Scheduler helpers for API streams: the work runs on the io scheduler and the results are
 * delivered on the main thread.
 */
object RxUtils {

    @JvmStatic
    fun <T> applySchedulers(source: Flowable<T>): Flowable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(source: Observable<T>): Observable<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(source: Single<T>): Single<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applySchedulers(source: Maybe<T>): Maybe<T> =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun applySchedulers(source: Completable): Completable =
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    fun <T> applyScheduler(source: Single<T>): Single<T> = applySchedulers(source)

    /** [applySchedulers] of a Flowable, as the coupon verify presenter names it. */
    fun <T> applyScheduler(source: Flowable<T>): Flowable<T> = applySchedulers(source)

    @JvmStatic
    fun <T> schedulersHandling(source: Flowable<T>): Flowable<T> = applySchedulers(source)

    /** The same; [label] names the call for reading the code only and is not used. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun <T> schedulersHandling(source: Flowable<T>, label: String): Flowable<T> = applySchedulers(source)

    @JvmStatic
    fun <T> wrap(source: Flowable<T>): Flowable<T> = applySchedulers(source)
}
