package deliverynotice

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.backinstock.BackInStockRepo
import app.cms.AppConfig
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.log.Logger
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The back-in-stock page's data: the member's subscriptions, loaded when the page opens and again
 * on request, and re-subscribing a product. Results and failures go out as [message] texts.
 */
class BackInStockViewModel(application: Application) : AndroidViewModel(application) {

    private val repo = BackInStockRepo()
    private val idManager = SharedPrefsStore()

    /** The list's first row, above the products; the adapter draws the page's message lines there. */
    val header: Any = BackInStockAdapter.HEADER

    private val dataListSource = MutableLiveData<BackInStockState>()
    val dataList: LiveData<BackInStockState> = dataListSource

    private val messageSource = MutableLiveData<String>()

    /** A text to show the member once. */
    val message: LiveData<String> = messageSource

    private val eventSource = MutableLiveData<Boolean>()

    /** True when the subscriptions changed here and the list must be loaded again. */
    val event: LiveData<Boolean> = eventSource

    init {
        load()
    }

    /** Loads the member's subscriptions; a failed load shows as an empty list and a retry message. */
    fun load() {
        viewModelScope.launch {
            try {
                val shopId = AppConfig.getShopId()
                val products = repo.getBackInStockList(shopId, idManager.memberCode).map {
                    BackInStockProduct(
                        productId = it.salePageId ?: 0,
                        name = it.title.orEmpty(),
                        price = BigDecimal.valueOf(it.price ?: 0.0),
                        shopSrn = shopId,
                        category = null,
                        variant = it.skuName,
                        salePageKind = it.salePageKind,
                        hiddenSalePageCode = it.hiddenSalePageCode.orEmpty(),
                        imageUrl = it.imageUrl,
                        isSoldOut = it.isSoldOut ?: false,
                    )
                }
                val status = if (products.isEmpty()) BackInStockState.STATUS_EMPTY else BackInStockState.STATUS_LOADED
                dataListSource.value = BackInStockState(status, products)
            } catch (e: Throwable) {
                Logger.log(e)
                messageSource.value = getApplication<Application>().getString(StringRes2.retry_message)
                dataListSource.value = BackInStockState(BackInStockState.STATUS_EMPTY, emptyList())
            }
        }
    }

    /**
     * Subscribes the member to [product] again, with the back-in-stock push switched on; on
     * success the list is loaded again.
     */
    suspend fun subscribe(product: BackInStockProduct) {
        val context = getApplication<Application>()
        try {
            val memberCode = idManager.memberCode
            val result = repo.subscribeBackInStock(
                memberCode,
                AppConfig.getShopId().toString(),
                product.productId.toString(),
                idManager.getGuid(),
                notificationInput(memberCode)
            )
            if (result.equals("success", true)) {
                messageSource.value = context.getString(StringRes2.subscribe_back_in_stock_alert)
                eventSource.value = true
            } else {
                messageSource.value = context.getString(StringRes2.retry_message)
            }
        } catch (e: Throwable) {
            Logger.log(e)
            messageSource.value = context.getString(StringRes2.retry_message)
        }
    }

    /** The member's current push switches, kept as they are except the back-in-stock one (TRACELIST), which is on. */
    private suspend fun notificationInput(memberCode: String): NotificationInput {
        val switches = repo.getNotifySettings(memberCode)?.appPushNotification?.notificationSwitches.orEmpty()
        val pushSwitches = switches.filterNotNull().map {
            val isEnable = if (it.type == AppPushNotificationEnum.TRACELIST) true else it.isEnable
            AppPushNotificationSwitchInput(Input.optional<AppPushNotificationEnum?>(it.type), Input.optional<Boolean?>(isEnable))
        }
        return NotificationInput(
            Input.optional<AppPushNotificationInput?>(AppPushNotificationInput(Input.optional<List<AppPushNotificationSwitchInput?>?>(pushSwitches)))
        )
    }
}
