package databinding

import android.view.View
import android.widget.ImageView
import app.dispatch.IdRes2

/**
 * Views of the popup ad dialog (layout dialog_fragment_main_page_ad), looked up once by id.
 */
class PopupAdBinding private constructor(
    val root: View,
    val popupAdContainer: View,
    val popupAdImage: ImageView,
    val adImage: View,
    val closeBtn: View,
    val countdownLayout: View
) {

    companion object {
        /**
         * Binds the views under [view]; a required view that is missing throws, naming its id.
         */
        @JvmStatic
        fun bind(view: View): PopupAdBinding = PopupAdBinding(
            view,
            required(view, IdRes2.popup_ad_container),
            required(view, IdRes2.popup_ad_image),
            required(view, IdRes2.ad_image),
            required(view, IdRes2.close_btn),
            required(view, IdRes2.countdown_layout)
        )

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
