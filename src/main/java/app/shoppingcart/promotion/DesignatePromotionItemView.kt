/*
 * Row view that inflates its layout into itself and shows one card promotion's title, forwarding
 * taps on its detail button to a supplied callback.
 */
package app.shoppingcart.promotion

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cartres.IdRes
import app.brivanor.registration.LayoutRes
import app.util2.ViewFinder.lazyFindViewIn

class DesignatePromotionItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(
    context,
    attributeSet,
    defaultStyleAttr
) {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Inflated with this as root during construction, so the lazy lookups below search a view that
     * already exists.
     */
    private val view: View =
        inflate(context, LayoutRes.shoppingcart_designate_promotion_item_layout, this)
    private val title by lazyFindViewIn<TextView>(view, IdRes.designate_promotion_item_title)
    private val detailButton by lazyFindViewIn<TextView>(view, IdRes.designate_promotion_item_detail)

    fun setData(data: CreditCardPromotionItemWrapper) {
        title.text = data.title
        title.setOnClickListener {  }
    }

    /**
     * Replaces any earlier detail listener. The callback receives no promotion data, so callers
     * capture what they need.
     */
    fun setOnDetailClickListener(listener: () -> Unit) {
        detailButton.setOnClickListener { listener() }
    }
}
