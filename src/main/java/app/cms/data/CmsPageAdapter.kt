package app.cms.data

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import app.cms.model.CmsActivityAData
import app.cms.model.CmsBannerAData
import app.cms.model.CmsBannerBData
import app.cms.model.CmsBannerCData
import app.cms.model.CmsBannerDData
import app.cms.model.CmsBannerEData
import app.cms.model.CmsBlogBData
import app.cms.model.CmsBlogData
import app.cms.model.CmsHeaderAData
import app.cms.model.CmsHeaderBData
import app.cms.model.CmsItem
import app.cms.model.CmsIxroRixFooterData
import app.cms.model.CmsPromotionData
import app.cms.model.CmsQuickEntryData
import app.cms.view.CmsTitleView
import app.nav.AppNavigator
import app.rx.AnalyticsTracker
import app.scroll.ScrollEvents
import app.util2.ImageLoader
import browser.UriOpener
import cms.viewholder.CmsBlogViewHolder
import cms.viewholder.CmsItemViews
import cms.viewholder.CmsIxroRixViewHolder
import cms.viewholder.CmsProductAViewHolder
import cms.viewholder.CmsProductBViewHolder
import cms.viewholder.CmsPromotionViewHolder
import cms.viewholder.CmsViewHolder
import com.torlanix.base.helper.PermissionHelper
import com.torlanix.cms.CmsType
import com.torlanix.cms.views.CmsImageView
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.cms.model.data.CmsBannerItem
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.cms.model.data.CmsProduct
import veltero.VelteRo

/**
 * The rows of a CMS page (titles, headers, banners, products, articles, promotions, staff boards,
 * quick entries), one view holder per item type ([CmsItem.type]). [modules] is filled by the page
 * view; clicks go to the handlers below.
 */
class CmsPageAdapter(
    val context: Context,
    val cmsType: CmsType,
    val permissionHelper: PermissionHelper?,
    val host: CmsView
) : RecyclerView.Adapter<CmsViewHolder>() {

    val modules: MutableList<CmsItem> = ArrayList()

    /** True until the page's first modules (or its error) arrive. */
    var isLoading: Boolean = true

    /** The retail store service type of the page (PX shops), or null. */
    var serviceType: String? = null

    /** Told when the page's list scrolls (e.g. to hide a floating button). */
    @JvmField
    var scrollEventListener: ScrollEvents.ScrollEventListener? = null

    /** The page's title as the analytics events name it. */
    val pageTitle: String
        get() = host.resolvePageTitle("")

    private val productHandler = ProductClickHandler(this)
    private val promotionHandler = PromotionClickHandler(this)
    private val blogHandler = BlogClickHandler(this)
    private val ixroRixHandler = IxroRixClickHandler(this)

    /** Marks a listener of a promotion carousel. */
    interface OnCmsPromotionClickListener

    /** A promotion carousel's "see all" footer was tapped. */
    interface PromotionListener : OnCmsPromotionClickListener {
        fun onPromotionFooterClick(data: CmsPromotionData)
    }

    /** Marks a listener of product cards. */
    interface ProductListener

    /** A part of an article row (title, intro, link, picture) was tapped. */
    interface BlogListener {
        fun onBlogClick(blog: CmsBlogData)
    }

    /** The video thumbnail of an article row was tapped. */
    interface BlogStateListener {
        fun onBlogVideoClick(blog: CmsBlogData)
    }

    /** A staff board work was tapped. */
    interface IxroRixFooterListener {
        fun onIxroRixItemClick(item: CmsIxroRixItem)
    }

    /** Product card taps of this page: reported, then the product page opens. */
    class ProductClickHandler(val adapter: CmsPageAdapter) : ProductListener {
        fun onProductClick(product: CmsProduct?, label: String) {
            if (product == null) return
            AnalyticsTracker.getInstance().sendEvent(label, product.title, product.salePageId.toString(), false)
        }
    }

    /** Promotion carousel taps of this page; the footer opens the promotion list. */
    class PromotionClickHandler(val adapter: CmsPageAdapter) : PromotionListener {
        override fun onPromotionFooterClick(data: CmsPromotionData) {
            VelteRo.for_("/promotion/list").navigate(adapter.context)
        }
    }

    /** Article row taps of this page: the article's link, or its video. */
    class BlogClickHandler(val adapter: CmsPageAdapter) : BlogListener, BlogStateListener {
        override fun onBlogClick(blog: CmsBlogData) {
            adapter.openLink(blog.data.linkUrl)
        }

        override fun onBlogVideoClick(blog: CmsBlogData) {
            val videoUrl = blog.data.videoInfo?.videoUrl
            if (!videoUrl.isNullOrBlank()) UriOpener.openUri(adapter.context, videoUrl)
        }
    }

    /** Staff board taps of this page: the work's detail page. */
    class IxroRixClickHandler(val adapter: CmsPageAdapter) : IxroRixFooterListener {
        override fun onIxroRixItemClick(item: CmsIxroRixItem) {
            AppNavigator.createIxroRixDetailDestination(item.workId, item.primaryId).navigate(adapter.context)
        }
    }

    override fun getItemCount(): Int = modules.size

    override fun getItemViewType(position: Int): Int = modules[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CmsViewHolder {
        val context = parent.context
        return when (viewType) {
            CmsItem.TYPE_TITLE -> CmsIxroRixViewHolder(CmsTitleView(context).apply { layoutParams = rowParams() })
            CmsItem.TYPE_PRODUCT_A -> CmsProductAViewHolder(CmsSmallProductComponentView(context, null, cmsType), productHandler)
            CmsItem.TYPE_PRODUCT_B -> CmsProductBViewHolder(CmsSmallProductComponentView(context, null, cmsType), productHandler)
            CmsItem.TYPE_BLOG_A -> CmsBlogViewHolder(CmsItemViews.blog(parent), blogHandler, blogHandler)
            CmsItem.TYPE_ACTIVITY_B -> CmsPromotionViewHolder(CmsItemViews.promotion(parent), promotionHandler)
            CmsItem.TYPE_BOARD_A -> CmsIxroRixViewHolder(GridLayout(context).apply {
                columnCount = 3
                layoutParams = rowParams()
            }, ixroRixHandler)
            CmsItem.TYPE_BOARD_FOOTER, CmsItem.TYPE_BLOG_B -> TextRowViewHolder(TextView(context).apply {
                layoutParams = rowParams()
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            })
            else -> ImageRowViewHolder(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = rowParams()
            })
        }
    }

    override fun onBindViewHolder(holder: CmsViewHolder, position: Int) {
        holder.bind(modules[position])
    }

    private fun rowParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    /** Opens a CMS link: the app's screen for it when the router knows it, else outside the app. */
    fun openLink(url: String?) {
        if (url.isNullOrBlank()) return
        val route = VelteRo.for_(url)
        if (route.isEmpty()) UriOpener.openUri(context, url) else route.navigate(context)
    }

    /** A row of pictures, each opening its link: headers, banners, quick entries, activities. */
    inner class ImageRowViewHolder(private val row: LinearLayout) : CmsViewHolder(row) {
        override fun bind(obj: Any) {
            val items: List<CmsBannerItem> = when (obj) {
                is CmsHeaderAData -> obj.data.bannerList
                is CmsHeaderBData -> obj.data.bannerList
                is CmsBannerAData -> obj.data.bannerList
                is CmsBannerBData -> obj.data.bannerList
                is CmsBannerCData -> obj.data.bannerList
                is CmsBannerDData -> obj.data.bannerList
                is CmsBannerEData -> obj.data.bannerList
                is CmsQuickEntryData -> obj.data.entries
                is CmsActivityAData -> listOf(CmsBannerItem(obj.detail.imageUrl.orEmpty(), obj.detail.linkUrl, obj.detail.name))
                else -> emptyList()
            }
            row.removeAllViews()
            items.forEach { item ->
                val image = CmsImageView(row.context)
                image.adjustViewBounds = true
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.contentDescription = item.title
                row.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                ImageLoader.getInstance(row.context).load(item.imageUrl, image)
                image.setOnClickListener { openLink(item.linkUrl) }
            }
        }
    }

    /** A row of text: an article of a single-article module, or a staff board's footer link. */
    inner class TextRowViewHolder(private val text: TextView) : CmsViewHolder(text) {
        override fun bind(obj: Any) {
            when (obj) {
                is CmsBlogBData -> {
                    text.text = obj.detail.articleTitle
                    text.setOnClickListener { openLink(obj.detail.linkUrl) }
                }
                is CmsIxroRixFooterData -> {
                    text.text = obj.footerText
                    text.setOnClickListener { AppNavigator.createIxroRixListDestination().navigate(context) }
                }
                else -> text.visibility = View.GONE
            }
        }
    }

    companion object {
        /** Opens the product page of [product]. */
        @JvmStatic
        fun openProductPage(adapter: CmsPageAdapter, product: CmsProduct?) {
            if (product == null) return
            AppNavigator.startProductPage(adapter.context, product.salePageId)
        }
    }
}
