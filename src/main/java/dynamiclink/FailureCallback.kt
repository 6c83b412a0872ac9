/*
 * Turns a Play services Task failure into a call on one of three receivers, chosen by the
 * constructor that built the instance. Each constructor records a kind code and stores its
 * receiver as an untyped target, and onFailure switches on the kind and casts the target back. An
 * Rx emitter gets the error after it is logged to Crashlytics. A function gets the exception
 * unchanged. A RetailStoreAddressSelectFragment gets a resolution dialog, but only for a
 * resolvable exception.
 */
package dynamiclink

import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import app.util2.CrashlyticsLogger
import io.reactivex.ObservableEmitter
import kotlin.jvm.functions.Function1

class FailureCallback : OnFailureListener {

    // 0 -> createShortLinkObservable
    // 1 -> error callback
    // 2 -> retailStoreAddressSelectFragmentTask
    @JvmField val kind: Int
    /**
     * The casts in onFailure are only valid because each constructor pairs its kind with the
     * matching receiver type.
     */
    @JvmField val target: Any

    constructor(fragment: RetailStoreAddressSelectFragment) {
        kind = 2
        target = fragment
    }

    constructor(emitter: ObservableEmitter<*>) {
        kind = 0
        target = emitter
    }

    constructor(onError: Function1<Exception, Unit>) {
        kind = 1
        target = onError
    }

    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                val emitter = target as ObservableEmitter<String>

                // The Crashlytics record wraps the exception with a message, while the emitter
                // receives the unwrapped exception.
                CrashlyticsLogger.getInstance().recordException2(Exception("Create Firebase Dynamic Link Failed!", exception))
                emitter.onError(exception)
            }
            1 -> {
                val cont = target as Function1<Exception, Unit>

                cont.invoke(exception)
            }
            2 -> {
                val fragment = target as RetailStoreAddressSelectFragment

                // Any other exception type is dropped without reaching the fragment, and so is a
                // resolvable one whose dialog cannot be sent.
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        val resolvable = exception
                        // The dialog's result comes back to the fragment's activity under request
                        // code 1001. requireActivity throws if the fragment is no longer attached.
                        resolvable.startResolutionForResult(fragment.requireActivity(), 1001)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        // Ignore the error.
                    }
                }
            }
        }
    }
}
