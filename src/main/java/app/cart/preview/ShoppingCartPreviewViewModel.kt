/*
 * Holds the cart preview screen's state: the repository, the filtered preview list and lazily
 * created sources for progress, empty state, preview selection and retail errors.
 * selectPreviewType first stores the chosen type and then calls the preview source. The only
 * exception is a RetailStore type when the app settings report no retail store; in that case the
 * retail error source is called instead.
 */
package app.cart.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import g2.LiveDataSource
import app.settings.AppSettings
import app.settings.ShareStore
import com.torlanix.module.shoppingcart.ui.preview.PreviewType
import ui.observer.ObservableValue as NonNullMutableLiveData
import ui.observer.call

class ShoppingCartPreviewViewModel() : ViewModel() {
    val repo = ShoppingCartPreviewRepo()


    private val progressBarLiveData = lazy { LiveDataSource<ShowProgressBar>() }
    fun getProgressBarLiveData(): LiveDataSource<ShowProgressBar> {
        return progressBarLiveData.value
    }

    //empty page 菜單為空
    val emptyStateLiveData = lazy {
        LiveDataSource<EmptyStateState>()
    }

    private val previewLiveData = lazy {
        LiveDataSource<ShoppingCartPreviewState>()
    }


    fun getPreviewLiveData(): LiveDataSource<ShoppingCartPreviewState> {
        return previewLiveData.value
    }

    val retailErrorLiveData = lazy {
        LiveDataSource<RetailErrorState>()
    }


    /**
     * Starts as an empty list, and FetchPreviewDataCoroutine replaces it with the filtered fetch
     * result.
     */
    val previewListState = NonNullMutableLiveData(listOf<ShoppingCartPreviewType>())


    fun selectPreviewType(context: Context, previewType: String) {
        ShareStore.getInstance(context).setPreviewType(previewType)
        if (PreviewType.fromValue(previewType) == PreviewType.RetailStore) {
            if (AppSettings.getInstance(context).hasRetailStore()) {
                getPreviewLiveData().call()
            } else {
                retailErrorLiveData.value.call()
            }
        } else {
            getPreviewLiveData().call()
        }
    }

}
