package share

import android.content.Context
import app.cms.AppConfig

/**
 * Something a screen shares: the link on the shop's web site that a short (dynamic) link is made
 * from, the title the share sheet shows, and where wanted a description for the share text.
 */
sealed class Shareable {

    /** The title the share sheet shows, or null for none. */
    abstract val title: String?

    /** The path on the shop's web site of what is shared, starting with "/". */
    protected abstract fun path(): String

    /** The https link on the shop's host. */
    fun createLink(): String = "https://" + AppConfig.host + path()

    /** The same link, for Java callers. */
    val link: String
        get() = createLink()

    /** The share text: the title and the link, on separate lines. */
    open fun createDescription(): String =
        if (title.isNullOrEmpty()) createLink() else title + "\n" + createLink()

    /** A sale page list, by the list's category [cursor] and its list type. */
    class ShareableItem(val cursor: String?, val listType: Int) : Shareable() {
        override val title: String? = null
        override fun path(): String = "/salepagecategory/" + cursor.orEmpty()
    }

    /** A CMS custom page, by its page code, with its description as the title. */
    class ShareableText(val pageCode: String?, val description: String?) : Shareable() {
        override val title: String? get() = description
        override fun path(): String = "/page/" + pageCode.orEmpty()
    }

    /** An info module article, album or video, by its id. */
    class ShareableInfo(override val title: String?, val coverUrl: String?, val id: Int) : Shareable() {
        override fun path(): String = "/article/$id"
    }

    /** A shop activity (event page), by its id. */
    class ShareContentBuilder(override val title: String?, val activityId: Any?) : Shareable() {
        override fun path(): String = "/activity/" + (activityId ?: "")
    }

    /** A store coupon, by its content id, titled with the shop and coupon names. */
    class CouponShareable(val context: Context?, val shopName: String?, val couponName: String?, val contentId: Any?) : Shareable() {
        override val title: String?
            get() = listOfNotNull(shopName, couponName).filter { it.isNotEmpty() }.joinToString(" ").ifEmpty { null }
        override fun path(): String = "/ecoupon/detail/" + (contentId ?: "")
    }

    /** The shop's app itself: the shop's home page, titled with the app's name. */
    class App(val context: Context) : Shareable() {
        override val title: String?
            get() = context.applicationInfo.loadLabel(context.packageManager).toString()
        override fun path(): String = "/"
    }

    /** A sale page, by its id. */
    class SalePageItem(override val title: String?, val salePageId: Int) : Shareable(), ShareHelper.ShareInfo {
        override fun path(): String = "/salepage/index/$salePageId"
    }
}
