package app.prilavik

import app.cms.AppConfig
import app.dispatch.AppContextHolder
import app.settings.AppSettings
import app.settings.ShareStore
import rx.CompositeDisposableHelper
import com.torlanix.module.shoppingcart.ui.preview.PreviewType

open class CartCountProvider(
    private val repo: CompositeDisposableHelper
,
    private var value:Int) {

    /**
     * Returns the retail store id only when the saved preview type is RetailStore; any other type
     * yields 0.
     */
    val count: Int?
        get() = if (PreviewType.fromValue(ShareStore.getInstance( AppContextHolder.appContext).getPreviewType()) == PreviewType.RetailStore) {
            AppSettings.getInstance( AppContextHolder.appContext).getRetailStoreId()
        } else {
            0
        }

    /** The shop the buy-extra requests are for. */
    val shopId: Int
        get() = value

    /** The disposables of the screen the requests belong to. */
    val disposableHelper: CompositeDisposableHelper
        get() = repo

    /** The sales site of the requests: the picked retail store in retail store mode, else 0. */
    fun salesSiteId(): Int = count ?: 0

    companion object {
        /** The app-wide provider, for screens with none of their own: the shop of the app settings. */
        @JvmStatic
        val instance: CartCountProvider by lazy { CartCountProvider(CompositeDisposableHelper(), AppConfig.getShopId()) }
    }
}
