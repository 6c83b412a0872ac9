package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity

class PromotionListActivity : NyBaseContentFragmentActivity() {
    /**
     * The page the promotion list scheme opens (a promotion page's offer of the list, the member
     * card's promotions): the shop's promotions, or the child list the intent names.
     */
    override fun createContentFragment(): Fragment = PromotionListFragment().apply { arguments = intent.extras }
}
