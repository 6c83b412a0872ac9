/*
 * Renders a vertical list of product cards inside the container inflated in init, with one
 * SingleItemView for each ProductCardEntity. Every card gets the same click handler, the
 * clickListener field built in init. The product click listener passed to bindSingleItems is only
 * stored in itemClickListener after the cards are added.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.backinstock.DisplayUtils
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.productcard.ProductCardEntity
import app.util2.ViewFinder
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.talrebex.IxroRixProductClickListener
import productfilter.SnackbarActionListener
import cartevent.BoardDetailTracker

class IxroRixSingleItemList @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LifecycleLinearLayout(context, attrs) {

    @JvmField var itemClickListener: IxroRixProductClickListener? = null
    private val singleItemListView: LinearLayout by ViewFinder.lazyFindViewIn(this, IdRes2.staff_board_single_item_list)
    /**
     * Converted to pixels once per view: 10dp on the left and right and 16dp below each card.
     */
    private val itemMarginHorizontal = DisplayUtils.dpToPx(10f)
    private val itemMarginBottom = DisplayUtils.dpToPx(16f)
    var clickListener: View.OnClickListener

    init {
        View.inflate(context, LayoutRes.layout_staff_board_single_item_list, this)
        clickListener = SnackbarActionListener(this@IxroRixSingleItemList)
    }

    fun bindSingleItems(
        singleItemList: List<ProductCardEntity>, clickListener: IxroRixProductClickListener
    ) {
        // The container is never cleared here, so binding a second list adds its cards after the
        // existing ones.
        singleItemList.forEach {
            singleItemListView.addView(SingleItemView(context, null, BoardDetailTracker(), 2).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom
                    )
                }
                bindProductCard(CmsProductCardEdge(1.0), it.labels)
                setData(it)
                // The qualifier is needed because the clickListener parameter shadows the field.
                // The field is read at bind time, so replacing it later does not reach cards that
                // were already added.
                setOnClickListener(this@IxroRixSingleItemList.clickListener)
            })
        }
        setItemClickListener(clickListener)
    }

    fun setItemClickListener(listener: IxroRixProductClickListener) {
        itemClickListener = listener
    }
}
