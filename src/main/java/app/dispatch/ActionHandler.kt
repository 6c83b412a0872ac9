/*
 * Dispatches one of four callbacks, chosen by kind, which the constructor used fixes: 0 reacts to
 * a device state check on the welcome activity, 1 logs the URI an intent opens once the check
 * passes, 2 forwards a click to the sale page view's click listener, and 3 navigates the product
 * activity by id and then finishes it. The object is both a function and a View click listener,
 * and invoke casts its argument to the type its kind expects, so a mismatched argument throws
 * ClassCastException.
 */
package app.dispatch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import app.prilavik.PrilaVikSalePageView
import app.nav.AppNavigator
import app.rx.AnalyticsTracker
import app.security.StateEvent
import com.torlanix.WelcomePageActivity
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.product.ProductPageActivity

/**
 * The primary constructor is private, so kind and target always come in the pairs set by the four
 * constructors below, which keeps the target casts in invoke valid.
 */
class ActionHandler private constructor(val kind: Int, val target: Any) : (Any?) -> Any?, View.OnClickListener {
    constructor(b: Intent) : this(1, b)
    constructor(b: PrilaVikSalePageView) : this(2, b)
    constructor(b: WelcomePageActivity) : this(0, b)
    constructor(b: ProductPageActivity) : this(3, b)

    /** A click on [v] runs [invoke] with the view (kind 2, the add-on product's cart button). */
    override fun onClick(v: View) {
        invoke(v)
    }

    /**
     * Kinds 0 to 2 return Unit and kind 3 returns null.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val activity = target as WelcomePageActivity
            val event = arg as StateEvent
            if (event.passed) {
                activity.onCheckPassed()
            } else {
                // The two checks are independent: with both flags set, two alerts are shown, the
                // rooted one added second, both under the same fragment tag.
                if (event.usbDebugging) {
                    val message = activity.getString(R.string.alert_usb_debugging_error_message)
                    val positiveText = activity.getString(R.string.ok)
                    val listener = SecurityAlertAction(activity, 0)
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val fragment = AlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", null)
                    bundle.putString("message", message)
                    bundle.putBoolean("cancelable", false)
                    bundle.putString("positiveButtonText", positiveText)
                    bundle.putString("negativeButtonText", null)
                    fragment.arguments = bundle
                    fragment.positiveListener = listener
                    fragment.negativeListener = null
                    fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                }
                if (event.rooted) {
                    val message = activity.getString(R.string.alert_root_error_message)
                    val positiveText = activity.getString(R.string.ok)
                    val listener = SecurityAlertAction(activity, 1)
                    val fragmentManager: FragmentManager = activity.supportFragmentManager
                    val fragment = AlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putString("title", null)
                    bundle.putString("message", message)
                    bundle.putBoolean("cancelable", false)
                    bundle.putString("positiveButtonText", positiveText)
                    bundle.putString("negativeButtonText", null)
                    fragment.arguments = bundle
                    fragment.positiveListener = listener
                    fragment.negativeListener = null
                    fragment.show(fragmentManager, "com.torlanix.dialogs.alertDialog")
                }
            }
            Unit
        }
        1 -> {
            val intent = target as Intent
            val event = arg as StateEvent
            if (event.passed) {
                // the url extra takes precedence over the intent data
                val uri: Uri? = if (!TextUtils.isEmpty(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))) {
                    Uri.parse(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))
                } else {
                    intent.data
                }
                if (uri != null) {
                    AnalyticsTracker.getInstance().logOpenUri(uri)
                }
            }
            Unit
        }
        2 -> {
            val view = target as PrilaVikSalePageView
            // The cast only checks that the argument is a View; the listener's onClick takes no
            // argument.
            arg as View
            view.clickListener.onClick()
            Unit
        }
        else -> {
            val activity = target as ProductPageActivity
            // A null id is cast and passed on as is; the activity is finished right after
            // navigateById returns.
            val id = arg as Int?
            AppNavigator.navigateById(activity, id)
            activity.finish()
            null
        }
    }
}
