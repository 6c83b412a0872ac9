package app.ui.viewtype

import com.torlanix.data.model.promotion.v2.PromotionV2Detail

/**
 * The discount terms row of a promotion that is not a regular one.
 */
class PromotionDetailItem(@JvmField val detail: PromotionV2Detail) : ViewTypeProvider<PromotionDetailItem> {
    override fun getViewType(): Int = 2
}
