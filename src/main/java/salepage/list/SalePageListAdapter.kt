/*
 * Renders a paged list of sale page items in a RecyclerView, turning each SalePageItem subtype
 * into one of four view types. getItemViewType maps the item at a position to a ViewType id.
 * onCreateViewHolder builds a view for that id, and onBindViewHolder fills the view from the same
 * item. listType and onProductCardClick are read only when holders are created, so changing them
 * affects only views built afterwards. onProductClick and onLayoutClick are read on every bind.
 */
package salepage.list

import unnamed.GridListProductCardComponentView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.salepagelist.SalePageListDisplay.ListType
import com.torlanix.ui.SalePagePromoteBanner
import ui.DensityUtils
import renvetro.DispatchingClickListener
import salepage.list.ProductRowClickListener as TopMsgClickListener
import cartevent.SalePageCategoryTracker
import app.util2.ImageLoader
import viewutil.LayoutInflaterProvider
import wrapper.SalePageItem
import wrapper.SalePageItemDiffCallback

class SalePageListAdapter : PagedListAdapter<SalePageItem, RecyclerView.ViewHolder>(SalePageItemDiffCallback()) {

    /**
     * Handed to the product row listener in onBindViewHolder together with the bound data and
     * holder; it may stay null.
     */
    var onProductClick: ((categoryId: Int, title: String, salePageId: Int) -> Unit)? = null

    /**
     * Header click callback; it receives the bound header's LayoutTemplateData.
     */
    var onLayoutClick: ((LayoutTemplateData) -> Unit)? = null

    /**
     * Passed into each product card view when it is constructed, not at bind time.
     */
    var onProductCardClick: ((saleProductId: Int, listId: String, listTitle: String) -> Unit)? = null
    /**
     * Chooses the product card layout: Linear gives SmallListProductCardComponentView, Grid (the
     * default) gives GridListProductCardComponentView.
     */
    var listType: ListType = ListType.Grid

    override fun getItemViewType(position: Int): Int {
        // Each item class maps to a fixed id; for example, a HeaderItem yields HEADER, whose id is
        // 1.
        return when (getItem(position)) {
            is SalePageItem.PromotionItem -> ViewType.PROMOTION
            is SalePageItem.HeaderItem -> ViewType.HEADER
            is SalePageItem.ProductItem -> ViewType.PRODUCT
            is SalePageItem.EmptyItem -> ViewType.EMPTY
            // PagedListAdapter.getItem returns null for a placeholder that is not loaded yet, and
            // such a position fails here.
            null -> throw NullPointerException("getItem($position) should not be null")
        }.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SalePageViewHolder.
        val viewHolder = (holder as SalePageViewHolder)
        // The non-null assertion relies on the same rule as getItemViewType: no placeholder
        // position may be bound.
        when (val item = getItem(position)!!) {
            is SalePageItem.PromotionItem -> {
                val data = item.data
                (viewHolder.itemView as? SalePagePromoteBanner)?.setBanners(data.promotionList, data.categoryId)
            }
            is SalePageItem.HeaderItem -> {
                val data = item.data
                // The listener is set again on each bind because a recycled holder may have shown
                // a different header before.
                viewHolder.itemView.setOnClickListener(DispatchingClickListener(onLayoutClick, data))
                val pic = viewHolder.itemView.findViewById<ImageView>(R.id.pic)

                // Forced visible on every bind, so the picture reappears on a reused view.
                pic.visibility = View.VISIBLE
                ImageLoader.get(viewHolder.itemView.context).load("https:" + data.picturePath.fullUrl, pic)
            }
            is SalePageItem.ProductItem -> {
                val data = item.data
                (viewHolder.itemView as? ProductCardComponentView)?.setup(data)
                // Rebound each time, so the listener always carries the current data and the
                // current onProductClick.
                viewHolder.itemView.setOnClickListener(TopMsgClickListener(onProductClick, data, viewHolder))
            }
            is SalePageItem.EmptyItem -> {
                // no-op
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val displayMetrics = parent.context.resources.displayMetrics
        // fromId throws IllegalArgumentException for any id outside 0 to 3.
        val viewTypeEnum = ViewType.fromId(viewType)

        val view = when (viewTypeEnum) {
            ViewType.PROMOTION -> SalePagePromoteBanner(parent.context)
            ViewType.HEADER -> LayoutInflaterProvider.getLayoutInflater(parent.context).inflate(R.layout.salepage_list_header_item, parent, false)
            ViewType.PRODUCT -> {
                // listType is read here, so a holder keeps the card style that was current when it
                // was created.
                when (this.listType) {
                    // Each card view gets its own new SalePageCategoryTracker.
                    ListType.Linear -> SmallListProductCardComponentView(
                        context = parent.context,
                        categoryTracker = SalePageCategoryTracker(),
                        clickListener = onProductCardClick,
                    )
                    ListType.Grid -> GridListProductCardComponentView(
                        context = parent.context,
                        categoryTracker = SalePageCategoryTracker(),
                        clickListener = onProductCardClick,
                    )
                }
            }
            // A plain full-width spacer whose height is 130dp, converted to pixels with the
            // parent's display metrics.
            ViewType.EMPTY -> View(parent.context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(130f, displayMetrics),
                )
            }
        }

        return SalePageViewHolder(view)
    }

    /**
     * The ids must match the mapping in fromId; a new type needs an entry in both places.
     */
    enum class ViewType(val id: Int) {
        PROMOTION(0), HEADER(1), PRODUCT(2), EMPTY(3);

        companion object {
            fun fromId(id: Int): ViewType = when (id) {
                0 -> PROMOTION
                1 -> HEADER
                2 -> PRODUCT
                3 -> EMPTY
                else -> throw IllegalArgumentException("Id $id cannot be converted to ${ViewType::class.java.simpleName}")
            }
        }
    }
}
