package core

import app.rx.RxUtils
import io.reactivex.Flowable

/** Runs a call on the io scheduler and hands its answer to the main thread. */
object FlowableHelper {
    @JvmStatic
    fun <T> prepare(flowable: Flowable<T>): Flowable<T> = RxUtils.applySchedulers(flowable)
}
