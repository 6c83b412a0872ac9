package promotion

import com.torlanix.data.model.promotion.v3.SalePage

class PromotionSalePageItem(val mPromoteSalePage: SalePage, isSelected: Boolean, var colorId: Int, var colorString: String) : PromotionItem<SalePage> {

    // Starts unselected; isSelected is not applied here.
    var selected: Boolean = false

    /**
     * View type 2 marks sale page rows. It must differ from types 1 and 4.
     */
    override fun getViewType(): Int = 2
}
