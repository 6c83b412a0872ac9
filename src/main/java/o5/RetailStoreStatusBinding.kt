package o5

import android.view.View

/**
 * Views of the retail store status section (layout retail_store_status_section_view).
 */
class RetailStoreStatusBinding private constructor(val root: View) {

    companion object {
        @JvmStatic
        fun bind(view: View): RetailStoreStatusBinding = RetailStoreStatusBinding(view)
    }
}
