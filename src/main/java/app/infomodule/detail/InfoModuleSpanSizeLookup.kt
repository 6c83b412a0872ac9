/*
 * Gives grid span sizes for the detail list. Product cards (viewType 5) take 1 span, and
 * everything else takes 2.
 */
package app.infomodule.detail

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailFragmentV2

class InfoModuleSpanSizeLookup(private val fragment: InfoModuleDetailFragmentV2) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {

        // A null, empty or too-short item list returns 2 instead of indexing past its end.
        if (fragment.items == null
            || fragment.items?.isEmpty() == true
            || fragment.items?.size ?: 0 <= position
        ) {

            return 2
        }

        val itemType = fragment.items?.get(position)?.viewType

        // product cards take half the row
        return if (itemType == 5) {
            1
        } else {
            2
        }
    }
}
