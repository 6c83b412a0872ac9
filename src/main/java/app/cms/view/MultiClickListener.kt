package app.cms.view

import android.view.View
import app.retail.repo.AddressBookWrapper
import app.cms.data.CmsPageAdapter
import promotionholder.PromotionDiscountBinder
import app.dispatch.R
import app.lambda.PickupStoreClickMarker
import app.lambda.StoreSelectClickMarker
import d3.SalePageNavigator
import app.option.OptionAdapter
import app.retail.delivery.AddressSelectViewModel
import app.retail.delivery.SelectAddressBook
import app.rx.AnalyticsTracker
import app.selection.SelectionListAdapter
import app.storepickup.RetailStorePickupAdapter
import app.storepickup.RetailStorePickupListViewModel
import app.storepickup.StoreListUpdate
import app.storeselect.RetailStoreListUpdate
import app.storeselect.RetailStoreSelectViewModel
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * One click listener serving several adapters; the constructor picks a type code that onClick
 * switches on, so each code must match exactly one constructor and its cast below.
 */
class MultiClickListener : View.OnClickListener {
    val type: Int
    val v: Any
    val position: Int

    constructor(v: CmsPromotionPagerAdapter, position: Int) {
        type = 0
        this.v = v
        this.position = position
    }

    constructor(v: PromotionDiscountBinder, position: Int) {
        type = 1
        this.v = v
        this.position = position
    }

    constructor(v: SelectionListAdapter, position: Int) {
        type = 2
        this.v = v
        this.position = position
    }

    /**
     * The unused marker argument only tells this overload apart from the two-argument
     * SelectionListAdapter one, giving type 3 instead of 2.
     */
    constructor(v: SelectionListAdapter, position: Int, unused: PickupStoreClickMarker) {
        type = 3
        this.v = v
        this.position = position
    }

    constructor(v: RetailStorePickupAdapter, position: Int) {
        type = 4
        this.v = v
        this.position = position
    }

    /**
     * As above, the marker selects type 5; its value is never read.
     */
    constructor(v: SelectionListAdapter, position: Int, unused: StoreSelectClickMarker) {
        type = 5
        this.v = v
        this.position = position
    }

    constructor(v: OptionAdapter, position: Int) {
        type = 6
        this.v = v
        this.position = position
    }

    /**
     * Every branch indexes the adapter's items by the position captured at construction, so it
     * must still be valid when the click arrives.
     */
    override fun onClick(viewV: View) {
        when (type) {
            0 -> {
                val pagerAdapter = (v as CmsPromotionPagerAdapter)
                val cmsPromotionListener = pagerAdapter.onCmsPromotionClickListener as CmsPageAdapter.PromotionClickHandler
                // position is the real list index (the pager passes position modulo count), not
                // the virtual pager page.
                val cmsPromotion = pagerAdapter.promotionHolder.data.cmsPromotionList[position]

                AnalyticsTracker.getInstance().trackPromotionClick(cmsPromotionListener.adapter.context.getString(R.string.fa_cms_activity002), cmsPromotion.id.toString(), cmsPromotion.name, cmsPromotionListener.adapter.pageTitle, null, null)

                if (cmsPromotion.isPromotionEngine) {
                    SalePageNavigator.openPromotionEngine(cmsPromotionListener.adapter.context,
                            cmsPromotion.id, false)
                } else {
                    SalePageNavigator.openPromotionDiscount(cmsPromotionListener.adapter.context, cmsPromotion.id,
                            false)
                }
            }
            1 -> {
                val binder = v as PromotionDiscountBinder
                binder.listener?.onLoadingStart(position)
            }
            2 -> {
                val adapter = (v as SelectionListAdapter)
                val viemModel = adapter.viewModel as AddressSelectViewModel
                val item = adapter.items[position] as AddressBookWrapper
                viemModel.selectAddressEvent.value.postValue(SelectAddressBook(item))
            }
            3 -> {
                val adapter = (v as SelectionListAdapter)
                val item = adapter.items[position] as RetailStoreWrapper
                // Clears every store's flag and then marks the clicked item in place, so only one
                // store stays selected.
                adapter.items.forEach { (it as? RetailStoreWrapper)?.isSelected = false }
                item.isSelected = true

                val viewModel = adapter.viewModel as RetailStorePickupListViewModel
                val list = adapter.items

                viewModel.storeListTitle.postValue(StoreListUpdate(list))
            }
            4 -> {
                val adapter = (v as RetailStorePickupAdapter)
                val item = adapter.items[position] as RetailStorePickupAdapter.StoreItem
                val storeId = item.store.storeId

                val result = ArrayList<RetailStoreWrapper>()
                adapter.items.forEach {
                    if (it is RetailStorePickupAdapter.StoreItem) {
                        val model = it.store
                        // Copies every store with only the clicked storeId selected, so exactly
                        // one store is selected in the posted list; non-store rows are dropped.
                        val selected = model.copy(isSelected = model.storeId == storeId)
                        result.add(selected)
                    }
                }
                val viewModel = adapter.viewModel
                viewModel.storeListTitle.postValue(StoreListUpdate(result))
            }
            5 -> {
                val adapter = (v as SelectionListAdapter)
                // Copies each store before flagging one, so the adapter's own items are left
                // unchanged.
                val list = adapter.items.map { (it as RetailStoreWrapper).copy() }.toMutableList()
                list[position].isSelected = true

                val viewModel = adapter.viewModel as RetailStoreSelectViewModel
                viewModel.storeListEvent.value.postValue(RetailStoreListUpdate(list))
            }
            else -> {
                val adapter = (v as OptionAdapter)
                // Selection is stored before the refresh and callback, so both see the new index.
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                adapter.listener(adapter.getItems()[position])
            }
        }
    }
}
