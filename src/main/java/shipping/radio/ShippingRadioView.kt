/*
 * Renders one shipping option as a checkout list row and passes its bound data to a presenter that
 * is given this view. The view exposes public setters for the radio state, name, icon, fee and
 * description lines, and add methods that append promotion tags. Clicks on the row, the
 * other-option link, the store list link and the info icon go to a single listener set through
 * setOnCheckRadioClickListener. The add methods only append child views, and nothing in this class
 * removes them. Every fee is formatted in the second switch currency from the shared
 * PriceFormatHelper config, using its exchange rate.
 */
package shipping.radio

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import app.outfit.DisplayShippingTypeWrapper
import app.util2.StringUtils
import app.util2.ViewFinder

import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.StoreListType

import common.R as CommonR

import views.ViewUtils

import price.FormattedPrice
import price.PriceFormatHelper
import price.PriceFormatter

import shipping.ShippingType

import shoppingcart.R

import spans.RoundedTagSpan
import text.SpanUtils

import theme.ColorUtils
import ui.DensityUtils
import theme.DrawableUtils
import theme.ThemeManager

import java.math.BigDecimal

class ShippingRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
) :
    BaseShippingRadioView(context, attrs, defStyleAttr) {

    /**
     * Every click handler reads this field through a safe call at click time, so clicks do nothing
     * until a listener is set.
     */
    private var listener: ShippingListItemClickListener? = null

    /**
     * Replacing the listener also redirects click lambdas that were installed earlier, since they
     * read the field rather than capturing a listener.
     */
    override fun setOnCheckRadioClickListener(listener: ShippingListItemClickListener?) {
        this.listener = listener
    }

    /**
     * Property initializers run in declaration order before the init block, so the presenter is
     * constructed before the layout is inflated.
     */
    private val presenter: ShippingRadioPresenter = ShippingRadioPresenter(this)
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * These lookups are lazy, so each view is resolved on first access, which must come after init
     * has inflated the layout into this view.
     */
    private val radioBtn: RadioButton by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_btn)
    private val displayName: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_displayname)
    private val icon: ImageView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_icon)
    private val otherOption: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_other_option)
    private val shippingDes: LinearLayout by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_description)
    private val shippingRadioTagLayout: LinearLayout by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_tag_layout)
    private val storePickUp: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_store_pickup)
    private val totalFee: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_totalfee)
    private val originalFee: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_original_fee)
    private val discountHint: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_discount_hint)
    private val recommendTag: TextView by ViewFinder.lazyFindViewIn(this, R.id.shipping_radio_recommend_tag)

    init {
        // Passing attachToRoot as true makes the layout's children children of this view, which is
        // where the lazy finders above search.
        inflater.inflate(R.layout.shipping_radio_layout, this, true)
        // Centres the inflated children vertically within the row.
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bind(
        position: Int,
        shippingTypeWrapper: DisplayShippingTypeWrapper,
        shopShippingTypeDisplaySettingDetailList: List<ShopShippingTypeDisplaySettingDetail>?,
    ) {
        // The position is set before bind so the presenter already has it while it binds.
        presenter.setPosition(position)
        presenter.bind(shippingTypeWrapper, shopShippingTypeDisplaySettingDetailList)
        // Both lambdas capture this call's wrapper, so rebinding a reused row replaces them and
        // reports the current option.
        otherOption.setOnClickListener { listener?.onOtherOptionClick(shippingTypeWrapper) }
        setOnClickListener { listener?.onShippingItemClick(shippingTypeWrapper) }
    }

    /**
     * 處理運送方式的顯示: Checkbox
     *
     * @param checkState 勾選狀態
     */
    fun setRadioCheckState(checkState: Boolean) {
        // Because the radio button is not clickable it does not take the tap; the tap reaches the
        // row's listener, and the checked state changes only through this method. isSelected is
        // also read by addDeliveryItem to choose the booking tag colours, so call this first.
        radioBtn.isClickable = false
        radioBtn.isChecked = checkState
        isSelected = checkState
    }

    /**
     * 處理運送方式的顯示 : 推薦標籤
     *
     * @param isRecommend
     */
    fun setRecommendTag(isRecommend: Boolean) {
        recommendTag.visibility = if (isRecommend) View.VISIBLE else View.GONE
    }

    /**
     * 顯示或隱藏: 其他選項
     *
     * @param isVisible
     */
    fun setOtherOption(isVisible: Boolean) {
        otherOption.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 設定運費金額
     *
     * @param isRadioChecked
     * @param totalFeeValue
     */
    fun setTotalFeeText(isRadioChecked: Boolean, totalFeeValue: BigDecimal) {
        // A positive fee is formatted with the currency symbol after applying the exchange rate;
        // zero or a negative value shows the free-shipping string instead. For example, 0 gives
        // the free text and 60 gives a formatted price.
        val displayPrice: String
        if (totalFeeValue > BigDecimal.ZERO) {
            val switchCurrency2 = PriceFormatter(
                findCurrency(
                    PriceFormatHelper.getInstance().currencyConfig.getSwitchCurrency2(),
                ),
            )
            val priceHelper = PriceFormatHelper.getInstance().currencyConfig
            val exchangeRate = getExchangeRate(priceHelper, priceHelper.switchCurrency2)
            val formattedPrice = FormattedPrice(switchCurrency2, totalFeeValue, exchangeRate)
            formattedPrice.showCurrencySymbol = true
            displayPrice = formattedPrice.toString()
        } else {
            displayPrice = context.getString(R.string.shoppingcart_free_shipping_fee)
        }
        totalFee.text = displayPrice
        // Both hints are hidden here, so a plain fee call resets a row that previously showed a
        // discount; setFeeWithOriginal shows them again afterwards.
        discountHint.visibility = View.GONE
        originalFee.visibility = View.GONE
        val tintColor: Int
        val typeface: Typeface
        // A checked row gets a bold fee in the theme-mapped red, and an unchecked row gets the
        // default weight in black; the discount hint always copies the fee's style.
        if (isRadioChecked) {
            typeface = Typeface.DEFAULT_BOLD
            tintColor = ThemeManager.getInstance()
                .getThemeColor(resources.getColor(R.color.cms_color_regularRed, null))
        } else {
            typeface = Typeface.DEFAULT
            tintColor = resources.getColor(R.color.cms_color_black, null)
        }
        totalFee.typeface = typeface
        totalFee.setTextColor(tintColor)
        discountHint.typeface = typeface
        discountHint.setTextColor(tintColor)
    }

    /**
     * setTotalFeeText must run first because it hides the hint and original fee that are shown
     * just below. The original fee has no free branch, so a zero original value is still formatted
     * as a price.
     */
    fun setFeeWithOriginal(isRadioChecked: Boolean, totalFeeValue: BigDecimal, originalFeeValue: BigDecimal) {
        setTotalFeeText(isRadioChecked, totalFeeValue)
        discountHint.visibility = View.VISIBLE
        originalFee.visibility = View.VISIBLE
        originalFee.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        val switchCurrencyOriginal = PriceFormatter(
            findCurrency(
                PriceFormatHelper.getInstance().currencyConfig.getSwitchCurrency2(),
            ),
        )
        val priceHelperOriginal = PriceFormatHelper.getInstance().currencyConfig
        val exchangeRateOriginal = getExchangeRate(priceHelperOriginal, priceHelperOriginal.switchCurrency2)
        val formattedPriceOriginal = FormattedPrice(switchCurrencyOriginal, originalFeeValue, exchangeRateOriginal)
        formattedPriceOriginal.showCurrencySymbol = true
        originalFee.text = formattedPriceOriginal.toString()
    }

    /**
     * 處理運送方式的顯示: Delivery Type Display Name
     *
     * @param typeDisplayName
     * @param isTypeSelected  選中
     */
    fun setupProfileDisplay(typeDisplayName: String?, isTypeSelected: Boolean, shippingType: ShippingType) {
        // Blank names fall back to the shipping type's wording. When the type has no cart icon,
        // the icon view is left as it was, with no change to its visibility or image.
        val shippingTypeDisplayName = resolveDisplayName(typeDisplayName, shippingType)
        val shippingIcon = shippingType.shoppingCartIconId
        val nameText = applyBoldStyle(shippingTypeDisplayName, isTypeSelected)
        if (shippingIcon != null) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(shippingIcon)
        }

        displayName.text = nameText
    }

    /**
     * 處理運送方式的顯示: Store List
     *
     * @param typeDisplayName
     * @param isTypeSelected
     */
    fun setupStorePickup(
        typeDisplayName: String?,
        isTypeSelected: Boolean,
        storeListType: StoreListType,
    ) {
        // Shows the store list link; tapping it passes this call's storeListType to the listener.
        storePickUp.visibility = View.VISIBLE
        storePickUp.text = context.getString(R.string.shoppingcart_store_list)
        storePickUp.setOnClickListener { listener?.onStoreListClick(storeListType) }
        // The name falls back to the LocationPickup wording, whatever type the row was bound with.
        val storeName = resolveDisplayName(typeDisplayName, ShippingType.LocationPickup)
        displayName.text = applyBoldStyle(storeName, isTypeSelected)
    }

    fun setRetailStorePickupDisplayName(isTypeSelected: Boolean) {
        // The presenter's pickup location name is substituted into the formatted store-name
        // string.
        val retailStorePickup = context.getString(
            R.string.shoppingcart_delivery_retail_store_pickup_store_name,
            presenter.pickupLocationName,
        )
        displayName.text = this.applyBoldStyle(retailStorePickup, isTypeSelected)
    }

    fun setRetailStoreDeliveryDisplayName(isTypeSelected: Boolean) {
        // An empty string counts as blank, so this always shows the RetailStoreDelivery wording.
        val retailStoreDelivery = this.resolveDisplayName("", ShippingType.RetailStoreDelivery)
        displayName.text = this.applyBoldStyle(retailStoreDelivery, isTypeSelected)
    }

    // Blank names fall back to the shipping type's default wording
    private fun resolveDisplayName(typeDisplayName: String?, profileDef: ShippingType): String = when {
        StringUtils.isNullOrBlank(typeDisplayName) -> profileDef.getWording(this.context)
        else -> typeDisplayName ?: ""
    }

    /**
     * Null becomes an empty string. A selected name is wrapped in a SpannableString with a bold
     * StyleSpan over its full length, and an unselected name is returned unstyled.
     */
    private fun applyBoldStyle(text: String?, isTypeSelected: Boolean): CharSequence = when {
        text == null -> ""
        isTypeSelected -> android.text.SpannableString(text).apply {
            setSpan(android.text.style.StyleSpan(Typeface.BOLD), 0, length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        else -> text
    }

    /**
     * 新增一筆配送說明，可預約取貨時前面加上標籤
     *
     * @param position 說明文字
     * @param isBooking 可預約取貨日
     * @param btnStateModel 是否顯示說明圖示
     */
    @SuppressLint("StringFormatInvalid")
    fun addDeliveryItem(position: String, isBooking: Boolean, btnStateModel: AddToCartState) {
        // No parent is given, so the item's root layout params are not applied at inflation.
        val viewHolder = inflater.inflate(R.layout.shoppingcart_delivery_temperature_item, null)
        val description = viewHolder.findViewById<TextView>(R.id.shipping_delivery_description)

        val string: SpannableStringBuilder
        // The position argument is the description text. For a bookable date, the booking label is
        // put in front of it and a rounded tag span covers only the label's characters, from 0 to
        // the label length. The colours depend on whether the row is selected.
        if (isBooking) {
            val bookingBackgroundColor: Int
            val bookingTextColor: Int
            if (isSelected) {
                bookingBackgroundColor = R.color.cms_color_black_20
                bookingTextColor = R.color.cms_color_regularYellow
            } else {
                bookingBackgroundColor = R.color.cms_color_black_735
                bookingTextColor = R.color.cms_color_black_94
            }
            val canBookingPickupTextResourceId = context.getString(R.string.shoppingcart_can_book_pickup_date)
            val builder = SpannableStringBuilder(canBookingPickupTextResourceId + position)
            builder.setSpan(
                RoundedTagSpan(
                    Paint.Style.FILL_AND_STROKE,
                    ContextCompat.getColor(context, bookingBackgroundColor),
                    ContextCompat.getColor(context, bookingTextColor),
                    DensityUtils.toPx(10f, context.resources.displayMetrics),
                    DensityUtils.toPx(5f, context.resources.displayMetrics),
                    DensityUtils.toPx(2f, context.resources.displayMetrics),
                ),
                0,
                canBookingPickupTextResourceId.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            string = builder
        } else {
            string = SpannableStringBuilder(position)
        }

        // infoString is the same builder as string, so the appended spaces and the icon end up in
        // the text assigned below. Tapping the description then reports the info click together
        // with btnStateModel.
        if (btnStateModel.hasInfoIcon) run {
            val infoString = string
            infoString.append("   ")
            val iconText = CommonR.string.icon_info_outline
            val tintColor = ContextCompat.getColor(context, CommonR.color.cms_color_black)
            val infoIconDrawable = DrawableUtils.createStateDrawable(
                context,
                iconRes = iconText,
                textSize = 11f,
                textSizeUnit = 1,
                color = tintColor,
            )
            // The drawable needs explicit bounds to take up space when it is placed in the text.
            infoIconDrawable.setBounds(0, 0, infoIconDrawable.intrinsicWidth, infoIconDrawable.intrinsicHeight)
            // The icon is inserted two characters before the end of the builder, which falls
            // inside the three appended spaces.
            SpanUtils.insertImage(infoString, infoIconDrawable, infoString.length - 2, 0f)
            description.setOnClickListener { listener?.onShippingWeightInfoClick(btnStateModel) }
        }

        description.text = string
        // With an empty description the item is built but never added, so no line appears and any
        // info icon click handler is discarded with it.
        if (position.isNotEmpty()) {
            shippingDes.addView(viewHolder)
        }
    }

    /**
     * 顯示運送方式設定中的推廣標籤與訊息
     *
     * @param promoteTag 標籤文字
     * @param promoteTagBackgroundColor 標籤顏色
     * @param promoteMsg 訊息文字
     */
    fun addPromoteTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        // Each call appends another tag row. The message can wrap to at most two lines.
        val viewHolder = inflater.inflate(R.layout.checkoutanddelivery_radio_tag_layout, null)
        val couponLeftHintText = viewHolder.findViewById<TextView>(R.id.radio_tag_text)
        val couponRightHintText = viewHolder.findViewById<TextView>(R.id.radio_tag_msg_text)
        couponRightHintText.maxLines = 2
        couponLeftHintText.text = promoteTag
        couponRightHintText.text = promoteMsg
        // An invalid colour string leaves the layout's default tag background and message colour.
        // A valid one is used as both the fill and stroke of the tag and as the message text
        // colour.
        if (ColorUtils.isValidColor(promoteTagBackgroundColor)) {
            couponLeftHintText.background = ViewUtils.createRoundedDrawable(
                R.drawable.shipping_bg_radio_is_lowest,
                Color.parseColor(promoteTagBackgroundColor),
                Color.parseColor(promoteTagBackgroundColor),
            )
            couponRightHintText.setTextColor(Color.parseColor(promoteTagBackgroundColor))
        }
        shippingRadioTagLayout.addView(viewHolder)
    }

    /**
     * Coupon tags use a fixed label and the regular blue for the tag fill, the stroke and the
     * message text.
     */
    fun addCouponTag(message: String) {
        val couponShippingView = inflater.inflate(R.layout.checkoutanddelivery_radio_tag_layout, null)
        val couponShippingLeftTextView = couponShippingView.findViewById<TextView>(R.id.radio_tag_text)
        val couponShippingRightTextView = couponShippingView.findViewById<TextView>(R.id.radio_tag_msg_text)
        couponShippingRightTextView.text = message
        couponShippingLeftTextView.text =
            context.getString(R.string.shopping_cart_shipping_radio_shipping_coupon_tag)
        val color = ContextCompat.getColor(context, R.color.cms_color_regularBlue)
        couponShippingLeftTextView.background = ViewUtils.createRoundedDrawable(
            R.drawable.shipping_bg_radio_is_lowest,
            color,
            color,
        )
        couponShippingRightTextView.setTextColor(color)
        shippingRadioTagLayout.addView(couponShippingView)
    }

    /**
     * The promotion message is limited to one line, unlike addPromoteTag's two.
     */
    fun addPayShippingPromotion(payShippingPromotion: PayShippingPromotion) {
        val payShippingView = inflater.inflate(R.layout.checkoutanddelivery_radio_tag_layout, null)
        val payShippingLeftTextView = payShippingView.findViewById<TextView>(R.id.radio_tag_text)
        val payShippingRightTextView = payShippingView.findViewById<TextView>(R.id.radio_tag_msg_text)
        payShippingRightTextView.maxLines = 1
        val tag = payShippingPromotion.tag
        var text = tag?.text
        var textColor = tag?.color
        var backgroundColor = tag?.backgroundColor
        // A missing tag or missing field becomes an empty string, which gives an empty label and
        // skips the colour checks below.
        text = text ?: ""
        textColor = textColor ?: ""
        backgroundColor = backgroundColor ?: ""
        payShippingLeftTextView.text = text
        if (ColorUtils.isValidColor(textColor)) {
            payShippingLeftTextView.setTextColor(Color.parseColor(textColor))
        }
        // The tag background tints the layout's existing background drawable, while the title
        // background below is set as a flat colour.
        if (ColorUtils.isValidColor(backgroundColor)) {
            val drawable = ViewUtils.getTintDrawable(
                payShippingLeftTextView.background,
                Color.parseColor(backgroundColor),
                Color.parseColor(backgroundColor),
            )
            payShippingLeftTextView.background = drawable
        }
        val title = payShippingPromotion.title
        var titleText = title?.text
        var titleTextColor = title?.color
        var titleBackgroundColor = title?.backgroundColor
        // Missing title fields are handled the same way as the tag fields: empty text, and colours
        // are not applied.
        titleText = titleText ?: ""
        titleTextColor = titleTextColor ?: ""
        titleBackgroundColor = titleBackgroundColor ?: ""
        payShippingRightTextView.text = titleText
        if (ColorUtils.isValidColor(titleTextColor)) {
            payShippingRightTextView.setTextColor(Color.parseColor(titleTextColor))
        }
        if (ColorUtils.isValidColor(titleBackgroundColor)) {
            payShippingRightTextView.setBackgroundColor(Color.parseColor(titleBackgroundColor))
        }
        shippingRadioTagLayout.addView(payShippingView)
    }

    companion object {
        /**
         * Zero means no default style attribute is applied when the view is built from code or
         * XML.
         */
        const val DEFAULT_STYLE = 0
    }
}
