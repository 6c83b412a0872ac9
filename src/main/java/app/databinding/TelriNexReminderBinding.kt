package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
    val confirmBtn: View,
    /** The collapsed bar's text (the trailing control's caption). */
    val toggleText: TextView,
    /** The collapsed bar's trailing control: an icon-font chevron or close glyph. */
    val actionButton: TextView,
    val expandIcon: View,
    /** The card's status message. */
    val primaryMessage: TextView,
    /** The collapsed bar's status message. */
    val mView: TextView,
    /** The delivery address. */
    val mProgressBar: TextView,
    /** The delivery time. */
    val statusText: TextView,
    /** The order list title under the card. */
    val footerText: TextView,
    /** The rows of the order's progress steps after the latest one. */
    val progressContainer: ViewGroup,
    /** The time of the latest progress step. */
    val mDisplayMessage: TextView,
    /** The status of the latest progress step. */
    val mShoppingCartBottomNextStep: TextView
) {

    /** The expanded card, under the name the reminder's animations use. */
    val mStep2Text: View
        get() = expandView

    /** The collapsed bar, under the name the reminder's animations use. */
    val mContext: View
        get() = collapseView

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
            required(view, IdRes2.confirm_btn),
            required(view, IdRes2.reminder_toggle_text),
            required(view, IdRes2.reminder_action_button),
            required(view, IdRes2.reminder_expand_icon),
            required(view, IdRes2.reminder_primary_message),
            required(view, IdRes2.reminder_collapse_message),
            required(view, IdRes2.reminder_address_text),
            required(view, IdRes2.reminder_time_text),
            required(view, IdRes2.reminder_footer_text),
            required(view, IdRes2.reminder_progress_container),
            required(view, IdRes2.reminder_latest_time),
            required(view, IdRes2.reminder_latest_status)
        )

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
