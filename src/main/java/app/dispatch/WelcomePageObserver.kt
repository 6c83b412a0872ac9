/*
 * Observes LiveData for WelcomePageActivity, with the handling chosen by the integer kind. Kind 0
 * records the launch source for ad tracking from the launch intent's extras, then posts the
 * activity's timeoutRunnable to its handler. Any other kind handles an ErrorResult. A Failure
 * shows the offline page, passing the DisplayCodeException if the error carries one. Any other
 * error shows a dialog with the display code, or a generic unknown-error dialog.
 */
package app.dispatch

import androidx.lifecycle.Observer
import com.torlanix.WelcomePageActivity
import com.torlanix.base.retrofit.DisplayCodeException
import base.error.ErrorResult
import app.util2.ErrorDialogs
import adtrack.AdTrackManager
import event.EmptyEvent

class WelcomePageObserver(val activity: WelcomePageActivity, val kind: Int) : Observer<Any> {
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> {
                // The event carries no data; only its arrival matters.
                result as EmptyEvent?
                val adtracker = AdTrackManager(activity)
                val intent = activity.intent
                val extras = intent?.extras
                // opened from a push notification: track its code, or "direct" when it has none
                if (extras != null && extras.containsKey("com.torlanix.welcomepageactivity.fromwhere") && extras.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm") {
                    val utmSource = intent?.getStringExtra("com.torlanix.welcomepageactivity.frcode")
                    // An empty code is tracked as "direct", the same as a missing one.
                    if (utmSource == null || utmSource.isEmpty()) {
                        adtracker.track("direct")
                    } else {
                        adtracker.track(utmSource)
                    }
                } else {
                    // A referral launch is tracked as "ref" unless it is also flagged as a
                    // third-party pay launch. A launch with neither flag tracks nothing.
                    val fromRef = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.ref", false) ?: false
                    if (fromRef) {
                        val fromThirdPartyPay = intent?.extras?.getBoolean("com.torlanix.welcomepageactivity.from.thirdpartypay", false) ?: false
                        if (!fromThirdPartyPay) {
                            adtracker.track("ref")
                        }
                    }
                }
                // This runs after every kind-0 event, whichever tracking branch was taken.
                activity.handler.post(activity.timeoutRunnable)
            }
            else -> {
                // This is a non-null cast, so a null result throws here.
                val error = result as ErrorResult
                val throwable = error.throwable
                if (error is ErrorResult.Failure) {
                    if (throwable is DisplayCodeException) {
                        activity.showOfflinePage(throwable)
                    } else {
                        activity.showOfflinePage(null)
                    }
                } else if (throwable is DisplayCodeException) {
                    ErrorDialogs.showErrorMessage(activity, throwable.displayCode)
                } else {
                    ErrorDialogs.showUnknownError(activity)
                }
            }
        }
    }
}
