/*
 * Builds a delivery and payment options list inside a given LinearLayout, adding one row per add
 * call in the order the calls are made. Payment and shipping rows show a converted price and an
 * icon. They also show a promotion tag and message, which bindPromoTag fills only while the
 * matching setting's display end time is still in the future. Oversea shipping rows carry a click
 * listener that receives this view, so it can reach the layout, context and strategy accessors.
 * Tag headings and dividers are plain rows built in code, and collapseOthers walks the same
 * children to close expandable payment rows.
 */
package app.deliverypayment.ui

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting

import app.dispatch.AppContextHolder
import app.R

import renvetro.DispatchingClickListener

import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan

import app.backinstock.DisplayUtils

import payment.view.PaymentExpandableView

import price.ExchangedPriceReplacer

import theme.ColorUtils
import ui.DensityUtils

class DeliveryPaymentView(val mLinear: LinearLayout,
												 val mContext: Context,
												 val mStrategy: ShippingTypeHelper) {
	
	/**
	 * Every add method returns without adding anything when this is null.
	 */
	val inflater: LayoutInflater? = LayoutInflater.from(mContext)

	/** [mStrategy], under the name the payment dialog uses. */
	val strategy: ShippingTypeHelper
		get() = mStrategy

	/** [mLinear], under the name the payment dialog uses. */
	val layout: LinearLayout
		get() = mLinear

	/** [mContext], under the name the payment dialog and link clicks use. */
	val context: Context
		get() = mContext

	init {
		// Animates size changes of rows already in the list, such as an expandable payment row
		// collapsing.
		mLinear.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
	}

	@VisibleForTesting
	fun addDivider() {
		// add divider
		val imageView = ImageView(mContext)
		// Full width and wrap-content height, so the line drawable sets the divider's thickness.
		val params = LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
		)
		imageView.layoutParams = params
		imageView.setBackgroundResource(R.drawable.line_listview_common)
		mLinear.addView(imageView)
	}

	fun addPaymentOption(icon: Int, shopPrice: String?, payType: String?, detailEntity: List<ShopPayTypeDisplaySettingDetail>) {
		val parentView: View = inflater?.inflate(R.layout.product_deliverypayment_payment, null) ?: return
		val tvPaymentTitle = parentView.findViewById<TextView>(R.id.paymentTitle)
		val ivPayment = parentView.findViewById<ImageView>(R.id.paymentImage)
		val promoTag = parentView.findViewById<TextView>(R.id.paymentPromotionTag)
		val promoMsg = parentView.findViewById<TextView>(R.id.paymentPromotionMessage)

		ivPayment.setImageResource(icon)
		// A null or empty price, or one whose conversion throws, leaves the title blank rather
		// than failing the whole row.
		val priceMsg = try {
			if (!shopPrice.isNullOrEmpty()) {
				ExchangedPriceReplacer.replacement(shopPrice)
			}
			else {
				""
			}
		}
		catch (e: Exception) {
			e.printStackTrace()
			""
		}

		tvPaymentTitle.text = priceMsg

		// Takes the first setting whose payTypeDef matches payType ignoring case, so "COD" matches
		// "cod". This is the same search findPaymentDetail does.
		var promotionSetting: ShopPayTypeDisplaySettingDetail? = null
		for (setting in detailEntity) {
			if (payType.equals(setting.payTypeDef, true)) {
				promotionSetting = setting
				break
			}
		}
		// The promotion shows only while its end time is later than now. A setting whose end time
		// has passed hides both tag and message, just as a missing setting does.
		if (promotionSetting != null && promotionSetting.displayEndDateTime.timeLong > System.currentTimeMillis()) {
			promoTag.visibility = View.VISIBLE
			promoMsg.visibility = View.VISIBLE
			bindPromoTag(promoTag, promoMsg, promotionSetting.displayText, promotionSetting.colorCode,
							promotionSetting.linkUrl)
		}
		else {
			promoTag.visibility = View.GONE
			promoMsg.visibility = View.GONE
		}
		mLinear.addView(parentView)
	}

	fun addShippingOption(shopPrice: String?, iconRes: Int, detail: ShopShippingTypeDisplaySettingDetail?) {
		// Inflated against mLinear without attaching, so the XML layout params apply. The row is
		// then added explicitly at the end.
		val itemView: View = inflater?.inflate(R.layout.product_deliverypayment_shipping,
						mLinear, false) ?: return

		val tvPaymentTitle = itemView.findViewById<TextView>(R.id.paymentTitle)
		val ivPayment = itemView.findViewById<ImageView>(R.id.paymentImage)

		val promoTag = itemView.findViewById<TextView>(R.id.paymentPromotionTag)
		val promoMsg = itemView.findViewById<TextView>(R.id.paymentPromotionMessage)

		val priceMsg = try {
			if (!shopPrice.isNullOrEmpty()) {
				ExchangedPriceReplacer.replacement(shopPrice)
			}
			else {
				""
			}
		}
		catch (e: Exception) {
			e.printStackTrace()
			""
		}
		tvPaymentTitle.text = priceMsg
		ivPayment.setImageResource(iconRes)

		if (detail != null && detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
			promoTag.visibility = View.VISIBLE
			promoMsg.visibility = View.VISIBLE
			// Shipping promotions pass no link, so their message gets no caret and no click
			// handling.
			bindPromoTag(promoTag, promoMsg, detail.displayText, detail.colorCode, null)
		}
		else {
			promoTag.visibility = View.GONE
			promoMsg.visibility = View.GONE
		}
		mLinear.addView(itemView)
	}

	fun addOverseaShippingOption(shopPrice: String?, @DrawableRes iconRes: Int, countryIndex: Int, hasCountryUrl: Boolean) {
		val itemView: View = inflater?.inflate(R.layout.product_deliverypayment_shipping_oversea,
						mLinear, false) ?: return
		// The whole row is clickable and hands this view to the listener along with the country
		// index and URL flag. Oversea rows have no promotion area.
		itemView.setOnClickListener(ShopLinkClickListener(countryIndex, hasCountryUrl, this))
		val tvPaymentTitle = itemView.findViewById<TextView>(R.id.paymentTitle)
		val ivPayment = itemView.findViewById<ImageView>(R.id.paymentImage)
		val priceMsg = try {
			if (!shopPrice.isNullOrEmpty()) {
				ExchangedPriceReplacer.replacement(shopPrice)
			}
			else {
				""
			}
		}
		catch (e: Exception) {
			e.printStackTrace()
			""
		}
		tvPaymentTitle.text = priceMsg
		ivPayment.setImageResource(iconRes)
		mLinear.addView(itemView)
	}

	@VisibleForTesting
	fun addTagView(textResId: Int) {
		// Section heading row: 11sp text on white, vertically centred, with 16dp left padding, 8dp
		// top and bottom padding, and none on the right.
		val tagContainer = RelativeLayout(mContext)
		val tagContainerParams = RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
		)
		tagContainer.layoutParams = tagContainerParams
		tagContainer.setBackgroundColor(Color.WHITE)

		val tagText = TextView(mContext)
		val tagTextParams = RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT
		)
		tagTextParams.addRule(RelativeLayout.CENTER_VERTICAL)
		tagText.layoutParams = tagTextParams

		tagText.text = mContext.getString(textResId)
		tagText.textSize = 11f
		tagText.setTextColor(mContext.getColor(R.color.pay_and_deliver_tag))
		tagText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

		tagContainer.addView(tagText)

		tagContainer.setPadding(DensityUtils.dpToPx(16.0f, AppContextHolder.resources.displayMetrics),
						DisplayUtils.dpToPx(8f),
						0,
						DensityUtils.dpToPx(8.0f, AppContextHolder.resources.displayMetrics)
		)
		mLinear.addView(tagContainer)
	}

	/**
	 * Collapses every PaymentExpandableView child except the one given, comparing by identity.
	 * Passing null collapses all of them, and other child types are skipped.
	 */
	fun collapseOthers(view: View?) {
		val childNum = mLinear.childCount
		if (childNum > 0) {
			for (i in 0..childNum - 1) {
				val child = mLinear.getChildAt(i)
				if (child is PaymentExpandableView && child !== view) {
					child.collapse()
				}
			}
		}
	}

	/**
	 * Returns the first detail whose payTypeDef equals payType ignoring case, or null when none
	 * match or the list is empty.
	 */
	fun findPaymentDetail(payType: String?, paymentDetails: List<ShopPayTypeDisplaySettingDetail>): ShopPayTypeDisplaySettingDetail? {
		for (paymentDetail in paymentDetails) {
			if (payType.equals(paymentDetail.payTypeDef, true)) {
				return paymentDetail
			}
		}
		return null
	}

	/**
	 * Entry 0 of displayText fills the tag and entry 1 fills the message; any further entries are
	 * ignored. With a single entry only the tag is set and the message keeps its previous text. An
	 * empty list sets neither.
	 */
	@SuppressLint("SetTextI18n")
	fun bindPromoTag(promoTag: TextView, promoMsg: TextView, displayText: List<String>, colorCode: String?, linkUrl: String?) {

		if (displayText.size >= 2) {
			promoTag.text = displayText[0]
			promoMsg.text = displayText[1]
			// Only a non-empty link adds the caret icon and makes the message dispatch that link
			// on click.
			if (!linkUrl.isNullOrEmpty()) {
				val caretRight = mContext.getString(R.string.icon_common_right)
				promoMsg.append(buildIconText(caretRight, promoMsg, mContext))
				promoMsg.setOnClickListener(DispatchingClickListener(this, linkUrl))
			}
		}
		else if (displayText.size >= 1) {
			promoTag.text = displayText[0]
		}

		// A valid color code tints both the tag background and the message text. Otherwise both
		// keep their layout colors.
		if (ColorUtils.isValidColor(colorCode)) {
			promoTag.setBackgroundColor(Color.parseColor(colorCode))
			promoMsg.setTextColor(Color.parseColor(colorCode))
		}
	}

	companion object {
		@JvmStatic
		fun buildIconText(iconString: String, baselineText: TextView, mContext: Context): SpannableStringBuilder {
			val iconFont = Typeface.createFromAsset(mContext.assets, "fonts/iconEditor.ttf")
			return SpannableStringBuilder(iconString).apply {
				this.setSpan(
								AlignedTypefaceSpan(iconString, iconFont, baselineText.lineHeight),
								0,
								iconString.length,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
		}
	}
}
