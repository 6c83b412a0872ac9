package app.databinding

import android.view.View
import android.widget.ImageView
import app.dispatch.IdRes2

/**
 * Views of the retail store selector in the action bar (layout actionbar_retail_store_selector),
 * looked up once by id.
 */
class ActionbarRetailStoreSelectorBinding private constructor(
    val root: View,
    val shopLogo: ImageView
) {

    companion object {
        /**
         * Binds the views under [view]; a required view that is missing throws, naming its id.
         */
        @JvmStatic
        fun bind(view: View): ActionbarRetailStoreSelectorBinding = ActionbarRetailStoreSelectorBinding(
            view,
            required(view, IdRes2.shop_logo)
        )

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
