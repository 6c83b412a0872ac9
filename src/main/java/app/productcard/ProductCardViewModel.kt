package app.productcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.cms.SoldOutActionType
import app.common.util.CoroutineLauncher
import g2.LiveDataSource
import java.math.BigDecimal

class ProductCardViewModel(
    internal val repo: ProductCardRepo = ProductCardRepo(),
) : ViewModel() {
    /**
     * Event sources are created lazily, on first access to value.
     */
    private val actionEvents = CoroutineLauncher.lazy { LiveDataSource<ActionResult>() }
    internal val cartEvents = CoroutineLauncher.lazy { LiveDataSource<Any>() }
    internal val skuEvents = CoroutineLauncher.lazy { LiveDataSource<SkuDialogState>() }
    internal val checkoutEvents = CoroutineLauncher.lazy { LiveDataSource<Any>() }
    private val uiState = MutableLiveData<ProductCardEntity>()

    /** The card's entity as last set. */
    val productCardEntity: LiveData<ProductCardEntity>
        get() = uiState

    /** The card's entity as last set, for a card that sets it again to refresh its observers. */
    val productCardData: MutableLiveData<ProductCardEntity>
        get() = uiState

    /** The card shown, null until an entity has been set. */
    val currentProductCard: ProductCardEntity?
        get() = currentEntity

    /** True from the start of an add-to-cart until it ends (the SKU dialog state as a flag). */
    val showLoading: LiveData<Boolean> by lazy {
        skuEvents.value.map { it == SkuDialogState.SkuDialogShown }
    }

    /** The message of each failed action, for the user. */
    val showMessage: LiveData<String> by lazy {
        MediatorLiveData<String>().apply {
            addSource(actionEvents.value) { if (it is ActionResult.Failed) value = it.message }
        }
    }

    /** The sold-out action of each entity set that is sold out. */
    val soldOutActionType: LiveData<SoldOutActionType> by lazy {
        MediatorLiveData<SoldOutActionType>().apply {
            addSource(uiState) { if (it.isSoldOut) value = it.soldOutActionType }
        }
    }

    /** A sale page added to the cart, to be tracked as an ecommerce event. */
    val sendEcommerceEvent: LiveData<SendEcommerceEvent> by lazy {
        MediatorLiveData<SendEcommerceEvent>().apply {
            addSource(checkoutEvents.value) { if (it is SendEcommerceEvent) value = it }
        }
    }

    fun updateProductCardEntity(entity: ProductCardEntity) {
        uiState.value = entity
    }

    /**
     * Null until uiState has been given a value.
     */
    val currentEntity: ProductCardEntity?
        get() = uiState.value

    val skuDialogEvents: LiveDataSource<SkuDialogState>
        get() = skuEvents.value

    /** The card shown, null until an entity has been set. */
    fun currentItem(): ProductCardEntity? = currentEntity

    /**
     * postValue lets callers on any thread send an action; only the latest value may be seen if
     * several are posted quickly.
     */
    internal fun postAction(action: ActionResult) {
        actionEvents.value.postValue(action)
    }

    internal fun showSkuDialog() {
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
