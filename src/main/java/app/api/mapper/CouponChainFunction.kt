/*
 * Adapts four unrelated callers to one RxJava Function, chosen by which constructor built the
 * instance. Each constructor stores a kind tag plus two references in owner and listener, and
 * apply casts them back by that tag, so the argument passed to apply must match the kind. Kind 0
 * turns a coupon list into a status-list request. Kind 1 collects promotion sale pages and
 * requests selling quantities for them. Kind 2 reports a sale-page click and starts an add-to-cart
 * call. Kind 3 passes sidebar sections to a listener and marks them loaded on the shared loader.
 */
package app.api.mapper

import app.api3.ApiResultCode
import app.cms.AppConfig
import cart.AddToCartApi
import com.torlanix.data.model.cytero.CyteRoListItem
import com.torlanix.data.model.cytero.CyteRoStatusList
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineMatchedCartSalePageListReturnCode
import com.torlanix.module.coupon.ui.CouponType
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function
import promotion.basket.SalePageOwnerPresenter
import promotion.detail.PromoteDetailPresenter
import salepage.SalePageListener
import sidebar2.SidebarData
import sidebar2.SidebarLoader
import java.util.ArrayList

class CouponChainFunction : Function<Any, Any> {
    /**
     * Set only by the constructors, to 0, 1, 2 or 3; apply treats any value other than 0, 1 and 2
     * as the sidebar case.
     */
    val kind: Int
    /**
     * Primary object for the chosen kind: the repository, the caller's sale-page list, the
     * sale-page listener or the sidebar loader. In kind 1, apply changes that list in place.
     */
    val owner: Any
    /**
     * Secondary object for the chosen kind; it may be null only in kind 0, where a null coupon
     * type sends null as the type value to the coupon request.
     */
    val listener: Any?

    constructor(repository: CouponRepository, couponType: CouponType?) {
        kind = 0
        owner = repository
        listener = couponType
    }

    constructor(pageDatas: ArrayList<PromotionEngineCalculateSalePage>, presenter: PromoteDetailPresenter) {
        kind = 1
        owner = pageDatas
        listener = presenter
    }

    constructor(listener: SalePageListener, presenter: SalePageOwnerPresenter) {
        kind = 2
        owner = listener
        this.listener = presenter
    }

    constructor(loader: SidebarLoader, listener: SidebarLoader.SidebarLoaderListener) {
        kind = 3
        owner = loader
        this.listener = listener
    }

    override fun apply(`object`: Any): Any {
        when (kind) {
            0 -> {
                val repository = owner as CouponRepository
                val listener = listener as CouponType?
                val cyteRoList = `object` as List<CyteRoListItem>
                val flow: Flowable<CyteRoStatusList>
                // An empty coupon list makes no request; the shared emptyStatusList sentinel is
                // emitted instead, and CouponZipFunction recognizes it by equality and treats it
                // as having no member status.
                if (cyteRoList.isEmpty()) {
                    flow = Flowable.just(CouponRepository.emptyStatusList)
                } else if (repository.joinCouponIds(cyteRoList).length != 0) {
                    val couponApiHandler = repository.couponApiHandler
                    val coupons = repository.joinCouponIds(cyteRoList)
                    val shopId = repository.shopId
                    val listenerString: String?
                    if (listener == null) {
                        listenerString = null
                    } else {
                        listenerString = listener.value
                    }
                    flow = couponApiHandler.fetchCouponList(
                        coupons, 0L, "0", shopId, listenerString, repository.sourceType
                    )
                } else {
                    flow = Flowable.just(CouponRepository.emptyStatusList)
                }
                return flow
            }

            1 -> {
                val pageDatas = owner as ArrayList<PromotionEngineCalculateSalePage>
                val presenter = listener as PromoteDetailPresenter
                val returnCode = `object` as PromotionEngineMatchedCartSalePageListReturnCode
                var observable: Flowable<*>? = null
                // Any return code other than API0001 yields an empty list without touching
                // pageDatas or the view.
                if (ApiResultCode.API0001.toString() == returnCode.returnCode) {
                    val data = returnCode.data
                    if (data != null) {
                        // New pages are appended to the caller's list, so it grows across calls;
                        // for example, 2 pages already held plus 3 returned gives 5 SKU ids in the
                        // quantity request.
                        pageDatas.addAll(data)
                        if (!pageDatas.isEmpty()) {
                            var skuIdArrayList = ArrayList<Int?>()
                            for (pageData in pageDatas) {
                                skuIdArrayList.add(pageData.saleProductSKUId.toInt())
                            }
                            observable = TorlaNixApiClient.getSellingQtyListNew(skuIdArrayList)
                        } else {
                            // Reached only when the list is still empty after appending, so the
                            // view is cleared and downstream still receives an empty list.
                            presenter.view.getRecyclerView().updateSalePages(emptyList())
                            observable = Flowable.just(ArrayList<Any>())
                        }
                    }
                    // Covers a successful code with null data, so every path returns a Flowable.
                    if (observable == null) {
                        observable = Flowable.just(ArrayList<Any>())
                    }
                } else {
                    observable = Flowable.just(ArrayList<Any>())
                }
                return observable
            }

            2 -> {
                val itemListener = owner as SalePageListener
                val presenter = listener as SalePageOwnerPresenter
                val promotionEngineCalculateSalePage = `object` as PromotionEngineCalculateSalePage
                // The click is reported before the add-to-cart request is built, so the listener
                // is told of it even when that request fails.
                itemListener.onSalePageClick(promotionEngineCalculateSalePage.salePageId)
                return AddToCartApi.addToCart(
                    AppConfig.applicationHolder.currentShopId(),
                    promotionEngineCalculateSalePage.salePageId,
                    promotionEngineCalculateSalePage.saleProductSKUId,
                    promotionEngineCalculateSalePage.qty, "", 0
                )
            }

            else -> {
                val loader = owner as SidebarLoader
                val listener = listener as SidebarLoader.SidebarLoaderListener
                val data = `object` as SidebarData
                // Each of the six sections follows the same pattern: the first call that finds its
                // flag clear sets the flag, adds one to loadedCount and passes the section on only
                // if it is non-null. Flags are not cleared here, so each section is delivered at
                // most once per loader, and a fresh loader gains 6 in loadedCount on its first
                // call even when every section is null.
                if (!loader.attributesLoaded) {
                    loader.attributesLoaded = true
                    loader.loadedCount++
                    val attributes = data.attributes
                    if (attributes != null) {
                        listener.onAttributes(attributes)
                    }
                    // Categories are handled last in this method, so on a loader's first call this
                    // fires only if categoryLoaded was already set before apply ran.
                    if (loader.categoryLoaded) {
                        listener.onCategoriesPending()
                    }
                }
                if (!loader.promotionsLoaded) {
                    loader.promotionsLoaded = true
                    loader.loadedCount++
                    val promotions = data.promotions
                    if (promotions != null) {
                        listener.onPromotions(promotions)
                    }
                }
                if (!loader.shopCyteRoLoaded) {
                    loader.shopCyteRoLoaded = true
                    loader.loadedCount++
                    val cyteroDetails = data.cyteroDetails
                    if (cyteroDetails != null) {
                        listener.onCyteroDetails(cyteroDetails)
                    }
                }
                if (!loader.couponLoaded) {
                    loader.couponLoaded = true
                    loader.loadedCount++
                    val couponList = data.couponList
                    if (couponList != null) {
                        listener.onCouponList(couponList)
                    }
                }
                if (!loader.activityLoaded) {
                    loader.activityLoaded = true
                    loader.loadedCount++
                    val activityList = data.activityList
                    if (activityList != null) {
                        listener.onActivityList(activityList)
                    }
                }
                if (!loader.categoryLoaded) {
                    loader.categoryLoaded = true
                    loader.loadedCount++
                    val categories = data.categories
                    if (categories != null) {
                        listener.onCategories(categories)
                    }
                }
                // Unit is returned because the sidebar case acts only through the listener.
                return Unit
            }
        }
    }
}
