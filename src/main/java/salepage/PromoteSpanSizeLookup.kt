package salepage

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.promotion.ui.v3.salepagelist.PromoteSalePageListFragment
import com.torlanix.module.promotion.ui.v3.salepagelist.SetAdapterLayout
import promotion.PromotionSalePageItem

/**
 * Spans of a promotion tab's rows: a sale page takes one cell, every other row the whole width.
 */
class PromoteSpanSizeLookup(private val fragment: PromoteSalePageListFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (fragment.salePageList.getOrNull(position) is PromotionSalePageItem) 1 else SetAdapterLayout.SPAN_COUNT
}
