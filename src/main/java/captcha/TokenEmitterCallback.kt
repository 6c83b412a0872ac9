/*
 * Passes a verifier's token to an RxJava emitter as the stream's only value, then completes the
 * stream.
 */
package captcha

import io.reactivex.FlowableEmitter

class TokenEmitterCallback(private val emitter: FlowableEmitter<in String>) : (String) -> Unit {
    override fun invoke(token: String) {
        emitter.onNext(token)
        emitter.onComplete()
    }
}
