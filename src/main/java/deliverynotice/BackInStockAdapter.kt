/*
 * Shows the member's back-in-stock subscriptions under one header row of message lines. Items are
 * typed Any?: a BackInStockProduct gets a product row, anything else the header row. cancelRestock
 * removes a row from the list first, then in the owner's lifecycle scope deletes the matching
 * subscriptions. On success it posts an event and tells the listener; on failure it resubmits the
 * earlier list. The adapter holds its RecyclerView between attach and detach only to get a context
 * for the toasts.
 */
package deliverynotice

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.backinstock.BackInStockRepo
import app.cms.AppConfig
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.log.Logger
import app.util2.ImageLoader
import com.torlanix.trace.backinstock.BackInStockFragment
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import price.PriceFormatHelper

/**
 * The back-in-stock list: a header row with the page's message lines ([source]) and one row a
 * subscribed product. A tap on a product opens it; a swiped product's subscription is cancelled
 * in [owner]'s scope and [listener] told.
 */
class BackInStockAdapter(
    private val listener: BackInStockFragment.BackInStockListener,
    private val owner: LifecycleOwner,
    private val source: List<SpannableString>,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /** The list this adapter shows in, for the toasts of a cancel. */
    private var attachedTo: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedTo = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cleared on detach, so a cancel that finishes later finds no context and shows no toast.
        attachedTo = null
    }

    /**
     * HEADER, null or any other non-product item all map to the header view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is BackInStockProduct) TYPE_PRODUCT else TYPE_HEADER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PRODUCT) ProductViewHolder(parent) else HeaderViewHolder(parent)

    /**
     * The header holder ignores its own item and always shows source.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> holder.bind(source)
            is ProductViewHolder -> {
                val product = getItem(position) as BackInStockProduct
                holder.bind(product)
                // Set on every bind, so the listener gets the product now bound to this holder
                // rather than one from an earlier bind.
                holder.itemView.setOnClickListener { listener.onProductClick(product) }
            }
        }
    }

    /**
     * Cancels the subscription of the product at [position]: its row goes at once; when the
     * cancel fails the row comes back and a retry message shows.
     */
    fun cancelRestock(position: Int) {
        // A position out of range, or one holding the header, returns with nothing changed.
        val product = currentList.getOrNull(position) as? BackInStockProduct ?: return
        // The list from before the removal, kept so a failed cancel can put the row back.
        val before = currentList
        // E.g. [HEADER, A, B] with position 2 submits [HEADER, A] before any network call.
        submitList(before.filterIndexed { index, _ -> index != position })
        owner.lifecycleScope.launch {
            // The context is read once, when the coroutine starts; a later detach does not change
            // it.
            val context = attachedTo?.context
            try {
                // The list names the option (variant), the cancel its SKU id: the sale page's
                // subscribed SKUs give it.
                val memberCode = SharedPrefsStore().memberCode
                val repo = BackInStockRepo()
                // Fetches the sale page's subscribed SKUs and deletes each one whose propertyName
                // equals the row's variant. When none match, nothing is deleted, yet the success
                // steps below still run.
                repo.getBackInStockSubscribedBySalePageId(memberCode, product.productId.toString())
                    .filter { it.propertyName == product.variant }
                    .forEach { repo.deleteBackInStock(memberCode, product.productId.toString(), it.id.orEmpty()) }
                EventBus.getDefault().post("onBackInStockChanged")
                listener.onCancelRestock(product)
                context?.let {
                    Toast.makeText(it, it.getString(StringRes2.back_in_stock_management_page_remove_success), Toast.LENGTH_SHORT).show()
                }
            } catch (e: Throwable) {
                // Any throwable from the lookup or a delete lands here, and the earlier list is
                // submitted again so the row shows.
                Logger.log(e)
                submitList(before)
                context?.let {
                    Toast.makeText(it, it.getString(StringRes2.retry_message), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** The page's message lines above the list. */
    class HeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context)) {

        private val text = itemView as TextView

        init {
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun bind(lines: List<SpannableString>) {
            // The lines are appended in order with no separator, keeping their spans.
            text.text = lines.fold(SpannableStringBuilder()) { builder, line -> builder.append(line) }
        }
    }

    /** One subscribed product: its picture, name, variant, price and whether it is still sold out. */
    class ProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context)) {

        private val density = parent.resources.displayMetrics.density
        private val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        private val name = TextView(parent.context).apply {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        private val variant = TextView(parent.context)
        private val price = TextView(parent.context)
        private val soldOut = TextView(parent.context).apply { setText(StringRes2.salepage_sold_out_out_of_stock) }

        init {
            val row = itemView as LinearLayout
            val padding = (12 * density).toInt()
            row.orientation = LinearLayout.HORIZONTAL
            row.gravity = Gravity.CENTER_VERTICAL
            row.setPadding(padding, padding, padding, padding)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val imageSize = (72 * density).toInt()
            row.addView(image, LinearLayout.LayoutParams(imageSize, imageSize))
            val texts = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, 0, 0, 0)
                addView(name)
                addView(variant)
                addView(price)
                addView(soldOut)
            }
            row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }

        fun bind(product: BackInStockProduct) {
            name.text = product.name
            variant.text = product.variant
            // The variant line is hidden when the variant is null or empty.
            variant.visibility = if (product.variant.isNullOrEmpty()) View.GONE else View.VISIBLE
            price.text = PriceFormatHelper.formatPrice(product.price).toString()
            // The sold-out label shows only while the product is still sold out.
            soldOut.visibility = if (product.isSoldOut) View.VISIBLE else View.GONE
            ImageLoader.getInstance(itemView.context).load(product.imageUrl, image)
        }
    }

    companion object {
        /** The header row's item, first in the list. */
        @JvmField
        val HEADER = Any()

        private const val TYPE_HEADER = 0
        private const val TYPE_PRODUCT = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any?>() {
            // Two products count as one row when their productId matches, so a price or stock
            // change updates the row in place. Other items match only as the same instance, so
            // HEADER stays a single stable row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is BackInStockProduct && newItem is BackInStockProduct) {
                    oldItem.productId == newItem.productId
                } else {
                    oldItem === newItem
                }

            // Compared with equals, so a row is rebound only when that says its product changed.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
