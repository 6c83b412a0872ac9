/*
 * Shows a horizontal list of at most 20 pay promotions inside a vertical linear layout. When the
 * adapter reports a URL click, the URL is opened in the app's pay promotion web view, using the
 * context passed in.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.promotionpayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.store.CouponItemDecoration
import app.nav.AppNavigator
import app.util2.lazyFindViewIn
import com.torlanix.module.shoppingcart.R
import paypromotion.PayPromotion
import paypromotion.PayPromotionAdapter

class PayPromotionListView(val mContext: Context, mAttr: AttributeSet?) :
    LinearLayout(mContext, mAttr) {

    /**
     * Inflated into this layout, so the recycler view can be found within it on first use in init.
     */
    private val layoutView: View = inflate(mContext, R.layout.shoppingcart_checkout_pay_promotion_list_layout, this)
    private val payPromotionListRecyclerLazy = layoutView.lazyFindViewIn<RecyclerView>(R.id.checkout_bank_payment_promotion_recycler_view)
    val adapter: PayPromotionAdapter = PayPromotionAdapter(object : PayPromotionAdapter.Listener{
        override fun onUrlClick(url: String) {
            AppNavigator.startPayPromotionWebView(mContext, url, true)
        }
    })

    private val payPromotionListRecycler: RecyclerView by payPromotionListRecyclerLazy

    init {
        orientation = VERTICAL
        payPromotionListRecycler.adapter = adapter
        payPromotionListRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        payPromotionListRecycler.addItemDecoration(CouponItemDecoration(context, 2))
    }

    fun setUpList(promotionList: List<PayPromotion>) {
        // Caps the list at 20. With 25 promotions, only indices 0 to 19 are submitted; 20 or fewer
        // are submitted whole.
        if (promotionList.size > 20) {
            adapter.submitList(promotionList.subList(0, 20))
        } else {
            adapter.submitList(promotionList)
        }
    }
}
