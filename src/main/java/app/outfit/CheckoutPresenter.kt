/*
 * Drives a checkout screen: it asks the selected delivery option to recalculate the cart, routes
 * the result code of that recalculation to the view, and renders the option lists, messages and
 * price from the cart held by the repository's data manager. User events arrive through the
 * CheckoutEventListener overrides. Most of them store a choice in the data manager, redraw one
 * option list from the stored cart and then call calculate again. onDismiss checks for a required
 * payment app before requestPayProcess2 posts the cart JSON, whose subscription sits in the
 * repository's composite disposable so that onConfirm can clear it.
 */
package app.outfit

import androidx.annotation.VisibleForTesting
import app.api.ApiObserver
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.cms.data.ShoppingCartConfirmListener
import cartflow.DeliveryOption
import app.dispatch.FlowableUtils
import app.brivanor.registration.StringRes2
import payment.PaymentServiceType
import app.service.ApiServiceProvider
import shipping.ShippingType
import cartdata.ShoppingCartDataManager.LoadType
import statistics.CheckoutStatistics
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import java.math.BigDecimal

class CheckoutPresenter(
    private val view: ShoppingCartCheckoutView,
    private val repository: CheckoutPresenter2
) : CheckoutEventListener {

    /**
     * Counts calls to onRecordUpdated since the last onRefresh. It is passed to the view with
     * API0001 and API0006 pay-process results.
     */
    private var paymentChangeCount = 0
    /**
     * Counts calls to onPaymentSelected and onStepChanged since the last onRefresh, and is passed
     * along with paymentChangeCount.
     */
    private var shippingChangeCount = 0

    fun calculate() {
        view.setSubmitEnabled(true)
        // Does nothing until a delivery option has been stored by onDeliverySelected. Otherwise
        // the option runs the calculation and reports either to the adapter or to the error
        // listener, whose lambda shows an empty cart.
        repository.selectedOption?.calculate(
            ShoppingCartCallbackAdapter { cart ->
                view.setSubmitEnabled(false)
                // Result codes not listed here fall to the empty branch, so the view keeps what it
                // shows.
                when (ApiResultCode.from(cart.returnCode)) {
                    // With no message the recalculated cart is drawn at once. With a message the
                    // user must confirm first, and the listener is given this presenter and the
                    // cart.
                    ApiResultCode.API5011 -> if (cart.message.isNullOrEmpty()) {
                        showShoppingCart(cart)
                    } else {
                        view.showConfirmDialog(cart.message, ShoppingCartConfirmListener(this, cart))
                    }

                    ApiResultCode.API5012 -> view.showErrorMessage(cart.message)
                    ApiResultCode.API5019 -> view.showWarning(cart.message)
                    ApiResultCode.API5015 -> view.showToast(
                        view.getString(StringRes2.shoppingcart_no_available_checkout_period_salepage_hint)
                    )

                    else -> {}
                }
            },
            ErrorCallbackListener({ view.showEmptyCart() }, 0)
        )
    }

    /**
     * Never null: when the data manager holds no cart, a new empty ShoppingCartV4 is built on
     * every read.
     */
    val shoppingCart: ShoppingCartV4
        get() = repository.dataManager.getShoppingCart() ?: ShoppingCartV4()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showPaymentTypes(cart: ShoppingCartV4) {
        // One item is built per displayed pay type. A missing cart data or checkout type gives an
        // empty list, which is still passed to the view.
        val deliveryTypes = mutableListOf<DeliveryTypeItem>()
        val payTypes =
            cart.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
        val selectedType = cart.shoppingCartData?.selectedCheckoutPayTypeGroup
        payTypes.forEach {
            val item = DeliveryTypeItem(it)
            if (selectedType != null) {
                // A pay type matches the selected group when the statistics types are equal; for
                // credit card installments the installment ids must match too. Example: a selected
                // installment id of 3 marks only the item with id 3, not one with id 6 of the same
                // type.
                item.isSelected =
                    selectedType.statisticsTypeDef == it.statisticsTypeDef &&
                        (selectedType.statisticsTypeDef != StatisticsTypeDef.CreditCardInstallment.name ||
                            selectedType.installmentType.id == it.installmentType.id)
            } else {
                item.isSelected = false
            }
            // Every item carries the same selected promotion id, or 0 when none is set.
            item.designatePaymentPromotionId =
                cart.shoppingCartData?.selectedDesignatePaymentPromotionId ?: 0L
            deliveryTypes.add(item)
        }
        view.showDeliveryTypes(deliveryTypes)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showShippingTypes(cart: ShoppingCartV4) {
        val shippingTypes: MutableList<DisplayShippingTypeWrapper> = mutableListOf()
        val selectedType = cart.shoppingCartData?.selectedCheckoutShippingTypeGroup
        val selectedCyteRoSlaveId = cart.shoppingCartData?.selectedShippingCyteRoSlaveId
        // False when no area is selected; it is copied only onto the non-oversea wrappers.
        val isIsland = cart.shoppingCartData?.selectedShippingArea?.local ?: false
        // Every wrapper gets the same coupon: the first one whose slave id equals the selected
        // slave id, or null.
        val selectCoupon =
            cart.shoppingCartData?.shippingCouponDetailList?.firstOrNull { it.slaveId == selectedCyteRoSlaveId }
        val areas = cart.shoppingCartData?.checkoutType?.displayShippingTypeList ?: emptyList()
        areas.forEach {
            if (ShippingType.from(it.shippingProfileTypeDef) == ShippingType.Oversea) {
                // Each oversea delivery type is listed as its own shipping option
                it.deliveryTypeList.forEach { deliveryType ->
                    shippingTypes.add(
                        DisplayShippingTypeWrapper(
                            DisplayShippingType().also { t ->
                                t.shippingProfileTypeDef = deliveryType.shippingProfileTypeDef
                                t.totalFee = deliveryType.totalFee
                                t.fee = deliveryType.fee
                                t.isRecommand = false
                                // Promotion list and discount come from the parent group, so all
                                // entries split from one group show the same values.
                                t.payShippingPromotionList = it.payShippingPromotionList
                                t.deliveryTypeList = arrayListOf(deliveryType)
                                t.totalPromotionDiscount = it.totalPromotionDiscount
                            }
                        ).apply {
                            // Selection comes from the delivery type itself, not from the selected
                            // group.
                            isSelected = deliveryType.isSelected
                            couponDetail = selectCoupon
                        }
                    )
                }
            } else {
                shippingTypes.add(
                    DisplayShippingTypeWrapper(it).apply {
                        // Matches on profile type; the area id is compared only when the selected
                        // group has one. Example: a selected group with profile A and a null area
                        // id marks every group with profile A.
                        isSelected =
                            (
                                selectedType != null && (
                                    selectedType.shippingProfileTypeDef == it.shippingProfileTypeDef &&
                                        (
                                            selectedType.shippingAreaId == null ||
                                                selectedType.shippingAreaId == it.shippingAreaId
                                            )
                                    )
                                )
                        isLocal = isIsland
                        couponDetail = selectCoupon
                    }
                )
            }
        }
        view.showPaymentMethods(shippingTypes)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showShoppingCart(cart: ShoppingCartV4) {
        // For a free-of-charge pay group, the view's selected delivery id is shown first, followed
        // by the display message on a new line when there is one. Other pay groups show the
        // display message alone.
        val message =
            if (cart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                "${view.getSelectedDeliveryId()}${
                    if (cart.shoppingCartData.checkoutType.displayMessage.isNullOrEmpty()) {
                        ""
                    } else {
                        "\n" + cart.shoppingCartData.checkoutType.displayMessage
                    }
                }"
            } else {
                cart.shoppingCartData.checkoutType.displayMessage
            }
        view.showMessage(message)
        // Both option lists are redrawn from the same cart before the cart data and price are
        // shown.
        showPaymentTypes(cart)
        showShippingTypes(cart)
        val cartData = cart.shoppingCartData
        // True when the selected shipping group is oversea, or its first selected delivery type
        // was billed by weight. Then the area name and total weight go to showDiscount; otherwise
        // the loading state is hidden.
        val isShopOwnFreightMethod =
            cartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef == ShippingType.Oversea.name ||
                cartData.selectedCheckoutShippingTypeGroup?.deliveryTypeList
                ?.firstOrNull { it.isSelected }?.originalFeeTypeDef == FeeTypeDef.WeightBilling.value
        if (isShopOwnFreightMethod) {
            view.showDiscount(
                cartData.selectedShippingArea.name,
                cartData.totalWeight
            )
        } else {
            view.hideLoading()
        }
        view.showCartData(cart.shoppingCartData)
        val shipping = cart.shoppingCartData?.checkoutType?.displayShippingTypeList
        val area = cart.shoppingCartData?.selectedShippingArea
        // Without a selected area this is false, and the name falls back to an empty string.
        val isShipingMethodDisplay = area?.isDisplayDeliveryType ?: false
        // Example: an area named North with a selected oversea delivery type named Air gives
        // North(Air). With no such type it gives just North.
        val areaName =
            when {
                isShipingMethodDisplay -> {
                    // The last selected oversea delivery type gives the name
                    var deliveryType: String? = null
                    shipping?.forEach { item ->
                        item.deliveryTypeList?.forEach {
                            if (it.shippingProfileTypeDef == ShippingType.Oversea.name && it.isSelected) {
                                deliveryType = it.typeName
                            }
                        }
                    }
                    if (deliveryType.isNullOrEmpty()) {
                        area?.name ?: ""
                    } else "${area?.name ?: ""}($deliveryType)"
                }

                else -> area?.name
            } ?: ""
        // A missing total is shown as zero.
        view.showPriceInfo(areaName, cart.shoppingCartData?.totalPayment ?: BigDecimal.ZERO)
    }

    /**
     * Posts the stored cart JSON and adds the subscription to the shared composite disposable, so
     * the clear in onConfirm drops it.
     */
    fun requestPayProcess2() {
        val json = repository.dataManager.shoppingCartJson
        repository.compositeDisposableHelper.compositeDisposable.add(
            ApiServiceProvider.getService()
                .requestPayProcess(json)
                .compose(FlowableUtils.schedulersHandling())
                .subscribeWith(object : ApiObserver<ReturnCode>() {
                    override fun onNext(t: ReturnCode) {
                        // API0001 and API0006 pass the selected pay group's statistics type and
                        // both change counters to the view. Codes not listed are ignored.
                        when (ApiResultCode.from(t.ReturnCode)) {
                            ApiResultCode.API0001 -> view.showCartError(
                                t,
                                shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                                paymentChangeCount,
                                shippingChangeCount
                            )
                            ApiResultCode.API0002 -> view.showDialog("")
                            ApiResultCode.API0006 -> view.showResultError(
                                t,
                                shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef,
                                paymentChangeCount,
                                shippingChangeCount
                            )

                            ApiResultCode.API0007 -> {
                                view.showToast(t.Message)
                            }

                            else -> {
                                // not implement
                            }
                        }
                    }

                    // Any error from the request or the stream only asks the view to refresh the
                    // cart.
                    override fun onError(e: Throwable) {
                        view.refreshCart()
                    }
                })
        )
    }

    override fun onCheckoutClick() {
        // Calculate switches the load type to FromJson before recalculating. The next click
        // therefore redraws from the stored cart instead of calculating again, unless the load
        // type is changed elsewhere. Other load types take no action.
        when (repository.dataManager.loadType) {
            LoadType.Calculate -> {
                repository.dataManager.updateLoadType(LoadType.FromJson)
                calculate()
            }

            LoadType.GetShoppingCart -> view.showDialog("")
            LoadType.FromJson -> showShoppingCart(shoppingCart)
            else -> {
                // not implement
            }
        }
    }

    override fun onDeliverySelected(delegate: DeliveryOption) {
        // Stored for later use by calculate and onConfirm; nothing is recalculated here.
        repository.selectedOption = delegate
    }

    /**
     * The choice is stored in the data manager and one list is redrawn from the stored cart. Then
     * a recalculation is requested, whose result redraws the whole cart.
     */
    override fun onPaymentSelected(index: Int) {
        shippingChangeCount++
        repository.dataManager.setPaymentIndex(index)
        showShippingTypes(shoppingCart)
        calculate()
    }

    override fun onConfirm() {
        // Stops the selected option and clears every subscription, including a pay process that is
        // still running.
        repository.selectedOption?.onFragmentStop()
        repository.compositeDisposableHelper.compositeDisposable.clear()
    }

    /**
     * Same sequence as onPaymentSelected, using the shipping index.
     */
    override fun onStepChanged(shippingIndex: Int) {
        shippingChangeCount++
        repository.dataManager.setShippingIndex(shippingIndex)
        showShippingTypes(shoppingCart)
        calculate()
    }

    /**
     * Stores the promotion for the given record, then redraws the pay types and recalculates.
     */
    override fun onRecordUpdated(shippingRecord: Int, promotionId: Long) {
        paymentChangeCount++
        repository.dataManager.setPaymentPromotion(shippingRecord, promotionId)
        showPaymentTypes(shoppingCart)
        calculate()
    }

    override fun onDismiss() {
        // Returns at once when StatisticsTypeDef.from gives null for the selected pay group.
        val statisticsType =
            StatisticsTypeDef.from(
                shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef
            ) ?: return
        val deliveryName =
            shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName ?: ""
        // Only these wallet types carry a payment app requirement. Every other type maps to null
        // and skips the app check.
        val paymentServiceType = when (statisticsType) {
            StatisticsTypeDef.GooglePay -> PaymentServiceType.GooglePay
            StatisticsTypeDef.JKOPay -> PaymentServiceType.JKOPay
            StatisticsTypeDef.WeChatPayHK -> PaymentServiceType.WeChatPayHK
            StatisticsTypeDef.ICashPay -> PaymentServiceType.ICashPay
            StatisticsTypeDef.EasyWallet -> PaymentServiceType.EasyWallet
            StatisticsTypeDef.PXPay -> PaymentServiceType.PXPay
            StatisticsTypeDef.LinePay -> PaymentServiceType.Line
            StatisticsTypeDef.PayMe -> PaymentServiceType.PayMe
            StatisticsTypeDef.PoyaPay -> PaymentServiceType.PoyaPay
            else -> null
        }
        val count: Int
        var type: String? = null
        // Package name and minimum version come from AppConfig. When no config is found, type
        // stays null, which lets the request proceed, and count is 0.
        if (paymentServiceType != null) {
            type = AppConfig.getPaymentApp(paymentServiceType)?.packageName
            count = AppConfig.getPaymentApp(paymentServiceType)?.getMinVersionCode() ?: 0
        } else {
            count = 0
        }
        when {
            // Proceeds when no app is needed or view.hasStock accepts the package name and version
            // count. Otherwise an alert with the pay group's display name and the package is
            // shown.
            type == null || view.hasStock(type, count) -> {
                // Google Pay goes through showStatistics first. The pay process is sent only from
                // onReady, and onReadyFailure shows info with the type's value instead.
                if (statisticsType == StatisticsTypeDef.GooglePay) {
                    view.showStatistics(
                        statisticsType,
                        object : CheckoutStatistics.StatisticsListener {
                            override fun onReady() {
                                requestPayProcess2()
                            }

                            override fun onReadyFailure(msg: String) {
                                view.showInfo(statisticsType.value)
                            }
                        }
                    )
                } else {
                    requestPayProcess2()
                }
            }

            else -> {
                view.showAlert(deliveryName, type)
            }
        }
    }

    /**
     * Resets both counters only; the selections in the data manager are left as they are.
     */
    override fun onRefresh() {
        paymentChangeCount = 0
        shippingChangeCount = 0
    }
}
