/*
 * Turns a Play services Task success into a call on one of four receivers, selected by the
 * constructor that was used. Each constructor stores a kind code and its receiver. onSuccess casts
 * the receiver and also the untyped result to the types that kind expects. An instance must
 * therefore only be attached to a Task whose result matches, for example a ShortDynamicLink for
 * the emitter kind.
 */
package dynamiclink

import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import io.reactivex.ObservableEmitter
import kotlin.jvm.functions.Function1
import captcha.RecaptchaVerifier

class SuccessCallback : OnSuccessListener<Any> {

    // 0 -> createShortLinkObservable
    // 1 -> recaptcha handle
    // 2 -> recaptcha token
    // 3 -> retailStoreAddressSelectFragmentTask
    @JvmField val kind: Int
    @JvmField val target: Any

    constructor(fragment: RetailStoreAddressSelectFragment) {
        kind = 3
        target = fragment
    }

    constructor(verifier: RecaptchaVerifier) {
        kind = 1
        target = verifier
    }

    constructor(emitter: ObservableEmitter<*>) {
        kind = 0
        target = emitter
    }

    constructor(onSuccess: Function1<String, Unit>) {
        kind = 2
        target = onSuccess
    }

    override fun onSuccess(result: Any) {
        when (kind) {
            0 -> {
                val emitter = target as ObservableEmitter<String>
                // A result of any other type throws ClassCastException here.
                val shortLinkResult = result as ShortDynamicLink

                // The link is emitted as its string form, for example the full short URL on the
                // configured domain.
                emitter.onNext(shortLinkResult.shortLink.toString())
            }
            1 -> {
                val verifier = target as RecaptchaVerifier

                val handle = result as RecaptchaHandle
                // This only assigns the handle to the verifier's handle property; nothing else is
                // notified.
                verifier.handle = handle
            }
            2 -> {
                val callback = target as Function1<String, Unit>

                val resultData = result as RecaptchaResultData
                // The callback receives the token string taken from the reCAPTCHA result.
                val tokenResult = resultData.tokenResult
                callback.invoke(tokenResult)
            }
            3 -> {
                val fragment = target as RetailStoreAddressSelectFragment

                val locationSettingsResponse = result as LocationSettingsResponse
                // The !! throws if the response has no settings states. When location is not
                // usable, nothing happens and the fragment is not told.
                if (locationSettingsResponse.locationSettingsStates!!.isLocationUsable) {
                    fragment.getLocationViewModel().requestCurrentLocation()
                }
            }
        }
    }
}
