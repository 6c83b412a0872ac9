/*
 * Binds one TransactionInfoWrapper to a list row and opens a web detail page when a purchase row
 * with an order id is tapped. bind stores the wrapper in info, and the click listener set up in
 * init reads that field, so bind must run before any tap. Optional fields switch their views
 * between VISIBLE and GONE, while the arrow uses INVISIBLE so its space stays reserved.
 */
package app.mapping

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api3.ApiUrls
import app.api3.UrlSuffixes
import app.dispatch.ColorRes
import app.dispatch.IdRes
import app.dispatch.StringRes
import app.router4.openWebPageWithBundle
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import theme.ThemeManager
import datetime.DateFormatter
import java.math.BigDecimal
import java.text.DecimalFormat

open class TransactionViewHolder(
    view: View,
    listener: TransactionListContract.OnItemClickListener?
) : BaseViewHolder(view) {

    private val typeView: TextView = view.findViewById(IdRes.member_loyalty_point_transaction_type)
    private val codeView: TextView = view.findViewById(IdRes.member_loyalty_point_transaction_shoppingcart_code)
    private val pointsView: TextView = view.findViewById(IdRes.member_loyalty_point_transaction_points)
    private val timeView: TextView = view.findViewById(IdRes.member_loyalty_point_transaction_time)
    private val descriptionView: TextView = view.findViewById(IdRes.member_loyalty_point_transaction_description)
    private val arrowIcon: ImageView = view.findViewById(IdRes.member_loyalty_point_transaction_arrow_icon)

    private lateinit var info: TransactionInfoWrapper

    init {
        view.setOnClickListener {
            // All three conditions must hold: a non-empty order id, a listener, and the
            // Transaction occur type, which is also the only type that shows the arrow in bind.
            if (!info.displayForOrderId.isNullOrEmpty() && listener != null && info.occurType == LoyaltyPointOccurType.Transaction) {
                // The URL carries the raw order id and ends with an empty "&shopId=" value; it is
                // passed to UrlSuffixes.appendShopId together with ApiUrls.endpoints.
                val encodedUrl =
                    UrlSuffixes.appendShopId(
                        ApiUrls.endpoints,
                        StringBuilder("https://").append(ApiUrls.endpoints.host)
                            .append("/V2/LoyaltyPoint/TelriNexDetailRedirect?orderId=").append(info.displayForOrderId)
                            .append("&shopId=")
                    )
                val myTradesDetailArgs = MyTradesDetailFragmentArgs(encodedUrl)

                openWebPageWithBundle(
                    "com.torlanix.base.router.args.MyTradesDetailV2", myTradesDetailArgs.toBundle()
                ).navigate(
                    (listener as TransactionListFragment).presenter.fragment.activity,
                    null
                )
            }
        }
    }

    override fun bind(data: TransactionInfoWrapper?) {
        // The !! throws on a null wrapper, so every caller must pass data.
        info = data!!

        typeView.text = info.displayForOccurType
        if (info.occurType == LoyaltyPointOccurType.Transaction) {
            arrowIcon.visibility = View.VISIBLE
        } else {
            arrowIcon.visibility = View.INVISIBLE
        }

        if (!info.displayForOrderId.isNullOrEmpty()) {
            codeView.visibility = View.VISIBLE
            codeView.text = itemView.resources.getString(
                    StringRes.member_loyalty_point_order_number,
                    info.displayForOrderId
            )
        } else {
            codeView.visibility = View.GONE
        }

        if (!info.description.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = info.description
        } else {
            descriptionView.visibility = View.GONE
        }

        val dateString = DateFormatter(info.date).apply {
            timeIncluded = true
        }.toString()
        timeView.text = dateString

        // Example: 1234.5 formats as "+1,234.5", 3 as "+3", 0 as "+0" and -20 as "-20". A maximum
        // of 99 fraction digits keeps decimals beyond the single one the pattern shows.
        val formatter = DecimalFormat("#,##0.#").also {
            it.maximumFractionDigits = 99
            it.positivePrefix = "+"
        }
        val pointsString = formatter.format(info.points)
        pointsView.text = pointsString

        pointsView.setTextColor(
                if (info.points < BigDecimal.ZERO) {
                    val themeRedColor = itemView.resources.getColor(ColorRes.cms_color_regularRed)
                    ThemeManager.getInstance().getThemeColor(themeRedColor)
                } else {
                    Color.BLACK
                }
        )
    }
}
