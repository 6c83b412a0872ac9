package promotion.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.category.tree.CategoryNode
import java.util.Queue
import promotion.detail.MatchedCartQtyFunction as CouponChainFunction
import app.list.FetchStateArrayList
import app.promotion.dialog.PromotionType
import rx.CompositeDisposableHelper
import app.rx.PageObserver
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.module.promotion.ui.v2.PromoteSaleType
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotion.PromotionSalePageItem as PromotionSalePageWrapper

/**
 * Loads matched cart sale pages for one promotion and keeps their selection state in step with the
 * basket.
 */
class PromoteDetailPresenter(
    val view: PromoteDetailFragment,
    val promotionId: Int,
    val isShoppingCart: Boolean,
    val repo: PromotionSalePageRepository,
) {
    val disposables: CompositeDisposableHelper = CompositeDisposableHelper()

    val wrapperList: FetchStateArrayList<PromotionSalePageWrapper> =
        FetchStateArrayList(4)

    /**
     * Must be set before isShopTarget is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPromotionTargetType: PromoteSaleType

    lateinit var tracker: CategoryNode

    var hasLoaded: Boolean = false

    val groups = mutableListOf<PromotionEngineGroup>()

    /**
     * Returns an empty string when no group has this tag id or the group has no color code.
     */
    fun getColorCodeByTagId(tagId: String): String {
        val group = groups.firstOrNull { group -> group.tagId == tagId }
        return group?.colorCode ?: ""
    }

    var keepTabId: String = ""

    val mutableUiState = MutableLiveData<PromotionType>()
    val uiState: LiveData<PromotionType> = mutableUiState

    val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /** The repository, as the detail fragment and the loaders call it. */
    val repository: PromotionSalePageRepository
        get() = repo

    /** The repository, which holds the page's preferences (sharedPreferences). */
    val prefsHelper: PromotionSalePageRepository
        get() = repo

    /** The container of this page's requests, as the detail fragment calls it. */
    val disposableHolder: CompositeDisposableHelper
        get() = disposables

    /** The tabs' rows, as the detail fragment calls them. */
    val salePageStore: FetchStateArrayList<PromotionSalePageWrapper>
        get() = wrapperList

    /** The promotion's groups (one per tab), as the detail fragment calls them. */
    val promotionEngineGroupList: MutableList<PromotionEngineGroup>
        get() = groups

    /** Whether the promotion, its groups and their first pages have loaded. */
    var isPromotionLoaded: Boolean
        get() = hasLoaded
        set(value) {
            hasLoaded = value
        }

    /** The tag id of the selected tab. */
    var selectedTagId: String
        get() = keepTabId
        set(value) {
            keepTabId = value
        }

    /** Who the promotion targets, as the detail loader sets it. */
    var promotionTargetType: PromoteSaleType
        get() = mPromotionTargetType
        set(value) {
            mPromotionTargetType = value
        }

    /**
     * Whether the page has a basket: a promotion opened from the shopping cart adds to the cart
     * itself instead.
     */
    val basketEnabled: Boolean
        get() = !isShoppingCart

    /** The category picked in the category tree; null shows every category. */
    var selectedCategory: CategoryNode? = null

    /** Refreshes an already loaded promotion: which of its sale pages are in the basket. */
    fun reloadPromotion() {
        loadMatchedCartSalePages()
    }

    /** Shows the messages one at a time; each dismissed dialog shows the next. */
    fun showMessageQueue(messageQueue: Queue<String>) {
        view.showMessageQueue(messageQueue)
    }

    internal fun isShopTarget(): Boolean {
        return mPromotionTargetType == PromoteSaleType.Shop
    }

    /**
     * Marks every wrapper whose sale page id appears in the list; wrappers not in the list keep
     * their current flag.
     */
    internal fun markSelectedSalePages(list: ArrayList<PromotionEngineCalculateSalePage>) {
        for (data in wrapperList.getList()) {
            list.forEach {
                if (it.salePageId == data.salePage.salePageId) {
                    data.selected = true
                }
            }
        }
    }

    internal fun loadMatchedCartSalePages() {
        view.showProgress()

        // Reset selected sale page
        for (data in wrapperList.getList()) {
            data.selected = false
        }

        // The chain function fills this list during the request, so it is read only inside the
        // subscriber.
        val list: ArrayList<PromotionEngineCalculateSalePage> = ArrayList()
        disposables.compositeDisposable.add(repo.loadMatchedCartSalePages(promotionId)
            .flatMap(CouponChainFunction(list, this))
            .subscribeWith(PageObserver.create { sellingQtyList ->
                if (sellingQtyList.isNotEmpty()) {
                    for (item in list) {
                        val sellingQtyItem = sellingQtyList.firstOrNull { q ->
                            item.saleProductSKUId == q.SaleProductSKUId
                        }
                        // An item with no matching SKU in the selling quantity list gets a max
                        // quantity of 0.
                        item.setMaxQty(sellingQtyItem?.SellingQty ?: 0)
                    }
                    view.getBasketLayout().setBasketItems(list)
                    markSelectedSalePages(list)
                }
                view.refreshAllSalePageLists()
                view.hideProgress()
            }))
    }
}
