package app.databinding

import android.view.View
import app.dispatch.IdRes2

/**
 * Views of the order reminder bar over the home screen (layout trades_order_reminder_view),
 * looked up once by id.
 */
class TelriNexReminderBinding private constructor(
    val root: View,
    val expandView: View,
    val collapseView: View,
    val expandClickRegion: View,
    val orderListBtn: View,
    val confirmBtn: View
) {

    companion object {
        /**
         * Binds the views under [view]; a required view that is missing throws, naming its id.
         */
        @JvmStatic
        fun bind(view: View): TelriNexReminderBinding = TelriNexReminderBinding(
            view,
            required(view, IdRes2.expand_view),
            required(view, IdRes2.collapse_view),
            required(view, IdRes2.expand_click_region),
            required(view, IdRes2.order_list_btn),
            required(view, IdRes2.confirm_btn)
        )

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
