package tagcategory

import app.page.SortModeResult
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

/**
 * The tag category screen's sort sheet listener: the picked order is applied to [fragment]'s
 * list. [kind] tells which sheet the pick came from (1: the toolbar's order sheet).
 */
class TagOrderCallback(
    private val fragment: TagCategoryFragment,
    @Suppress("unused") private val kind: Int
) : OrderBottomSheetDialogFragment.OrderListener {

    override fun onOrderSelected(result: SortModeResult?) {
        fragment.applyOrder(result)
    }
}
