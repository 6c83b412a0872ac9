/*
 * Adapts a no-argument callback to View.OnClickListener and invokes it on every click, whatever
 * the action code is, including codes other than 0 and 1.
 */
package app.listener

import android.view.View
import app.shoppingcart.promotion.DesignatePromotionItemView
import com.torlanix.module.promotion.ui.v3.detail.PromotionDetailInfoView

class ClickActionListener(val listener: () -> Unit, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 ->
                PromotionDetailInfoView.DEFAULT_VALUE
            1 ->
                DesignatePromotionItemView.DEFAULT_STYLE
        }
        listener.invoke()
    }
}
