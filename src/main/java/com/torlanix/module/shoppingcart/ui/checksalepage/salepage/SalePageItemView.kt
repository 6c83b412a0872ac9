/*
 * Renders one sale-page row of the shopping cart from a CartItem and an integer render style. The
 * layout is inflated once in init and its child views are cached in fields. Each bindItem call
 * detaches everything and fills the image mask, title, quantity, price, discount, tags,
 * coupon-exclusion notice, delivery-period picker, gifts and promotions. It then re-adds the
 * cached layout. The render style chooses both the overlay drawn on the image and which controls
 * are shown, hidden or greyed; clicks go to listeners built from this view, the item and a command
 * code.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.salepage

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cart.CartItem
import cart.item.SalePageDeliveryItem
import cart.item.SalePageUnmappedAreaItem
import cart.item.SalePageUnmappedShippingItem
import cartdata.ShoppingCartDataManager
import click.SalePageItemClickListener
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef
import com.torlanix.module.shoppingcart.ui.view.MaskImageViewV2
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartActivitiesView
import com.torlanix.module.shoppingcart.ui.view.ShoppingCartSalePageGiftViewV2
import com.torlanix.product.firstscreen.ui.ProductTagView
import deliveryperiod.DeliveryPeriodCallback
import deliveryperiod.DeliveryPeriodPresenter
import deliveryperiod.DeliveryPeriodViewImpl
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import app.modules.ModuleRegistry
import price.PointPriceFormatter
import price.PriceFormatHelper
import price.PriceFormatter
import app.settings.AppSettings
import shoppingcart.R
import theme.ThemeManager
import utils.ButtonUtils
import app.util2.ImageLoader
import app.util2.layoutInflater
import app.util2.StringUtils.stripLeadingDigits
import views.ViewUtils
import java.math.BigDecimal
import java.text.DecimalFormat

class SalePageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs, 0) {
    /**
     * Inflated with a null parent, so it is not attached here. It is added to this view only at
     * the end of bindItem.
     */
    private lateinit var mView: View
    private lateinit var mPic: MaskImageViewV2
    /**
     * Replaced on every bindItem and handed to the promotions view. As a lateinit, reading it
     * before the first bind throws UninitializedPropertyAccessException.
     */
    internal lateinit var mListener: ShoppingCartDataManager.Listener
    private lateinit var mTitle: TextView
    private lateinit var mCancelBtn: ImageButton
    private lateinit var mSku: TextView
    private lateinit var mSoldOutTxt: TextView
    private lateinit var mSkuReduceBtn: ImageButton
    private lateinit var mQtyNumber: TextView
    private lateinit var mSkuIncreaseBtn: ImageButton
    private lateinit var mPayment: TextView
    private lateinit var mDiscount: TextView
    private lateinit var mPaymentDiscountHint: TextView
    private lateinit var mRegularPurchaseLayout: View
    private lateinit var mActivityView: ShoppingCartActivitiesView
    private lateinit var mCouponExclusionView: CouponExclusionView
    private lateinit var mGiftViewV2: ShoppingCartSalePageGiftViewV2
    private lateinit var mSaleItemLayout: RelativeLayout
    private lateinit var mProductTagView: ProductTagView
    private lateinit var mUnPurchaseExtraLayout: LinearLayout
    private lateinit var mUnPurchaseExtraThresholdText: TextView

    /**
     * Assigned only when updateProductTags finds at least one tag, so it holds the last non-empty
     * list. Reading it before any such call throws.
     */
    private lateinit var productTags: List<String>

    init {
        mView = context.layoutInflater.inflate(R.layout.shoppingcart_saleitem_view_layout, null)
        mPic = mView.findViewById(R.id.item_pic)
        mTitle = mView.findViewById(R.id.item_title)
        mCancelBtn = mView.findViewById(R.id.item_cancel_btn)
        mSku = mView.findViewById(R.id.item_sku_level1)
        mSoldOutTxt = mView.findViewById(R.id.item_sold_out_hint)
        mSkuReduceBtn = mView.findViewById(R.id.btn_sku_reduce)
        mQtyNumber = mView.findViewById(R.id.item_qty_number)
        mSkuIncreaseBtn = mView.findViewById(R.id.btn_sku_increase)
        mPayment = mView.findViewById(R.id.item_payment)
        mDiscount = mView.findViewById(R.id.item_discount)
        mPaymentDiscountHint = mView.findViewById(R.id.item_payment_discount_hint)
        mRegularPurchaseLayout = mView.findViewById(R.id.shoppingcart_regular_purchase_layout)
        mActivityView = mView.findViewById(R.id.item_activity_view)
        mCouponExclusionView = mView.findViewById(R.id.exclude_cytero)
        mGiftViewV2 = mView.findViewById(R.id.item_gift_view)
        mSaleItemLayout = mView.findViewById(R.id.root_layout)
        mProductTagView = mView.findViewById(R.id.item_product_tag_view)
        mUnPurchaseExtraLayout = mView.findViewById(R.id.item_un_purchase_extra_layout)
        mUnPurchaseExtraThresholdText = mView.findViewById(R.id.un_purchase_extra_threshold_text)
        // The hint colour is resolved once here, through ThemeManager from the regular red
        // resource, not on every bind.
        mPaymentDiscountHint.setTextColor(ThemeManager.getInstance().getThemeColor(context.resources.getColor(R.color.cms_color_regularRed, null)))
    }

    /**
     * Clears the exclusion area, then shows at most one notice; the first matching rule wins and
     * returns. Example: selectedCyteRoId 5, isExcludePromotionByCyteRo false and isPurchaseExtra
     * true skip the first two rules and show productPlusExcludeCyteRoDiscountString.
     */
    @VisibleForTesting
    fun setCouponExclusion(wrapper: CartItem) {
        mCouponExclusionView.removeAllViews()
        // The promo-code rule is checked before any CyteRo rule, so it applies even when CyteRo is
        // disabled.
        if (wrapper.usePromoCode && wrapper.salePage.isPromotionMutuallyExclusive) {
            val view = mCouponExclusionView.createView(mCouponExclusionView.salePageUsePromoCodeNotPromotion)
            mCouponExclusionView.addView(view)
            return
        }
        if (wrapper.isCyteRoEnabled) {
            if (wrapper.selectedCyteRoId > 0 && wrapper.salePage.isExcludePromotionByCyteRo) {
                val view = mCouponExclusionView.createView(mCouponExclusionView.salePageUseCyteRoNotPromotion)
                mCouponExclusionView.addView(view)
                return
            }
            if (wrapper.salePage.isPurchaseExtra || wrapper.salePage.isExcludeCyteRoDiscount) {
                val view = mCouponExclusionView.createView(mCouponExclusionView.productPlusExcludeCyteRoDiscountString)
                mCouponExclusionView.addView(view)
                return
            }
            // A selectedCyteRoId of 0L means nothing is selected. This rule therefore only applies
            // when no CyteRo is chosen.
            if (wrapper.selectedCyteRoId == 0L && wrapper.salePage.isExcludeCyteRoByPromotion) {
                val view = mCouponExclusionView.createView(mCouponExclusionView.salePageUsePromotionNoCyteRo)
                mCouponExclusionView.addView(view)
                return
            }
            // This is the last rule, so no return is needed. When nothing matches, the area stays
            // empty.
            if (wrapper.selectedCyteRoId > 0 && !wrapper.salePage.isApplicableSelectedCyteRo) {
                val view = mCouponExclusionView.createView(mCouponExclusionView.productPlusExcludeCyteRoDiscountSelected)
                mCouponExclusionView.addView(view)
            }
        }
    }

    /**
     * Recurses into every child before setting the view itself, so a whole subtree such as the
     * delivery-period block is enabled or disabled at once.
     */
    fun setViewTreeEnabled(v: View, enabled: Boolean) {
        if (v is ViewGroup) {
            var i = 0
            val count = v.childCount
            while (i < count) {
                val child = v.getChildAt(i)
                setViewTreeEnabled(child, enabled)
                i++
            }
        }
        v.isEnabled = enabled
    }

    fun formatPoints(points: Int, price: BigDecimal?): String {
        // A null price is shown as zero rather than failing.
        return PointPriceFormatter.formatPointWithPrice(points, context.getString(R.string.points), price ?: BigDecimal.ZERO)
    }

    fun hasDiscount(wrapper: CartItem): Boolean {
        val discountAmount = wrapper.discountAmount()
        // compareTo ignores scale, unlike BigDecimal.equals. So 0.00 counts as no discount, and a
        // negative amount such as -20 counts as a discount.
        return discountAmount != null && discountAmount.compareTo(BigDecimal.ZERO) != 0
    }

    // Formats a price with the current currency, converted by the current exchange rate.
    private fun formatPrice(price: BigDecimal?): String {
        // Throws IllegalStateException with this message if PriceFormatHelper has not been
        // initialised.
        val currencyHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val formatter = PriceFormatter(findCurrency(currencyHelper.settings.currencyCode()))
        val amount = price ?: BigDecimal.ZERO
        val rateHelper = checkNotNull(PriceFormatHelper.instance) {
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        }
        val settings = rateHelper.settings
        val exchangeRate = getExchangeRate(settings, settings.currencyCode())
        // Converts before formatting. For example, a price of 100 with a rate of 0.5 is formatted
        // as 50 in the current currency's pattern. The work is done on a clone of the formatter's
        // DecimalFormat.
        return (formatter.decimalFormat.clone() as DecimalFormat).format(amount.multiply(exchangeRate))
    }

    @VisibleForTesting
    fun setSkuReduceClickListener(wrapper: CartItem) {
        // The listener captures this wrapper, so it must be set again on every bind to act on the
        // current item.
        mSkuReduceBtn.setOnClickListener(SalePageItemClickListener(this, wrapper, COMMAND_SKU_REDUCE))
    }

    @SuppressLint("StringFormatInvalid")
    fun bindItem(wrapper: CartItem, listener: ShoppingCartDataManager.Listener, itemViewType: Int) {
        // Detaches mView from the previous bind. Without this, addView at the end would throw
        // because the child already has a parent.
        removeAllViews()

        this.mListener = listener

        // Same reason for the mask: it is removed here and re-added after its overlay is
        // configured.
        mPic.removeAllViews()

        // The URL is built by prefixing "https:", so imageUrl() is expected to start with "//".
        ImageLoader.with(mPic.maskView.context)
                .load("https:${wrapper.imageUrl()}", mPic.itemImage)

        // The first pass chooses only the overlay on the image. An unknown style changes nothing,
        // so the overlay from the previous bind stays.
        when (itemViewType) {
            RENDER_STYLE_CUSTOMIZATION, RENDER_STYLE_PRE_ORDER -> {
                mPic.soldOutLayout.isVisible = false
                mPic.customizationLayout.isVisible = true
                if (itemViewType == RENDER_STYLE_PRE_ORDER) {
                    mPic.customizationText.text = mPic.maskView.context.getString(R.string.shoppingcart_salepage_pre_order)
                } else {
                    mPic.customizationText.text = mPic.maskView.context.getString(R.string.shoppingcart_salepage_custom_made)
                }
            }
            RENDER_STYLE_REGULAR_ORDER, RENDER_STYLE_PARTIAL_PICKUP -> {
                mPic.soldOutLayout.isVisible = false
                mPic.customizationLayout.isVisible = true
                if (itemViewType == RENDER_STYLE_REGULAR_ORDER) {
                    mPic.customizationText.text = mPic.maskView.context.getString(R.string.shoppingcart_salepage_regular_order)
                } else {
                    mPic.customizationText.setText(R.string.shoppingcart_salepage_partial_pickup)
                }
            }
            RENDER_STYLE_NORMAL -> {
                mPic.soldOutLayout.isVisible = false
                mPic.customizationLayout.isVisible = false
            }
            RENDER_STYLE_SOLDOUT -> {
                mPic.soldOutLayout.isVisible = true
                ButtonUtils.disable(mPic.soldOutText)
            }
            // Both styles share the same overlay text. They differ only in the hint set in the
            // second pass.
            RENDER_STYLE_NEXT_CHECKOUT_DISABLED, RENDER_STYLE_UNMAPPING_SHIPPING -> {
                mPic.soldOutLayout.isVisible = true
                mPic.soldOutText.text = mPic.maskView.context.getString(R.string.shoppingcart_unmappint_next_checkout)
            }
            RENDER_STYLE_NO_CHECKOUT_PERIOD -> {
                mPic.soldOutLayout.isVisible = true
                mPic.soldOutText.text = mPic.maskView.context.getString(
                    R.string.checkout_mask_no_available_checkout_period
                )
            }
            RENDER_STYLE_CANT_SHIPPING -> {
                mPic.soldOutLayout.isVisible = true
                mPic.soldOutText.text = mPic.maskView.context.getString(
                    R.string.checkout_mask_cant_shipping
                )
            }
            RENDER_STYLE_POINTS_INSUFFICIENT -> {
                mPic.soldOutLayout.isVisible = true
                mPic.soldOutText.text = mPic.maskView.context.getString(
                    R.string.checkout_mask_points_is_insufficient
                )
            }
            RENDER_STYLE_UNPURCHASE_EXTRA -> {
                mPic.soldOutLayout.isVisible = true
                mPic.soldOutText.text = mPic.maskView.context.getString(
                    R.string.shoppingcart_unpurchase_extra_mask_text
                )
            }
            else -> {
            }
        }
        // Re-adds the mask view removed above, now with its overlay configured.
        mPic.addView(mPic.maskView)
        mTitle.text = wrapper.title()
        mSku.text = wrapper.skuName()

        when (itemViewType) {
            // Styles that block checkout grey the title and hide the SKU. They show a hint
            // instead, and the quantity buttons are only recoloured as disabled.
            RENDER_STYLE_SOLDOUT, RENDER_STYLE_NEXT_CHECKOUT_DISABLED, RENDER_STYLE_UNMAPPING_SHIPPING,
            RENDER_STYLE_NO_CHECKOUT_PERIOD, RENDER_STYLE_CANT_SHIPPING -> {
                if (itemViewType == RENDER_STYLE_SOLDOUT) {
                    // A sold-out item shows a fixed quantity string instead of the item's
                    // quantity.
                    mQtyNumber.text = context.getString(R.string.shoppingcart_sold_out_qty_number)
                    mSoldOutTxt.text = context.getString(R.string.shoppingcart_soldout_salepage_hint)
                } else if (itemViewType == RENDER_STYLE_UNMAPPING_SHIPPING) {
                    mQtyNumber.text = wrapper.quantity().toString()
                    // The cast throws ClassCastException unless this style is only used with
                    // SalePageUnmappedShippingItem.
                    val item = wrapper as SalePageUnmappedShippingItem
                    if ("" == item.unMappingShippingType) {
                        mSoldOutTxt.setText(R.string.un_mapping_shipping_type)
                    } else {
                        mSoldOutTxt.text = String.format(context.getString(R.string.shoppingcart_unmapping_salepage_hint), item.unMappingShippingType)
                    }
                } else if (itemViewType == RENDER_STYLE_NO_CHECKOUT_PERIOD) {
                    mQtyNumber.text = wrapper.quantity().toString()
                    mSoldOutTxt.setText(R.string.shoppingcart_no_available_checkout_period_salepage_hint)
                } else if (itemViewType == RENDER_STYLE_CANT_SHIPPING) {
                    mQtyNumber.text = wrapper.quantity().toString()
                    // Likewise, this style requires a SalePageUnmappedAreaItem, or the cast
                    // throws.
                    mSoldOutTxt.text = context.getString(R.string.shoppingcart_unmapping_shipping_hint, (wrapper as SalePageUnmappedAreaItem).unMappingShippingAreaDisplayName)
                } else if (itemViewType == RENDER_STYLE_NEXT_CHECKOUT_DISABLED) {
                    mQtyNumber.text = wrapper.quantity().toString()
                    // The hint is formatted with the app's country code after stripLeadingDigits.
                    mSoldOutTxt.text = context.getString(R.string.shoppingcart_non_retail_same_cart_hint, stripLeadingDigits(AppSettings.getInstance(context).countryCode))
                }

                mTitle.setTextColor(ContextCompat.getColor(context, R.color.shoppingcart_sold_out_salepage_title))
                // INVISIBLE rather than GONE keeps the space of the SKU line, so the hint takes
                // its place without moving the rows around it.
                mSku.visibility = View.INVISIBLE
                mSoldOutTxt.visibility = View.VISIBLE
                updateProductTags(wrapper)

                disableQtyButtons()
                setCouponExclusion(wrapper)
            }
            // Shows the item greyed with a note of the spend threshold. The threshold goes through
            // formatPrice, so it is converted by the current exchange rate like any other price.
            RENDER_STYLE_UNPURCHASE_EXTRA -> {
                mSku.visibility = View.VISIBLE
                mCouponExclusionView.removeAllViews()
                mSoldOutTxt.visibility = View.INVISIBLE
                mQtyNumber.text = wrapper.quantity().toString()
                disableQtyButtons()
                updateProductTags(wrapper)

                mUnPurchaseExtraLayout.visibility = View.VISIBLE
                mUnPurchaseExtraThresholdText.text = String.format(
                    context.getString(R.string.shoppingcart_salepage_item_un_purchase_extra_text),
                    formatPrice(wrapper.salePage.purchaseExtraAmountThreshold)
                )
            }
            // The price is greyed and set only for points-paid items. Increase is disabled, while
            // reduce keeps a listener and its colour follows whether the quantity is above 1.
            RENDER_STYLE_POINTS_INSUFFICIENT -> {
                mPayment.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
                mPayment.visibility = View.VISIBLE
                if (wrapper.isPointsPay) {
                    mPayment.text = formatPoints(wrapper.points(), wrapper.pointPrice())
                }

                mSku.visibility = View.VISIBLE
                mCouponExclusionView.removeAllViews()
                mSoldOutTxt.visibility = View.INVISIBLE
                mQtyNumber.text = wrapper.quantity().toString()
                setSkuReduceClickListener(wrapper)
                mSkuIncreaseBtn.isEnabled = false
                ViewUtils.applyColors(mSkuIncreaseBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())

                if (wrapper.quantity() > 1) {
                    mSkuReduceBtn.isEnabled = true
                    ViewUtils.applyColors(mSkuReduceBtn, getShoppingCartQtyBtnEnableColor(), getShoppingCartQtyBtnEnableColor())
                } else {
                    mSkuReduceBtn.isEnabled = true
                    ViewUtils.applyColors(mSkuReduceBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())
                }
                updateProductTags(wrapper)

                mUnPurchaseExtraLayout.visibility = View.VISIBLE
                mUnPurchaseExtraThresholdText.text = context.getString(R.string.checkout_points_insufficient_wording)
            }
            // Purchasable styles show the price or points, the discount and the exclusion notice.
            // Only the button colours reflect the limits. Example: quantity 3 with maxQuantity 3
            // greys increase and keeps reduce normal; quantity 1 greys reduce.
            RENDER_STYLE_NORMAL, RENDER_STYLE_PRE_ORDER, RENDER_STYLE_CUSTOMIZATION,
            RENDER_STYLE_REGULAR_ORDER, RENDER_STYLE_PARTIAL_PICKUP -> {
                mSku.visibility = View.VISIBLE
                mPayment.setTextColor(ThemeManager.getInstance().getThemeColor(ContextCompat.getColor(context, R.color.cms_color_regularRed)))
                setPaymentDiscountHint(wrapper)
                mPayment.visibility = View.VISIBLE
                mSoldOutTxt.visibility = View.INVISIBLE
                if (wrapper.isPointsPay) {
                    mPayment.text = formatPoints(wrapper.points(), wrapper.pointPrice())
                } else {
                    // Cash prices go through formatPrice, so they are converted by the current
                    // exchange rate.
                    mPayment.text = formatPrice(wrapper.paymentAmount())
                }
                mQtyNumber.text = wrapper.quantity().toString()
                setCouponExclusion(wrapper)
                if (wrapper.quantity() == wrapper.maxQuantity()) {
                    ViewUtils.applyColors(mSkuIncreaseBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())
                } else {
                    ViewUtils.applyColors(mSkuIncreaseBtn, getShoppingCartQtyBtnEnableColor(), getShoppingCartQtyBtnEnableColor())
                }
                if (wrapper.quantity() > 1) {
                    ViewUtils.applyColors(mSkuReduceBtn, getShoppingCartQtyBtnEnableColor(), getShoppingCartQtyBtnEnableColor())
                } else {
                    ViewUtils.applyColors(mSkuReduceBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())
                }
                mSkuIncreaseBtn.setOnClickListener(SalePageItemClickListener(this, wrapper, COMMAND_SKU_INCREASE))
                setSkuReduceClickListener(wrapper)
                updateProductTags(wrapper)
            }
            else -> {
            }
        }

        // The style is compared to the sale page's string value by enum name. Only regular-order
        // sale pages show the delivery-period block.
        if (SaleProductShippingTypeDef.RegularOrder.name == wrapper.salePage.saleProductShippingTypeDef) {
            mRegularPurchaseLayout.visibility = View.VISIBLE
            // Only a SalePageDeliveryItem gets a working picker. Other items see the block
            // disabled.
            if (wrapper is SalePageDeliveryItem) {
                setViewTreeEnabled(mRegularPurchaseLayout, true)
                val cartRepository = ModuleRegistry.getInstance().cartRepository()
                // A new presenter and view are built on each bind. The view is set on the
                // presenter before periods are loaded into it.
                val presenter = DeliveryPeriodPresenter(cartRepository, wrapper, DeliveryPeriodListener())
                val viewImpl = DeliveryPeriodViewImpl(presenter, mRegularPurchaseLayout)
                presenter.setView(viewImpl)
                val periodValues = presenter.item.salePage.deliveryPeriodList
                viewImpl.setDeliveryPeriods(periodValues)
                // The selected period is matched against the list by periodValue, so the object
                // passed is one of the listed ones. It is null when nothing is selected, the list
                // is null or nothing matches.
                presenter.getView().setSelectedDeliveryPeriod(
                    presenter.item.selectedDeliveryPeriod()?.let { selectedPeriod ->
                        periodValues?.firstOrNull { it.periodValue == selectedPeriod.periodValue }
                    }
                )
            } else {
                setViewTreeEnabled(mRegularPurchaseLayout, false)
            }
        } else {
            mRegularPurchaseLayout.visibility = View.GONE
        }

        // The gift section is shown only for a non-null, non-empty list, so a null list and an
        // empty list behave alike.
        if (wrapper.giftList() != null && wrapper.giftList()!!.isNotEmpty()) {
            mGiftViewV2.visibility = View.VISIBLE
            mGiftViewV2.setupGiftView(wrapper.giftList()!!)
        } else {
            mGiftViewV2.visibility = View.GONE
        }

        if (wrapper.promotionList() != null && wrapper.promotionList()!!.isNotEmpty()) {
            mActivityView.visibility = View.VISIBLE
            // The promotions view gets the mutual-exclusion flag and the current listener.
            mActivityView.setPromotions(wrapper.promotionList()!!, wrapper.salePage.isPromotionMutuallyExclusive, mListener)
        } else {
            mActivityView.visibility = View.GONE
        }

        // Rebound on every bind so the listeners act on the current wrapper, each with its own
        // command code.
        mCancelBtn.setOnClickListener(SalePageItemClickListener(this, wrapper, COMMAND_CANCEL))
        mSaleItemLayout.setOnClickListener(SalePageItemClickListener(this, wrapper, COMMAND_ITEM_CLICK))

        // Attaches the filled layout last, after every child has been set.
        addView(mView)
    }

    @VisibleForTesting
    fun updateProductTags(wrapper: CartItem) {
        val productTags = arrayListOf<String>()
        if (wrapper.isRewardPointsPromotion) {
            productTags.add(context.getString(R.string.product_tags_reward_points_promotion))
        }
        if (wrapper.isPointsPay) {
            productTags.add(context.getString(R.string.product_tags_points_pay))
        }
        // The elvis binds tighter than ==, so the item flag wins when set. A null flag falls back
        // to the sale page, and null in both gives false.
        if (wrapper.appOnlyPromotionFlag ?: wrapper.salePage.appOnlyPromotion == true) {
            productTags.add(context.getString(R.string.product_tags_app_only_promotion))
        }
        if (SalePageKindDef.from(wrapper.salePage.salePageKindDef) == SalePageKindDef.Exclusive) {
            productTags.add(context.getString(R.string.product_tag_exclusives))
        }
        if (wrapper.salePage.isPurchaseExtra) {
            productTags.add(context.getString(R.string.product_tag_purchase_extra))
        }
        // The booking-date tag is skipped for retail-store sale pages even when booking is
        // enabled.
        if (wrapper.salePage.isEnableBookingPickupDate() && !wrapper.salePage.isRetailStoreSalePage) {
            productTags.add(context.getString(R.string.product_tag_can_book_pickup_date))
        }
        if (productTags.isEmpty()) {
            mProductTagView.visibility = View.GONE
        } else {
            this.productTags = productTags
            mProductTagView.setTags(productTags)
            mProductTagView.visibility = View.VISIBLE
        }
    }

    @VisibleForTesting
    fun getActivityView(): ShoppingCartActivitiesView {
        return mActivityView
    }

    @VisibleForTesting
    fun getDiscountView(): TextView {
        return mDiscount
    }

    @VisibleForTesting
    fun getGiftView(): ShoppingCartSalePageGiftViewV2 {
        return mGiftViewV2
    }

    @VisibleForTesting
    fun getPayment(): TextView {
        return mPayment
    }

    @VisibleForTesting
    fun getPaymentDiscountHint(): TextView {
        return mPaymentDiscountHint
    }

    @VisibleForTesting
    fun getProductTagView(): ProductTagView {
        return mProductTagView
    }

    @VisibleForTesting
    fun getProductTags(): List<String> {
        return productTags
    }

    @VisibleForTesting
    fun getQtyNumber(): TextView {
        return mQtyNumber
    }

    @VisibleForTesting
    fun getRegularPurchaseLayout(): View {
        return mRegularPurchaseLayout
    }

    @VisibleForTesting
    fun getShoppingCartQtyBtnDisableColor(): Int {
        // Colours are resolved from resources on each call and not cached.
        return ContextCompat.getColor(context, R.color.shoppingcart_qty_btn_disable)
    }

    @VisibleForTesting
    fun getShoppingCartQtyBtnEnableColor(): Int {
        return ContextCompat.getColor(context, R.color.shoppingcart_qty_btn_enable)
    }

    @VisibleForTesting
    fun getSkuIncreaseBtn(): ImageButton {
        return mSkuIncreaseBtn
    }

    @VisibleForTesting
    fun getSkuReduceBtn(): ImageButton {
        return mSkuReduceBtn
    }

    @VisibleForTesting
    fun getSoldOutTxt(): TextView {
        return mSoldOutTxt
    }

    @VisibleForTesting
    fun getUnPurchaseExtraLayout(): LinearLayout {
        return mUnPurchaseExtraLayout
    }

    @VisibleForTesting
    fun getUnPurchaseExtraThresholdText(): TextView {
        return mUnPurchaseExtraThresholdText
    }

    @VisibleForTesting
    fun disableQtyButtons() {
        // Only recolours both buttons. Their enabled state and click listeners are left as they
        // were.
        ViewUtils.applyColors(mSkuReduceBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())
        ViewUtils.applyColors(mSkuIncreaseBtn, getShoppingCartQtyBtnDisableColor(), getShoppingCartQtyBtnDisableColor())
    }

    @VisibleForTesting
    public fun setMaskView(mask: MaskImageViewV2) {
        // Replaces only the field. Later binds configure the given mask, and the view inflated in
        // init stays in the layout.
        mPic = mask
    }

    @SuppressLint("StringFormatInvalid")
    @VisibleForTesting
    fun setPaymentDiscountHint(wrapper: CartItem) {
        if (hasDiscount(wrapper) && wrapper.isPointsPay) {
            mDiscount.visibility = View.VISIBLE
            mPaymentDiscountHint.visibility = View.GONE
            mDiscount.text = context.getString(R.string.shoppingcart_item_save_discount,
                formatPrice(wrapper.discountAmount()?.abs())
            )
        } else if (hasDiscount(wrapper)) {
            mDiscount.visibility = View.VISIBLE
            mPaymentDiscountHint.visibility = View.VISIBLE
            mDiscount.text = context.getString(R.string.shoppingcart_item_save_discount,
                formatPrice(wrapper.discountAmount()?.abs())
            )
        } else {
            mDiscount.visibility = View.GONE
            mPaymentDiscountHint.visibility = View.GONE
        }
    }

    /**
     * Passed to each DeliveryPeriodPresenter created in bindItem.
     */
    class DeliveryPeriodListener : DeliveryPeriodCallback {

        // Selecting a delivery period needs no handling in this view.
        override fun onDeliveryPeriodSelected(period: DeliveryPeriodList) {
        }
    }

    /**
     * The render-style codes are the itemViewType values bindItem matches. Any other value skips
     * both style passes and leaves those views as the previous bind set them. The command codes go
     * to SalePageItemClickListener.
     */
    companion object {
        const val DEFAULT_INT = 0

        private const val RENDER_STYLE_NORMAL = 3
        private const val RENDER_STYLE_SOLDOUT = 4
        private const val RENDER_STYLE_PRE_ORDER = 5
        private const val RENDER_STYLE_CUSTOMIZATION = 6
        private const val RENDER_STYLE_UNMAPPING_SHIPPING = 7
        private const val RENDER_STYLE_UNPURCHASE_EXTRA = 17
        private const val RENDER_STYLE_REGULAR_ORDER = 20
        private const val RENDER_STYLE_PARTIAL_PICKUP = 22
        private const val RENDER_STYLE_POINTS_INSUFFICIENT = 25
        private const val RENDER_STYLE_NO_CHECKOUT_PERIOD = 27
        private const val RENDER_STYLE_CANT_SHIPPING = 28
        private const val RENDER_STYLE_NEXT_CHECKOUT_DISABLED = 29

        private const val COMMAND_CANCEL = 0
        private const val COMMAND_SKU_REDUCE = 1
        private const val COMMAND_ITEM_CLICK = 2
        private const val COMMAND_SKU_INCREASE = 3
    }
}
