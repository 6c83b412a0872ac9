/*
 * Drives a coupon RecyclerView from the items list. The type of each entry picks the layout in
 * onCreateViewHolder, and its item payload is handed to the holder's bind. The listener and mode
 * are copied into a store coupon holder only when that holder is created. Set them before the
 * first layout pass, because existing holders do not see later changes. items is a public mutable
 * list, and the adapter sends no change notifications itself, so callers that edit it must notify.
 */
package app.coupon.store

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeManager
import app.coupon5.IdRes2
import app.coupon5.LayoutRes
import unnamed.ViewClickListener
import couponviewmodel.CouponViewModel
import app.util2.ImageLoader
import com.torlanix.data.model.php.PhpCouponItem

/**
 * The context is used only to obtain the image loader.
 */
class StoreCouponAdapter(context: Context, val mainViewModel: CouponViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCouponClickListener {

        fun onCouponClick(item: PhpCouponItem)
    }

    private val imageLoader: ImageLoader = ImageLoader.getInstance(context)

    val items = ArrayList<CouponListItem>()

    var listener: OnCouponClickListener? = null

    var mode: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The cast holds because onCreateViewHolder only returns CouponViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CouponViewHolder).bind(items[position].item, imageLoader, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            COUPON_VIEW_TYPE -> createStoreCouponViewHolder(inflater, parent)
            COUPON_MORE_VIEW_TYPE -> createMoreCouponViewHolder(inflater, parent)
            COUPON_SECTION_VIEW_TYPE -> createSectionHeaderViewHolder(inflater, parent)
            else -> createUnknownCouponViewHolder(inflater, parent)
        }
    }

    private fun createSectionHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder.CouponSectionViewHolder {
        val view = inflater.inflate(LayoutRes.coupon_list_section_item, parent, false)
        return CouponViewHolder.CouponSectionViewHolder(view)
    }

    private fun createMoreCouponViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder.MoreCouponViewHolder {
        val moreCouponView = inflater.inflate(LayoutRes.my_coupon_more_layout, parent, false)
        val button = (moreCouponView.findViewById(IdRes2.my_coupon_more_button) as Button).apply {
            ThemeManager.getInstance().applyButtonStyle(this)
            // The button is styled and wired when it is created, not in bind, so recycling a
            // holder keeps its listener.
            setOnClickListener(ViewClickListener(this@StoreCouponAdapter))
        }
        return CouponViewHolder.MoreCouponViewHolder(moreCouponView)
    }

    private fun createStoreCouponViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder.StoreCouponViewHolder {
        val couponView = inflater.inflate(LayoutRes.store_coupon_ticket, parent, false)
        return CouponViewHolder.StoreCouponViewHolder(couponView, listener, mode)
    }

    private fun createUnknownCouponViewHolder(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder.UnknownCouponViewHolder {
        val couponView = inflater.inflate(LayoutRes.unknown_ticket, parent, false)
        return CouponViewHolder.UnknownCouponViewHolder(couponView)
    }

    companion object {

        /**
         * These values are the ones returned by CouponListItem.type: 0 for a coupon row, 1 for a
         * section header and 2 for the "more" row.
         */
        internal const val COUPON_VIEW_TYPE = 0

        internal const val COUPON_SECTION_VIEW_TYPE = 1

        internal const val COUPON_MORE_VIEW_TYPE = 2
    }
}
