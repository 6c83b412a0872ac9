/*
 * Runs the second step of the shopping cart, where the user picks payment and shipping. It
 * inflates the step's lists, summary and footer, and implements the ShoppingCartCheckoutView
 * callbacks that a CheckoutPresenter calls to fill them, show dialogs, log analytics and open a
 * payment page. Data comes from the host activity (pay and shipping type lists, delivery option,
 * error listener) and from the shared ShoppingCartDataManager, and the presenter answers through
 * the override methods below. Taps on list rows go to presenter methods, while declarations,
 * installments and other options open new fragments, activities or intents. onAttach must fill
 * mContext and the data manager before onCreate builds the presenter, and the callbacks use
 * lateinit views bound in onCreateView.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import alertlisteners.ConfirmClickListener
import app.rx.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.outfit.CheckoutClickListener
import app.outfit.CheckoutPresenter2 as CheckoutDeliveryRepository
import app.outfit.CheckoutEventListener
import app.outfit.CheckoutPresenter
import app.outfit.DeliveryTypeItem
import app.outfit.DisplayShippingTypeWrapper
import app.outfit.ShoppingCartCheckoutView
import app.outfit.StatisticsClickListener
import checkoutlist.CheckoutListItemClickListener
import app.injection.ServiceLocator
import app.cms.AppConfig
import cartdata.ShoppingCartDataManager
import dialoglisteners.NegativeClickListener
import dialog.DialogHelper
import download.DownloadAppClickListener
import app.rx.FbEventNames
import launcher.ActivityLauncher
import navigation.FragmentSwitcher
import navigator.IntentDestination
import d3.SalePageNavigator
import app.clicks.ClickDispatcher
import price.PriceFormatHelper
import res.R_string_common
import res.ShopHomeResourceIds
import shipping.radio.ShippingListItemClickListener
import theme.ThemeManager
import app.util2.EnumHelper
import app.util2.isPackageVersionAtLeast
import com.facebook.appevents.AppEventsConstants
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.getAppResources
import com.torlanix.installment.BankListFragment
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.payment.CheckoutPaymentType
import com.torlanix.module.shoppingcart.payment.ExternalPaymentFactory
import statistics.CheckoutStatistics
import carterror.OnShoppingCartErrorListener
import cartflow.DeliveryOption
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.AfteeDeclarationFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay.CustomOfflinePaymentDeclarationFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shippinglist.ShippingListView
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import com.torlanix.views.ProgressBarView
import java.math.BigDecimal

/**
 * 購物車 Step 2
 */
class ShoppingCartCheckoutAndDeliveryFragment : ActionBarFragment(), ShoppingCartCheckoutView {

    /**
     * Set in onAttach and used by most callbacks; reading it before the fragment is attached
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    private lateinit var mView: View

    private lateinit var mCheckoutListView: CheckoutListView

    private lateinit var mShippingListView: ShippingListView

    private lateinit var mSummaryLayout: SummaryLayout

    private lateinit var mFooterShippingAreaTitle: TextView

    private lateinit var mFooterTotalPayment: TextView

    private lateinit var mFooterTotalPaymentTitle: TextView

    private lateinit var mFooterShippingArea: TextView

    private lateinit var mIconOverseasOpenSheet: TextView

    private lateinit var mIconOverseas: TextView

    private lateinit var mShoppingCartBottomNextStep: Button

    private lateinit var mProgressBar: ProgressBarView

    private lateinit var mDisplayMessage: TextView

    lateinit var mOverseaSummary: LinearLayout

    /**
     * Fetched from ServiceLocator in onAttach and wrapped into the repository in onCreate, so it
     * has to be set first; the fragment lifecycle guarantees that order.
     */
    lateinit var mIShoppingCartDataManager: ShoppingCartDataManager

    /**
     * Created in onCreate; every list click listener and the lifecycle hooks onResume, onStop and
     * onDestroyView forward to it.
     */
    lateinit var mPresenter: CheckoutEventListener // Mvp Implement

    private lateinit var mOverseaSummaryArea: TextView

    private lateinit var mOverseaSummaryWeight: TextView

    private lateinit var mStep2Text: TextView

    private lateinit var mStep2Progress: View

    /**
     * Copied from the host in onAttach only when the host is a ShoppingCartActivity; otherwise it
     * stays null and null is passed on to the shipping list view.
     */
    var shippingTypeList: List<ShopShippingTypeDisplaySettingDetail>? = null

    /**
     * Filled the same way as shippingTypeList and handed to the checkout list view together with
     * the delivery type items.
     */
    var payTypeList: List<ShopPayTypeDisplaySettingDetail>? = null

    /**
     * Set in onActivityCreated only when the host implements OnShoppingCartErrorListener; while
     * null, showDialog does nothing.
     */
    private var errorListener: OnShoppingCartErrorListener? = null

    @SuppressLint("StringFormatInvalid")
    override fun getSelectedDeliveryId(): String {
        val price = PriceFormatHelper.parse(BigDecimal.ZERO).withSpaceAfterCurrencySymbol().toString()
        return mContext.getString(R.string.shoppingcart_checkout_top_bar_hint_free, price)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // true shows the progress bar and false hides it with GONE, so it takes no layout space;
        // the next-step button itself is not enabled or disabled here.
        if (isEnabled) {
            mProgressBar.visibility = View.VISIBLE
        } else {
            mProgressBar.visibility = View.GONE
        }
    }

    override fun showEmptyCart() {
        // The dialog cannot be dismissed by tapping outside (false), so the user must press the
        // back button, handled by CheckoutClickListener with code 0.
        DialogHelper.showSingleButtonDialog(
                context,
                getString(R.string.shoppingcart_step2_api_error_message), false,
                getString(R.string.dialog_back_btn),
                CheckoutClickListener(this, 0)
        )
    }

    override fun showCartData(shoppingCartData: ShoppingCartData) {
        // The summary is set up again from the whole cart data on each call.
        mSummaryLayout.setup(shoppingCartData)
    }

    override fun showMessage(displayMessage: String) {
        // An empty message hides the view and leaves its old text in place; a non-empty one
        // replaces the text and shows it.
        val isMessageDisplay = displayMessage.isNotEmpty()
        if (isMessageDisplay) {
            mDisplayMessage.text = displayMessage
            mDisplayMessage.visibility = View.VISIBLE
        } else {
            mDisplayMessage.visibility = View.GONE
        }
    }

    override fun showDeliveryTypes(wrapperList: List<DeliveryTypeItem>) {
        // The DeliveryTypeItem list goes to the checkout list view, paired with the host's pay
        // types (possibly null).
        mCheckoutListView.setDeliveryTypeListWrapper(wrapperList, payTypeList)
    }

    override fun showPaymentMethods(wrapperList: List<DisplayShippingTypeWrapper>) {
        // The DisplayShippingTypeWrapper list goes to the shipping list view, paired with the
        // host's shipping types (possibly null).
        mShippingListView.setDisplayShippingTypeListWrapper(wrapperList, shippingTypeList)
    }

    override fun showPriceInfo(selectedAreaName: String, totalPayment: BigDecimal) {
        // Every call resets the footer area labels and the overseas icon to black and hides the
        // open-sheet icon, so earlier styling never remains.
        mFooterTotalPaymentTitle.text = mContext.getString(R.string.shoppingcart_checkout_total_price)

        val color = ContextCompat.getColor(mContext, R.color.cms_color_black)

        mFooterShippingArea.setTextColor(color)
        mFooterShippingAreaTitle.setTextColor(color)
        mIconOverseasOpenSheet.visibility = View.GONE
        mIconOverseas.setTextColor(color)

        mFooterShippingArea.text = selectedAreaName

        // The total takes the theme's accent colour, with the regular red colour passed to
        // getAccentColor.
        mFooterTotalPayment.setTextColor(
                ThemeManager.getInstance().getAccentColor(
                        ContextCompat.getColor(mContext, R.color.cms_color_regularRed)
                )
        )

        // Only the formatted amount is shown; the title for it is set separately above.
        mFooterTotalPayment.text = PriceFormatHelper.parse(totalPayment).formattedAmount()
    }

    override fun showStatistics(
            statisticsType: StatisticsTypeDef,
            listener: CheckoutStatistics.StatisticsListener
    ) {
        // Only GooglePay prepares a payment service with the listener; every other statistics type
        // returns without calling the listener.
        when (statisticsType) {
            StatisticsTypeDef.GooglePay -> {
                // An empty string is passed as the second factory argument, and the result is cast
                // to CheckoutStatistics. If the factory ever returns another type for GooglePay,
                // the cast throws a ClassCastException.
                val externalPaymentService = ExternalPaymentFactory.newExternalPayment(
                    mContext,
                    "",
                    CheckoutPaymentType.GooglePay
                ) as CheckoutStatistics
                externalPaymentService.prepare(listener)
            }
            else -> {
            } // DO Nothing.
        }
    }

    override fun showResultError(
        returnCode: ReturnCode,
        statisticsType: String,
        currentPayCount: Int,
        currentDeliveryCount: Int
    ) {
        // The server message from the return code is shown without a title, in a dialog that
        // cannot be cancelled and has a single Continue button.
        val message = returnCode.Message
        // StatisticsClickListener carries the return code and the click counts, so the Continue
        // button can act on them after the dialog closes.
        val listener = StatisticsClickListener(this, returnCode, statisticsType, currentPayCount, currentDeliveryCount)
        DialogHelper.showAlertDialog(
                activity, null, message,
                getString(R.string.shoppingcart_continue), listener, null, null, false, null
        )
    }

    /**
     * Despite its name, this logs the chosen payment to Facebook and GA, then pushes the payment
     * page built from returnCode.Data.
     */
    override fun showCartError(
        returnCode: ReturnCode,
        typeDef: String,
        segmentationPayCount: Int,
        segmentationDeliveryCount: Int
    ) {
        // post fb app event=fb_mobile_add_payment_info
        val activity = activity
        // typeDef is matched against the enum values; if nothing matches, the Facebook event is
        // skipped while the GA events and navigation still run.
        EnumHelper.findByValue(typeDef, StatisticsTypeDef.values())?.let {
            // Types not listed log an empty PaymentMethod, and CreditCardOnce_Stripe shares the
            // one-time credit card label.
            val statisticsTypeDefText = when (it) {
                StatisticsTypeDef.StorePay -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_store_pay)
                StatisticsTypeDef.CreditCardInstallment -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_credit_card_installment)
                StatisticsTypeDef.CreditCardOnce -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_credit_card_once)
                StatisticsTypeDef.CreditCardOnce_Stripe -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_credit_card_once)
                StatisticsTypeDef.ATM -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_atm)
                StatisticsTypeDef.CashOnDelivery -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_cash_on_delivery)
                StatisticsTypeDef.LinePay -> getAppResources().getString(com.torlanix.R.string.fb_event_pay_info_line_pay)
                StatisticsTypeDef.GlobalPay -> getAppResources().getString(com.torlanix.R.string.delivery_online_payment)
                else -> ""
            }
            val parameters = Bundle().apply {
                putString("PaymentMethod", statisticsTypeDefText)
            }
            FbEventNames.getInstance()
                    .eventLogger
                    .newLogger(activity)
                    .logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, parameters)
        }

        // Post ga(Click event).
        AnalyticsTracker.getInstance().sendGaEvent(
                getString(com.torlanix.R.string.ga_shoppingcart_payment_and_delivery_category),
                getString(com.torlanix.R.string.ga_btn_press),
                String.format(
                        getString(com.torlanix.R.string.ga_shoppingcart_pay_click_times),
                        segmentationPayCount
                )
        )

        // Same category and action as the pay-count event; the label carries
        // segmentationDeliveryCount formatted into the string resource.
        AnalyticsTracker.getInstance().sendGaEvent(
                getString(com.torlanix.R.string.ga_shoppingcart_payment_and_delivery_category),
                getString(com.torlanix.R.string.ga_btn_press),
                String.format(
                        getString(com.torlanix.R.string.ga_shoppingcart_delivery_click_times),
                        segmentationDeliveryCount
                )
        )

        // This third event uses the checkout-and-delivery category and records the next-step
        // press.
        AnalyticsTracker.getInstance().sendGaEvent(
            getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery),
            getString(com.torlanix.R.string.ga_btn_press),
            getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery_nextstep)
        )

        val bundle = Bundle()
        // The URL from the return code reaches the payment page through this argument key.
        bundle.putString("com.torlanix.extra.url", returnCode.Data)

        // AppConfig.isGlobalPayEnabled picks the page; both branches read the same bundle, which
        // is attached as arguments below.
        val nativePage =
                if (AppConfig.isGlobalPayEnabled) GlobalPayReadyFragment()
                else PayReadyFragment().apply {
                    // apply runs on the PayReadyFragment but only changes the shared bundle, so
                    // only the non-global page gets the cookie flag.
                    bundle.putBoolean("reinit.cookie.with.adtrack.id", true)
                }

        nativePage.arguments = bundle
        // AddStack puts the page on the back stack in the cart content frame, so going back
        // returns to this step.
        FragmentSwitcher().apply {
            strategy = FragmentSwitcher.Strategy.AddStack
            fragment = nativePage
            containerId = R.id.shoppingcart_content_frame
        }.switchFragment(activity)
    }

    override fun showInfo(typeName: String) {
        // Only the GooglePay type shows a dialog; any other type name is ignored.
        if (typeName == StatisticsTypeDef.GooglePay.value) {
            val message = mContext.getString(R.string.shoppingcart_google_pay_not_available)
            val title = mContext.getString(R.string.shoppingcart_google_pay_not_available_positive_title)
            val cancelTitle = mContext.getString(R.string.shoppingcart_google_pay_not_available_negative_title)
            // Code 2 handles the positive button, and the shared NegativeClickListener instance
            // handles cancel.
            val clickListener = CheckoutClickListener(this, 2)
            val cancelListener = NegativeClickListener.instance

            DialogHelper.showAlertDialog(
                context, null, message, title, clickListener,
                cancelTitle, cancelListener, false, null
            )
        }
    }

    override fun showAlert(typeName: String, packageName: String) {
        // The button labelled to choose another payment is the positive one and uses this cancel
        // listener.
        val cancelClickListener = NegativeClickListener.instance

        // The download button is the negative one; it gets the package name so it can act on that
        // app.
        val okClickListener = DownloadAppClickListener(packageName, this)

        val alertDialog = AlertDialog.Builder(mContext)
                .setMessage(String.format(getString(
                        R.string.shoppingcart_third_party_not_install_message_v2,
                        typeName
                )))
                .setPositiveButton(
                        getString(R.string.shoppingcart_third_party_choose_other_payment),
                        cancelClickListener)
                .setNegativeButton(
                        getString(R.string.shoppingcart_third_party_download),
                        okClickListener
                )
                .setCancelable(false)
                .show()

        // getButton returns the buttons only after show(), so the colours are applied after the
        // builder shows the dialog.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ThemeManager.getInstance().getDialogButtonColor(
                        ContextCompat.getColor(mContext, ShopHomeResourceIds.ui_default)
                )
        )

        // Both buttons take the same theme dialog colour, based on the default UI colour.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ThemeManager.getInstance().getDialogButtonColor(
                        ContextCompat.getColor(mContext, ShopHomeResourceIds.ui_default)
                )
        )
    }

    override fun showErrorMessage(message: String) {
        // Same OK dialog as showToast, but its button is handled by CheckoutClickListener with
        // code 1.
        showConfirmDialog(message, CheckoutClickListener(this, 1))
    }

    override fun showToast(message: String) {
        // Despite the name, this shows a modal OK dialog instead of a Toast, with the shared
        // ConfirmClickListener instance.
        showConfirmDialog(message, ConfirmClickListener.instance)
    }

    override fun showConfirmDialog(message: String, listener: DialogInterface.OnClickListener) {
        // No title, one OK button, and the dialog cannot be cancelled.
        DialogHelper.showAlertDialog(
                activity, null, message,
                getString(com.torlanix.R.string.ok), listener,
                null, null, false, null
        )
    }

    override fun showWarning(message: String) {
        // Codes 3 and 4 tell apart the OK press and the go-home press in the shared
        // CheckoutClickListener.
        val confirmListener = CheckoutClickListener(this, 3)
        val cancelListener = CheckoutClickListener(this, 4)
        DialogHelper.showAlertDialog(
                activity, null, message,
                getString(com.torlanix.R.string.ok), confirmListener,
                getString(R.string.shoppingcart_go_home), cancelListener,
                false, null
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun showDiscount(languageShippingAreaMsg: String, weight: BigDecimal) {
        // Trailing zeros are stripped and plain notation is kept, e.g. 1.500 shows as "1.5" and
        // 10.00 as "10" instead of "1E+1".
        val weightString = getString(
                R.string.shoppingcart_oversea_weight_msg,
                weight.stripTrailingZeros().toPlainString()
        )
        mOverseaSummaryArea.text = languageShippingAreaMsg
        mOverseaSummaryWeight.text = weightString
        mOverseaSummary.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // Only the overseas summary panel is hidden; the progress bar is left unchanged.
        mOverseaSummary.visibility = View.GONE
    }

    override fun refreshCart() {
        // Only a short offline-network toast is shown; no cart data is reloaded here.
        Toast.makeText(mContext, mContext.getString(R.string.offline_network_disable_msg), Toast.LENGTH_SHORT).show()
    }

    override fun showDialog(url: String) {
        // Passes the URL to the host's error listener when one was found in onActivityCreated.
        errorListener?.onErrorUrl(url)
    }

    override fun hasStock(packageName: String, versionCode: Int): Boolean {
        // True when the given package is installed at versionCode or above.
        return context.isPackageVersionAtLeast(packageName, versionCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Must be set here because onCreate reads it right after attach.
        mIShoppingCartDataManager = ServiceLocator.get().shoppingCartDataManager
        // Non-cart hosts leave both type lists null.
        if (context is ShoppingCartActivity) {
            shippingTypeList = context.shippingTypeList
            payTypeList = context.payTypeList
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data manager is wrapped in the imported repository alias before the presenter is
        // built with this fragment as its view.
        mPresenter = CheckoutPresenter(this, CheckoutDeliveryRepository(mIShoppingCartDataManager))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        mView = inflater.inflate(R.layout.shoppingcart_checkout_delivery, container, false)

        // Find view by id action
        mCheckoutListView = mView.findViewById(R.id.shoppingcart_checkout_view)  // Widget List

        mProgressBar = mView.findViewById(R.id.shoppingcart_checkout_and_delivery_progressbar)

        mShippingListView = mView.findViewById(R.id.shoppingcart_shipping_view)

        mSummaryLayout = mView.findViewById(R.id.shoppingcart_shipping_summary)

        mShoppingCartBottomNextStep = mView.findViewById(R.id.shoppingcart_next_step_button) // Bottom Next Btn

        mDisplayMessage = mView.findViewById(R.id.shoppingcart_display_message)

        mOverseaSummary = mView.findViewById(R.id.shoppingcart_oversea_summary)
        mOverseaSummaryArea = mView.findViewById(R.id.shoppingcart_oversea_summary_area_msg)
        mOverseaSummaryWeight = mView.findViewById(R.id.shoppingcart_oversea_summary_weight_msg)
        mStep2Text = mView.findViewById(R.id.tv_shoppingcart_step2)
        mStep2Progress = mView.findViewById(R.id.view_shoppingcart_step2_progress)

        mFooterTotalPaymentTitle = mView.findViewById(R.id.footer_total_payment_title)
        mFooterTotalPayment = mView.findViewById(R.id.footer_total_payment)
        mFooterShippingArea = mView.findViewById(R.id.footer_shipping_area)

        mIconOverseasOpenSheet = mView.findViewById(R.id.icon_overseas_open_sheet)

        mIconOverseas = mView.findViewById(R.id.icon_overseas)

        mFooterShippingAreaTitle = mView.findViewById(R.id.footer_shipping_area_title)

        val footerLayout: ConstraintLayout = mView.findViewById(R.id.shopping_cart_footer_layout)

        // The step-2 label and progress bar take the theme accent colour so the current step
        // stands out.
        mStep2Text.setTextColor(ThemeManager.getInstance().getAccentColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed)))

        mStep2Progress.setBackgroundColor(
                ThemeManager.getInstance().getAccentColor(
                        ContextCompat.getColor(mContext, R.color.cms_color_regularRed)
                )
        )

        // UI Widget StyleChange
        ThemeManager.getInstance().styleButton(mShoppingCartBottomNextStep)

        // Next-step taps are routed through ClickDispatcher with this fragment.
        mShoppingCartBottomNextStep.setOnClickListener(ClickDispatcher(this))

        mCheckoutListView.onCheckoutViewItemClickListener = (object : CheckoutListItemClickListener {
            override fun onItemClick(position: Int, status: Long) {
                // The row position and its status value go to the presenter unchanged.
                mPresenter.onRecordUpdated(position, status)
            }

            override fun onAfteeDeclarationClick() {
                val fragment = AfteeDeclarationFragment()
                FragmentSwitcher().apply {
                    strategy = FragmentSwitcher.Strategy.AddStack
                    this.fragment = fragment
                    // Both declaration pages are pushed with this same tag into the cart content
                    // frame.
                    tag = "ShoppingCartCheckSalePageFragment"
                    containerId = R.id.shoppingcart_content_frame
                }.switchFragment(activity)
            }

            override fun onInstallmentClick(position: Int, displayPayTypeWrapper: DeliveryTypeItem) {
                val activity = activity
                // The pay type data of the tapped item is sent as a Parcelable and opened by
                // ActivityLauncher with BankListFragment.
                val mDisplayPayType = displayPayTypeWrapper.data
                val bundle = Bundle()
                bundle.putParcelable("com.extra.shopinstallmentlist", mDisplayPayType)
                val activityLauncher = ActivityLauncher.of(BankListFragment::class.java)
                activityLauncher.bundle = bundle
                activityLauncher.launch(activity)
            }

            override fun onCustomOfflinePaymentDeclarationClick() {
                val fragment = CustomOfflinePaymentDeclarationFragment()
                FragmentSwitcher().apply {
                    strategy = FragmentSwitcher.Strategy.AddStack
                    this.fragment = fragment
                    tag = "ShoppingCartCheckSalePageFragment"
                    containerId = R.id.shoppingcart_content_frame
                }.switchFragment(activity)
            }
        })

        mShippingListView.setOnShippingViewItemClickListener(object : ShippingListItemClickListener {
            override fun onItemClick(position: Int, wrapper: DisplayShippingTypeWrapper) {
                // A row tap goes to onStepChanged, while checking the row goes to
                // onPaymentSelected below.
                mPresenter.onStepChanged(position)
            }

            override fun onItemCheck(position: Int) {
                mPresenter.onPaymentSelected(position)
            }

            override fun onOtherOptionClick(position: Int, wrapper: DisplayShippingTypeWrapper) {
                // Post GaEvent(ga_shoppingcart_other_option)
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery),
                    getString(com.torlanix.R.string.ga_btn_press),
                    getString(com.torlanix.R.string.ga_shoppingcart_other_option)
                )

                // Native page navigator
                val activity = activity

                // The row position reaches the other-option page under this argument provider key.
                val bundle = Bundle().apply {
                    putInt(
                        "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartDeliveryOtherOptionArgumentProvider.position",
                        position
                    )
                }

                // The scheme name from the resources is inserted into
                // IntentDestination.schemeFormat to build a VIEW intent URI with the default
                // category and the position extras.
                SalePageNavigator.resources.getString(R_string_common.scheme_shoppingcart_delivery_other_potion).apply {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(String.format(IntentDestination.schemeFormat, this))
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.putExtras(bundle)

                    IntentDestination(intent).navigate(activity)
                }

            }

        })

        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter needs the cart host. If the activity is not a DeliveryOption,
        // setShoppingCart is never called.
        if (activity is DeliveryOption) {
            mPresenter.onDeliverySelected(activity as DeliveryOption)
        }

        if (activity is OnShoppingCartErrorListener) {
            // Kept so showDialog can report error URLs to the host.
            errorListener = activity as OnShoppingCartErrorListener
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter gets onConfirm each time the view is destroyed, including when this
        // fragment goes onto the back stack.
        mPresenter.onConfirm()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from pages pushed by this step.
        mPresenter.onCheckoutClick()
    }

    override fun onStart() {
        super.onStart()
        // Title and screen analytics are sent on every start, not only the first one.
        setActionBarTitle(R.string.shoppingcart_checkout_and_delivery)

        // GA
        AnalyticsTracker.getInstance().sendGaScreen(getString(com.torlanix.R.string.ga_shoppingcart_checkout_and_delivery_page))

        AnalyticsTracker.getInstance()
            .sendFaScreen(getString(R.string.fa_shopping_cart), null, null, false)
        AnalyticsTracker.getInstance()
            .sendFaCheckoutStep(2, getString(R.string.fa_confirm_cart_list))
    }

    override fun onStop() {
        super.onStop()
        // The presenter is told on every stop, before the fragment may be resumed again.
        mPresenter.onRefresh()
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
