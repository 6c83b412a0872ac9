package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import app.dispatch.IdRes2
import com.torlanix.px.storestatussection.RetailStoreStatusSection

/**
 * Views of a custom CMS page (layout invisible_sale_page), looked up once by id.
 */
class CustomPageBinding private constructor(
    val root: View,
    val container: ViewGroup,
    val floatingToolbox: View,
    val progressbar: ProgressBar,
    val invisibleSalePageTopBtn: View,
    val retailStoreStatusSectionGuideLine: View,
    val retailStoreStatusSection: RetailStoreStatusSection,
    val loadingView: View
) {

    companion object {
        /**
         * Binds the views under [view]; a required view that is missing throws, naming its id.
         */
        @JvmStatic
        fun bind(view: View): CustomPageBinding = CustomPageBinding(
            view,
            required(view, IdRes2.container),
            required(view, IdRes2.floating_toolbox),
            required(view, IdRes2.progressbar),
            required(view, IdRes2.invisible_sale_page_top_btn),
            required(view, IdRes2.retail_store_status_section_guide_line),
            required(view, IdRes2.retail_store_status_section),
            required(view, IdRes2.custom_page_loading_view)
        )

        private fun <T : View> required(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
