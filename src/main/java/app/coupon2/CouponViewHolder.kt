/*
 * Builds one coupon list row. On construction it places the presenter's view inside the row's
 * container, and it shows the currency disclaimer only when the language from LanguageSettings is
 * not the default.
 */
package app.coupon2

import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.coupon5.R

import app.coupon.history.BaseViewHolder

import app.debug.LanguageSettings

import app.localeutils.isDefaultLanguage

import coupon.list.CouponListView

class CouponViewHolder(private val couponView: View, private val presenter: CouponListView) : BaseViewHolder(couponView) {

    private var disclaimerView: ConstraintLayout

    init {
        itemView.findViewById<View>(R.id.container).let {
            // The container must be a LinearLayout, or this cast throws.
            it as LinearLayout
            it.addView(presenter.presenter)
        }
        disclaimerView = itemView.findViewById(R.id.coupon_list_currency_disclaimer)
        if (!LanguageSettings(itemView.context).isDefaultLanguage()) {
            disclaimerView.visibility = View.VISIBLE
        } else {
            disclaimerView.visibility = View.GONE
        }
    }
}
