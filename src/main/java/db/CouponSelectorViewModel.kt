package db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.mapper.CouponResultMapper
import app.cms.AppConfig
import app.rx.RxUtils
import cartdata.ShoppingCartDataManager
import com.google.gson.JsonParser
import com.torlanix.data.model.cytero.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.TakeCouponException
import com.torlanix.module.coupon.ui.CouponType
import couponselector.CouponSelectorMessage
import couponselector.RefreshFinishedCallback
import couponselector.ShoppingCartLoadCallback
import io.reactivex.disposables.CompositeDisposable
import selector.CouponWrapper
import shoppingcart.R

/**
 * The shopping cart's coupon selector: lists the coupons of the stored cart (the coupon, the gift
 * coupons and the shipping coupon it can use, marked as the cart has them), and takes a coupon
 * whose code the member keys in, then reloads the cart so that it shows.
 */
class CouponSelectorViewModel(val state: CouponSelectorState) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The rows of the list; the page's selection is written into these same objects. */
    val couponWrappers = MutableLiveData<List<CouponWrapper>>()

    /** True while the cart or a keyed-in code is being loaded. */
    val isLoading = MutableLiveData<Boolean>()

    /** Whether the progress bar shows: while loading. */
    val progressVisible: LiveData<Boolean>
        get() = isLoading

    /** The code just taken; the page then clears its key-in field. */
    val keyInCode = MutableLiveData<String>()

    /** A short message: the server's answer to a taken coupon code. */
    val messageEvent = MutableLiveData<CouponSelectorMessage>()

    /** A message dialog: the server's answer to a taken gift coupon code. */
    val contentState = MutableLiveData<CouponSelectorMessage>()

    /** An alert: why a keyed-in code could not be taken. */
    val alertEvent = MutableLiveData<CouponSelectorMessage>()

    /** Closes the page. */
    val closeEvent = MutableLiveData<Any?>()

    /** Opens the coupon page of a (sale page id, store category id) pair. */
    val navigateEvent = MutableLiveData<Pair<Long, Long>>()

    /**
     * Builds the rows from the stored cart: one picked-alone row per coupon (selected when it is
     * the cart's coupon), one check row per gift coupon, one picked-alone row per shipping coupon
     * (selected when it is the cart's shipping coupon).
     */
    fun fetchCoupons() {
        val manager = state.cartDataManager()
        val wrappers = ArrayList<CouponWrapper>()
        val data = manager.getShoppingCart().shoppingCartData
        if (data != null) {
            data.cyteRoCouponDetailList?.forEach { coupon ->
                wrappers.add(CouponWrapper.CouponSectionItem(coupon.SlaveId, coupon.SlaveId == data.selectedCyteRoSlaveId))
            }
            wrappers.addAll(giftCoupons(manager.shoppingCartJson))
            data.shippingCouponDetailList?.forEach { coupon ->
                wrappers.add(CouponWrapper.CouponOptionItem(coupon.slaveId, coupon.slaveId == data.selectedShippingCyteRoSlaveId))
            }
        }
        couponWrappers.postValue(wrappers)
    }

    /**
     * The gift coupons of the stored cart JSON (its GiftCyteRoCouponDetailList, by SlaveId and
     * IsSelected, the names the data manager writes them under).
     */
    private fun giftCoupons(json: String): List<CouponWrapper> {
        val root = JsonParser.parseString(json)
        val list = if (root.isJsonObject) root.asJsonObject.get("GiftCyteRoCouponDetailList") else null
        if (list == null || !list.isJsonArray) return emptyList()
        return list.asJsonArray.mapNotNull { element ->
            val coupon = if (element.isJsonObject) element.asJsonObject else return@mapNotNull null
            val id = coupon.get("SlaveId")?.takeIf { it.isJsonPrimitive }?.asLong ?: return@mapNotNull null
            val checked = coupon.get("IsSelected")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
            CouponWrapper.CouponCheckableItem(id, checked)
        }
    }

    /**
     * Takes the coupon [code] stands for. When taken: the key-in field is cleared, the server's
     * message shown (in a dialog for a gift coupon) and the cart reloaded, so the list shows the
     * coupon. When refused: an alert with the server's reason.
     */
    fun takeCouponByCode(code: String) {
        isLoading.value = true
        val request = state.service
            .setMemberCyteRoByCodeWithType(AppConfig.getShopId(), code, CouponType.All.value)
            .map(CouponResultMapper.takeCouponInstance)
        disposables.add(
            RxUtils.wrap(request).subscribe({ result ->
                val answer = result as MemberCouponSetupReturnData
                keyInCode.value = code
                val message = CouponSelectorMessage(answer.message)
                if (CouponType.from(answer.memberCouponSetupItem?.cyteRoType) == CouponType.GIFT_COUPON) {
                    contentState.value = message
                } else {
                    messageEvent.value = message
                }
                // If the reload does not come back, the page's next resume fetches the cart.
                state.cartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart)
                state.loader.load(ShoppingCartLoadCallback(state, RefreshFinishedCallback(this)))
            }, { error ->
                isLoading.value = false
                val reason = if (error is TakeCouponException) {
                    error.errorCode
                } else {
                    state.context.getString(R.string.coupon_code_failed)
                }
                alertEvent.value = CouponSelectorMessage(reason)
            })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
