/*
 * Shows the check-sale-page step of the shopping cart: cart rows in a RecyclerView fed by
 * CheckSalePageAdapter, plus the top message bar, bottom error texts, loyalty footer, retail-store
 * panel and next-step button. CheckSalePagePresenter loads the cart and calls back through the
 * CheckSalePageView methods here to change views, open dialogs and navigate. Row events from the
 * adapter listener become presenter calls or direct requests (quantity update, item insert,
 * favourites), whose Rx observers and callbacks are handed this fragment. Order matters: onAttach
 * stores the context and DeliveryOption, onCreate builds the presenter, and onCreateView binds
 * every lateinit view before starting the first loads.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api3.ApiResultCode
import app.api3.ApiUrls
import app.util.ColorUtils
import app.prilavik.AmountPrilaVikPresenter
import app.prilavik.PrilaVikSelectionListener as PrilaVikCallback
import app.prilavik.PrilaVikCallbacks
import app.prilavik.PrilaVikContract
import app.prilavik.PrilaVikPresenter
import app.prilavik.PrilaVikResponseSubscriber as PrilaVikSubscriber
import app.prilavik.AmountSelectionListener as ThresholdPrilaVikCallback
import app.api.ShoppingCartApi
import app.prilavik.CartCountProvider
import cart.CartItem
import app.util2.CartItemData
import cartdata.ShoppingCartDataManager
import cartflow.AddToCartExtraObserver
import cartflow.AddToCartObserver
import cartflow.DeliveryOption
import cartflow.ItemCountObserver
import cartflow.UpdateQtyObserver
import cart.item.SalePageCartItem
import cart.item.SalePageCartItemVariant17
import cart.item.SalePageCartItemVariant27
import cart.item.SalePageCartItemVariant29
import cart.item.SalePageCartItemVariant4
import cart.item.SalePageDeliveryItem
import cart.item.SalePageUnmappedAreaItem
import cart.item.SalePageUnmappedShippingItem
import cartwrapper.PrilaVikItem
import cartheader.GiftECouponNoticeItem as GiftCyteRoNoticeItem
import cartwrapper.SalePageCartItemHolder
import cartwrapper.SalePageItemWrapper
import app.shoppingcart.checksalepage.ButtonClickListener as AlertButtonListener
import app.shoppingcart.checksalepage.ActionClickListener as CheckSaleDialogListener
import app.shoppingcart.checksalepage.CheckSalePageAdapter
import checksale.CheckSalePageItemTouchCallback
import app.shoppingcart.checksalepage.CheckSalePagePresenter
import app.shoppingcart.checksalepage.CheckSalePagePresenter2
import app.shoppingcart.checksalepage.CheckSalePageView
import checksale.QtyChangeResultCallback
import app.shoppingcart.checksalepage.SaleItemClickListener as RemoveItemActionListener
import checksale.RemoveItemCancelListener
import checksale.RemoveItemDismissListener
import app.shoppingcart.checksale.AlertDialogData
import app.shoppingcart.checksale.NearestAvailableTime
import app.clicks.ClickDispatcher
import com.facebook.appevents.AppEventsLogger
import app.rx.RxUtils as ApiRxHelper
import app.dispatch.AppUtils as WebViewHelper
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataFragment
import com.torlanix.module.shoppingcart.ui.ShoppingCartApiMapper
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointFooterView
import com.torlanix.module.shoppingcart.ui.preview.PreviewType as PreviewShippingType
import com.torlanix.px.PxStoreConfig as RetailStoreSelection
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.views.TorlanixEmptyView
import com.torlanix.views.ProgressBarView
import app.cms.AppConfig
import app.localeutils.findCurrency
import app.localeutils.getExchangeRate
import app.launcher.ActivityDestination
import dialog.DialogHelper
import app.dispatch.AppUtils
import favorite.SalePageDialogListener
import footer.ShippingFooter
import loyalty.LoyaltyPointViewData
import app.modules.ModuleRegistry
import app.modules.ModuleHolder as RouterHolder
import app.nav.AppNavigator
import app.nav.NavigationUtils
import navigation.FragmentSwitcher
import navigator.IntentDestination
import d3.SalePageNavigator
import app.settings.AppSettings as PxPrefs
import app.settings.ShareStore
import price.FormattedPrice
import price.PriceFormatHelper
import price.PriceFormatter
import qty.UpdateQtyCallback
import app.router2.UrlRouter
import shipping.ShippingType
import app.common.FavoriteStore
import app.api.WebApiClient
import app.shoppingcart.checksalepage.FavoriteAddListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.rx.AnalyticsTracker
import app.rx.FbEventNames
import app.rx.RxUtils
import ui.DensityUtils
import theme.ThemeManager as ThemeHelper
import viewutil.BackPressHandler
import util.StringUtils
import java.math.BigDecimal
import java.util.ArrayList
import com.torlanix.R as TorlanixR
import com.torlanix.base.R as BaseR

class ShoppingCartCheckSalePageFragment : AbsShoppingCartDataFragment(), PrilaVikContract.RefreshListener,
    PrilaVikCallbacks, CheckSalePageView, BackPressHandler {
    /**
     * Loyalty-point footer, bound in onCreateView; showLoyaltyDialog gives it data and a change
     * callback, and showEmptyCart hides it together with its divider.
     */
    lateinit var mFooterLoyaltyPoint: LoyaltyPointFooterView
    /**
     * Created in onCreateView after both PrilaVik presenters are read, so it receives null for
     * them when the host is not a DeliveryOption. Its items list is indexed directly by the swipe
     * handler and the item decoration, so those positions must match the list.
     */
    lateinit var mAdapter: CheckSalePageAdapter
    /**
     * Taken from deliveryOption.getPresenter in onCreateView, so it stays null when the host
     * activity does not implement DeliveryOption; this fragment joins its refresh listeners and is
     * removed again in onDestroyView.
     */
    var prilaVikPresenter: PrilaVikPresenter? = null
    /**
     * Taken from deliveryOption.getListPresenter; showDiscountPrice writes the unreached amount
     * into it before deciding whether to bind or fetch.
     */
    var amountPrilaVikPresenter: AmountPrilaVikPresenter? = null
    /**
     * Set in onAttach only when the host activity implements DeliveryOption; it is passed into the
     * presenter in onCreate and told when this fragment stops.
     */
    var deliveryOption: DeliveryOption? = null
    /**
     * Built in onCreate, so it exists before onCreateView calls loadShoppingCart on it.
     */
    lateinit var presenter: CheckSalePagePresenter

    /** [presenter], under the name the action dispatcher uses. */
    val viewModel: CheckSalePagePresenter
        get() = presenter
    /**
     * The context given to onAttach; colours, preferences and several dialogs read it, so these
     * calls need the fragment to have been attached.
     */
    lateinit var mContext: Context
    /**
     * Wraps the inflated layout; whether its shipping popup is open decides handleBackPress, and
     * getPromotionPresenter hands it to the presenter.
     */
    lateinit var shippingFooterController: ShippingFooter
    lateinit var mRecyclerView: RecyclerView
    lateinit var mShoppingCartBottomNextStep: Button
    lateinit var mBottomErrorText: TextView
    lateinit var mBottomErrorNoSpaceText: TextView
    lateinit var mTopLayout: LinearLayout
    lateinit var mStep1Text: TextView
    lateinit var mStep1Progress: View
    lateinit var mBottomLayout: LinearLayout
    lateinit var mEmptyView: TorlanixEmptyView
    lateinit var mProgressBarView: ProgressBarView
    /**
     * Built by hand in onCreateView with its container, decoration line and inflated TextView;
     * showCartData chooses what it shows.
     */
    lateinit var mShoppingCartTopBar: CheckSalePageOverlay
    lateinit var mBubbleHintLayout: ConstraintLayout
    /**
     * Panel that showCouponDialog shows only for retail-store preview with a known shipping mode;
     * every other path hides it.
     */
    lateinit var mRetailStoreInfo: ShoppingCartRetailStoreSelector
    /**
     * The FavoriteStore is built on first read, with whatever activity the fragment has at that
     * moment, which is null when it is not attached.
     */
    val traceStore: Lazy<FavoriteStore> = lazy { FavoriteStore(activity) }

    private fun openPromotion(promotionId: Int, promotionType: String) {
        // Maps the type string through PromotionTypeDef.from; any type without a branch below,
        // including one from does not recognise, is ignored.
        when (PromotionTypeDef.from(promotionType)) {
            PromotionTypeDef.ReachQty -> {
                val activity = activity
                val bundle = Bundle()
                // The promotion id travels as an Intent extra under this fully qualified key, so
                // the receiving side must read the same key.
                bundle.putInt(
                    "com.torlanix.base.utils.navigator.argument.provider.ShoppingCartReachQtyArgumentProvider.promotionId",
                    promotionId
                )
                val reachQtyDestination = SalePageNavigator.resources.getString(
                    BaseR.string.scheme_shoppingcart_reachqty
                )
                // Builds a VIEW intent in the DEFAULT category whose data URI is the reach-qty
                // scheme string put into IntentDestination.uriFormat.
                val reachQtyIntent = Intent("android.intent.action.VIEW")
                reachQtyIntent.data = Uri.parse(String.format(IntentDestination.uriFormat, reachQtyDestination))
                reachQtyIntent.addCategory("android.intent.category.DEFAULT")
                reachQtyIntent.putExtras(bundle)
                IntentDestination(reachQtyIntent).navigate(activity)
            }
            // These three promotion types share the promotion detail screen; the engine type opens
            // its own screen below.
            PromotionTypeDef.TotalPrice, PromotionTypeDef.TotalQty, PromotionTypeDef.TotalPriceFreeGift -> SalePageNavigator.openPromotionDetail(
                activity,
                promotionId,
                true
            )
            PromotionTypeDef.PromotionEngine -> SalePageNavigator.openPromotionEngine(
                activity,
                promotionId,
                true
            )
            else -> {}
        }
    }

    /**
     * Shows the no-space bottom error text with its fixed message; hideEmptyCart hides this same
     * view again.
     */
    override fun showProgress() {
        mBottomErrorNoSpaceText.visibility = View.VISIBLE
        mBottomErrorNoSpaceText.text =
            getString(R.string.shoppingcart_bottom_error_nospace)
    }

    override fun showDiscountPrice(unReachPurchaseExtraAmount: BigDecimal) {
        // The amount-based presenter is read once into a local, so both checks below see the same
        // instance.
        val amountPresenter = amountPrilaVikPresenter
        if (amountPresenter != null) {
            // The amount is stored first, so both the bind below and a later fetched response work
            // from the current unreached amount.
            amountPresenter.totalAmount = unReachPurchaseExtraAmount
        }
        if (amountPresenter != null) {
            // When data is loaded, selected and not closed by the user, the existing data is bound
            // and a row is inserted through updateCartBadge; otherwise the threshold data is
            // requested.
            if (isPrilaVikEligible(amountPresenter)) {
                amountPresenter.selectionListener?.bind(
                    amountPresenter.prilaVikData,
                    amountPresenter.totalAmount
                )
                updateCartBadge()
            } else {
                val repository = amountPresenter.host
                val callback = ThresholdPrilaVikCallback(amountPresenter)
                val shopId = repository.shopId
                val salesSiteId = repository.salesSiteId()
                // The request result goes to ThresholdPrilaVikCallback, and the subscription joins
                // the repository's composite disposable rather than this fragment's.
                val flowable = RxUtils.schedulersHandling(
                    TorlaNixApiClient.instance.shoppingCartService.getThresholdPrilaVik(shopId, salesSiteId)
                )
                repository.disposableHelper.compositeDisposable.add(
                    flowable.subscribeWith(PrilaVikSubscriber(repository, callback))
                )
            }
        }
        // Same decision for the plain PrilaVik presenter: eligible data inserts its row through
        // onDataLoaded, otherwise getPrilaVik is requested with the repository's shop and sales
        // site.
        val prilaVik = prilaVikPresenter
        if (prilaVik != null) {
            if (isPrilaVikEligible(prilaVik)) {
                onDataLoaded()
            } else {
                val repository = prilaVik.host
                val callback = PrilaVikCallback(prilaVik)
                val shopId = repository.shopId
                val salesSiteId = repository.salesSiteId()
                val flowable = RxUtils.schedulersHandling(
                    TorlaNixApiClient.instance.shoppingCartService.getPrilaVik(shopId, salesSiteId)
                )
                repository.disposableHelper.compositeDisposable.add(
                    flowable.subscribeWith(PrilaVikSubscriber(repository, callback))
                )
            }
        }
    }

    override fun onDataLoaded() {
        // The row goes one past the presenter's count for view types 16 and 13: a count of 3
        // inserts the PrilaVikItem at position 4; a count of 0 inserts nothing.
        var pos = presenter.getSelectedCount(16, 13)
        if (pos > 0) {
            pos++
            presenter.addSalePage(pos, PrilaVikItem(activity))
            mAdapter.notifyItemInserted(pos)
        }
    }

    override fun clearSelection() {
        // Disables the next-step button with a flat drawable in the not-usable colour and white
        // text; hideProgressBar re-themes and enables it again.
        val drawable = AppUtils.getSoldOutDrawable(
            TorlanixR.drawable.bg_round_corner_submit_btn,
            ContextCompat.getColor(mContext, TorlanixR.color.shoppingcart_non_use_next_step),
            ContextCompat.getColor(mContext, TorlanixR.color.shoppingcart_non_use_next_step)
        )
        mShoppingCartBottomNextStep.background = drawable
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.cms_color_white
            )
        )
        mShoppingCartBottomNextStep.isEnabled = false
    }

    override fun showEmptyView() {
        // Only the retail-store panel is hidden here; showEmptyCart hides the other sections.
        mRetailStoreInfo.visibility = View.GONE
    }

    override fun showSaleItems(shoppingCartDataList: ArrayList<CartItemData>) {
        // Presenter state is restored from the fragment arguments before the new rows are handed
        // to the adapter.
        presenter.restoreState(arguments)
        mAdapter.items = shoppingCartDataList
        // A fresh listener object replaces the previous one on every call, and each callback runs
        // in this fragment's scope.
        mAdapter.listener = object : CheckSalePageAdapter.Listener {
            override fun onPromotionEngineClick(promotionId: Int) {
                // Passes the enum constant's name, which openPromotion turns back into a type
                // through PromotionTypeDef.from.
                openPromotion(promotionId, PromotionTypeDef.PromotionEngine.name)
            }

            override fun onSalePageClick(salePageItem: SalePageList) {
                SalePageNavigator.openSalePage(context, salePageItem.salePageId.toInt())
            }

            override fun onDeleteCheckBtn(item: CartItem) {
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_lable_shoppingcart_cancel_btn)
                )
                // Position -1 goes to the cancel and dismiss listeners as the row position for
                // this button-driven delete.
                updateItemQuantity(item, item.getViewType(), -1)
            }

            override fun onCouponSelectorClick() {
                val fragment = CouponSelectorFragment()
                val switcher = FragmentSwitcher()
                switcher.mode = FragmentSwitcher.Mode.AddStack
                switcher.fragment = fragment
                switcher.tag = "ShoppingCartCheckSalePageFragment"
                switcher.containerId = R.id.shoppingcart_content_frame
                switcher.navigate(activity)
            }

            override fun onSwipeRemove(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The adapter position indexes mAdapter.items directly and is later handed to the
                // dialog listeners for the cancelled case.
                val itemPosition = viewHolder.adapterPosition
                val dataItem = mAdapter.items[itemPosition]
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_shoppingcart_swipe_remove)
                )
                // Branches are tested in order and the first match wins; each removable row type
                // maps to the view-type code that notifyItemChangedAt accepts, and row types
                // without a branch do nothing.
                when (dataItem) {
                    is SalePageDeliveryItem -> {
                        updateItemQuantity(dataItem as CartItem, 3, itemPosition)
                    }
                    is SalePageCartItemVariant4 -> {
                        updateItemQuantity(dataItem as CartItem, 4, itemPosition)
                    }
                    is SalePageUnmappedShippingItem -> {
                        updateItemQuantity(dataItem as CartItem, 7, itemPosition)
                    }
                    is SalePageUnmappedAreaItem -> {
                        updateItemQuantity(dataItem as CartItem, 28, itemPosition)
                    }
                    is SalePageCartItemVariant17 -> {
                        updateItemQuantity(dataItem as CartItem, 17, itemPosition)
                    }
                    is SalePageCartItem -> {
                        updateItemQuantity(dataItem as CartItem, 25, itemPosition)
                    }
                    is SalePageItemWrapper -> {
                        // Wrapper and notice rows do not open the remove dialog; a swipe on them
                        // selects their sale page through the presenter instead.
                        presenter.selectPage(dataItem.salePageItem.salePageId.toInt())
                    }
                    is GiftCyteRoNoticeItem -> {
                        presenter.selectPage(dataItem.salePageItem.salePageId.toInt())
                    }
                    is SalePageCartItemVariant27 -> {
                        updateItemQuantity(dataItem as CartItem, 27, itemPosition)
                    }
                    is SalePageCartItemVariant29 -> {
                        updateItemQuantity(dataItem as CartItem, 29, itemPosition)
                    }
                }
            }

            override fun onShipAreaItemClick() {
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_lable_shoppingcart_shipping)
                )
            }

            override fun onPromotionTypeUpdate(promotionId: Int, promotionType: String, update: Boolean) {
                // Only the GA label differs between a matched and an unmatched promotion; both
                // paths open the promotion afterwards.
                if (update) {
                    AnalyticsTracker.getInstance().sendGaEvent(
                        context?.getString(TorlanixR.string.ga_category_shoppingcart),
                        context?.getString(TorlanixR.string.ga_btn_press),
                        context?.getString(TorlanixR.string.ga_lable_shoppingcart_promotion_match)
                    )
                } else {
                    AnalyticsTracker.getInstance().sendGaEvent(
                        context?.getString(TorlanixR.string.ga_category_shoppingcart),
                        context?.getString(TorlanixR.string.ga_btn_press),
                        context?.getString(TorlanixR.string.ga_lable_shoppingcart_promotion_non_match)
                    )
                }
                openPromotion(promotionId, promotionType)
            }

            override fun onSalePageItemRemove(salePageItem: SalePageList) {
                // Confirm dialog titled with the sale page's title; delete goes to
                // SalePageDialogListener, cancel has no listener, and the dialog can be cancelled.
                DialogHelper.showAlertDialog(
                    context,
                    context?.getString(R.string.move_to_fav_and_delete_item_dialog_title),
                    salePageItem.title,
                    context?.getString(R.string.shoppingcart_delete),
                    SalePageDialogListener(this@ShoppingCartCheckSalePageFragment, salePageItem),
                    context?.getString(R.string.shoppingcart_cancel),
                    null,
                    true,
                    null
                )
            }

            override fun onItemSelect(item: CartItem) {
                // The progress bar is shown before the presenter toggles the item; resetSelection
                // hides it again.
                refreshCartUi()
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.toggleSelection(item)
            }

            override fun onActionBtn(item: CartItem) {
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_lable_shoppingcart_saleitem)
                )
                val activity = activity
                // The destination is cast to ActivityDestination; a destination of another type
                // makes this cast throw ClassCastException.
                val salePageContainerNav = AppNavigator.getSalePageDestination(
                    item.getSalePageId(),
                    item.salePage.code,
                    item.salePage.salePageKindDef
                ) as ActivityDestination
                salePageContainerNav.navigate(activity)
            }

            override fun onRemoveSaleItem(item: CartItem) {
                // As in onItemSelect, the progress bar is shown before the presenter removes the
                // selected item.
                refreshCartUi()
                AnalyticsTracker.getInstance().sendGaEvent(
                    getString(TorlanixR.string.ga_category_shoppingcart),
                    getString(TorlanixR.string.ga_btn_press),
                    getString(TorlanixR.string.ga_lable_shoppingcart_change_saleitem_number)
                )
                presenter.removeSelectedItem(item)
            }

            override fun onPromotionCheckClick(promotionId: Int, promotionType: String) {
                AnalyticsTracker.getInstance().sendGaEvent(
                    context?.getString(TorlanixR.string.ga_category_shoppingcart),
                    context?.getString(TorlanixR.string.ga_btn_press),
                    context?.getString(TorlanixR.string.ga_lable_shoppingcart_activity_word_mention)
                )
                openPromotion(promotionId, promotionType)
            }
        }
        notifyDataChanged()
    }

    override fun resetSelection() {
        // Hides the progress bar shown by refreshCartUi; the failure paths of the quantity update
        // call it.
        mProgressBarView.visibility = View.GONE
    }

    override fun showErrorMessage(message: String, duration: Int) {
        Toast.makeText(context, message, duration).show()
    }

    /**
     * With no completion callback, a successful removal is followed by
     * presenter.refreshPromotionData.
     */
    override fun showRemoveItemConfirm(item: CartItem, position: Int) = sendQty(item, position, null)

    /**
     * As [showRemoveItemConfirm]; [onRemoved], when given, runs after the removal in place of the
     * recalculation.
     */
    private fun sendQty(item: CartItem, position: Int, onRemoved: (() -> Unit)?) {
        // The callback closes over item and position, so the error and failure paths can put the
        // row's quantity back through restoreQty.
        val updateQtyCallback: UpdateQtyCallback = object : UpdateQtyCallback {
            override fun onError() {
                // A transport error reverts the quantity and hides the progress bar without
                // showing any message.
                item.restoreQty(position)
                resetSelection()
            }

            override fun onResult(returnCode: ReturnCode) {
                // Only ApiResultCode.API0001 counts as success; any other return code reverts the
                // quantity and shows the server's message in a dialog.
                if (ApiResultCode.API0001.name == returnCode.ReturnCode) {
                    presenter.removeSaleItem(item)
                    notifyDataChanged()
                    // With onRemoved given (the favourites path), it runs instead of
                    // refreshPromotionData, so only one follow-up request is sent.
                    if (onRemoved != null) onRemoved() else presenter.refreshPromotionData()
                } else {
                    item.restoreQty(position)
                    resetSelection()
                    showDialog(returnCode.Message)
                }
            }
        }
        // The request body carries the item's current quantity from getQty together with the sale
        // page, SKU, group sequence and the configured shop id.
        val amount = ShoppingCartUpdateQtyValue()
        amount.SalePageId = item.getSalePageId()
        amount.ShopId = AppConfig.getShopId()
        amount.SaleProductSKUId = item.getSkuId()
        amount.SalePageGroupSeq = item.getGroupSeq()
        amount.Qty = item.getQty()
        // Points-pay items send the type name PointsPay with their points-pay id; other items send
        // an empty type and id 0.
        amount.OptionalTypeDef = if (item.isPointsPay()) "PointsPay" else ""
        amount.OptionalTypeId = if (item.isPointsPay()) item.getPointsPayId() else 0
        // The request takes the body as a JSON string, serialised with the shared Gson instance.
        val json = ApiUrls.gson.toJson(amount)
        // The subscription joins this fragment's composite disposable, and UpdateQtyObserver
        // passes the reply on to updateQtyCallback.
        mCompositeDisposableHelper.compositeDisposable.add(
            ApiRxHelper.schedulersHandling(
                ShoppingCartApi.getService().updateShoppingCartQty(json),
                "service.updateShoppingCa\u2026ils.schedulersHandling())"
            )
                .subscribeWith(UpdateQtyObserver(this, updateQtyCallback))
        )
    }

    override fun getPromotionPresenter(): ShippingFooter {
        return shippingFooterController
    }

    override fun handleBackPress(): Boolean {
        val handle: Boolean
        // An open shipping popup consumes the back press by closing; the screen stays as it is.
        if (shippingFooterController.shippingPopup.isOpen()) {
            shippingFooterController.shippingPopup.hide()
            handle = true
        } else {
            handle = false
        }
        if (!handle) {
            // When back is not consumed, any pending shipping choice in ShareStore is cleared
            // before the navigation goes ahead.
            ShareStore.getInstance(mContext).setPendingShipping(null)
        }
        return handle
    }

    override fun showConfirmDialog(
        message: String,
        positiveClick: DialogInterface.OnClickListener,
        neutralClick: DialogInterface.OnClickListener
    ) {
        DialogHelper.showConfirmDialog(context, message, positiveClick, neutralClick)
    }

    override fun showMessage(message: String) {
        // Untitled alert whose OK and cancel buttons report codes 1 and 2 to
        // CheckSaleDialogListener; it cannot be cancelled by touching outside.
        DialogHelper.showAlertDialog(
            mContext,
            "",
            message,
            context?.getString(BaseR.string.ok),
            CheckSaleDialogListener(this, 1),
            context?.getString(R.string.shoppingcart_cancel),
            CheckSaleDialogListener(this, 2), false, null
        )
    }

    override fun updateCartBadge() {
        // Same insertion rule as onDataLoaded but counting only view type 13: a count of 2 puts a
        // SalePageCartItemHolder at position 3, and a count of 0 adds nothing.
        val selectedCount = presenter.getSelectedCount(13)
        if (selectedCount > 0) {
            val prilaVikSalePageIndex = selectedCount + 1
            presenter.addSalePage(prilaVikSalePageIndex, SalePageCartItemHolder(activity))
            mAdapter.notifyItemInserted(prilaVikSalePageIndex)
        }
    }

    override fun hideProgressBar() {
        // Reapplies the theme's button style, undoing the flat colours set by clearSelection or
        // showBottomErrorText, and enables the button.
        ThemeHelper.getInstance().applyButtonTheme(mShoppingCartBottomNextStep)
        mShoppingCartBottomNextStep.isEnabled = true
    }

    @SuppressLint("StringFormatInvalid")
    override fun showPoints(priceLimit: BigDecimal) {
        // Throws IllegalStateException when PriceFormatHelper has not been initialised; the
        // formatter uses the currency named by its settings.
        val formatHelper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val formatter = PriceFormatter(findCurrency(formatHelper.currencySettings.getCurrencyCode()))
        val settingsHelper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val settings = settingsHelper.currencySettings
        // The exchange rate of the configured currency is the minimum unit given to
        // FormattedPrice.
        val minimumUnit = settings.getExchangeRate(settings.getCurrencyCode())
        val formattedPrice = FormattedPrice(formatter, priceLimit, minimumUnit)
        // Full-price display is turned on before toString, so the full formatted price is placed
        // into the under-limit message.
        formattedPrice.displayFullPrice = true
        val priceStr = formattedPrice.toString()
        showBottomErrorText(
            getString(
                R.string.shoppingcart_totalprice_undershippinglimit,
                priceStr
            )
        )
    }

    override fun showPromotionInfo(alertDialogData: AlertDialogData) {
        // The positive button reports index 0 and the negative index 1 to AlertButtonListener,
        // each with its own button data.
        val negativeButton = alertDialogData.negativeButton
        val positiveButton = alertDialogData.positiveButton
        DialogHelper.showAlertDialog(
            mContext,
            "",
            alertDialogData.message,
            positiveButton.text,
            AlertButtonListener(this, positiveButton, 0),
            negativeButton.text,
            AlertButtonListener(this, negativeButton, 1),
            false,
            null
        )
    }

    override fun updateCartBadgeHidden() {
        mBubbleHintLayout.visibility = View.GONE
    }

    override fun showCouponDialog(nearestAvailableTime: NearestAvailableTime) {
        // Shown only when retail stores are enabled and the saved preview type equals the
        // RetailStore value, ignoring case; every other case ends hidden at the bottom.
        val selector = mRetailStoreInfo
        if (AppConfig.isRetailStoreEnabled()) {
            val selectedTab = ShareStore.getInstance(selector.context).getPreviewType()
            if (selectedTab.equals(PreviewShippingType.RetailStore.value, ignoreCase = true)) {
                selector.visibility = View.VISIBLE
                // The time row starts hidden, so a null time leaves it hidden in both modes.
                selector.timeLayout.visibility = View.GONE
                val pxPrefs = PxPrefs.getInstance(selector.context)
                selector.currentMode = ShippingType.from(pxPrefs.selectedShippingType)
                // The mode comes from the saved shipping type: delivery shows the address title
                // and store row, pickup puts the store name in the title and hides the store row.
                when (selector.currentMode) {
                    ShippingType.RetailStoreDelivery -> {
                        selector.titleText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_title_delivery,
                            PxPrefs.getInstance(selector.context).getDeliveryAddress()
                        )
                        // The time row appears only when the nearest available time is non-null.
                        val deliveryTime = nearestAvailableTime.time
                        if (deliveryTime != null) {
                            selector.timeLayout.visibility = View.VISIBLE
                            selector.timeText.text = selector.context.getString(
                                R.string.shoppingcart_check_sale_page_retail_store_info_delivery_time,
                                deliveryTime
                            )
                        }
                        selector.storeLayout.visibility = View.VISIBLE
                        selector.storeText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_delivery_store,
                            StringUtils.nullToEmpty(PxPrefs.getInstance(selector.context).getRetailStoreName())
                        )
                    }
                    ShippingType.RetailStorePickup -> {
                        selector.titleText.text = selector.context.getString(
                            R.string.shoppingcart_check_sale_page_retail_store_info_pickup_title,
                            StringUtils.nullToEmpty(PxPrefs.getInstance(selector.context).getRetailStoreName())
                        )
                        val pickupTime = nearestAvailableTime.time
                        if (pickupTime != null) {
                            selector.timeLayout.visibility = View.VISIBLE
                            selector.timeText.text = selector.context.getString(
                                R.string.shoppingcart_check_sale_page_retail_store_info_pickup_time,
                                pickupTime
                            )
                        }
                        selector.storeLayout.visibility = View.GONE
                    }
                    else -> {
                        // Any other shipping mode hides the panel; the change button below is
                        // still set up for it.
                        selector.visibility = View.GONE
                    }
                }
                // The change button is shown and wired only when the nearest time is changeable,
                // and both branches return, so the final hide is skipped.
                if (nearestAvailableTime.isChangeable) {
                    selector.changeButton.visibility = View.VISIBLE
                    selector.changeButton.setOnClickListener(ClickDispatcher(selector))
                    return
                }
                selector.changeButton.visibility = View.GONE
                return
            }
        }
        // Reached when retail stores are disabled or the preview type is not RetailStore.
        selector.visibility = View.GONE
    }

    override fun hideEmptyCart() {
        mBottomErrorNoSpaceText.visibility = View.GONE
    }

    override fun refreshCartUi() {
        // Shows the progress bar that resetSelection hides again.
        mProgressBarView.visibility = View.VISIBLE
    }

    override fun navigateBack() {
        // Sets the data manager's load type to GetShoppingCart, then opens the retail-store
        // selector in Back mode.
        ModuleRegistry.getInstance().getShoppingCartDataManager()
            .updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart)
        val destination = SalePageNavigator.selectRetailStore(
            SelectRetailStoreFragment.Arguments.create(),
            0,
            RetailStoreSelection.Mode.Back.value
        )
        destination.navigate(mContext)
    }

    override fun showLoyaltyDialog(
        viewData: LoyaltyPointViewData,
        onDataChanged: (Boolean, BigDecimal, BigDecimal) -> Unit
    ) {
        mFooterLoyaltyPoint.setData(viewData)
        mFooterLoyaltyPoint.setOnDataChanged(onDataChanged)
    }

    override fun showToast(redirectUrl: String) {
        // Tries the registered URL router first; routed stays null when there is no router or it
        // resolves no destination for the URL.
        val routerProvider = RouterHolder.instance
        var routed: Unit? = null
        if (routerProvider != null) {
            // The registered module holder is cast to UrlRouter, which throws if it is another
            // type.
            val routerDestination = (routerProvider as UrlRouter).resolveUrl(redirectUrl)
            if (routerDestination != null) {
                routerDestination.navigate(requireContext())
                routed = Unit
            }
        }
        if (routed == null) {
            // Unrouted URLs open in the app when isExternalLink says so, otherwise in the app's
            // web view.
            if (NavigationUtils.isExternalLink(redirectUrl, false)) {
                ColorUtils.openInApp(
                    activity, redirectUrl
                )
            } else {
                AppNavigator.openWebView(requireContext(), redirectUrl, false)
            }
        }
    }

    /**
     * adapter notify item changed
     *
     * [position] notify item changed
     */
    fun notifyItemChangedAt(viewType: Int, position: Int) {
        when (viewType) {
            // Only the view-type codes that onSwipeRemove hands to updateItemQuantity refresh a
            // row; any other code leaves the adapter untouched.
            3, 4, 7, 17, 25, 27, 28, 29 -> {
                mAdapter.notifyItemChanged(position)
            }
            else -> {
            }
        }
    }

    override fun hideEmptyView() {
        mBottomErrorText.visibility = View.GONE
    }

    override fun enableCheckout() {
        // Pops this fragment's back stack at once, inside this call rather than later.
        parentFragmentManager.popBackStackImmediate()
    }

    override fun showCartData(shoppingCartV4: ShoppingCartV4) {
        val topBar = mShoppingCartTopBar

        // The message type is derived from the whole cart; types without a branch below leave the
        // top bar unchanged.
        when (CheckSalePageOverlay.CartMessageType.from(shoppingCartV4)) {
            CheckSalePageOverlay.CartMessageType.Unmapping -> {
                val shippingTypeGroup: DisplayShippingType =
                    shoppingCartV4.shoppingCartData.selectedCheckoutShippingTypeGroup

                // A non-empty group name is used as it is; otherwise the wording comes from the
                // shipping type of the group's profile type definition.
                val shippingTypeString: String = if (StringUtils.isNullOrEmpty(shippingTypeGroup.name)) {
                    val shippingProfileTypeDef = shippingTypeGroup.shippingProfileTypeDef
                    val type = ShippingType.from(shippingProfileTypeDef)
                    type.getWording(topBar.container.context)
                } else {
                    shippingTypeGroup.name
                }

                val text = SpannableString(shippingTypeString)
                val color = ContextCompat.getColor(
                    topBar.container.context,
                    R.color.cms_color_regularRed
                )
                // The red span covers the whole shipping-type text, which sits between the two
                // fixed phrases of the message.
                text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val contentText = TextUtils.concat(
                    topBar.container.context.getString(
                        R.string.shoppingcart_top_error_text_phase_one
                    ),
                    text,
                    topBar.container.context.getString(R.string.shoppingcart_top_error_text_phase_two)
                )

                topBar.textView.text = contentText
                topBar.show()
            }
            CheckSalePageOverlay.CartMessageType.Overweight -> {
                // A null or empty overweight message leaves the bar as it was; it is neither shown
                // nor hidden.
                val message = shoppingCartV4.shoppingCartData?.overweight?.overweightMessage
                if (!message.isNullOrEmpty()) {
                    topBar.textView.text = message
                    topBar.show()
                }
            }
            CheckSalePageOverlay.CartMessageType.NoMessage -> {
                // No message hides both the bar's container and its decoration line.
                topBar.container.visibility = View.GONE
                topBar.decoView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    fun fetchItemCount() {
        // Requests the cart item count for the current sales site, passed as a string;
        // ItemCountObserver hands the result to CartCountProvider.
        val countObserver = CartCountProvider.instance
        val salesSiteId = getSalesSiteId()
        mCompositeDisposableHelper.compositeDisposable.add(
            RxUtils.schedulersHandling(
                TorlaNixApiClient.instance.webApiService.getShoppingCartItemCount(salesSiteId.toString())
            )
                .subscribeWith(ItemCountObserver(this, countObserver))
        )
    }

    fun notifyDataChanged() {
        // Redraws every row; used after whole-list changes such as a new list, a removal or a
        // favourites change.
        mAdapter.notifyDataSetChanged()
    }

    fun isPrilaVikEligible(buyPresenter: PrilaVikContract): Boolean {
        // All three must hold: the presenter has data, it is selected, and the user has not closed
        // it in ShareStore.
        return buyPresenter.hasPrilaVikData() && buyPresenter.isSelected() && !ShareStore.getInstance(mContext)
            .isPrilaVikClosed()
    }

    override fun showDialog(message: String, listener: DialogInterface.OnClickListener?) {
        DialogHelper.showSimpleDialog(context, message, listener)
    }

    fun showBottomErrorText(str: String) {
        // Shows the text and gives the next-step button flat not-usable colours, without changing
        // whether it is enabled.
        mBottomErrorText.visibility = View.VISIBLE
        mBottomErrorText.text = str
        mShoppingCartBottomNextStep.setBackgroundColor(
            ContextCompat.getColor(
                mContext,
                TorlanixR.color.shoppingcart_non_use_next_step
            )
        )
        mShoppingCartBottomNextStep.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.cms_color_white
            )
        )
    }

    /** An add-on went into the cart: the cart is fetched again, so its line and totals show. */
    override fun onRefresh() {
        // The load type is updated first, so it is already in place when loadShoppingCart runs.
        ModuleRegistry.getInstance().getShoppingCartDataManager()
            .updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart)
        presenter.loadShoppingCart()
    }

    override fun showBubbleHint(message: String) {
        // The hint stays hidden while the empty-cart view is showing, whatever the message.
        if (mEmptyView.visibility == View.VISIBLE) {
            mBubbleHintLayout.visibility = View.GONE
        } else {
            mBubbleHintLayout.visibility = View.VISIBLE
            mBubbleHintLayout.findViewById<TextView>(R.id.bottom_right_bubble_hint_message).text = message
            mBubbleHintLayout.findViewById<ImageView>(R.id.bubble_hint_triangle_down).outlineProvider =
                object : ViewOutlineProvider() {
                    // Downward triangle so the bubble's pointer casts a matching shadow
                    override fun getOutline(view: View, outline: Outline) {
                        val path = Path()
                        // Triangle pointing down across the view: for a 20 by 10 view its corners
                        // are (0,0), (20,0) and (10,10), a convex path as setConvexPath requires.
                        path.moveTo(0f, 0f)
                        path.lineTo(view.width.toFloat(), 0f)
                        path.lineTo(view.width / 2f, view.height.toFloat())
                        path.close()
                        outline.setConvexPath(path)
                    }
                }
        }
    }

    override fun showEmptyCart() {
        // Hides every cart section, including the shipping footer and its popup, the bubble hint
        // and the retail panel, and shows only the empty view.
        mTopLayout.visibility = View.GONE
        mRecyclerView.visibility = View.GONE
        mBottomLayout.visibility = View.GONE
        shippingFooterController.footerLayout.visibility = View.GONE
        shippingFooterController.shippingPopup.visibility = View.GONE
        updateCartBadgeHidden()
        mRetailStoreInfo.visibility = View.GONE
        mEmptyView.visibility = View.VISIBLE
        val footer = mFooterLoyaltyPoint
        footer.dividerView?.visibility = View.GONE
        footer.visibility = View.GONE
        // Also hides any progress bar left from an earlier action.
        resetSelection()
    }

    override fun goToCheckoutAndDelivery(shoppingCart: ShoppingCartV4) {
        // Before navigating, the checkout start is reported to GA, to the Facebook logger, once
        // per sale page to Firebase, and to the qg tracker when one exists.
        AnalyticsTracker.getInstance().sendGaEvent(
            getString(TorlanixR.string.ga_category_shoppingcart),
            getString(TorlanixR.string.ga_btn_press),
            getString(TorlanixR.string.ga_lable_shoppingcart_next_step)
        )
        val fbTracker = AnalyticsTracker.getInstance()
        val context = context
        val salePageIds = fbTracker.getSalePageIds(shoppingCart)
        val salePageTitles = fbTracker.getSalePageTitles(shoppingCart)
        // Missing cart data falls back to a quantity of 0 and a subtotal of 0.0 for the Facebook
        // event.
        val totalQty = shoppingCart.shoppingCartData?.totalQty ?: 0
        val contentId = fbTracker.joinIds(salePageIds)
        val description = fbTracker.buildDescription(salePageTitles, salePageIds)
        val fbCurrency = fbTracker.getCurrency()
        val subTotalPayment = shoppingCart.shoppingCartData?.subTotalPayment?.toDouble() ?: 0.0
        val fbBundle = Bundle()
        fbBundle.putString("fb_content_type", FbEventNames.CONTENT_TYPE)
        fbBundle.putString("fb_content_id", contentId)
        fbBundle.putString("fb_description", description)
        fbBundle.putInt("fb_num_items", totalQty)
        fbBundle.putString("fb_currency", fbCurrency)
        // The subtotal is the event's value, logged with the content ids, description, item count
        // and currency in the bundle.
        AppEventsLogger.newLogger(requireContext()).logEvent("fb_mobile_initiated_checkout", subTotalPayment, fbBundle)

        val tracker = AnalyticsTracker.getInstance()
        val groupList = shoppingCart.shoppingCartData?.salePageGroupList
        // A null group list gives no iterations; each sale page becomes its own begin_checkout
        // event.
        for (group in groupList ?: emptyList()) {
            for (salePage in group.salePageList) {
                // Without a Firebase tracker the item is skipped, so no per-item events are sent.
                val firebaseTracker = tracker.firebaseTracker ?: continue
                val itemId = "${salePage.salePageId}"
                val title = salePage.title
                val skuId = "${salePage.saleProductSKUId}"
                val skuName = salePage.skuPropertyDisplay
                // The Bundle stores the quantity as a long, the sale page id and SKU id as
                // strings.
                val quantity = salePage.qty.toInt().toLong()
                val price = salePage.totalPayment.toDouble()
                val currency = tracker.getCurrency()
                val itemBundle = Bundle()
                itemBundle.putString("item_id", itemId)
                itemBundle.putString("item_name", title)
                itemBundle.putString("sku_id", skuId)
                itemBundle.putString("sku_name", skuName)
                itemBundle.putLong("quantity", quantity)
                itemBundle.putDouble("price", price)
                itemBundle.putString("currency", currency)
                firebaseTracker.getAnalytics().logEvent("begin_checkout", itemBundle)
            }
        }
        // A single begin_checkout event carries the currency and every sale page group, appended
        // by the qg tracker before it is sent.
        val qgTracker = tracker.qgTracker
        if (qgTracker != null) {
            val currency = tracker.getCurrency()
            val builder = app.rx.EventBuilder()
            builder.put("currency", currency)
            builder.setEventName("begin_checkout")
            val eventMap = builder.build()
            for (group in shoppingCart.shoppingCartData.salePageGroupList) {
                qgTracker.appendSalePageGroup(eventMap, group)
            }
            qgTracker.client.send(eventMap)
        }

        // Opens the checkout-and-delivery step on the back stack in the same content frame, so
        // popping returns to this page.
        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        val switcher = FragmentSwitcher()
        switcher.mode = FragmentSwitcher.Mode.AddStack
        switcher.fragment = fragment
        switcher.tag = "ShoppingCartCheckSalePageFragment"
        switcher.containerId = R.id.shoppingcart_content_frame
        switcher.navigate(activity)
    }

    @SuppressLint("StringFormatInvalid")
    override fun showOverShippingLimit(priceLimit: BigDecimal) {
        // Same formatting as showPoints; only the message resource differs, reporting the
        // over-limit price.
        val formatHelper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val formatter = PriceFormatter(findCurrency(formatHelper.currencySettings.getCurrencyCode()))
        val settingsHelper = PriceFormatHelper.instance
            ?: throw IllegalStateException("PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()")
        val settings = settingsHelper.currencySettings
        val minimumUnit = settings.getExchangeRate(settings.getCurrencyCode())
        val formattedPrice = FormattedPrice(formatter, priceLimit, minimumUnit)
        formattedPrice.displayFullPrice = true
        val priceStr = formattedPrice.toString()
        showBottomErrorText(
            getString(
                R.string.shoppingcart_totalprice_overshippinglimit,
                priceStr
            )
        )
    }

    override fun updateItemQuantity(item: CartItem, viewType: Int, position: Int) {
        // Three-button dialog titled with the item's title: delete is action 0, move to favourites
        // action 1, and cancel and dismiss carry the view type and position.
        DialogHelper.showThreeButtonDialog(
            context,
            item.getTitle(),
            getString(R.string.shoppingcart_delete),
            RemoveItemActionListener(this, item, viewType, 0),
            getString(R.string.shoppingcart_move_to_fav),
            RemoveItemActionListener(this, item, viewType, 1),
            getString(R.string.shoppingcart_cancel),
            RemoveItemCancelListener(this, viewType, position),
            RemoveItemDismissListener(this, viewType, position)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept before anything else, since later callbacks read mContext.
        mContext = context
        // The context is cast to Activity, so attaching to a non-activity context throws
        // ClassCastException.
        val activity = context as Activity
        if (activity is DeliveryOption) {
            deliveryOption = activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter receives deliveryOption, which is already set because onAttach runs before
        // onCreate.
        presenter = CheckSalePagePresenter2(this, mIShoppingCartDataManager, deliveryOption)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout holds a hidden preload web view that is set up and loaded before the cart
        // views are bound.
        val fragmentView = inflater.inflate(R.layout.shoppingcart_check_salepage, container, false)
        val webView = fragmentView.findViewById<WebView>(R.id.preload_webview)
        webView.webViewClient = WebViewClient()
        webView.requestFocus(View.FOCUS_DOWN)
        webView.settings.setSupportZoom(false)
        webView.settings.setBuiltInZoomControls(false)
        // JavaScript and DOM storage are on, zoom is off, and mixed content uses compatibility
        // mode.
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setUseWideViewPort(true)
        webView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        WebViewHelper.setupWebView(webView)
        // The custom domain is used only when it is enabled, valid and non-empty; otherwise the
        // API domain.
        val domain: String = if (AppConfig.isCustomDomainEnabled() && AppConfig.isCustomDomainValid()
            && AppConfig.getCustomDomain().isNotEmpty()
        ) {
            AppConfig.getCustomDomain()
        } else {
            AppConfig.getApiDomain()
        }
        // The shop id is appended as the last query parameter.
        val url = "https://$domain/V2/TelriNex/TelriNexList?&shopId=" + AppConfig.getShopId()
        webView.loadUrl(url)
        shippingFooterController = ShippingFooter(fragmentView)
        mFooterLoyaltyPoint = fragmentView
            .findViewById(R.id.shoppingcartLoyaltyFooter)
        mFooterLoyaltyPoint.setDividerView(
            fragmentView.findViewById<View>(
                R.id.shopping_cart_footer_layout_divider
            )
        )
        mRecyclerView = fragmentView.findViewById(R.id.shoppingcart_recycler_view)
        mBottomErrorText = fragmentView.findViewById(R.id.bottom_error_text)
        mBottomErrorNoSpaceText = fragmentView.findViewById(R.id.bottom_error_nospace_text)
        mProgressBarView = fragmentView.findViewById(R.id.shoppingcart_progressbar_view)
        // The overlay's container is emptied before the inflated TextView is added, so it holds
        // only that text view.
        val topBar = CheckSalePageOverlay()
        val topErrorContainer = fragmentView.findViewById<FrameLayout>(R.id.top_error_container)
        val topErrorDecoration = fragmentView.findViewById<View>(R.id.top_error_text_bg_line)
        topBar.container = topErrorContainer
        topBar.decoView = topErrorDecoration
        val topErrorInflater = LayoutInflater.from(topErrorContainer.context)
        topBar.textView = topErrorInflater.inflate(
            R.layout.shoppingcart_top_error_view_general,
            topBar.container,
            false
        ) as TextView
        topBar.container.removeAllViews()
        topBar.container.addView(topBar.textView)
        mShoppingCartTopBar = topBar
        mTopLayout = fragmentView.findViewById(R.id.top_info_layout)
        mStep1Text = fragmentView.findViewById(R.id.tv_shoppingcart_step1)
        mStep1Progress = fragmentView.findViewById(R.id.view_shoppingcart_step1_progress)
        // Step-one text and progress bar take the theme colour computed from the regular red.
        mStep1Text.setTextColor(
            ThemeHelper.getInstance()
                .getThemeColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed))
        )
        mStep1Progress.setBackgroundColor(
            ThemeHelper.getInstance()
                .getThemeColor(ContextCompat.getColor(mContext, R.color.cms_color_regularRed))
        )
        mBottomLayout = fragmentView.findViewById(R.id.bottom_info_layout)
        mEmptyView = fragmentView.findViewById(R.id.shoppingcart_empty_view)
        mShoppingCartBottomNextStep = fragmentView.findViewById(R.id.shoppingcart_next_step_button)
        mBubbleHintLayout = fragmentView.findViewById(R.id.shoppingcart_check_salepage_bubble_hint)
        mRetailStoreInfo = fragmentView.findViewById(R.id.shopping_cart_check_sale_page_retail_store_info)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Views that have no adapter position get no offsets.
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition < 0) return
                // The first row gets no top gap, the others their own getMarginPx; only the last
                // row gets a bottom gap of 10 dp in pixels. With three rows, row 0 has none at the
                // top and row 2 gets both.
                outRect.set(
                    0,
                    if (itemPosition == 0) 0 else mAdapter.items[parent.getChildAdapterPosition(view)]
                        .getMarginPx(),
                    0,
                    if (itemPosition == mAdapter.itemCount - 1) DensityUtils.dpToPx(
                        10f,
                        resources.displayMetrics
                    ) else 0
                )
            }
        })
        // The next-step button's clicks go to ClickDispatcher with this fragment.
        mShoppingCartBottomNextStep.setOnClickListener(ClickDispatcher(this))
        // This fragment joins both presenters' refresh listeners and takes their refresh
        // callbacks; both stay null without a DeliveryOption host.
        prilaVikPresenter = deliveryOption?.getPresenter()
        prilaVikPresenter?.refreshListeners?.listeners?.add(this)
        prilaVikPresenter?.refreshCallbacks = this
        amountPrilaVikPresenter = deliveryOption?.getListPresenter()
        amountPrilaVikPresenter?.refreshListeners?.listeners?.add(this)
        amountPrilaVikPresenter?.refreshCallbacks = this
        // Built after the presenters are read, so it receives them or null.
        mAdapter = CheckSalePageAdapter(activity, prilaVikPresenter, amountPrilaVikPresenter)
        mRecyclerView.adapter = mAdapter
        // The swipe callback acts on mAdapter, whose listener turns swipes into onSwipeRemove.
        val callback: ItemTouchHelper.Callback = CheckSalePageItemTouchCallback(mAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(mRecyclerView)
        // Both loads start only after every lateinit view is bound, since their results update
        // those views.
        fetchItemCount()
        presenter.loadShoppingCart()
        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves both presenters' refresh listener lists, matching the registration in
        // onCreateView.
        val prilaVik = prilaVikPresenter
        if (prilaVik != null) {
            val refreshListeners = prilaVik.refreshListeners
            if (refreshListeners.listeners.contains(this)) {
                refreshListeners.listeners.remove(this)
            }
        }
        val amountPrilaVik = amountPrilaVikPresenter
        if (amountPrilaVik != null) {
            val refreshListeners = amountPrilaVik.refreshListeners
            if (refreshListeners.listeners.contains(this)) {
                refreshListeners.listeners.remove(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        val prilaVik = prilaVikPresenter
        if (prilaVik != null) {
            val lastViewedIndex = prilaVik.selectedIndex
            // An index of -1 is treated as nothing viewed, and no action is sent.
            if (lastViewedIndex != -1) {
                // Sends the index as 1-based with the list size: index 2 of 5 sale pages is
                // reported as 3 and 5.
                AnalyticsTracker.getInstance().sendGaAction(
                    prilaVik.activity.getString(TorlanixR.string.ga_navibar_action_shoppingcart),
                    prilaVik.activity.getString(
                        TorlanixR.string.ga_action_buy_extra_view,
                        lastViewedIndex + 1,
                        prilaVik.prilaVikData.salePageList.size
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the presenter each time the fragment becomes visible again.
        presenter.resume()
    }

    override fun onStart() {
        super.onStart()
        // Sets the cart title and sends the screen and view-cart analytics on every start.
        setActionBarTitle(getString(TorlanixR.string.actionbar_title_cart))
        AnalyticsTracker.getInstance()
            .sendGaScreen(getString(TorlanixR.string.ga_shoppingcart_check_salepage))
        AnalyticsTracker.getInstance()
            .sendFaScreen(getString(R.string.fa_shopping_cart), null, null, false)
        AnalyticsTracker.getInstance()
            .sendFaEvent(1, getString(R.string.fa_view_cart))
        val tracker = AnalyticsTracker.getInstance()
        // View-cart tracking needs a cart the presenter already holds, so a start before the first
        // load sends none.
        val cart = presenter.getShoppingCart()
        if (cart != null) {
            val totalPayment = cart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
            val totalQty = cart.shoppingCartData?.totalQty ?: 0
            tracker.cartTracker?.trackViewCart(totalPayment, totalQty)
        }
    }

    override fun onStop() {
        super.onStop()
        // Tells the host DeliveryOption that this fragment stopped, when the host is one.
        deliveryOption?.onFragmentStop()
    }

    override fun navigateToLogin() {
        AppNavigator.openLogin(activity)
    }

    @SuppressLint("StringFormatInvalid")
    override fun showSoldOutDialog(soldOutList: List<SalePageList>) {
        // Counts the sold-out pages in the message; continue goes to SalePageDialogListener with
        // the list, cancel just closes.
        val builder = AlertDialog.Builder(requireContext())
        builder
            .setMessage(
                getString(
                    R.string.shoppingcart_has_soldout,
                    soldOutList.size.toString()
                )
            )
            .setPositiveButton(
                getString(R.string.shoppingcart_continue),
                SalePageDialogListener(this, soldOutList)
            )
            .setNeutralButton(
                getString(R.string.shoppingcart_cancel),
                null
            )
            .show()
    }

    override fun updateItemOption(cartItem: CartItem, typeDefStr: String, qty: Int, itemPosition: Int) {
        // Mode 0 tells QtyChangeResultCallback the change came from a direct cart insert.
        val resultCallback = QtyChangeResultCallback(this, cartItem, itemPosition, 0)
        val shopId = AppConfig.getShopId()
        val salePageId = cartItem.getSalePageId()
        val skuId = cartItem.getSkuId()
        val groupSeq = cartItem.getGroupSeq()
        // Inserts the item again with the given type definition and quantity; AddToCartObserver
        // hands the result to the callback.
        mCompositeDisposableHelper.compositeDisposable.add(
            TorlaNixApiClient.insertShoppingCartItem(
                shopId,
                salePageId,
                skuId,
                groupSeq,
                typeDefStr,
                qty
            )
                .subscribeWith(
                    AddToCartObserver(
                        this,
                        resultCallback
                    )
                )
        )
    }

    override fun showStep1ApiError() {
        // Single-button dialog that cannot be cancelled; OK reports code 0 to
        // CheckSaleDialogListener.
        DialogHelper.showSingleButtonDialog(
            context,
            getString(R.string.shoppingcart_step1_api_error_message),
            false,
            getString(R.string.ok),
            CheckSaleDialogListener(this, 0)
        )
    }

    override fun showCanNotShippingMessage() {
        // Closing the dialog reports code 3 to CheckSaleDialogListener.
        showDialog(
            getString(R.string.shoppingcart_can_not_shipping_message),
            CheckSaleDialogListener(this, 3)
        )
    }

    override fun updateItemOptionWithSalePage(cartItem: CartItem, typeDefStr: String, qty: Int, itemPosition: Int) {
        // Mode 1 marks this path, which first reads the sale page info.
        val resultCallback = QtyChangeResultCallback(this, cartItem, itemPosition, 1)
        val salesSiteId = getSalesSiteId()
        val salePageId = cartItem.getSalePageId()
        val skuId = cartItem.getSkuId()
        val groupSeq = cartItem.getGroupSeq()
        // Fetches the sale page info for the sales site, and ShoppingCartApiMapper then chains it
        // into the add request, whose result AddToCartExtraObserver hands to the callback.
        mCompositeDisposableHelper.compositeDisposable.add(
            TorlaNixApiClient.getSalePageInfo(salePageId, salesSiteId)
                .flatMap(
                    ShoppingCartApiMapper(
                        this, salesSiteId, salePageId, skuId,
                        groupSeq, typeDefStr, qty
                    )
                )
                .subscribeWith(
                    AddToCartExtraObserver(
                        this,
                        resultCallback
                    )
                )
        )
    }

    /**
     * Moves [item] to the member's favourites: the shop adds its sale page to them, then
     * the line leaves the cart as a deleted one does and then [FavoriteAddListener] records it.
     */
    override fun showAddedItem(item: CartItem, errorMessage: String?, position: Int, type: Int) {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Counts as added only when the response reports success; any exception counts as not
            // added.
            val added = try {
                WebApiClient.webApiService.addTraceItem(item.getSalePageId(), AppConfig.getShopId()).isSuccessful
            } catch (e: Exception) {
                false
            }
            // When the favourite was not added, the cart line is left untouched.
            if (!added) return@launch
            val previousQty = item.getQty()
            // The quantity is zeroed after the previous value is kept; that previous value goes to
            // sendQty, which passes it to restoreQty if the update fails.
            item.quantity = 0
            // One request at a time: the listener's recalculation waits for the removal's answer.
            sendQty(item, previousQty) {
                FavoriteAddListener(this@ShoppingCartCheckSalePageFragment, item, type, 1).onSuccess()
            }
        }
    }

    /** The favourites changed: the cart's rows are drawn again. */
    fun updateFavoriteState() {
        // Redraws every row, since any row may show favourite state.
        notifyDataChanged()
    }

    override fun showNotSelectedShippingMessage() {
        // Shows the not-selected-shipping message without a listener.
        showDialog(
            getString(R.string.shoppingcart_not_selected_shipping_message)
        )
    }
}
