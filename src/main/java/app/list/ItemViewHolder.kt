/*
 * Holds the three kinds of list rows: a count row that shows a title, a header row that loads a
 * picture, and a product card row. Each holder looks up its views or sets up its card once in
 * init. A setup call then stores the bound item and fills the view. The product card holder's item
 * getter returns null until setup has run once.
 */
package app.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.CouponClickAdapter
import productcard.CouponProductItem
import app.dispatch.R
import app.nav.ContentDescriptions
import app.productcard.ProductCardEntity
import app.util2.ImageLoader
import unnamed.ViewClickListener
import cartevent.AddToShoppingCartMode
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Sealed, so every row holder is one of the nested classes below; T is the payload type of the
 * row's item.
 */
sealed class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    class SalePageCountViewHolder(itemView: View) :
        ItemViewHolder<CouponProductItem>(itemView) {

        var countTitle: TextView

        init {
            countTitle = itemView.findViewById(R.id.salepage_list_count_title)
        }

        /** Shows the count row's title. */
        fun setup(item: ProductListItem) {
            countTitle.text = item.title
        }

    }

    class LayoutTemplateViewHolder(itemView: View) :
        ItemViewHolder<LayoutTemplateData>(itemView) {

        companion object {
            const val VIEW_TYPE = 0
        }

        internal lateinit var listItem: ListItem<LayoutTemplateData>

        val imageView: ImageView

        init {
            imageView = itemView.findViewById(R.id.pic)

            // Sets a process-wide flag on ContentDescriptions each time a header holder is
            // created.
            ContentDescriptions.indexOffsetEnabled = true
            // A click anywhere on the row goes to a CouponClickAdapter that is given both the view
            // and this holder.
            itemView.setOnClickListener(CouponClickAdapter(itemView, this))
        }

        /** Binds the header item and loads its picture. */
        internal fun setup(item: LayoutTemplateListItem) {
            // Reassigned on each bind because RecyclerView reuses a holder for different rows.
            listItem = item
            ImageLoader.getInstance(itemView.context).load(item.fullImageUrl, imageView)
        }

    }

    class ProductCardViewHolder(
        itemView: ProductCardComponentView,
        var itemClickListener: ItemClickListener?,
        from: String,
        viewTypeForTraking: String,
        addShoppingCartMode: AddToShoppingCartMode
    ) :
        ItemViewHolder<ProductCardEntity>(itemView) {

        companion object {
            const val VIEW_TYPE = 0
        }

        lateinit var listItem: ListItem<ProductCardEntity>

        init {
            // A click anywhere on the card goes to a ViewClickListener built with this holder,
            // which exposes listener and item.
            itemView.setOnClickListener(ViewClickListener(this))
            itemView.setTracking(viewTypeForTraking)
            itemView.setAddShoppingCartMode(addShoppingCartMode)
        }

        /** The listener told of clicks on this card. */
        val listener: ItemClickListener?
            get() = itemClickListener

        /** The bound item, or null before [setup]. */
        val item: ListItem<ProductCardEntity>?
            get() = if (::listItem.isInitialized) listItem else null

        /** Binds the sale page item of [position] onto the card. */
        fun setup(item: SalePageListItem, position: Int) {
            // Stored before the card is filled, so item returns the row most recently bound to
            // this reused holder.
            listItem = item
            (itemView as ProductCardComponentView).setup(item.getData())
        }

    }

}
