package listeners

import promotion.AddShoppingCartListener

/**
 * The listener of one promotion product row: its [holder], and the [clickSource] that a tap on the
 * row reports.
 */
class PromotionClickListener(
    @JvmField val holder: PromotionAdapter.ItemHolder,
    @JvmField val clickSource: String?
) : AddShoppingCartListener
