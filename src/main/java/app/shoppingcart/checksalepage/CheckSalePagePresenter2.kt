/*
 * Presenter for the cart check page. It chooses whether to reload the cart, recalculate it, or
 * read the stored cart, based on the data manager's load type. It maps the API return code to
 * rendering, dialogs or navigation, then renders the cart: retail store shipping, price limits,
 * the next-step button, the promotion stream, the shipping area footer and loyalty points. It also
 * handles quantity changes and the checkout flow. State shared between methods lives in `repo`
 * (cart, cached promotion response, sale page list) and in two flags. `handleReturnCode` stores
 * the response in `repo.cart` before rendering, because the render helpers read `repo.cart` rather
 * than their argument.
 */
package app.shoppingcart.checksalepage

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import app.api3.ApiResultCode
import app.cms.AppConfig
import app.cms.LocationSettings
import app.common.util.CyteRoChecker
import cartflow.DeliveryOption
import app.dispatch.ActionDispatcher
import app.dispatch.AppContextHolder
import app.brivanor.registration.StringRes2
import app.retail.RetailStoreShippingData
import app.rx.PageObserver
import app.settings.AppSettings
import app.settings.LoadingDialog
import cartdata.ShoppingCartDataManager
import cart.CartItem
import app.util2.CartItemData
import app.shoppingcart.checksale.AlertDialogData
import app.shoppingcart.checksale.AlertDialogData.AlertButtonData
import cartlist.CartItemFactory
import app.shoppingcart.checksale.CheckSaleAction
import app.shoppingcart.checksale.NearestAvailableTime
import app.shoppingcart.checksale.ShoppingCartStateChecker
import loyalty.LoyaltyPointViewData
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointDisplayType
import com.torlanix.px.PxStoreConfig
import footer.ShippingFooter
import shippingarea.ShippingAreaListViewData
import io.reactivex.Flowable
import java.math.BigDecimal

class CheckSalePagePresenter2(
    val view: CheckSalePageView,
    val shoppingCartDataManager: ShoppingCartDataManager,
    val presenterHost: DeliveryOption?,
    var repo: PromotionFetcher = PromotionFetcher()
) : CheckSalePagePresenter {

    /**
     * When true, the next successful render checks for CyteRo and shows the cannot-ship message,
     * then clears the flag. It starts false, so the message appears only after something sets the
     * flag.
     */
    var isFirstLoad = false
    /**
     * Alternates on each API5014 result. It starts true, so the first API5014 navigates back and
     * the second re-enables checkout.
     */
    var isToggled = true

    /**
     * Refreshes the UI, then branches on the load type. Both network branches switch the load type
     * to FromJson before starting their request, so a later call to this method reads the stored
     * cart instead of requesting again.
     */
    override fun loadShoppingCart() {
        view.refreshCartUi()
        when (shoppingCartDataManager.loadType) {

            ShoppingCartDataManager.LoadType.GetShoppingCart -> {
                shoppingCartDataManager.updateLoadType(ShoppingCartDataManager.LoadType.FromJson)
                onRetry()
            }

            ShoppingCartDataManager.LoadType.FromJson -> {
                // A null stored cart gives a null code, and `handleReturnCode` then only clears
                // `repo.cart`.
                val cart = shoppingCartDataManager.getShoppingCart()
                repo.cart = cart
                val resultCode = cart?.let { ApiResultCode.from(it.returnCode) }
                handleReturnCode(resultCode, cart)
            }

            ShoppingCartDataManager.LoadType.Calculate -> {
                shoppingCartDataManager.updateLoadType(ShoppingCartDataManager.LoadType.FromJson)
                refreshPromotionData()
            }

            else -> {
            }
        }
    }

    /**
     * Prepares the manager for calculation and asks the host to recalculate. Without a host this
     * does nothing.
     */
    override fun refreshPromotionData() {
        shoppingCartDataManager.prepareCalculate()
        presenterHost?.calculate(CartResponseListener(this, 0), ActionDispatcher(this))
    }

    override fun onRetry() {
        // Reloads the whole cart through the host. This is the retry target of several error
        // dialogs, so without a host those buttons have no effect.
        presenterHost?.loadShoppingCart(CartResponseListener(this, 1))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleReturnCode(code: ApiResultCode?, response: ShoppingCartV4?) {
        repo.cart = response
        if (code != null) when (code) {
            ApiResultCode.API5001,
            ApiResultCode.API5011,
            ApiResultCode.API5015 -> {
                val locationId =
                    response?.shoppingCartData?.locationInfoEntity?.locationId
                val locationName =
                    (
                        response?.shoppingCartData?.locationInfoEntity?.locationName
                            ?: ""
                        )
                // Negative or missing ids are stored as 0, and the name is kept only for a
                // positive id. For example, id -3 stores 0 and "", id 0 stores 0 and "", and id 12
                // stores 12 and the name.
                LocationSettings.locationId = if (locationId != null && locationId >= 0) locationId else 0
                LocationSettings.locationName = if (locationId != null && locationId > 0) locationName else ""

                renderShoppingCart(response)
            }
            // This code triggers a recalculation rather than a render, so the next response goes
            // through this method again.
            ApiResultCode.API5004 -> {
                refreshPromotionData()
            }
            ApiResultCode.API5002 -> {
                val errorMsg = response?.message ?: ""
                view.resetSelection()
                view.showEmptyCart()
                view.showDialog(errorMsg, null)
            }
            ApiResultCode.API5003 -> {
                val errorMsg = response?.message ?: ""
                // The single button retries the full cart load.
                view.showDialog(
                    title = errorMsg,
                    confirmListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            onRetry()
                        }
                    }
                )
            }
            ApiResultCode.API5009 -> {
                val errorMsg = response?.message ?: ""
                // Confirm goes to login and cancel retries. API5019 below uses the same dialog
                // with the two actions swapped.
                view.showConfirmDialog(
                    title = errorMsg,
                    confirmListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            view.navigateToLogin()
                        }
                    },
                    cancelListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            onRetry()
                        }
                    }
                )
            }
            ApiResultCode.API5012 -> {
                renderShoppingCart(response)
                val msg = response?.message ?: ""
                view.showDialog(msg, null)
            }
            ApiResultCode.API5013 -> {
                view.resetSelection()
                val msg = response?.message ?: ""
                view.showMessage(msg)
            }
            ApiResultCode.API5014 -> {
                view.resetSelection()
                // This toggles on each call. Starting from true, the first call sets false and
                // navigates back, and the next call sets true and enables checkout.
                if (!isToggled) {
                    isToggled = true
                    view.enableCheckout()
                } else {
                    isToggled = false
                    view.navigateBack()
                }
            }
            ApiResultCode.API5019 -> {
                val errorTitle = response?.message ?: ""
                view.showConfirmDialog(
                    title = errorTitle,
                    confirmListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            onRetry()
                        }
                    },
                    cancelListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            view.navigateToLogin()
                        }
                    }
                )
            }
            ApiResultCode.API5020 -> {
                // The loading dialog is shown only when a context exists. It is dismissed, and
                // checkout re-enabled, only when the user confirms the message dialog.
                val loading = view.getContext()?.let { context -> LoadingDialog(context).apply { show() } }
                val msg = response?.message ?: ""
                view.showDialog(
                    title = msg,
                    confirmListener = object : app.shoppingcart.checksalepage.CheckSalePageView.DialogButtonClickListener {
                        override fun onButtonClick() {
                            loading?.dismiss()
                            view.enableCheckout()
                        }
                    }
                )
            }
            ApiResultCode.Unknown -> {
                view.resetSelection()
                val error = response?.message ?: ""
                view.showDialog(error, null)
            }
            else -> {
                view.resetSelection()
                val errorMsg = response?.message ?: ""
                view.showDialog(errorMsg, null)
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun updateUnReachPurchaseAmount(v4: ShoppingCartV4?) {
        val totalSalePageCount = v4?.shoppingCartData?.totalSalePageCount ?: return
        val isUnReachPurchaseThreshold = totalSalePageCount in 1..49
        if (isUnReachPurchaseThreshold.not()) return
        val residualDifferencePrice =
            v4?.shoppingCartData?.unReachPurchaseExtraAmount ?: BigDecimal.ZERO
        view.showDiscountPrice(residualDifferencePrice)
    }

    /**
     * Both the shipping and promotion footers are drawn through this view object.
     */
    fun getCheckoutView(): ShippingFooter {
        return view.getPromotionPresenter()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderShoppingCart(v4: ShoppingCartV4?) {
        repo.listeners.clear()
        if (v4?.shoppingCartData == null) {
            view.showEmptyCart()
            view.resetSelection()
            return
        }
        // check if cart is empty
        val shoppingCartData = v4.shoppingCartData

        // Elvis binds tighter than `&&`, so each missing list counts as empty. The cart is empty
        // only when all eight lists are missing or empty.
        val isEmpty = shoppingCartData?.salePageGroupList?.isEmpty() ?: true &&
            shoppingCartData?.soldoutSalePageList?.isEmpty() ?: true &&
            shoppingCartData?.nonRetailSameCartSalePageList?.isEmpty() ?: true &&
            shoppingCartData?.unMappingCheckoutSalePageList?.isEmpty() ?: true &&
            shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList?.isEmpty()
                ?: true &&
            shoppingCartData?.insufficientPointsSalePageList?.isEmpty() ?: true &&
            shoppingCartData?.salePageGiftCyteRoGroupList?.isEmpty() ?: true &&
            shoppingCartData?.noAvailableCheckoutPeriodSalePageList?.isEmpty() ?: true

        if (isEmpty) {
            view.showEmptyCart()
            return
        }

        if (isFirstLoad) {
            isFirstLoad = false
            // There is CyteRo
            if (CyteRoChecker.hasCyteRo(repo.cart)) {
                view.showCanNotShippingMessage()
            }
        }

        val repositoryV4 = repo.cart
        val retailStoreInfo = repositoryV4?.shoppingCartData?.retailStoreShippingInfo
        // The retail store branch needs the app config switch, the user setting and the retail
        // info all present. Otherwise the empty view is shown.
        if (AppConfig.isRetailStoreEnabled() &&
            AppSettings.getInstance(AppContextHolder.appContext).isRetailStoreEnabled &&
            retailStoreInfo != null
        ) {
            // A blank id becomes a null location id instead of being parsed.
            val retailStoreLocationId = retailStoreInfo.locationId
                ?.takeIf { it.isNotBlank() }?.toInt()
            val locationName = retailStoreInfo.locationName
            val address = retailStoreInfo.deliveryAddress
            val deliveryFullAddress = retailStoreInfo.deliveryFullAddress
            val shippingProfileType = retailStoreInfo.shippingProfileType
            val isEnableRetailStore = retailStoreInfo.isEnableRetailStore
            val retailStoreShippingData = RetailStoreShippingData(
                retailStoreLocationId,
                locationName,
                address,
                deliveryFullAddress,
                shippingProfileType,
                isEnableRetailStore,
                false
            )
            // The retail shipping data is persisted before the nearest available time is shown.
            // Editability defaults to true when the cart does not say.
            PxStoreConfig(AppContextHolder.appContext).save(retailStoreShippingData)

            view.showCouponDialog(
                NearestAvailableTime(
                    retailStoreInfo.nearestAvailableTimeMessage,
                    retailStoreInfo.isRetailStoreEditable ?: true
                )
            )
        } else {
            view.showEmptyView()
        }

        val checkoutType = v4.shoppingCartData.checkoutType
        // When both limits are exceeded, the pay-type price is shown instead of the shipping limit
        // price. The under-lower-limit case is checked only when neither limit is exceeded.
        val isShowPrice = checkoutType.isTotalPriceOverShippingLimit == true ||
            checkoutType.isTotalPriceOverPayTypeLimit == true
        if (isShowPrice) {
            val price = if (checkoutType.isTotalPriceOverPayTypeLimit == true) {
                checkoutType.maxOverLimitPayTypePrice
            } else {
                checkoutType.shippingMaxPriceLimit
            }
            view.showOverShippingLimit(price)
        } else if (checkoutType.totalPriceUnderPayTypeLowerLimit == true) {
            val price = checkoutType.minUnderLimitPayTypePrice
            view.showPoints(price)
        } else {
            view.hideEmptyView()
        }

        val isNextStepButtonEnable = v4.shoppingCartData?.nextStepButtonInfo?.isEnable
        // Only an explicit false disables the step, and a null flag takes the enabled branch. A
        // non-empty disable message becomes a bubble hint, an empty one only updates the badge,
        // and a null message does neither.
        if (isNextStepButtonEnable == false) {
            val disableMsg = v4.shoppingCartData?.nextStepButtonInfo?.disableMessage
            when {
                disableMsg != null -> { if (disableMsg.isNotEmpty()) view.showBubbleHint(disableMsg) else view.updateCartBadge() }
            }
            view.clearSelection()
        } else {
            view.updateCartBadge()
            // Elvis binds tighter than `<=`, so this reads `(subTotal ?: 0) <= 0` and checks that
            // the gift group list is missing or empty. A zero total with no gift groups clears the
            // selection.
            if (v4.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
                <= BigDecimal.ZERO && v4.shoppingCartData?.salePageGiftCyteRoGroupList?.isEmpty() ?: true
            ) {
                view.clearSelection()
            } else {
                view.hideProgressBar()
            }
        }

        val cartItemFactory = CartItemFactory(v4)
        val purchaseCartData = v4.shoppingCartData
        val cartObserver = CartListBuilder(cartItemFactory, this, v4)
        // A cached promotion response is replayed through `Flowable.just` instead of being fetched
        // again. The subscription is registered with the host's disposable helper, if there is a
        // host, so it is tied to that helper.
        var flowable = repo.promotionResponse?.let { Flowable.just(it) }
        if (flowable == null) {
            flowable = repo.fetchPromotionInfo(purchaseCartData)
        }
        val subscription = flowable
            .subscribeWith(
                PageObserver.create(
                    PromotionResponseAdapter(cartObserver)
                )
            )
        presenterHost?.getDisposableHelper()?.add(subscription)

        // The shipping and loyalty helpers read `repo.cart`, not `v4`, so they rely on the repo
        // having been set first.
        updateCheckoutViewWithShippingInfo()
        updateCheckoutViewWithLoyalty()

        view.showCartData(v4)
    }

    /**
     * Builds the loyalty footer from `repo.cart` and attaches an updater bound to this presenter.
     */
    private fun updateCheckoutViewWithLoyalty() {
        val loyaltyViewData = repo.cart?.shoppingCartData?.loyaltyPoint

        val loyaltyPointDisplayType = loyaltyViewData?.displayType ?: ""
        // `valueOf` throws for any name that is not an enum constant, including the empty default.
        // Every such case falls back to `Hide`.
        val displayType = try {
            LoyaltyPointDisplayType.valueOf(loyaltyPointDisplayType)
        } catch (ex: Exception) {
            LoyaltyPointDisplayType.Hide
        }

        val loyaltyPay = loyaltyViewData?.loyaltyPointConvertRatio?.points ?: BigDecimal.ZERO
        val loyaltyPoints = loyaltyViewData?.loyaltyPointConvertRatio?.dollars ?: BigDecimal.ZERO
        val loyaltyUsing = loyaltyViewData?.isUsing ?: false
        // Discount and points values are shown as absolute amounts, so a -30 discount is passed as
        // 30.
        val discountPrice = (loyaltyViewData?.discountPrice ?: BigDecimal.ZERO).abs()
        val totalBalancePoints = loyaltyViewData?.totalBalancePoint ?: BigDecimal.ZERO
        val totalPaidPoints =
            (loyaltyViewData?.totalPointsPay?.totalPoints ?: BigDecimal.ZERO).abs()
        val prompt = loyaltyViewData?.prompt ?: ""
        val ruleDescription = loyaltyViewData?.ruleDescription ?: ""
        val description = loyaltyViewData?.description ?: ""
        val originalPrice = (loyaltyViewData?.checkoutDiscountPrice ?: BigDecimal.ZERO).abs()
        val paidPoints = (loyaltyViewData?.checkoutPoints ?: BigDecimal.ZERO).abs()

        val presentData = LoyaltyPointViewData(
            displayType = displayType,
            loyaltyPay = loyaltyPay,
            loyaltyPoints = loyaltyPoints,
            loyaltyUsing = loyaltyUsing,
            discountPrice = discountPrice,
            totalBalancePoints = totalBalancePoints,
            totalPaidPoints = totalPaidPoints,
            prompt = prompt,
            ruleDescription = ruleDescription,
            description = description,
            originalPrice = originalPrice,
            paidPoints = paidPoints
        )
        view.showLoyaltyDialog(presentData, LoyaltyPointUpdater(this))
    }

    /**
     * Works out the shipping prompt text and whether the footer shows the expandable area list.
     * List fields missing from the cart default to empty lists, flags to false, and the
     * all-populated flag to true.
     */
    private fun updateCheckoutViewWithShippingInfo() {
        val checkoutData = repo.cart?.shoppingCartData
        val selectedShippingArea =
            checkoutData?.selectedShippingArea
        val shippingAreaList =
            checkoutData?.shippingAreaList ?: emptyList()
        val subsetShippingList =
            checkoutData?.subShippingAreaList ?: emptyList()
        val isOverseasShipping =
            checkoutData?.canOverseaShipping ?: false
        val hasIFrameVendorStorePickup =
            checkoutData?.hasAbroadStorePickup ?: false
        val shippingPrice = checkoutData?.subTotalPayment ?: BigDecimal.ZERO
        val allSubShippingAreasPopulated =
            checkoutData?.isAllSubShippingAreasPopulated ?: true

        // without a selected area the hint is shown as well
        var isShowSelectShippingHintMessage = true
        // With an area selected, the hint is shown only when the area shares its country with the
        // first sub area but is not in the sub list. For example, selecting country 1 and id 5,
        // with sub areas [country 1, id 7], shows the hint. With no sub areas, the country
        // comparison is against null.
        if (selectedShippingArea != null) {
            val firstSubsetShippingArea =
                subsetShippingList.firstOrNull()
            val isInPrimaryGroup =
                selectedShippingArea.countryId == firstSubsetShippingArea?.countryId
            val isFoundInList =
                subsetShippingList.any { it.id == selectedShippingArea.id }
            isShowSelectShippingHintMessage = isInPrimaryGroup && !isFoundInList
        }

        val promptName = when {
            // The hint text takes priority. Otherwise the selected name is shown, with the
            // delivery type name in parentheses when the area asks for it.
            isShowSelectShippingHintMessage -> {
                getCheckoutView().mContext.getString(StringRes2.shoppingcart_checksalepage_pls_select_shipping)
            }
            selectedShippingArea != null &&
                selectedShippingArea.isDisplayDeliveryType == true -> {
                val name = selectedShippingArea.name ?: ""
                "$name(${selectedShippingArea.deliveryTypeName})"
            }
            else -> selectedShippingArea?.name ?: ""
        }

        // The expandable list is shown if overseas shipping, any sub areas, or abroad store pickup
        // exist. Otherwise only the prompt and price are shown. The price shown is the cart's
        // subtotal payment.
        if (isOverseasShipping ||
            !subsetShippingList.isEmpty() ||
            hasIFrameVendorStorePickup
        ) {
            val listData = ShippingAreaListViewData(
                isOverseasShipping,
                hasIFrameVendorStorePickup,
                shippingAreaList,
                subsetShippingList,
                selectedShippingArea,
                allSubShippingAreasPopulated
            )
            val presenter = getCheckoutView()
            val lookup = ShippingAreaLookup(this)
            presenter.showExpandableShippingListView(
                listData,
                promptName,
                shippingPrice,
                lookup
            )
        } else {
            val presenter = getCheckoutView()
            presenter.hideExpandableShippingListView(promptName, shippingPrice)
        }
    }

    /**
     * Lowers the quantity by one and asks the view to confirm, passing the old count. For example,
     * quantity 3 becomes 2 and confirms with 3. At quantity 1, the count would reach 0, so the
     * quantity is left unchanged and the view restores `previousQuantity` with a -1 delta.
     */
    override fun toggleSelection(item: CartItem) {
        val currentCount = item.quantity
        val count = currentCount - 1
        if (count >= 1) {
            item.quantity = count
            view.showRemoveItemConfirm(item, currentCount)
        } else {
            val previousCount = item.previousQuantity
            view.updateItemQuantity(item, previousCount, -1)
        }
    }

    override fun removeSaleItem(item: CartItem) {
        shoppingCartDataManager.updateItem(item)
    }

    /**
     * Raises the quantity by one up to `maxQuantity`. For example, with a max of 5, quantity 4
     * becomes 5 and the view confirms with 4, while quantity 5 leaves the quantity unchanged and
     * shows the limit hint formatted with "5".
     */
    override fun removeSelectedItem(item: CartItem) {
        val currentCount = item.quantity
        val count = currentCount + 1
        if (count <= item.maxQuantity) {
            item.quantity = count
            view.showRemoveItemConfirm(item, currentCount)
        } else {
            view.resetSelection()
            val errorMsg =
                view.getContext()?.getString(StringRes2.shoppingcart_qty_limit_hint) ?: ""
            // If no context exists the format string is empty, so the message is empty.
            val finalString = String.format(errorMsg, item.maxQuantity.toString())
            view.showErrorMessage(finalString, 0)
        }
    }

    /**
     * Code 3 updates the selection, and the listed codes update the promotion. Every code then
     * refreshes.
     */
    override fun notifyItemAdded(item: CartItem, refreshFooter: Int) {
        when (refreshFooter) {
            3 -> {
                shoppingCartDataManager.updateSelection(item)
            }

            4,
            7,
            17,
            25,
            27,
            28,
            29 -> {
                shoppingCartDataManager.updatePromotion(item)
            }
            else -> {}
        }
        // Code 27 reloads the whole cart instead of recalculating. Every other code, including
        // unlisted ones, recalculates.
        if (refreshFooter == 27) {
            onRetry()
        } else {
            refreshPromotionData()
        }
    }

    override fun applyBenefit(action: CheckSaleAction, actionData: String?) {
        when (action) {
            CheckSaleAction.GoToNext -> {
                // Without a cart the checkout action is ignored.
                val cart = repo.cart ?: return
                view.goToCheckoutAndDelivery(cart)
            }
            CheckSaleAction.Redirect -> {
                if (!actionData.isNullOrEmpty()) {
                    // The action data is appended directly after the host with no separator, then
                    // the shop id is added as a query parameter. The resulting URL is passed to
                    // `showToast`.
                    val uriBuilder = StringBuilder()
                    uriBuilder.append("https://")
                        .append(AppConfig.host)
                        .append(actionData)
                    val uri = Uri.parse(uriBuilder.toString())
                        .buildUpon()
                        .appendQueryParameter(
                            "shopId",
                            AppConfig.getShopId().toString()
                        )
                        .build()
                    val url = uri.toString()
                    view.showToast(url)
                }
            }
        }
    }

    override fun addSalePage(index: Int, item: CartItemData) {
        // Inserts at the given position in the list cleared by `renderShoppingCart`.
        // `getSelectedCount` reads this list.
        repo.listeners.add(index, item)
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        when {
            // When the saved flag is true, progress is shown and the flag is written back as false
            // in the same bundle, so a later restore from that bundle goes to `hideEmptyCart`.
            savedInstanceState?.getBoolean("com.torlanix.shoppingcartv4.nospace", false) == true -> {
                view.showProgress()
                savedInstanceState.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
            }
            else -> {
                view.hideEmptyCart()
            }
        }
    }

    override fun selectPage(index: Int) {
        view.refreshCartUi()
        shoppingCartDataManager.selectPage(index)
        refreshPromotionData()
    }

    override fun getShoppingCart(): ShoppingCartV4? {
        return shoppingCartDataManager.getShoppingCart()
    }

    /**
     * When the load type is FromJson and a cart is already held, nothing is redrawn. Otherwise a
     * held cart that has data is rendered again. With no cart, or a cart without data, nothing
     * happens.
     */
    override fun resume() {
        val cart = repo.cart
        when {
            shoppingCartDataManager.loadType == ShoppingCartDataManager.LoadType.FromJson && cart != null -> {
                return
            }

            cart?.shoppingCartData != null -> renderShoppingCart(cart)
            else -> {
            }
        }
    }

    override fun changeQuantity(item: CartItem, quantity: Int) {
        // The quantity is set to zero, and the previous quantity goes to the confirm view.
        val prevQty = item.getQty()
        item.quantity = 0
        view.showRemoveItemConfirm(item, prevQty)
    }

    override fun moveToFavorite(data: CartItem, selectedPage: Int) {
        val item = data
        // Non-points-pay items report an empty pay type and a price of 0. Points-pay items report
        // "PointsPay" and their points-pay id.
        val eventPayType = "PointsPay".takeIf { item.isPointsPay() } ?: ""
        val eventPrice = if (item.isPointsPay()) item.getPointsPayId() else 0
        view.showAddedItem(data, eventPayType, eventPrice, selectedPage)
    }

    /**
     * Checks run in order before leaving the cart: a regular-order delivery period, then a
     * shipping area, then the cart state checks. Each failure shows its own message and stops the
     * flow.
     */
    override fun refresh() {
        val shoppingCartData = repo.cart?.shoppingCartData
        val salePages = shoppingCartData?.salePageGroupList

        // only the first group holding a regular order page decides
        val isRegularSaved = shoppingCartData?.let {
            salePages?.firstNotNullOfOrNull { saleGroup ->
                saleGroup.salePageList?.find {
                    SaleProductShippingTypeDef.RegularOrder.name == it.saleProductShippingTypeDef
                }
            }?.let { regularSalePage ->
                val periods =
                    shoppingCartData.selectedDeliveryPeriodList
                periods?.find { deliveryPeriod ->
                    deliveryPeriod.saleProductSkuId == regularSalePage.saleProductSKUId?.toLong() &&
                        deliveryPeriod.periodValue != 0
                } != null
            }
        } ?: true

        if (isRegularSaved.not()) {
            val message = view.getContext()?.getString(StringRes2.shoppingcart_regular_order_unselected_period_message) ?: ""
            view.showDialog(message, null)
            return
        }

        val shippingArea = repo.cart?.shoppingCartData?.selectedShippingArea

        if (shippingArea == null) {
            view.showNotSelectedShippingMessage()
            return
        }

        val cart = repo.cart ?: return
        // The first branch returns silently only when a cart problem exists and `canProceed` is
        // also true. A cart with no next step shows the sold-out dialog, using an empty list if
        // none is given.
        when {
            (
                ShoppingCartStateChecker.isEmptyCart(cart) ||
                    ShoppingCartStateChecker.isCheckoutBlocked(cart) ||
                    ShoppingCartStateChecker.isValid(cart).not()
                ) && ShoppingCartStateChecker.canProceed(cart) -> return

            ShoppingCartStateChecker.hasNextStep(cart).not() -> {
                val soldOutSalePages = cart.shoppingCartData?.soldoutSalePageList ?: emptyList()
                view.showSoldOutDialog(soldOutSalePages)
            }

            else -> {
                val dialogData = cart.shoppingCartData?.nextStepAlert

                // When the popup flag is set, the alert's two buttons are turned into actions with
                // `CheckSaleAction.fromType`, and the view shows the alert. Otherwise checkout
                // starts directly.
                if (dialogData?.isShowPopup == true) {
                    val stepAlertData = AlertDialogData(
                        message = dialogData?.message ?: "",
                        AlertButtonData(
                            text = dialogData?.leftButton?.name ?: "",
                            action = CheckSaleAction.fromType(dialogData?.leftButton?.type),
                            actionData = dialogData?.leftButton?.path
                        ),
                        AlertButtonData(
                            text = dialogData?.rightButton?.name ?: "",
                            action = CheckSaleAction.fromType(dialogData?.rightButton?.type),
                            actionData = dialogData?.rightButton?.path
                        )
                    )
                    view.showPromotionInfo(stepAlertData)
                } else {
                    view.goToCheckoutAndDelivery(cart)
                }
            }
        }
    }

    /**
     * Returns the highest list index whose view type matches any of the given types, or -1. For
     * example, types (2, 4) against view types [1, 2, 4, 3] give index 2.
     */
    override fun getSelectedCount(vararg types: Int): Int {
        val listeners = repo.listeners
        val index = (listeners.indices).findLast { index ->
            types.any { type ->
                listeners[index].getViewType() == type
            }
        }
        return index ?: -1
    }

    /**
     * Response listener bound to this presenter. It passes the presenter's view to
     * `OnUpdateCartAction`.
     */
    inner class CartResponseListener internal constructor(private val presenter: CheckSalePagePresenter2) :
        OnUpdateCartAction(
            presenter.view
        )
}
