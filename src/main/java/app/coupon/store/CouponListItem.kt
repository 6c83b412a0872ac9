/*
 * Pairs a coupon payload with the adapter view type that renders it.
 */
package app.coupon.store

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem {

    val item: PhpCouponItem

    val type: Int
}
