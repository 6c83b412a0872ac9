/*
 * Vertical container that inflates the exchange entry layout into itself and makes both the goto
 * text and its arrow open the point exchange list. Show and hide toggle only the inner layout, not
 * this container. The presenter is only stored when it is set.
 */
package app.coupon.exchangeentry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon5.IdRes2
import app.coupon5.LayoutRes

class ValleLorEntryView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), ExchangeEntryView {

    private var presenter: ExchangeEntryContract? = null

    /**
     * Lazy lookups resolve on first access, so they only find children once the layout has been
     * inflated in init.
     */
    private val layout: LinearLayout by lazy {
        findViewById<LinearLayout>(IdRes2.coupon_exchange_entry_layout)
    }

    private val gotoValleLorView: TextView by lazy {
        findViewById<TextView>(IdRes2.coupon_exchange_entry_goto_redeem)
    }

    private val gotoValleLorArrow: TextView by lazy {
        findViewById<TextView>(IdRes2.exchange_entry_arrow)
    }

    init {
        orientation = VERTICAL
        // Must run before the listeners below are attached, because those lines trigger the first
        // lazy lookups.
        inflate(context, LayoutRes.coupon_exchange_entry, this)

        gotoValleLorView.setOnClickListener(ExchangeEntryClickListener(this, 0))
        gotoValleLorArrow.setOnClickListener(ExchangeEntryClickListener(this, 1))
    }

    override fun show() {
        layout.visibility = VISIBLE
    }

    override fun hide() {
        // GONE rather than INVISIBLE, so the hidden inner layout takes no space.
        layout.visibility = GONE
    }

    override fun setPresenter(presenter: ExchangeEntryContract) {
        this.presenter = presenter
    }
}
