package app.prilavik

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

}
