package app.productcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.util.CoroutineLauncher
import g2.LiveDataSource
import java.math.BigDecimal

class ProductCardViewModel(
    private val repo: ProductCardRepo = ProductCardRepo(),
) : ViewModel() {
    /**
     * Event sources are created lazily, on first access to value.
     */
    private val actionEvents = CoroutineLauncher.lazy { LiveDataSource<ActionResult>() }
    private val cartEvents = CoroutineLauncher.lazy { LiveDataSource<Any>() }
    private val skuEvents = CoroutineLauncher.lazy { LiveDataSource<SkuDialogState>() }
    private val checkoutEvents = CoroutineLauncher.lazy { LiveDataSource<Any>() }
    private val uiState = MutableLiveData<ProductCardEntity>()

    /**
     * Null until uiState has been given a value.
     */
    val currentEntity: ProductCardEntity?
        get() = uiState.value

    val skuDialogEvents: LiveDataSource<SkuDialogState>
        get() = skuEvents.value

    /**
     * postValue lets callers on any thread send an action; only the latest value may be seen if
     * several are posted quickly.
     */
    private fun postAction(action: ActionResult) {
        actionEvents.value.postValue(action)
    }

    private fun showSkuDialog() {
        // Posts SkuDialogHidden.
        skuEvents.value.postValue(SkuDialogState.SkuDialogHidden)
    }

    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        private val categoryName: String? = null,
        val imageUrl: String? = null,
    )
}
