/*
 * Turns the current shopping cart into the ordered list of rows that the check-sale page displays,
 * then hands that list to the presenter's view. The builder is a function of the promotion
 * response: invoke reads almost everything from helper.cart and only the promotion-engine rows and
 * reward flags from its argument. Rows are appended to one list in a fixed order: products by
 * temperature, then each kind of unavailable product, cart promotions, the designate-payment
 * block, the coupon block, promotion-engine rows, shipping hints and the combiner row. Product
 * rows are then tagged from the response, and the list is appended to view.repo.listeners before
 * the view is refreshed.
 */
package app.shoppingcart.checksalepage

import cartheader.BoardAndNununiCombiner
import cartheader.GiftECouponNoticeItem
import cartheader.RefrigeratedHeaderItem
import cartheader.ShopShippingHintItem
import cartheader.TemperatureHeaderItem
import cartlist.CartItemFactory
import cartlist.ECouponValidator
import coupon.CouponBlockWrapper
import app.localeutils.findCurrency as getCurrencyFormat
import app.localeutils.getExchangeRate
import app.cytero.CyteRoUtils.getDiscountRateText
import app.common.util.CyteRoChecker
import app.shoppingcart.promotion.CreditCardPromotionItemWrapper
import app.shoppingcart.promotion.DesignatePaymentPromotionWrapper
import price.PriceFormatHelper
import price.PriceFormatter
import promotion.list.RewardPointPromotionWrapper as PromotionItemWrapper
import promotion.list.PromotionSpacerItem
import promotiontag.PromotionTag
import promotiontag.PromotionTagType
import res.StringRes
import cart.item.SalePageCartItem as InsufficientPointsItem
import cart.item.SalePageCartItemVariant27 as NoAvailableCheckoutPeriodItem
import cart.item.SalePageCartItemVariant29 as NonRetailSameCartItem
import cart.item.SalePageUnmappedAreaItem
import cart.item.SalePageUnmappedShippingItem
import cart.item.SalePageCartItemVariant4 as SoldOutItem
import cart.item.SalePageCartItemVariant17 as UnReachPurchaseExtraAmountItem
import shipping.ShippingType
import app.util2.StringUtils
import cart.CartItem
import app.util2.CartItemData

import com.torlanix.data.model.cytero.GiftCyteRoDetail
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.PromoCodeInfo
import com.torlanix.data.model.shoppingcart.v4.PromotionDisplayType
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef

import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Built by constructor with a helper, a presenter and a cart, and run by calling it with a
 * promotion response. The cart parameter is used only for the purchase-amount update at the end;
 * every row is built from helper.cart instead.
 */
class CartListBuilder(
    private val helper: CartItemFactory,
    private val view: CheckSalePagePresenter2,
    private val cart: ShoppingCartV4
) : (ShoppingCartPromotionResponse) -> Unit {
    /**
     * Rows are added in the order they appear on screen. Every section reads
     * helper.cart?.shoppingCartData on its own, so a null cart or null list leaves that section
     * out instead of failing.
     */
    override fun invoke(promotionInfo: ShoppingCartPromotionResponse) {
        val items: MutableList<CartItemData> = mutableListOf()

        /** 正常商品，一般常溫商品 **/
        val normalItemGroup = mutableListOf<CartItemData>()

        /** 需冷藏，組合在一起 **/
        val refrigeratedItemGroup = mutableListOf<CartItemData>()

        /** 需冷凍，組合在一起 **/
        val frozenItemGroup = mutableListOf<CartItemData>()

        /** 排序所有商品，先正常商品，然後是冷藏，然後是冷凍。如果有Gift E-Coupon的正常商品，將他們放在後面 **/
        for (spt in CartItemFactory.SalePageType.values()) {
            // The when has no else branch, so it must cover every SalePageType; normal sale-page
            // groups and gift-coupon groups go through the same temperature sorting. Because of
            // the loop, gift groups of one temperature come after the normal groups of that
            // temperature.
            val groupsToAdd = when (spt) {
                CartItemFactory.SalePageType.Normal -> {
                    helper.cart?.shoppingCartData?.salePageGroupList.orEmpty()
                }
                CartItemFactory.SalePageType.GiftCoupon -> {
                    helper.cart?.shoppingCartData?.salePageGiftCyteRoGroupList.orEmpty()
                }
            }

            for (group in groupsToAdd) {
                // Groups whose temperature is none of Normal, Refrigerated or Freezer fall into
                // the empty else and are not shown at all.
                when (TemperatureTypeDef.from(group.temperatureTypeDef)) {
                    TemperatureTypeDef.Normal -> {
                        helper.addSalePageGroup(
                            spt,
                            normalItemGroup,
                            group
                        )
                    }
                    TemperatureTypeDef.Refrigerated -> {
                        // Only the first refrigerated group adds the header. Later groups find it
                        // already in the list and just add their rows below it, so the section has
                        // one header however many groups it has.
                        if (!helper.hasItemOfType(
                                refrigeratedItemGroup,
                                RefrigeratedHeaderItem::class.java
                            )
                        ) {
                            refrigeratedItemGroup.add(
                                RefrigeratedHeaderItem(
                                    group.temperatureTypeDef,
                                    helper.marginPx(14)
                                )
                            )
                        }
                        helper.addSalePageGroup(
                            spt,
                            refrigeratedItemGroup,
                            group
                        )
                    }
                    // Frozen groups follow the same one-header rule as refrigerated ones, using
                    // TemperatureHeaderItem as the header type.
                    TemperatureTypeDef.Freezer -> {
                        if (!helper.hasItemOfType(
                                frozenItemGroup,
                                TemperatureHeaderItem::class.java
                            )
                        ) {
                            frozenItemGroup.add(
                                TemperatureHeaderItem(
                                    group.temperatureTypeDef,
                                    helper.marginPx(14)
                                )
                            )
                        }
                        helper.addSalePageGroup(
                            spt,
                            frozenItemGroup,
                            group
                        )
                    }
                    else -> {}
                }
            }
        }

        // The three buckets are joined only after every group is sorted, so all normal rows come
        // before all refrigerated rows, which come before all frozen rows, whatever order the
        // server sent them in.
        items.addAll(normalItemGroup)
        items.addAll(refrigeratedItemGroup)
        items.addAll(frozenItemGroup)

        val unReachPurchaseExtraAmountThresholdSalePageList =
            helper.cart?.shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList
        // Each unavailable-product section below gives a 14 px top margin only to its first row
        // (index 0) and 0 to the rest. A selected coupon slave id that is missing becomes 0.
        val unReachPurchaseExtraAmountList: List<CartItemData> =
            unReachPurchaseExtraAmountThresholdSalePageList?.mapIndexed { index, item ->
                val selectedCyteRoSlaveId =
                    helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
                UnReachPurchaseExtraAmountItem(
                    item,
                    selectedCyteRoSlaveId,
                    if (index == 0) helper.marginPx(14) else 0
                )
            }.orEmpty()
        items.addAll(unReachPurchaseExtraAmountList)

        /** 點數不足商品列表 */
        helper.cart?.shoppingCartData?.insufficientPointsSalePageList
            ?.mapIndexed { index, salePage ->
            val list: MutableList<CartItemData> = mutableListOf()
            val selectedCyteRoSlaveId = helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
            // Each sale page is wrapped in a one-element list, and the lists are then flattened
            // into items, so row order matches insufficientPointsSalePageList.
            list.add(
                InsufficientPointsItem(
                    salePage,
                    selectedCyteRoSlaveId,
                    if (index == 0) helper.marginPx(14) else 0,
                )
            )
            list
        }?.forEach {
            items.addAll(it)
        }

        /** 不符合結帳日期商品列表 */
        helper.cart?.shoppingCartData?.noAvailableCheckoutPeriodSalePageList
            ?.mapIndexed { index, salePage ->
            val selectedCyteRoSlaveId = helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
            // Unlike the sections around it, these rows are added directly with also, without
            // wrapping each in a list.
            NoAvailableCheckoutPeriodItem(
                salePage,
                selectedCyteRoSlaveId,
                if (index == 0) helper.marginPx(14) else 0,
            )
        }?.also {
            items.addAll(it)
        }

        /** 售完商品列表 */
        if (helper.cart?.shoppingCartData?.soldoutSalePageList?.isNotEmpty() == true) {
            // The isNotEmpty check only skips building an empty list; an empty or null list would
            // add no rows anyway.
            helper.cart?.shoppingCartData?.soldoutSalePageList?.mapIndexed { index, salePage ->
                val list: MutableList<CartItemData> = mutableListOf()
                val selectedCyteRoSlaveId =
                    helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
                list.add(
                    SoldOutItem(
                        salePage,
                        selectedCyteRoSlaveId,
                        if (index == 0) helper.marginPx(14) else 0,
                    )
                )
                list
            }?.forEach {
                items.addAll(it)
            }
        }

        /** 跨租戶商品列表 */
        helper.cart?.shoppingCartData?.nonRetailSameCartSalePageList
            ?.mapIndexed { index, salePage ->
                val list: MutableList<CartItemData> = mutableListOf()
                // Rows are built like the sold-out rows, but from nonRetailSameCartSalePageList.
                val selectedCyteRoSlaveId =
                    helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L
                list.add(
                    NonRetailSameCartItem(
                        salePage,
                        selectedCyteRoSlaveId,
                        if (index == 0) helper.marginPx(14) else 0,
                    )
                )
                list
            }?.forEach {
                items.addAll(it)
            }

        /** 不能同時結帳商品列表，贈品券商品放在最後 */
        val ctx = view.view.getContext()
        // Products that cannot be checked out with the selected shipping are split into
        // gift-coupon notices and unmapped rows. The gift notices are appended after all other
        // unmapped rows.
        helper.cart?.shoppingCartData?.unMappingCheckoutSalePageList?.let { unMappingList ->
            val unMappedItems: MutableList<CartItemData> = mutableListOf()
            val giftCyteRoItems: MutableList<CartItemData> = mutableListOf()
            for (index in unMappingList.indices) {
                // The margin depends on position in unMappingList, not in the bucket the row lands
                // in. So if the first entry is a gift sale page, its gift notice gets the 14 px
                // margin.
                val margin = if (index == 0) helper.marginPx(14) else 0
                var shippingName = ""
                // The shipping name starts as the group name, or the ShippingType wording when the
                // name is empty. It stays empty when no group is selected or ctx is null.
                helper.cart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.let {
                    val deliveryTypeList = it.deliveryTypeList
                    shippingName =
                        if (StringUtils.isEmpty(it.name)) {
                            ShippingType.from(it.shippingProfileTypeDef)
                                .getWording(ctx).orEmpty()
                        } else {
                            it.name
                        }
                    // A selected delivery type with the same temperature as this product replaces
                    // the group name. If several match, the last one wins.
                    for (deliveryType in deliveryTypeList) {
                        if (deliveryType.isSelected &&
                            deliveryType.temperatureTypeDef == unMappingList[index].temperatureTypeDef
                        ) {
                            shippingName = deliveryType.typeName
                        }
                    }
                }
                // Gift sale pages are checked first, so a gift page with an overseas mismatch
                // still becomes a GiftECouponNoticeItem.
                if (unMappingList[index].isGiftCyteRoSalePage) {
                    giftCyteRoItems.add(
                        GiftECouponNoticeItem(
                            unMappingList[index],
                            shippingName,
                            margin,
                        )
                    )
                } else if (unMappingList[index].payShippingIntersectionStatus ==
                        PayShippingIntersectionStatus.OverseaNoIntersection
                ) {
                    // When isDisplayDeliveryType is true, the area name is the area name followed
                    // by the delivery type in brackets. For example, name "Japan" and delivery
                    // type "Air" give "Japan(Air)". With no selected area it is empty.
                    val areaName = helper.cart?.shoppingCartData?.selectedShippingArea?.run {
                        if (this.isDisplayDeliveryType == true) {
                            "${this.name ?: ""}" + "(${this.deliveryTypeName})"
                        } else {
                            this.name
                        }
                    }.orEmpty()
                    unMappedItems.add(
                        SalePageUnmappedAreaItem(
                            unMappingList[index],
                            helper.cart?.shoppingCartData?.selectedCyteRoSlaveId
                                ?: 0,
                            areaName,
                            margin,
                        )
                    )
                } else {
                    unMappedItems.add(
                        SalePageUnmappedShippingItem(
                            unMappingList[index],
                            helper.cart?.shoppingCartData?.selectedCyteRoSlaveId
                                ?: 0,
                            shippingName,
                            margin,
                        )
                    )
                }
            }
            // Unmapped rows are added before gift notices, which matches the ordering rule in the
            // block comment above.
            items.addAll(unMappedItems)
            items.addAll(giftCyteRoItems)
        }

        val promotions: MutableList<CartItemData> = mutableListOf()

        /** 符合條件的促銷 */
        val promotionEngineFirst = mutableListOf<PromotionList>()

        /** 未符合條件的促銷 */
        val promotionEngineAfter = mutableListOf<PromotionList>()

        // Designate-payment promotions are left out here and shown in their own block below.
        // Matched promotions come before unmatched ones, and each keeps its server order within
        // its group.
        helper.cart?.shoppingCartData?.promotionList?.let { promotionList ->
            promotionList.forEach { item ->
                if (item.displayType == PromotionDisplayType.DesignatePayment) {
                    // Skip this designate payment promotion
                    // This promotion will be added in the shopping cart page below
                } else {
                    if (item.isPromotionMatchCondition == true) {
                        promotionEngineFirst += item
                    } else {
                        promotionEngineAfter += item
                    }
                }
            }

            // The second argument differs between the two calls and is passed to getPromotionItems
            // as is.
            promotions += helper.getPromotionItems(promotionEngineFirst, 10)
            promotions += helper.getPromotionItems(promotionEngineAfter, 11)
        }

        items.addAll(promotions)

        val creditCardPromotions = mutableListOf<CreditCardPromotionItemWrapper>()
        // This second pass over promotionList keeps only the designate-payment promotions. A
        // missing title becomes an empty string and a missing promotionId becomes 0.
        helper.cart?.shoppingCartData?.promotionList?.forEach { item ->
            if (item.displayType == PromotionDisplayType.DesignatePayment) {
                creditCardPromotions += CreditCardPromotionItemWrapper(
                    item.title.orEmpty(),
                    (item.promotionId ?: 0).toInt()
                )
            }
        }

        val designatePaymentPromotionItemWrapper = mutableListOf<CartItemData>()
        // At most one designate-payment block is added, and only when there is at least one such
        // promotion.
        if (creditCardPromotions.isNotEmpty()) {
            designatePaymentPromotionItemWrapper +=
                DesignatePaymentPromotionWrapper(creditCardPromotions)
        }

        items.addAll(designatePaymentPromotionItemWrapper)

        val couponList = mutableListOf<CartItemData>()

        val shoppingCartData: ShoppingCartData? = helper.cart?.shoppingCartData
        val promoCodeInfo: PromoCodeInfo? = shoppingCartData?.promoCodeInfo
        val promoCodeItemList = mutableListOf<CartItemData>()
        // The coupon block's tags are collected in this order: promo code, shipping coupon,
        // coupon, gift coupon. Each tag is added only when that kind is in use.
        if (promoCodeInfo?.isMatched == true) {
            promoCodeItemList.add(
                PromotionTag(
                    PromotionTagType.PromoCode,
                    ctx?.getString(
                        StringRes.shoppingcart_used_referral_code,
                        promoCodeInfo.promoCode.orEmpty(),
                    ).orEmpty(),
                    run {
                        // Amounts are shown as negative deductions: abs then negate, then convert
                        // by the exchange rate for the current switchCurrency. For example, a
                        // discount of 50 or -50 at rate 1 formats as -50. A missing discount
                        // formats as zero.
                        val discountPrice = promoCodeInfo.discountPrice ?: BigDecimal.ZERO
                        // checkNotNull throws IllegalStateException with the given message if
                        // PriceFormatHelper.instance is null. The formatter's DecimalFormat is
                        // cloned before use, so formatting works on a separate copy.
                        val formatter = PriceFormatter(
                            getCurrencyFormat(
                                checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }.currencyConfig.switchCurrency
                            )
                        )
                        val currencyConfig = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }.currencyConfig
                        val exchangeRate = currencyConfig.getExchangeRate(currencyConfig.switchCurrency)
                        (formatter.decimalFormat.clone() as DecimalFormat).format(
                            discountPrice.abs().negate().multiply(exchangeRate)
                        )
                    },
                )
            )
        }
        couponList.addAll(promoCodeItemList)

        val selectedShippingCyteRoSlaveId = shoppingCartData?.selectedShippingCyteRoSlaveId ?: 0
        val shippingCouponList = shoppingCartData?.shippingCouponDetailList.orEmpty()
        val shippingCouponItemList = mutableListOf<CartItemData>()
        // The shipping coupon shown is the first one whose slaveId equals the selected shipping
        // coupon id. If none matches, no shipping tag is added.
        val shippingCouponDetail = shippingCouponList.firstOrNull {
            it.slaveId == selectedShippingCyteRoSlaveId
        }
        if (shippingCouponDetail != null) {
            shippingCouponItemList.add(
                PromotionTag(
                    PromotionTagType.ShippingCoupon,
                    ctx?.getString(StringRes.shoppingcart_used_shipping_coupon).orEmpty(),
                    when (ShippingCouponDiscountType.from(shippingCouponDetail.discountTypeDef)) {
                        // A fixed-price shipping discount is formatted the same way as the promo
                        // code amount: a negative value in the switch currency.
                        ShippingCouponDiscountType.Price -> {
                            val formatter = PriceFormatter(
                                getCurrencyFormat(
                                    checkNotNull(PriceFormatHelper.instance) {
                                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                    }.currencyConfig.switchCurrency
                                )
                            )
                            val currencyConfig = checkNotNull(PriceFormatHelper.instance) {
                                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                            }.currencyConfig
                            val exchangeRate =
                                currencyConfig.getExchangeRate(currencyConfig.switchCurrency)
                            (formatter.decimalFormat.clone() as DecimalFormat).format(
                                (shippingCouponDetail.discountPrice ?: BigDecimal.ZERO).abs().negate()
                                    .multiply(exchangeRate)
                            )
                        }
                        // A percent discount needs ctx to format its rate text; without ctx the
                        // tag value is empty.
                        ShippingCouponDiscountType.Percent -> {
                            if (ctx != null) {
                                ctx.getString(
                                    StringRes.shop_home_cytero_discount,
                                    getDiscountRateText(
                                        ctx,
                                        shippingCouponDetail.discountPercent ?: 0.0
                                    )
                                ).orEmpty()
                            } else {
                                ""
                            }
                        }
                        // Free shipping shows only a fixed string. Any other discount type gives
                        // an empty value.
                        ShippingCouponDiscountType.FreeShipping -> {
                            ctx?.getString(
                                StringRes.shoppingcart_used_shipping_coupon_free_shipping,
                            ).orEmpty()
                        }
                        else -> {
                            ""
                        }
                    },
                )
            )
        }
        couponList.addAll(shippingCouponItemList)

        val selectedCyteRoSlaveId = shoppingCartData?.selectedCyteRoSlaveId ?: 0L
        val cyteRoDiscount =
            shoppingCartData?.cyteRoDiscount ?: BigDecimal.ZERO
        val cyteRoList = mutableListOf<CartItemData>()
        // A selected coupon slave id greater than 0 means a coupon is in use. Its tag shows
        // cyteRoDiscount (0 if missing) as a negative converted amount.
        if (selectedCyteRoSlaveId > 0L) {
            cyteRoList.add(
                PromotionTag(
                    PromotionTagType.CyteRo,
                    ctx?.getString(StringRes.shoppingcart_used_cytero).orEmpty(),
                    run {
                        val formatter = PriceFormatter(
                            getCurrencyFormat(
                                checkNotNull(PriceFormatHelper.instance) {
                                    "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                                }.currencyConfig.switchCurrency
                            )
                        )
                        val currencyConfig = checkNotNull(PriceFormatHelper.instance) {
                            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                        }.currencyConfig
                        val exchangeRate = currencyConfig.getExchangeRate(currencyConfig.switchCurrency)
                        (formatter.decimalFormat.clone() as DecimalFormat).format(
                            cyteRoDiscount
                                .abs()
                                .negate()
                                .multiply(exchangeRate)
                        )
                    },
                )
            )
        }
        couponList.addAll(cyteRoList)

        val giftCyteRoCouponDetailList: List<GiftCyteRoDetail> =
            shoppingCartData?.giftCyteRoCouponDetailList.orEmpty()
        val giftCyteRoItemList: MutableList<CartItemData> = mutableListOf()
        // The gift tag is shown only when at least one gift coupon has isSelected true, and its
        // text includes how many are selected.
        val giftCouponSelectedCount: Int = giftCyteRoCouponDetailList.filter {
            it.isSelected == true
        }.size
        if (giftCouponSelectedCount > 0) {
            giftCyteRoItemList.add(
                PromotionTag(
                    PromotionTagType.CyteRo,
                    ctx?.getString(StringRes.shoppingcart_used_gift_coupon).orEmpty(),
                    ctx?.getString(
                        StringRes.shoppingcart_used_gift_coupon_unit,
                        giftCouponSelectedCount.toString()
                    ).orEmpty(),
                )
            )
        }
        couponList.addAll(giftCyteRoItemList)

        /** 可用的優惠券顯示紅點提醒 */
        val cyteRoValidator = ECouponValidator()
        val cyteroLocalPromotion = CyteRoChecker.from(helper.cart?.shoppingCartData)

        val isDesignateCyteRoExist =
            (helper.cart?.shoppingCartData?.selectedCyteRoSlaveId ?: 0L) != 0L

        // True only when at least one coupon in the list is Usable and no coupon is selected yet.
        // A null list counts as false.
        val isAnotherCouponCanBeUsed = helper.cart?.shoppingCartData?.cyteRoCouponDetailList
            ?.firstOrNull {
                val usability = cyteRoValidator.getCyteRoUsability(
                    cyteroLocalPromotion,
                    it
                )
                usability == ECouponValidator.CyteRoUsability.Usable
            } != null && !isDesignateCyteRoExist

        // True when the number of usable gift coupons differs from the number selected. For
        // example, 3 usable and 1 selected gives true, and 2 usable and 2 selected gives false. A
        // null gift list gives false.
        val isAnotherGiftCanBeUsed = helper.cart?.shoppingCartData?.giftCyteRoCouponDetailList
            ?.filter {
                cyteRoValidator.getGiftCyteRoUsability(it) == ECouponValidator.GiftCyteRoUsability.Usable
            }
            ?.size
            ?.let { usableSize ->
                val selectSize = helper.cart?.shoppingCartData?.giftCyteRoCouponDetailList?.filter {
                    it.isSelected == true
                }?.size
                if (selectSize == null) {
                    return@let false
                } else {
                    return@let usableSize != selectSize
                }
            }
            ?: false

        val isDesignateShippingCouponExist =
            (helper.cart?.shoppingCartData?.selectedShippingCyteRoSlaveId ?: 0L) != 0L

        // Same rule as for coupons: a usable shipping coupon exists and none is selected.
        val isAnotherShippingCouponCanBeUsed = helper.cart?.shoppingCartData?.shippingCouponDetailList
            ?.firstOrNull {
                cyteRoValidator
                    .getShippingCouponUsability(it) == ECouponValidator.ShippingCouponUsability.Usable
            } != null && !isDesignateShippingCouponExist

        // The badge shows if any one of the three checks is true.
        val showCyteRoBadge = isAnotherCouponCanBeUsed || isAnotherGiftCanBeUsed ||
            isAnotherShippingCouponCanBeUsed

        // The coupon block is always added, even when couponList is empty, so the badge can still
        // show.
        items.addAll(
            listOf(
                CouponBlockWrapper(
                    showCyteRoBadge,
                    couponList,
                )
            )
        )

        val promotionItems = mutableListOf<CartItemData>()

        // Only promotion-engine entries that match their conditions become rows. The last one is
        // flagged through lastIndex == index. Because of the filter, the ?: true fallback never
        // applies.
        promotionInfo.data?.promotionList
            .orEmpty()
            .filter { it.isPromotionMatchCondition == true }
            .let { promotionList ->
                val lastIndex = promotionList.lastIndex
                promotionItems += promotionList.mapIndexed { index, info ->
                    PromotionItemWrapper(
                        info.promotionEngineId?.toInt() ?: 0,
                        PromotionTypeDef.PromotionEngine,
                        info.tagTitle.orEmpty(),
                        info.promotionConditionTitle.orEmpty(),
                        info.promotionSubtitle.orEmpty(),
                        info.promotionQuotaTitle.orEmpty(),
                        info.isPromotionMatchCondition ?: true,
                        lastIndex == index
                    )
                }
            }
        // A spacer goes in front of the promotion-engine rows only when there is at least one such
        // row.
        if (promotionItems.size > 0) {
            promotionItems.add(0, PromotionSpacerItem())
        }

        items.addAll(promotionItems)

        // 配送需求
        val shippingHintItemList: MutableList<CartItemData> = mutableListOf()
        val shippingCyteRoSlaveId =
            helper.cart?.shoppingCartData?.selectedShippingCyteRoSlaveId ?: 0L
        // Shipping hints are shown only when no shipping coupon is selected. The first hint gets a
        // 14 px margin and later ones 7 px.
        if (shippingCyteRoSlaveId == 0L) {
            helper.cart?.shoppingCartData?.checkoutType?.shopShippingTypeHints?.let { hints ->
                for ((index, hint) in hints.withIndex()) {
                    shippingHintItemList.add(
                        ShopShippingHintItem(
                            hint,
                            helper.marginPx(if (index == 0) 14 else 7)
                        )
                    )

                    // 門店宅配、門店自取只顯示到目前這一筆提示
                    val displayShippingType = helper.cart?.shoppingCartData?.selectedCheckoutShippingTypeGroup
                    val type = ShippingType.from(displayShippingType?.shippingProfileTypeDef)
                    // The check does not depend on the hint. So for retail store delivery or
                    // pickup the loop stops after the first hint, and only one hint is shown.
                    if (type == ShippingType.RetailStoreDelivery || type == ShippingType.RetailStorePickup) {
                        break
                    }
                }
            }
        }

        items.addAll(shippingHintItemList)

        val combinedItems: MutableList<CartItemData> = mutableListOf()

        // The combiner row is added whenever cart data exists. It comes last among the rows built
        // here.
        helper.cart?.shoppingCartData?.let { cartData ->
            combinedItems.add(
                BoardAndNununiCombiner(
                    cartData,
                    helper.marginPx(14)
                )
            )
        }
        items.addAll(combinedItems)

        val appPromotionSales = promotionInfo.data?.salePageList.orEmpty()
        items.forEach { item ->
            if (item is CartItem) {
                // A product row is matched to the response by sale page, product and SKU id, each
                // converted with toInt().toLong() before comparing. If none match, the row's flags
                // are left as they were.
                appPromotionSales.find { salePageInfo ->
                    salePageInfo.salePageId == item.salePage.salePageId.toInt().toLong() &&
                        salePageInfo.saleProductId == item.salePage.saleProductId.toInt().toLong() &&
                        salePageInfo.saleProductSKUId == item.salePage.saleProductSKUId.toInt().toLong()
                }?.let { appSale ->
                    item.isReward = appSale.isPromotionReward ?: false
                    // isReward is always overwritten, with false when the response has no value.
                    // isAppOnlyPromotionProduct is only ever set to true here, never cleared.
                    if (appSale.isAppOnlyPromotion == true) {
                        item.isAppOnlyPromotionProduct = true
                    }
                }
            }
        }
        // addAll appends to whatever listeners already holds. The whole listeners list is then
        // shown and the selection is reset.
        view.repo.listeners.addAll(items)
        view.view.showSaleItems(view.repo.listeners)
        view.view.resetSelection()
        // The purchase-amount update gets the constructor's cart, not helper.cart, which every
        // section above reads.
        view.updateUnReachPurchaseAmount(cart)
    }
}
