package app.ui.viewtype

import com.torlanix.data.model.promotion.v2.PromotionV2Detail

/**
 * The promotion info row: the promotion's rules, exclusions, member tier, detail link and share
 * button.
 */
class PromotionInfoItem(@JvmField val promotion: PromotionV2Detail) : ViewTypeProvider<PromotionInfoItem> {
    override fun getViewType(): Int = 3
}
