package reactive

import app.dispatch.FlowableUtils
import io.reactivex.Flowable

/**
 * Runs the request on the io scheduler and delivers its results on the main thread, as
 * [FlowableUtils.applyTransformer] does.
 */
fun <T> Flowable<T>.applyTransformer(): Flowable<T> = FlowableUtils.applyTransformer(this)
