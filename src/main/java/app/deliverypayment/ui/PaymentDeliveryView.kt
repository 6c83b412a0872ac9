/*
 * Builds the sale page's shipping-and-payment panel. On attach it fetches the shop's pay and
 * shipping display settings, then fills the inflated layout with rows for the sale page's payment
 * types and shipping types. The fetched settings only add detail to rows: a non-success return
 * code is turned into empty setting lists, so rows are still built from salePageWrapper, which
 * must be set by the time the response arrives. bindPaymentAndShipping appends a divider, a title
 * and the payment rows, then the same for shipping plus an optional shipping-coupon hint, and
 * finally hides the progress bar. Row taps go to PaymentClickListener with a numeric code, and the
 * pending request is disposed on detach.
 */
package app.deliverypayment.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.api3.ApiResultCode
import app.cms.AppConfig
import app.deliverypayment.ui.ResourceText.getStringChecked
import app.dispatch.DrawableIds
import app.dispatch.FlowableUtils
import app.dispatch.IdRes2
import app.dispatch.LayoutRes
import app.dispatch.StringRes2
import app.cytero.CyteRoUtils
import shipping.ShippingType

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

import payment.PayType.ATM
import payment.PayType.Aftee
import payment.PayType.AliPayHK
import payment.PayType.CashOnDelivery
import payment.PayType.CathayPay
import payment.PayType.CheckoutDotCom
import payment.PayType.CreditCardInstallment
import payment.PayType.CreditCardOnce
import payment.PayType.CreditCardOnceStripe
import payment.PayType.CreditCardOnce_Razer
import payment.PayType.CustomOfflinePayment
import payment.PayType.EasyWallet
import payment.PayType.Family
import payment.PayType.GlobalPay
import payment.PayType.GooglePay
import payment.PayType.HiLife
import payment.PayType.ICashPay
import payment.PayType.JKOPay
import payment.PayType.LinePay
import payment.PayType.PXPay
import payment.PayType.PayMe
import payment.PayType.PoyaPay
import payment.PayType.SevenEleven
import payment.PayType.WeChatPayHK

import payment.view.AfteePaymentView
import payment.view.BankInstallmentView
import payment.view.CompactPaymentView

import app.api.ApiObserver
import rx.CompositeDisposableHelper

/**
 * Salepage, the "Shipping & Payment" dialog
 */
open class PaymentDeliveryView(context: Context) : LinearLayout(context) {
    /**
     * Read when the settings response arrives, not when the request starts, so it must be assigned
     * before then; it is handed to ShippingTypeHelper, whose salePageWrapper supplies the pay
     * types, installment banks, shipping types and coupons the panel lists.
     */
    @JvmField
    var salePageWrapper: SalePageWrapper? = null
    /**
     * Holds the settings request made in onAttachedToWindow; it is cleared in onDetachedFromWindow
     * so a late response cannot bind rows into a view that has left the window.
     */
    @JvmField
    val disposables = CompositeDisposableHelper()
    /**
     * Container found in init and passed to each DeliveryPaymentView built by
     * bindPaymentAndShipping; it is read with !!, so the inflated layout must contain this id.
     */
    @JvmField
    var deliveryLayout: LinearLayout? = null
    /**
     * Visible while the settings request is pending and set to GONE as the last step of
     * bindPaymentAndShipping, so it stays shown if binding throws part way.
     */
    @JvmField
    var progressBar: ProgressBar? = null

    /**
     * Inflates with attachToRoot true, making the dialog layout a child of this LinearLayout, so
     * the findViewById calls that follow search it; both ids must exist or the later !! reads
     * fail.
     */
    init {
        LayoutInflater.from(getContext()).inflate(LayoutRes.product_deliverypayment_dialog, this, true)
        deliveryLayout = findViewById(IdRes2.layout_product_delivery_payment_delivery_linearlayout)
        progressBar = findViewById(IdRes2.layout_product_delivery_progressbar)
    }

    /**
     * Clearing disposes the pending request but leaves the composite usable, so a later attach can
     * add a fresh request through the same helper.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.compositeDisposable.clear()
    }

    /**
     * Issues one settings request per attach, keyed by the shop id and code from AppConfig;
     * detaching and reattaching repeats the request and, once it answers, runs
     * bindPaymentAndShipping again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val shopId = AppConfig.getShopId()
        val shopCode = AppConfig.getShopCode()
        // subscribeWith returns the ApiObserver itself, which is the disposable added here, so
        // clearing on detach stops its onNext from running.
        disposables.compositeDisposable.add(
            TorlaNixApiClientV2.cdnService.getShopPayShippingTypeDisplaySettingList(
                shopId, shopCode
            ).compose(FlowableUtils.schedulersHandling<ShopPayShippingReturnCode>())
                .subscribeWith(
                    object : ApiObserver<ShopPayShippingReturnCode>() {
                        override fun onNext(obj: ShopPayShippingReturnCode?) {
                            // obj!! throws on a null item. Success is a case-insensitive match of
                            // returnCode against the string of ApiResultCode.API0001; any other
                            // code still binds, so the rows from salePageWrapper are built with no
                            // settings to match against.
                            if (ApiResultCode.API0001.toString().equals(obj!!.returnCode, ignoreCase = true)) {
                                bindPaymentAndShipping(this@PaymentDeliveryView, salePageWrapper, obj.data)
                            } else {
                                // Both lists are empty but not null, so the shipping lookup in
                                // bindPaymentAndShipping returns null for every row and payment
                                // rows receive an empty list to search.
                                val data = ShopPayShippingData(ArrayList<ShopPayTypeDisplaySettingDetail?>(), ArrayList<ShopShippingTypeDisplaySettingDetail?>())
                                bindPaymentAndShipping(this@PaymentDeliveryView, salePageWrapper, data)
                            }
                        }
                    })
        )
    }

    companion object {
        /**
         * Static entry that builds the whole panel from a given view, sale page and settings. Rows
         * are added in this order: payment divider and title, payment rows, shipping divider and
         * title, optional coupon hint, shipping rows; then the progress bar is hidden. A section
         * whose type list is empty adds nothing, not even its title.
         */
        @JvmStatic
        fun bindPaymentAndShipping(
            paymentDeliveryView: PaymentDeliveryView, salePageWrapper1: SalePageWrapper?,
            shopPayShippingData: ShopPayShippingData
        ) {
            // Throws if init did not find the delivery layout; the view's own context is used for
            // every row view and string below.
            val layout = paymentDeliveryView.deliveryLayout!!
            val context = paymentDeliveryView.context
            // ShippingTypeHelper is the strategy whose salePageWrapper and per-index getters,
            // getShippingTypeId and getShippingDisplayString, feed every row below.
            val iShippingTypeStrategy = ShippingTypeHelper(salePageWrapper1)
            val deliveryPaymentView =
                DeliveryPaymentView(layout, context, iShippingTypeStrategy)
            // Display settings for pay types; passed unchanged to every addPaymentOption and bank
            // row, and to findPaymentDetail for the custom offline and Aftee rows.
            val shopPayTypeSettingList = shopPayShippingData.shopPayTypeDisplaySettingDetailList

            // payment
            if (deliveryPaymentView.strategy.salePageWrapper.payProfileTypeDefList.size > 0) {
                deliveryPaymentView.addDivider()
                deliveryPaymentView.addTagView(StringRes2.product_payment_desc_title)
                if (deliveryPaymentView.strategy.salePageWrapper.payProfileTypeDefList.size > 0) {
                    // Rows follow the order of payProfileTypeDefList. Each entry is compared with
                    // PayType values by string equality and the first matching branch wins; a type
                    // matching none adds no row, and a duplicated entry adds its rows again.
                    for (i in deliveryPaymentView.strategy.salePageWrapper.payProfileTypeDefList.indices) {
                        val type = deliveryPaymentView.strategy.salePageWrapper.payProfileTypeDefList[i]
                        when {
                            // Adds not one row but one BankInstallmentView per installmentList
                            // entry, each wrapped with that group's display name, bank list and
                            // interest flag; an empty installmentList shows no installment rows
                            // even though the type is listed.
                            CreditCardInstallment.value == type -> {
                                for (bankWrapper in deliveryPaymentView.strategy.salePageWrapper.installmentList) {
                                    val installmentView = BankInstallmentView(deliveryPaymentView.context)
                                    installmentView.bindBankList(
                                        BankListWrapper(
                                            CreditCardInstallment.value,
                                            bankWrapper.displayName,
                                            bankWrapper.bankList,
                                            bankWrapper.isHasInterest
                                        ),
                                        shopPayTypeSettingList
                                    )
                                    // Code 2 makes a tap call collapseOthers with this view.
                                    installmentView.setOnClickListener(
                                        PaymentClickListener(
                                            deliveryPaymentView,
                                            2
                                        )
                                    )
                                    deliveryPaymentView.layout.addView(installmentView)
                                }
                            }
                            // Most pay types share this pattern: addPaymentOption with an icon, a
                            // title, the type and the settings list. getStringChecked only returns
                            // context.getString(resId); the quoted text and the type passed after
                            // it do not change the result.
                            Family.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_fami, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_family,
                                        "mContext.getString(R.string.delivery_family)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            CreditCardOnce.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_creditcard,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_creditcard,
                                        "mContext.getString(R.string.delivery_creditcard)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            // Shares the credit card icon with CreditCardOnce but takes its own
                            // title resource.
                            CreditCardOnce_Razer.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_creditcard,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_creditcard_razor,
                                        "mContext.getString(R.str\u2026elivery_creditcard_razor)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            SevenEleven.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_711, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_711,
                                        "mContext.getString(R.string.delivery_711)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            ATM.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_atm, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_atm,
                                        "mContext.getString(R.string.delivery_atm)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            CashOnDelivery.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_cashondelivery,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_cash_on_delivery,
                                        "mContext.getString(R.str\u2026elivery_cash_on_delivery)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            LinePay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_line, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_line_pay,
                                        "mContext.getString(R.string.delivery_line_pay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            GlobalPay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_ewallet,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_online_payment,
                                        "mContext.getString(R.str\u2026.delivery_online_payment)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            // Builds rows from payProfileTypeList, not installmentList: each entry
                            // whose payProfileTypeDef equals the CathayPay value, ignoring case,
                            // becomes a bank view with hasInterest false and tap code 3.
                            // displayString and limitedBanks are read with !!, so a null in either
                            // throws and stops the whole bind.
                            CathayPay.value == type -> {
                                for (wrapperApi in deliveryPaymentView.strategy.salePageWrapper.payProfileTypeList) {
                                    if (CathayPay.value.equals(wrapperApi.payProfileTypeDef, ignoreCase = true)) {
                                        val installmentView = BankInstallmentView(deliveryPaymentView.context)
                                        installmentView.bindBankList(
                                            BankListWrapper(
                                                CathayPay.value,
                                                wrapperApi.displayString!!, wrapperApi.limitedBanks!!, false
                                            ),
                                            shopPayTypeSettingList
                                        )
                                        installmentView.setOnClickListener(
                                            PaymentClickListener(
                                                deliveryPaymentView,
                                                3
                                            )
                                        )
                                        deliveryPaymentView.layout.addView(installmentView)
                                    }
                                }
                            }
                            // Stripe and CheckoutDotCom types share one branch, so both show the
                            // credit card icon and the stripe title.
                            CreditCardOnceStripe.value == type || CheckoutDotCom.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_creditcard,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.delivery_stripe_pay,
                                        "mContext.getString(R.string.delivery_stripe_pay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            GooglePay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_googlepay, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_googlepay,
                                        "mContext.getString(R.string.pay_type_googlepay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            PXPay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_pxpay, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_pxpay,
                                        "mContext.getString(R.string.pay_type_pxpay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            JKOPay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_jkopay, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_jkopay,
                                        "mContext.getString(R.string.pay_type_jkopay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            ICashPay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_icashpay, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_icashpay,
                                        "mContext.getString(R.string.pay_type_icashpay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            EasyWallet.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_easywallet, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_easywallet,
                                        "mContext.getString(R.string.pay_type_easywallet)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            AliPayHK.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_alipayhk, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_alipayhk,
                                        "mContext.getString(R.string.pay_type_alipayhk)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            WeChatPayHK.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_wechatpayhk, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_wechatpayhk,
                                        "mContext.getString(R.string.pay_type_wechatpayhk)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            PayMe.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.ic_icon_pay_type_payme, getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_payme,
                                        "mContext.getString(R.string.pay_type_payme)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            // Built by hand instead of through addPaymentOption: a non-expandable
                            // compact row with a one-line description and an optional promotion,
                            // with tap code 0.
                            CustomOfflinePayment.value == type -> {
                                val paymentDetail = deliveryPaymentView.findPaymentDetail(
                                    type, shopPayTypeSettingList
                                )
                                var description = ""
                                // The loop does not break, so when several entries match, the last
                                // one's description wins; a null description becomes an empty
                                // string.
                                for (payProfileType in deliveryPaymentView.strategy.salePageWrapper.payProfileTypeList) {
                                    if (payProfileType.payProfileTypeDef == CustomOfflinePayment.value) {
                                        description = payProfileType.description ?: ""
                                    }
                                }
                                val customPaymentView = CompactPaymentView(deliveryPaymentView.context)
                                customPaymentView.setIsExpandable(false)
                                customPaymentView.icon.setImageResource(DrawableIds.ic_custom_offline_payment)
                                customPaymentView.title.text = customPaymentView.context.getString(StringRes2.pay_type_custom_offline)
                                customPaymentView.descriptionText.visibility = View.VISIBLE
                                customPaymentView.descriptionText.text = description
                                // Limits the description to one line ending in an ellipsis before
                                // the posted check below looks at how it was laid out.
                                customPaymentView.descriptionText.ellipsize = TextUtils.TruncateAt.END
                                customPaymentView.descriptionText.maxLines = 1
                                // post defers the check until after layout, when lineCount
                                // reflects the rendered text. A count of exactly 1 keeps the
                                // description shown but inert: not clickable, not enabled, not
                                // selectable and without background. Any other count, including 0
                                // when the text view has no layout yet, hides it.
                                customPaymentView.descriptionText.post {
                                    if (customPaymentView.descriptionText.lineCount == 1) {
                                        customPaymentView.descriptionText.isClickable = false
                                        customPaymentView.descriptionText.isEnabled = false
                                        customPaymentView.descriptionText.setTextIsSelectable(false)
                                        customPaymentView.descriptionText.background = null
                                    } else {
                                        customPaymentView.descriptionText.visibility = View.GONE
                                    }
                                }
                                customPaymentView.expandableContent.text = ""
                                customPaymentView.expandableContent.visibility = View.GONE
                                // The promotion shows only while a matching setting exists and its
                                // displayEndDateTime is later than System.currentTimeMillis(); for
                                // example an end of 1,000 with a current time of 2,000 calls
                                // hidePromotion, as does a missing setting.
                                if (paymentDetail != null && paymentDetail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                                    customPaymentView.showPromotion(paymentDetail.displayText, paymentDetail.colorCode, null)
                                } else {
                                    customPaymentView.hidePromotion()
                                }
                                // Code 0, like codes 1 to 3, makes a tap call collapseOthers with
                                // this view.
                                customPaymentView.setOnClickListener(PaymentClickListener(deliveryPaymentView, 0))
                                deliveryPaymentView.layout.addView(customPaymentView)
                            }
                            Aftee.value == type -> {
                                val paymentDetail = deliveryPaymentView.findPaymentDetail(type, shopPayTypeSettingList)
                                val afteePaymentView = AfteePaymentView(deliveryPaymentView.context)
                                // setUp receives the matching setting, which may be null; the
                                // row's tap code is 1.
                                afteePaymentView.setUp(paymentDetail)
                                afteePaymentView.setOnClickListener(PaymentClickListener(deliveryPaymentView, 1))
                                deliveryPaymentView.layout.addView(afteePaymentView)
                            }
                            HiLife.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_delivery_hilife,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_hilife,
                                        "mContext.getString(R.string.pay_type_hilife)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                            PoyaPay.value == type -> {
                                deliveryPaymentView.addPaymentOption(
                                    DrawableIds.icon_pay_type_poya,
                                    getStringChecked(
                                        deliveryPaymentView.context,
                                        StringRes2.pay_type_poyapay,
                                        "mContext.getString(R.string.pay_type_poyapay)",
                                        type,
                                        "type"
                                    ),
                                    type,
                                    shopPayTypeSettingList
                                )
                            }
                        }
                    }
                }
            }

            // shipping
            val shopShippingTypeSettingList =
                shopPayShippingData.shopShippingTypeDisplaySettingDetailList
            // The shipping section, coupon hint included, is added only when the sale page lists
            // at least one shipping type.
            if (deliveryPaymentView.strategy.salePageWrapper.shippingTypeList.size > 0) {
                deliveryPaymentView.addDivider()
                deliveryPaymentView.addTagView(StringRes2.product_deliver_desc_title)
                // first shop coupon that holds a shipping discount
                val couponShippingInfo = deliveryPaymentView.strategy.salePageWrapper?.salePageInfo?.data?.geteCoupons()
                    ?.firstOrNull { coupon ->
                        coupon.CyteRoList?.firstOrNull { CyteRoUtils.isShippingCoupon(it.DiscountTypeDef) } != null
                    }
                // couponShippingInfo is the first e-coupon of the sale page with at least one
                // CyteRoList entry whose DiscountTypeDef CyteRoUtils.isShippingCoupon accepts; a
                // null anywhere along the chain, or no such coupon, yields null and no hint. Only
                // its presence is used.
                if (couponShippingInfo != null) {
                    // A null inflater skips the hint without error; the rest of the shipping
                    // section is still built.
                    val inflater = deliveryPaymentView.inflater
                    if (inflater != null) {
                        // Inflated with attachToRoot false and added explicitly below, so the hint
                        // lands right after the shipping title and before the first shipping row.
                        val container = inflater.inflate(
                            LayoutRes.product_deliverypayment_shipping_coupon_hint, deliveryPaymentView.layout, false
                        )
                        val tv = container.findViewById<TextView>(IdRes2.product_display_message)
                        val layout: ViewGroup = container.findViewById<ConstraintLayout>(IdRes2.product_display_layout)
                        tv.text = deliveryPaymentView.context.getString(
                            StringRes2.product_delivery_payment_shipping_coupon_hint
                        )
                        // Tap code 4 falls into PaymentClickListener's else branch, which opens
                        // the free-shipping e-coupon list instead of calling collapseOthers.
                        layout.visibility = View.VISIBLE
                        layout.setOnClickListener(PaymentClickListener(deliveryPaymentView, 4))
                        deliveryPaymentView.layout.addView(container)
                    }
                }
                if (deliveryPaymentView.strategy.salePageWrapper.shippingTypeList.size > 0) {
                    // The index i is passed to the strategy's getters to fetch this entry's
                    // shipping type id and display string.
                    for (i in deliveryPaymentView.strategy.salePageWrapper.shippingTypeList.indices) {
                        val shipping =
                            deliveryPaymentView.strategy.salePageWrapper.shippingTypeList[i].ShippingProfileTypeDef
                        val shopShippingTypeId = deliveryPaymentView.strategy.getShippingTypeId(i)
                        // The per-row setting is the first entry whose shopShippingTypeId equals
                        // this row's id; a null list or no match gives null, which normal rows
                        // receive as is.
                        val shopShippingTypeDHLSetting = shopShippingTypeSettingList?.firstOrNull { shopShippingTypeId == it.shopShippingTypeId }
                        val deliveryType = ShippingType.from(shipping)
                        // Turns the shipping type into a row kind by looking up its ordinal in
                        // DeliveryTypeMapping.shippingTypeMap; a null deliveryType gets -1
                        // instead. Kind 1 depends on the fee type, 2 uses the generic overseas
                        // icon, 3 adds no row, and any other value adds a normal row, except that
                        // -1 reaches else with a null type and adds nothing.
                        val supportedWhenOverseas =
                            if (deliveryType == null) -1 else DeliveryTypeMapping.shippingTypeMap[deliveryType.ordinal]
                        when (supportedWhenOverseas) {
                            // Kind 1 splits on the fee type: WeightBilling adds an oversea row
                            // with the type's own icon, the shipping type id and flag false; any
                            // other fee type adds a normal row with the type icon and its setting.
                            // deliveryType!! cannot fail here, since a null type yields -1, never
                            // 1.
                            1 -> {
                                if (FeeTypeDef.from(
                                        deliveryPaymentView.strategy.salePageWrapper.shippingTypeList[i].FeeTypeDef
                                    ) == FeeTypeDef.WeightBilling
                                ) {
                                    deliveryPaymentView.addOverseaShippingOption(
                                        deliveryPaymentView.strategy.getShippingDisplayString(
                                            i
                                        ), deliveryType!!.deliveryIconId, deliveryPaymentView.strategy.getShippingTypeId(
                                            i
                                        ), false
                                    )
                                } else {
                                    deliveryPaymentView.addShippingOption(
                                        deliveryPaymentView.strategy.getShippingDisplayString(
                                            i
                                        ), deliveryType!!.deliveryIconId, shopShippingTypeDHLSetting
                                    )
                                }
                            }
                            // Kind 2 ignores the type's own icon; for example a type mapped to 2
                            // gets addOverseaShippingOption with its display string,
                            // icon_delivery_overseas, its shipping type id and true.
                            2 -> deliveryPaymentView.addOverseaShippingOption(
                                deliveryPaymentView.strategy.getShippingDisplayString(
                                    i
                                ), DrawableIds.icon_delivery_overseas, deliveryPaymentView.strategy.getShippingTypeId(
                                    i
                                ), true
                            )
                            // Kind 3 adds nothing, so shipping types mapped to 3 never appear in
                            // the panel.
                            3 -> {}
                            else -> if (deliveryType != null) deliveryPaymentView.addShippingOption(
                                deliveryPaymentView.strategy.getShippingDisplayString(
                                    i
                                ), deliveryType!!.deliveryIconId, shopShippingTypeDHLSetting
                            )
                        }
                    }
                }
            }
            // Hidden only after both sections are appended; an exception earlier in this method,
            // such as from a !! read, leaves it visible.
            paymentDeliveryView.progressBar!!.visibility = View.GONE
        }
    }
}
