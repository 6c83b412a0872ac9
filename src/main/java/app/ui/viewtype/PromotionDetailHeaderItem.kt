package app.ui.viewtype

import com.torlanix.data.model.promotion.v2.PromotionV2Detail

/**
 * The header row of the promotion detail list: the promotion's name, period and rules.
 */
class PromotionDetailHeaderItem(@JvmField val detail: PromotionV2Detail) : ViewTypeProvider<PromotionDetailHeaderItem> {
    override fun getViewType(): Int = 1
}
