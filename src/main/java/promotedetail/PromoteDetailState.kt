package promotedetail

import com.torlanix.data.model.promotion.v2.PromotionV2Data

/**
 * The state of the promotion (v2) detail page for one loaded promotion; a new one is made on each
 * successful load. [Listener]: what the page's promotion info row asks of the page.
 */
class PromoteDetailState {

    /** Hears the taps on the promotion info row: its detail info link and its share button. */
    interface Listener {
        fun onDetailInfoClick(promotion: PromotionV2Data)

        fun onShareClick(promotion: PromotionV2Data)
    }
}
