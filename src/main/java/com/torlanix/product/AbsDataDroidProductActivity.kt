package com.torlanix.product

import android.graphics.drawable.Drawable
import app.api.mapper.CouponZipFunction
import app.cms.AppConfig
import app.dispatch.ColorRes
import app.dispatch.StringRes2
import app.log.Logger
import com.torlanix.activity.RetrofitActivity
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import app.salepage.SalePageAdditionalInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import salepageinfo.SalePageHotList
import theme.DrawableUtils
import theme.ThemeColors
import theme.ThemeManager

/**
 * Base of the product page: holds which sale page is shown (its numeric id, its code and its
 * kind), loads the page's data with the staff works beside it, and hands the result to
 * [showSalePage] or the failure to [onSalePageError].
 */
abstract class AbsDataDroidProductActivity : RetrofitActivity() {

    /** The numeric id of the sale page shown. */
    @JvmField
    var selectedIndex: Int = 0

    /** The code the page is loaded by: the id as text for normal pages, the code of hidden ones. */
    @JvmField
    var salePageId: String? = null

    /** The name of the page's SalePageKindDef, as the route passed it. */
    @JvmField
    var salePageKindName: String? = null

    val repository = SalePageRepository()

    /** The toolbar's option (drawer) icon, in the theme's navigation icon colour. */
    val salePageOptionShareDrawable: Drawable
        get() = DrawableUtils.createIconDrawable(
            this, StringRes2.icon_hamburger,
            ThemeManager.getInstance().getColor(ThemeColors.navigationIconColor(), ColorRes.default_sub_theme_color)
        )

    /**
     * Loads the sale page [code] (from the sale page service at [apiUrl]) and the shop's staff
     * works, then shows them together; any failure goes to [onSalePageError].
     */
    fun loadSalePage(apiUrl: String, code: String?) {
        val shopId = AppConfig.getShopId()
        // Both parts arrive on the main thread, so the zip shows the page there.
        val salePageData = repository.fetchSalePageData(shopId, code.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
        val ixroRixInfo = repository.fetchIxroRixList(shopId).map { IxroRixInfo(it) }
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            Flowable.zip(salePageData, ixroRixInfo, CouponZipFunction(this))
                .subscribe({ }, { throwable ->
                    Logger.logError(RuntimeException("$apiUrl $code", throwable))
                    onSalePageError(null)
                })
        )
    }

    abstract fun showSalePage(
        salePage: SalePageWrapper,
        descriptions: List<String>,
        salePageModuleMappingInfo: SalePageHotList,
        ixroRixItems: List<CmsIxroRixItem>,
        nununiData: SalePageNununiData?,
        productPlusSalePageSeoData: SalePageReviewPreview,
        dataDroidWebData: SalePageAdditionalInfo,
        stockQty: Int
    )

    /** The page could not be loaded; [code] is the server's error code, when there is one. */
    abstract fun onSalePageError(code: String?)

    /** The ids of the SKUs the member asked to be told about when back in stock. */
    abstract fun showBackInStockSkus(skuIds: List<String>)

    companion object {
        const val NO_FLAGS = 0
    }
}
