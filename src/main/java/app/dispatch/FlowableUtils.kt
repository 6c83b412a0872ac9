package app.dispatch

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import rxtransform.SchedulerTransformer

object FlowableUtils {

    // tag names the composed expression in the error thrown for a null result
    @JvmStatic
    fun <T> applyTransformer(flowable: Flowable<T>, tag: String): Flowable<T> {

        // The result is checked for null so that a null surfaces as an error carrying tag.
        val result = flowable.compose(SchedulerTransformer<T>())
        return result ?: throw NullPointerException("$tag must not be null")
    }

    /**
     * Runs [flowable] on the io scheduler and delivers on the main thread, keeping its element type.
     */
    @JvmStatic
    fun <T> applyTransformer(flowable: Flowable<T>): Flowable<T> =
        flowable.compose(SchedulerTransformer<T>())

    /**
     * As [applyTransformer]; [tag] names the composed expression in the error thrown for a null
     * stream.
     */
    @JvmStatic
    fun <T> applySchedulers(flowable: Flowable<T>?, tag: String): Flowable<T> =
        (flowable ?: throw NullPointerException("$tag must not be null")).compose(SchedulerTransformer<T>())

    /** The transformer that runs a stream on the io scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> schedulersHandling(): FlowableTransformer<T, T> = SchedulerTransformer()
}
