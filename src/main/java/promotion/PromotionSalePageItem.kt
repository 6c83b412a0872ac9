package promotion

import com.torlanix.data.model.promotion.v3.SalePage

class PromotionSalePageItem(val mPromoteSalePage: SalePage, isSelected: Boolean, var colorId: Int, var colorString: String) : PromotionItem<SalePage> {

    // Starts unselected; isSelected is not applied here.
    var selected: Boolean = false

    var sortIndex: Int = -1

    val salePage: SalePage
        get() = mPromoteSalePage

    var showQtyControl: Boolean = false

    /** Set once the row's SKU has been fetched for the basket. */
    var isFetchSku: Boolean = false

    companion object {
        /**
         * A row of a promotion tab: [sortIndex] is its place in the tab (-1 past the tab's limit),
         * [tagColor] the tab's colour, and [showQtyControl] whether it shows a quantity control.
         */
        operator fun invoke(salePage: SalePage, showQtyControl: Boolean, sortIndex: Int, tagColor: String): PromotionSalePageItem =
            PromotionSalePageItem(mPromoteSalePage = salePage, isSelected = false, colorId = 0, colorString = tagColor).also { item ->
                item.showQtyControl = showQtyControl
                item.sortIndex = sortIndex
            }
    }

    /**
     * View type 2 marks sale page rows. It must differ from types 1 and 4.
     */
    override fun getViewType(): Int = 2
}
