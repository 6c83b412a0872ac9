/*
 * Contract for holding one coupon item with its timestamp, its loading, empty and usable states,
 * and barcode loading and code lookup.
 */
package app.coupon3

import android.content.Context
import com.torlanix.data.model.php.PhpCouponItem

interface CouponItemStore {
    val item: PhpCouponItem
    val timestamp: Long

    fun setLoading(loading: Boolean)
    fun isEmpty(): Boolean
    fun isUsable(): Boolean
    fun setItem(itemData: PhpCouponItem)
    fun clear()
    fun refresh()
    fun loadBarcode(context: Context?, code: String?, barcodeType: String?, barcodeIndex: Int)
    fun findCode(barcodeIndex: String): String?
}
