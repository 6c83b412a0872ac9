/*
 * Feeds a RecyclerView with sale-page rows: header rows, count rows, and product cards drawn in
 * one of three card styles. getItemViewType turns each row's getType into a ViewType id, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder recomputes the same type, casts
 * the holder and row, and sets them up. Product holders are built with cardEventListener when set,
 * otherwise with a fallback that forwards taps to salePageClickListener. source and sourceType
 * must be set before the first product holder is created, and every bound product card is reported
 * to salePageClickListener.
 */
package com.torlanix.category.newcategory

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.dispatch.LayoutRes

import app.productcard.ProductCardEntity

import app.util2.NetworkUtils

import cartevent.AddToShoppingCartMode
import cartevent.SalePageCategoryTracker

import app.list.ItemClickListener
import app.list.ItemViewHolder
import app.list.LayoutTemplateListItem
import app.list.ListItem
import app.list.ProductListItem
import app.list.SalePageListItem

import com.torlanix.category.ui.ListProductCardComponentView
import com.torlanix.category.ui.SmallProductCardComponentView

import unnamed.BigProductCardComponentView

internal class SalePageCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var cardEventListener: ItemClickListener? = null

    /**
     * Told when a product card is bound and when it is tapped; taps go here only while no
     * [cardEventListener] is set.
     */
    interface SalePageClickListener {
        fun onSalepageItemBound(view: View?, position: Int, itemData: ProductCardEntity?)
        fun onSalepageItemClick(view: View?, position: Int, itemData: ProductCardEntity?)
    }

    var salePageClickListener: SalePageClickListener? = null

    /** Hands a card tap to [salePageClickListener] with the tapped item. */
    private val salePageTapListener = object : ItemClickListener {
        override fun onItemClick(position: Int, title: String, eventId: Int) {
            val item = items.getOrNull(eventId)?.getData() as? ProductCardEntity
            salePageClickListener?.onSalepageItemClick(null, eventId, item)
        }
    }
    /**
     * Card style for every row that is not a header or count; it is read again each time a row's
     * type is asked for.
     */
    @JvmField
    var viewType = ViewType.GRID
    val items = mutableListOf<ListItem<*>>()
    /**
     * Handed to each product holder when it is created, so replacing it affects only holders made
     * afterwards.
     */
    var cardFormatter: AddToShoppingCartMode = SalePageCategoryTracker()
    /**
     * Read with !! when a product holder is created, so it and sourceType must be non-null by
     * then, or creation throws.
     */
    @JvmField
    var source: String? = null
    @JvmField
    var sourceType: String? = null
    /**
     * Wraps each entity as a SalePageListItem, appends it after the existing rows, then redraws
     * the whole list.
     */
    fun addItems(items: List<ProductCardEntity>) {
        this.items.addAll(items.map { SalePageListItem(it) })
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setSource(from: String) {
        source = from
    }

    /**
     * Sends no change notice, so rows already on screen keep their old type until the adapter is
     * told to refresh.
     */
    fun setViewType(viewType: ViewType) {
        this.viewType = viewType
    }

    fun setSourceType(viewType: String) {
        this.sourceType = viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Header and count rows keep their own type; product rows follow the selected view type
        val viewType = if (!items.isEmpty() && items.size > position) {
            when (items[position].getType()) {
                1 -> ViewType.HEADER
                2 -> ViewType.COUNT
                else -> viewType
            }
        } else {
            viewType
        }
        return viewType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on the holder having been created for the id this position reports now; a
        // mismatch throws ClassCastException.
        val itemViewHolder = holder as ItemViewHolder<*>
        val item = items[position]
        val viewType = ViewType.fromId(getItemViewType(position))
        when (viewType) {
            ViewType.HEADER -> {
                val headerVH = itemViewHolder as ItemViewHolder.LayoutTemplateViewHolder
                headerVH.setup(item as LayoutTemplateListItem)
            }
            ViewType.COUNT -> {
                val countVH = itemViewHolder as ItemViewHolder.SalePageCountViewHolder
                countVH.setup(item as ProductListItem)
            }
            else -> if (itemViewHolder is ItemViewHolder.ProductCardViewHolder) {
                val cardVH = itemViewHolder as ItemViewHolder.ProductCardViewHolder
                cardVH.setup(item as SalePageListItem, position)
                salePageClickListener?.onSalepageItemBound(holder.itemView, position, item.getData())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: ItemViewHolder<*>

        val viewType = ViewType.fromId(viewType)

        viewHolder = when (viewType) {
            // Tap handling is fixed per holder at creation: cardEventListener if set, otherwise
            // salePageTapListener.
            ViewType.LARGE -> {
                ItemViewHolder.ProductCardViewHolder(
                    BigProductCardComponentView(parent.context),
                    cardEventListener ?: salePageTapListener,
                    source!!,
                    sourceType!!,
                    cardFormatter
                )
            }
            ViewType.LIST -> {
                ItemViewHolder.ProductCardViewHolder(
                    ListProductCardComponentView(parent.context),
                    cardEventListener ?: salePageTapListener,
                    source!!,
                    sourceType!!,
                    cardFormatter
                )
            }
            ViewType.GRID -> {
                ItemViewHolder.ProductCardViewHolder(
                    SmallProductCardComponentView(parent.context),
                    cardEventListener ?: salePageTapListener,
                    source!!,
                    sourceType!!,
                    cardFormatter
                )
            }
            // Inflated without attaching to parent, since RecyclerView adds the row view itself.
            ViewType.HEADER -> {
                val inflater = NetworkUtils.layoutInflater(parent.context)
                ItemViewHolder.LayoutTemplateViewHolder(
                    inflater.inflate(LayoutRes.salepage_list_header_item, parent, false)
                )
            }
            ViewType.COUNT -> {
                val inflater = NetworkUtils.layoutInflater(parent.context)
                ItemViewHolder.SalePageCountViewHolder(
                    inflater.inflate(LayoutRes.salepage_list_count_item, parent, false)
                )
            }
        }

        return viewHolder
    }

    enum class ViewType(val id: Int) {
        LARGE(0), GRID(1), LIST(2), HEADER(3), COUNT(4);

        companion object {
            /**
             * Inverse of id: 0 to 4 map back to the five constants, and any other id throws
             * IllegalArgumentException.
             */
            fun fromId(id: Int): ViewType {
                return when (id) {
                    0 -> {
                        LARGE
                    }
                    1 -> {
                        GRID
                    }
                    2 -> {
                        LIST
                    }
                    3 -> {
                        HEADER
                    }
                    4 -> {
                        COUNT
                    }
                    else -> throw IllegalArgumentException("Id $id cannot be converted to SalePageCategoryAdapterViewType")
                }
            }
        }
    }
}
