package coupondetail

import androidx.fragment.app.FragmentActivity
import com.torlanix.data.model.php.PhpCouponItem

/**
 * What the shop coupon detail page asks of its presenter: loading the coupon, taking it, and
 * sharing it.
 */
interface CouponDetailPresenter {

    /** Whether the coupon is taken as soon as it has loaded (the page was opened to take it). */
    fun setLoading(takeDirect: Boolean)

    /** The shown coupon's id. */
    fun getTimestamp(): Long

    /** The loaded coupon, or null before it has loaded. */
    fun getItem(): PhpCouponItem?

    /** Takes [item] for the member. */
    fun setItem(item: PhpCouponItem)

    /** Whether the member is logged in, so the coupon can be taken at once. */
    fun isEmpty(): Boolean

    /** The take-direct flag, kept across a recreated page. */
    fun isUsable(): Boolean

    /** Loads the coupon again. */
    fun refresh()

    /** Stops the page's requests. */
    fun clear()

    /** Shares coupon [id] with [description] and [link]. */
    fun loadBarcode(activity: FragmentActivity, description: String, link: String, id: Long)

    /** The display form of a server date ("2024-01-31 23:59:59" shows as "2024/01/31"). */
    fun findCode(date: String): String
}
