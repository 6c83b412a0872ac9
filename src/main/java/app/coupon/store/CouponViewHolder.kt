/*
 * Holds the views for each row kind the coupon adapter can show, as one sealed hierarchy so the
 * adapter can call bind uniformly. Only StoreCouponViewHolder does real work; the unknown, more
 * and section holders have empty bind bodies. StoreCouponViewHolder looks its child views up once
 * when it is built. It then refills them on every bind, using the mode it was constructed with to
 * pick the availability rule and which end date to show.
 */
package app.coupon.store

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.CouponClickAdapter
import ui.DensityUtils
import theme.ThemeManager
import app.coupon5.DrawableRes2
import app.coupon5.IdRes2
import app.coupon5.StringRes2
import app.dispatch.AppContextHolder
import app.util2.ImageLoader
import app.util2.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

sealed class CouponViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The position argument is passed through by the adapter, but none of the holders here reads
     * it.
     */
    abstract fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int)

    class UnknownCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {}
    }

    class MoreCouponViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {}
    }

    class CouponSectionViewHolder(itemView: View) : CouponViewHolder(itemView) {

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {}
    }

    /**
     * Mode is fixed for the holder's lifetime. Mode 0 shows stock-based availability and the take
     * end date, while mode 1 shows the use end date.
     */
    class StoreCouponViewHolder(
            view: View,
            val clickListener: StoreCouponAdapter.OnCouponClickListener?,
            private val mode: Int
    ) : CouponViewHolder(view) {

        /**
         * The casts run at construction, so a layout missing one of these ids fails immediately
         * instead of at bind time.
         */
        private val ticketImage: ImageView = view.findViewById(IdRes2.store_coupon_ticket_img) as ImageView

        private val shopName: TextView =
                view.findViewById(IdRes2.store_coupon_ticket_shop_name) as TextView

        private val title: TextView = view.findViewById(IdRes2.store_coupon_ticket_title) as TextView

        private val quantity: TextView = view.findViewById(IdRes2.store_coupon_ticket_qty) as TextView

        private val disableMask =
                view.findViewById(IdRes2.store_coupon_ticket_disable_mask) as ImageView

        private val statusText: TextView =
                view.findViewById(IdRes2.store_coupon_ticket_status_mask) as TextView

        private val endTime: TextView =
                view.findViewById(IdRes2.store_coupon_ticket_end_time) as TextView

        private val tagText: TextView =
                view.findViewById(IdRes2.store_coupon_ticket_tag_text) as TextView

        override fun bind(item: PhpCouponItem, imageLoader: ImageLoader, position: Int) {
            imageLoader.load(StringUtils.defaultIfBlank(item.content.uuid, ""), ticketImage)

            ThemeManager.getInstance().applyTextStyle(tagText)

            title.text = item.coupon.name
            shopName.text = item.shop.title
            // Every branch sets both visibilities explicitly because holders are recycled;
            // otherwise a mask from a previous item would remain. A coupon the user has already
            // used shows the used state regardless of mode.
            if (item.coupon.user_usage_status) {
                disableMask.visibility = View.VISIBLE
                statusText.visibility = View.VISIBLE
                statusText.setText(StringRes2.coupon_list_alreadyuse)
                statusText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.icon_coupon_tick, 0, 0, 0)
                statusText.compoundDrawablePadding =
                        DensityUtils.dpToPixel(3f, AppContextHolder.appResources.displayMetrics)
            } else if (mode == DEFAULT_MODE) {

                val coupon = item.coupon
                // A coupon counts as available only while count_limit exceeds usage_limit. For
                // example, count_limit 10 with usage_limit 10 shows the out-of-ticket mask.
                val storeCouponAvailable = coupon.isEnabled && coupon.count_limit > coupon.usage_limit
                if (storeCouponAvailable) {
                    disableMask.visibility = View.GONE
                    statusText.visibility = View.GONE
                } else {
                    disableMask.visibility = View.VISIBLE
                    statusText.visibility = View.VISIBLE
                    statusText.setText(StringRes2.coupon_already_out_of_ticket)
                    // Clears the tick icon that the used branch may have left on this recycled
                    // TextView.
                    statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else {
                disableMask.visibility = View.GONE
                statusText.visibility = View.GONE
            }

            // The coupon type is compared against a localized string resource. Unlimited coupons
            // hide the quantity with INVISIBLE, which keeps its space in the layout, and the text
            // is still filled in below.
            if (item.coupon.type == AppContextHolder.appContext.getString(StringRes2.coupon_type_unlimited)) {

                quantity.visibility = View.INVISIBLE
            } else {
                quantity.visibility = View.VISIBLE
            }
            val formatTotalLimitString =
                    AppContextHolder.appResources.getString(StringRes2.coupon_total_count)
            quantity.text = String.format(formatTotalLimitString, item.coupon.count_limit)

            var endTimeFormatString = ""
            // Modes other than 0 and 1 leave the string empty, which clears any end date left from
            // a previous bind.
            when (mode) {
                DEFAULT_MODE -> {
                    endTimeFormatString =
                            AppContextHolder.appResources.getString(StringRes2.coupon_list_item_take_end_time)

                    endTimeFormatString = String.format(endTimeFormatString, formatDate(item.end_date))
                }
                1 -> {
                    endTimeFormatString =
                            AppContextHolder.appResources.getString(StringRes2.coupon_list_item_use_end_time)
                    endTimeFormatString = String.format(endTimeFormatString, formatDate(item.coupon.use_end_date))
                }
            }
            endTime.text = endTimeFormatString

            // A new click adapter is attached on each bind so that a click refers to the item
            // currently shown, not to an earlier one.
            itemView.setOnClickListener(CouponClickAdapter(this, item))
        }

        /**
         * Parses the text with the full date-time pattern resource and re-formats it with the
         * date-only pattern. Input that fails to parse is returned unchanged. New formatters are
         * built on every call.
         */
        fun formatDate(date: String): String {

            try {

                val fromFormat = SimpleDateFormat(AppContextHolder.appResources.getString(StringRes2.date_format_yyyy_mm_dd_hh_mm_ss), Locale.getDefault())

                val toFormat = SimpleDateFormat(AppContextHolder.appResources.getString(StringRes2.date_format_yyyy_mm_dd), Locale.getDefault())

                val from = fromFormat.parse(date)

                return toFormat.format(from)

            } catch (e: ParseException) {

                return date
            }

        }

        companion object {
            internal const val DEFAULT_MODE = 0
        }
    }
}
