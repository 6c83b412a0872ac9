/*
 * Handles taps on the reminder card, with one behavior per integer type fixed at construction:
 * collapse, expand or dismiss the reminder through the controller, or navigate to another screen.
 * The reminder cases also log an analytics event named by a string resource. Types 4, 5 and 6 are
 * the ones the observer in this package attaches to the close button, the chevron button and the
 * toggle text.
 */
package telrinex.reminder

import android.os.Bundle
import android.view.View
import app.dispatch.R
import app.router4.openWebPageWithBundle
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.px.telrinex.ReminderAction
import com.torlanix.px.telrinex.TelriNexReminderController
import launcher.ActivityLauncher
import app.nav.AppNavigator

class ReminderClickListener(
    private val controller: TelriNexReminderController,
    private val type:Int
) : View.OnClickListener {
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Collapse and dismiss paths also tell the host the reminder went away, while the
                // expand paths (1 and 5) do not.
                controller.setMode(ReminderAction.Collapse)
                controller.notifyHostDismissed()
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_collapse))
            }

            1 -> {
                controller.setMode(ReminderAction.Expand)
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }

            2 -> {
                // Opens the order list page by route name with default arguments and leaves the
                // reminder mode unchanged.
                openWebPageWithBundle(
                    "com.torlanix.base.router.args.MyTelriNex",
                    MyTelriNexArgs().toBundle()
                ).navigate(controller.activity, null)
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_list))
            }

            3 -> {
                // Same actions as type 0; only the tracked event differs.
                controller.setMode(ReminderAction.Collapse)
                controller.notifyHostDismissed()
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_confirm))
            }

            4->{
                controller.setMode(ReminderAction.Dismiss)
                controller.notifyHostDismissed()
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_close))
            }

            5->{
                // Same as type 1; the chevron button uses this type.
                controller.setMode(ReminderAction.Expand)
                controller.trackEvent(controller.activity.getString(R.string.fa_retail_store_delivery_trades_order_click_to_expand))
            }
            else -> {
                (AppNavigator
                    .createShopInformationDestination(Bundle().apply {
                        // Reached by any type other than 0 to 5, such as the 6 used for the toggle
                        // text; it opens shop information on its customer service tab and tracks
                        // no event.
                        putString("shop_information_default_tab", "shop_information_type_customer_service")
                    }) as ActivityLauncher)
                    .navigate(controller.activity)
            }
        }

    }
}
