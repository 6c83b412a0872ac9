package app.dispatch

import io.reactivex.Flowable
import rxtransform.SchedulerTransformer

object FlowableUtils {

    // tag names the composed expression in the error thrown for a null result
    @JvmStatic
    fun applyTransformer(flowable: Flowable<*>, tag: String): Flowable<*> {

        // The result is checked for null so that a null surfaces as an error carrying tag.
        val result = flowable.compose(SchedulerTransformer())
        return result ?: throw NullPointerException("$tag must not be null")
    }


}
