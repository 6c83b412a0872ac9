/*
 * Ends an RxJava stream with the exception that a verifier passes to its error callback.
 */
package captcha

import io.reactivex.FlowableEmitter

class ErrorEmitterCallback(private val emitter: FlowableEmitter<in String>) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        emitter.onError(error)
    }
}
