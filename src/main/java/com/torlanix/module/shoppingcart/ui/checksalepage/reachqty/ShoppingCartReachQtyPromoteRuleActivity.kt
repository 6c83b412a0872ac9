package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.torlanix.activity.RetrofitActivity
import com.torlanix.data.model.promotion.PromotionDetail
import daterange.DateFormatter
import shoppingcart.R

/**
 * The rule page of a cart promotion's add-on page (the promotion row's rule icon, its VIEW
 * intent's scheme): the promotion's title, each of its rules and its period, from the promotion
 * the icon sends.
 */
class ShoppingCartReachQtyPromoteRuleActivity : RetrofitActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_main_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.activity_main_toolbar))
        setActionBarTitle2(getString(R.string.shoppingcart_reachqty_promote_rule_title))
        val promotion = intent.getBundleExtra(ARGUMENT)?.getParcelable<PromotionDetail>(DETAIL)?.PromotionDetail ?: return
        val period = DateFormatter(promotion.StartTime.timeLong, promotion.EndTime.timeLong).apply { format() }
        val text = TextView(this).apply {
            setPadding(48, 48, 48, 48)
            this.text = (listOf(promotion.Title) + promotion.Rules.orEmpty() + period.toString()).joinToString("\n\n")
        }
        findViewById<android.view.ViewGroup>(R.id.shoppingcart_content_frame).addView(ScrollView(this).apply { addView(text) })
    }

    private companion object {
        const val ARGUMENT = "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyPromoteRuleArgumentProvider.RealArgument"
        const val DETAIL = "com.torlanix.shoppingcart.reachqty.promote.detail"
    }
}
