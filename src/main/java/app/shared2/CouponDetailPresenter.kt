/*
 * Wraps one target and a type code, and each operation casts the target to what it needs: the
 * sidebar lookups need the type 3 list, bindView needs the type 2 page view, and toString unwraps
 * the type 4 string. Calling an operation on an instance of another type fails its cast. A lazily
 * built singleton sits beside a separate nullable sharedInstance field.
 */
package app.shared2

import w8.ThirdPartyLoginPresenter
import android.text.Html
import android.view.View
import coupondetail.GiftCouponPageView
import coupondetail.ViewBinder
import couponres.CouponStringRes
import sidebaritem.TopAreaSidebarItem as SidebarHeaderItem
import sidebar.SidebarItem

// type: 2 = page view target, 3 = side bar list target, 4 = plain string target
class CouponDetailPresenter(val type: Int) : ViewBinder {
    companion object {
        @Volatile
        @JvmField
        var instance: CouponDetailPresenter? = null

        @JvmField
        var sharedInstance: CouponDetailPresenter? = null

        /**
         * Builds a type 0 instance with a null target on the first call, so its lookups and
         * bindView fail their casts until target is assigned.
         */
        @JvmStatic
        fun getInstance(): CouponDetailPresenter {
            if (instance == null) {
                synchronized(CouponDetailPresenter::class.java) {
                    if (instance == null) {
                        instance = CouponDetailPresenter(0)
                    }
                }
            }
            return instance!!
        }
    }

    var target: Any? = null

    /** What the shared instance holds for the login screens (their third-party login presenter). */
    var value: ThirdPartyLoginPresenter? = null

    constructor(page: GiftCouponPageView) : this(2) {
        target = page
    }

    constructor(sideBarList: List<SidebarItem>) : this(3) {
        target = sideBarList
    }

    constructor(data: String) : this(4) {
        target = data
    }

    /**
     * Scans in order and returns the first position holding a SidebarHeaderItem. For [plain,
     * header, header] it returns 1, and it returns -1 when there is no header or the list is
     * empty.
     */
    fun indexOfHeaderItem(): Int {
        var index = 0
        for (item in target as List<SidebarItem>) {
            if (item is SidebarHeaderItem)
                return index
            index++
        }
        return -1
    }

    /**
     * Compares each row's sideBarTitle to name with case-sensitive equality and returns the first
     * hit, so "Home" does not match "home". Returns -1 when nothing matches.
     */
    fun indexOfTitle(name: String): Int {
        var index = 0
        for (item in target as List<SidebarItem>) {
            if (name == item.sideBarTitle)
                return index
            index++
        }
        return -1
    }

    /** The position of the first sidebar row that [predicate] accepts, or -1. Needs type 3. */
    fun indexOfItem(predicate: (SidebarItem) -> Boolean): Int =
        (target as List<SidebarItem>).indexOfFirst(predicate)

    /**
     * Adds the sections in this order before attaching the detail view to view. The notice row
     * appears only when the coupon has no normal coupon, and it uses the first-download text when
     * the online-or-offline flag is set.
     */
    override fun bindView(view: View) {
        (target as GiftCouponPageView).apply {
            isGiftCoupon = false
            showCouponHeader()
            showDiscountInfo()
            showTakePeriod()
            showUsageRule(false)
            showUsageLimit()
            showApplicableShops()
            showCouponDescription()
            if (!coupon.hasNormalCoupon) {
                val couponDetailNotice = if (coupon.isCouponOnlineOrOffline) {
                    Html.fromHtml(context.getString(CouponStringRes.detail_notice_firstdownload))
                } else {
                    Html.fromHtml(context.getString(CouponStringRes.detail_notice))
                }
                addTextItem(context.getString(CouponStringRes.detail_item_title_notice), couponDetailNotice)
            }
            showBottomSpace()
            showCustomNotice()
            attachDetailView(view)
        }
    }

    override fun toString(): String {
        when (type) {
            4 -> {
                return target as String
            }
        }
        return super.toString()
    }
}
