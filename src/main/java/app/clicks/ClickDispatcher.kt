/*
 * Routes click events from many screens, views and view holders through one View.OnClickListener.
 * Each public constructor tags its host object with a fixed integer kind, and onClick switches on
 * that kind, casts the host back to its type and runs that host's action. The primary constructor
 * is private and only the typed constructors call it, so a kind is always paired with a host of
 * the type its branch casts to. Most branches forward to a presenter, listener or navigator. The
 * shopping-cart branches first write the user's selections into the cart data manager, then set a
 * Calculate load type and leave the screen.
 */
package app.clicks

import android.app.AlertDialog
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.fragments.LoginSimpleFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import com.torlanix.module.login.ui.LineLoginButton
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.SummaryLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartCheckSalePageFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.ShoppingCartRetailStoreSelector
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import app.common.util.CoroutineLauncher
import app.modules.ModuleRegistry
import app.shared2.MemberInfoPresenter
import app.shoppingcart.promotion.ExpandHolderAction
import app.shoppingcart.promotion.DesignatePromotionViewHolder
import app.shoppingcart.promotion.PromotionTransitionListener
import cartdata.ShoppingCartDataManager
import coupon.CouponBlockViewHolder
import couponres.CouponStrings
import couponview.CouponDetailFragment
import couponview.CouponListItemView
import dialog.DialogHelper
import dialoglistener.DialogClickListeners
import footer.FooterView
import app.util2.KeyboardUtils
import loginres.AnalyticsStringResources
import d3.SalePageNavigator
import promotionholder.PromotionInfoViewHolder
import promotionholder.SalePageViewHolder
import promotionres.PromotionStrings
import resetpassword.ResetPasswordTask
import result.ResultView
import routing.AppRouter
import app.router4.openContentRedirect
import salepage.SalePageBundle
import salepage.SalePageGroupView
import selector.CouponWrapper
import app.settings.AppSettings
import shipping.ShippingType
import toast.ToastUtils
import app.popup2.TooltipPopup
import validation.isValidPassword
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import java.util.HashMap

/**
 * kind picks the branch in onClick and host is the object that branch acts on. Both are JvmField
 * so Java callers can read them without getters.
 */
class ClickDispatcher private constructor(@JvmField val kind: Int, @JvmField val host: Any) : View.OnClickListener {

  constructor(activity: CouponOfflineUseActivity) : this(0, activity)

  constructor(activity: LoginMainActivity) : this(3, activity)

  constructor(fragment: ForceResetPasswordFragment) : this(4, fragment)

  constructor(fragment: LoginRegisterFragment) : this(5, fragment)

  constructor(fragment: LoginSimpleFragment) : this(6, fragment)

  constructor(fragment: LoginThirdPartyPhoneVerifyFragment) : this(7, fragment)

  constructor(fragment: SocialSignInRegisterFragment) : this(8, fragment)

  constructor(button: LineLoginButton) : this(9, button)

  constructor(activity: PromoteActivity) : this(10, activity)

  constructor(fragment: PromoteDetailFragment) : this(11, fragment)

  constructor(activity: PromotionDetailInfoActivity) : this(12, activity)

  constructor(fragment: ShoppingCartCheckoutAndDeliveryFragment) : this(16, fragment)

  constructor(layout: SummaryLayout) : this(17, layout)

  constructor(fragment: ShoppingCartDeliveryOtherOptionFragment) : this(18, fragment)

  constructor(fragment: ShoppingCartCheckSalePageFragment) : this(19, fragment)

  constructor(selector: ShoppingCartRetailStoreSelector) : this(20, selector)

  constructor(fragment: CouponSelectorFragment) : this(21, fragment)

  constructor(fragment: O2OLocationListFragment) : this(29, fragment)

  constructor(holder: PromotionInfoViewHolder) : this(13, holder)

  constructor(holder: SalePageViewHolder) : this(14, holder)

  constructor(view: ResultView) : this(22, view)

  constructor(dialogRef: Ref.ObjectRef<*>) : this(23, dialogRef)

  constructor(view: FooterView) : this(24, view)

  constructor(fragment: CouponDetailFragment) : this(1, fragment)

  constructor(view: CouponListItemView) : this(2, view)

  constructor(view: SalePageGroupView) : this(25, view)

  constructor(holder: SalePageBundle) : this(26, holder)

  constructor(popup: TooltipPopup) : this(15, popup)

  constructor(holder: CouponBlockViewHolder) : this(27, holder)

  constructor(holder: DesignatePromotionViewHolder) : this(28, holder)

  /**
   * Every branch reads its state from host at click time, not when the listener is built. Kind 29
   * has no branch of its own and falls to else, which is the only kind that reaches it.
   */
  override fun onClick(v: View) {
    when (kind) {
    0 -> { val t = host as CouponOfflineUseActivity
      // The toast appears only when the view model's source equals this exact string, while the
      // screen closes on every click.
      if (t.getViewModel().source == "com.torlanix.module.coupon.ui.use.offline.use") {
        ToastUtils.show(v.context, t.getString(CouponStrings.redeem_completed))
      }
      t.onBackPressed()
    }
    1 -> { val t = host as CouponDetailFragment
      SalePageNavigator.openSalePage(t.getContext(), t.getCoupon().salePageId)
    }
    2 -> { val t = host as CouponListItemView
      t.couponActionListener?.onCouponClick(t.getCoupon())
    }
    3 -> { val t = host as LoginMainActivity
      t.onBackPressed()
    }
    4 -> { val t = host as ForceResetPasswordFragment
      // The keyboard is hidden before validation, so it is gone whether the error is shown or the
      // reset starts.
      KeyboardUtils.hideKeyboard(t.loginButton.context, t.loginButton)
      val presenter = t.presenter
      val newPassword = t.passwordInputBox.text
      val context = t.requireContext()
      // An invalid password only shows the error text; no task is launched and member info keeps
      // running.
      if (!newPassword.isValidPassword()) {
        presenter.fragment.showError(presenter.fragment.resources.getString(AnalyticsStringResources.login_setting_passwd_error))
      } else {
        // The double-bang throws if the singleton is null, so the reset task is launched only
        // after the member-info presenter has been stopped.
        MemberInfoPresenter.getInstance()!!.stop()
        // launch with the default context and start mode
        CoroutineLauncher.launch(presenter.scope, ResetPasswordTask(true, null, context, presenter, newPassword))
      }
    }
    5 -> { val t = host as LoginRegisterFragment
      KeyboardUtils.hideKeyboard(t.getHostActivity(), t.mEtInputPassword)
      val password = t.mEtInputPassword.text
      // The password is passed as the raw input text, and the other values come from
      // registerData() and the fragment's flags.
      t.mLoginRegisterPresenter.onEvent(t.registerData().countryCode, t.registerData().regionId, t.registerData().phoneNumber, password, t.isResetPassword, t.loginFlag, t.isBrivaNorReset)
    }
    6 -> { val t = host as LoginSimpleFragment
      AppRouter.openContentRedirect("com.torlanix.base.router.args.BrivaNorFragment").navigate(t.getActivity(), null)
    }
    7 -> { val t = host as LoginThirdPartyPhoneVerifyFragment
      // The old error is cleared before a new verify code is requested, so a stale message does
      // not stay next to the new request.
      t.getPhoneNumberInputView().clearError()
      t.getPhoneNumberInputPresenter().requestVerifyCode()
    }
    8 -> { val t = host as SocialSignInRegisterFragment
      t.mPhoneNumberInputMvpView.clearError()
      t.mPhoneNumberInputPresenter.requestVerifyCode()
    }
    9 -> { val t = host as LineLoginButton; LineLoginButton.onLoginButtonClick(t, v) }
    10 -> { val t = host as PromoteActivity
      t.onBackPressed()
    }
    11 -> { val t = host as PromoteDetailFragment
      // The shown flag is written only while the hint is visible, so clicks after it is hidden do
      // nothing. commit() writes synchronously. If sharedPreferences is null, nothing is saved but
      // the hint is still hidden.
      if (t.getTabHintDialog().visibility == View.VISIBLE) {
            t.mPresenter.prefsHelper.sharedPreferences?.edit()?.putBoolean("com.torlanix.promotion.tabhint.haveshown", true)?.commit()
            t.hideTabHintDialog()
          }
    }
    12 -> { val t = host as PromotionDetailInfoActivity
      t.onBackPressed()
    }
    13 -> { val t = host as PromotionInfoViewHolder
      t.itemListener?.onCategoryClick(t.mData)
    }
    14 -> { val t = host as SalePageViewHolder
      t.itemListener?.onSalePageClick(t.mData)
    }
    15 -> { val t = host as TooltipPopup
      (t.onClickAction as (() -> Unit)?)?.invoke()
      (t.popupWindow as PopupWindow).dismiss()
    }
    16 -> { val t = host as ShoppingCartCheckoutAndDeliveryFragment
      t.mPresenter.onDismiss()
    }
    17 -> { val t = host as SummaryLayout; SummaryLayout.onSummaryClick(t, v) }
    18 -> { val t = host as ShoppingCartDeliveryOtherOptionFragment
      run {
        // Maps each delivery type id as a string to whether its row is selected. Rows with no
        // deliveryType are left out, and a repeated id keeps the last row's value.
        val map = HashMap<String, Boolean>()
        for (item in t.mAdapter.items) {
          item.deliveryType?.let { dt ->
            val id = dt.id.toString()
            val selected = item.isSelected()
            map[id] = selected
          }
        }
        t.getCartDataManager().setDeliveryTypeSelection(t.salesSiteId, map)

        val cartData = t.getCartData()
        if (cartData != null) {
          // A missing cart, checkout type or list gives an empty list, so the loop below runs zero
          // times.
          val displayPayList = cartData.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
          // index of the last free-of-charge pay type
          var freeIdx = -1
          // freeIdx keeps the last matching index, not the first. For pay types [Card, Free, Cash,
          // Free] it ends at 3, and for an empty list 0..-1 is empty and it stays -1.
          for (i in 0..displayPayList.size - 1) {
            val pay = displayPayList[i]
            if (pay.statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
              freeIdx = i
            }
          }

            // True only when salePageGroupList is non-null and empty and
            // salePageGiftCyteRoGroupList is non-null and not empty. A null list on either side
            // makes it false.
            val isGiftCyteRoOnlySale = cartData.shoppingCartData?.salePageGroupList?.isEmpty() == true &&
                (cartData.shoppingCartData?.salePageGiftCyteRoGroupList?.isNotEmpty() == true)

            if (isGiftCyteRoOnlySale) {
            var freightTotalFee = BigDecimal.ZERO
            for (fee in t.mAdapter.items) {
              if (fee.deliveryType != null && fee.isSelected()) {
                // Sums totalFee over the selected rows only. For example, selected fees 0 and 0
                // give a total of 0.
                freightTotalFee = freightTotalFee.add(fee.deliveryType!!.totalFee)
              }
            }

            // compareTo is used rather than equals so that zeros with different scales, such as 0
            // and 0.00, both count as zero. The free pay type is chosen only when a free pay type
            // exists.
            if (freightTotalFee.compareTo(BigDecimal.ZERO) == 0 && freeIdx >= 0) {
              t.getCartDataManager().selectPayType(freeIdx, 0L)
            }
          }
        }

        // The Calculate load type is set after all selections are stored, so the recalculation
        // sees them. Then the hosting activity finishes.
        t.getCartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.Calculate)
        val activity = t.getActivity()
        activity?.finish()
      }
    }
    19 -> { val t = host as ShoppingCartCheckSalePageFragment
      t.presenter.refresh()
    }
    20 -> { val t = host as ShoppingCartRetailStoreSelector
      // Sets the cart's load type to GetShoppingCart before leaving for the store picker.
      ModuleRegistry.getModuleInitializer().getShoppingCartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.GetShoppingCart)

      val isRetailStorePickup = t.currentMode == ShippingType.RetailStorePickup

      // Request id 1 is used when the current mode is RetailStorePickup, and 0 for any other
      // shipping mode.
      val requestId = if (isRetailStorePickup) 1 else 0

      SalePageNavigator.selectRetailStore(SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes(), requestId, PxStoreConfig.ReturnMode.Back.value)
          .navigate(t.context)
      val context = t.context
      // The retail-store hint is turned off after navigation starts, so it stays off after any
      // click on the selector.
      AppSettings.getInstance(context).isRetailStoreHintEnabled = false
    }
    21 -> { val t = host as CouponSelectorFragment
      val viewModel = t.viewModel

      run {
        val currentList = viewModel.couponWrappers.value ?: emptyList()
        // Takes the first selected section item. When none is selected, or the list is null, the
        // selected coupon id is reset to 0L.
        val selected = currentList.firstOrNull { it is CouponWrapper.CouponSectionItem && it.isSelected } as? CouponWrapper.CouponSectionItem
        if (selected != null) {
          viewModel.state.cartDataManager().setSelectedCouponId(selected.id)
        } else {
          viewModel.state.cartDataManager().setSelectedCouponId(0L)
        }
      }

      run {
        // Each pass rereads couponWrappers.value, so all three passes see the same list only if it
        // does not change between them.
        val currentList = viewModel.couponWrappers.value ?: emptyList()
        val checkedIds = HashMap<Long, Boolean>()
        for (item in currentList) {
          if (item !is CouponWrapper.CouponCheckableItem) {
            continue
          }
          // Every checkable item is recorded, checked or not. A repeated id keeps the last item's
          // state.
          checkedIds[item.id] = item.isChecked
        }
        viewModel.state.cartDataManager().setCouponCheckedMap(checkedIds)
      }

      run {
        val currentList = viewModel.couponWrappers.value ?: emptyList()
        // Uses the same rule as the section items: the first selected option wins, otherwise the
        // id is 0L.
        val option = currentList.firstOrNull { it is CouponWrapper.CouponOptionItem && it.isSelected } as? CouponWrapper.CouponOptionItem
        if (option != null) {
          viewModel.state.cartDataManager().setSelectedOptionId(option.id)
        } else {
          viewModel.state.cartDataManager().setSelectedOptionId(0L)
        }
      }

      // The recalculation is requested only after the coupon id, checked map and option id have
      // all been written. Then the screen is closed by going back.
      viewModel.state.cartDataManager().updateLoadType(ShoppingCartDataManager.LoadType.Calculate)
      val activity = t.getActivity()
      activity?.onBackPressed()

    }
    22 -> { val t = host as ResultView
      t.actionView.onActionClick()
    }
    23 -> { val t = host as Ref.ObjectRef<*>
      // The dialog is read from the ref when the click happens, so it can be assigned after this
      // listener is created. A null element means no dismiss.
      val dialog = t.element
      (dialog as AlertDialog?)?.dismiss()
    }
    24 -> { val t = host as FooterView
      t.footerHandler.onFooterClick()
    }
    25 -> { val t = host as SalePageGroupView
      t.presenter.onMoreClick()
    }
    26 -> { val t = host as SalePageBundle
      val message = t.itemView.context.getString(PromotionStrings.promotion_mutually_exclusive_dialog_message)
      // Shows a title and message from the item view's context with no button listeners. Nothing
      // in the cart is changed.
      DialogHelper.showAlert(t.itemView.context, t.itemView.context.getString(PromotionStrings.promotion_mutually_exclusive_dialog_title), message, DialogClickListeners.NONE)
    }
    27 -> { val t = host as CouponBlockViewHolder
      t.couponListener.onCouponClick()
    }
    28 -> { val t = host as DesignatePromotionViewHolder
      val wrapper = t.wrapper
      // A null wrapper counts as collapsed and takes the expand path, where the isExpanded
      // assignment does nothing.
      if (wrapper?.isExpanded ?: false) {
        t.collapse()
      } else {
        wrapper?.isExpanded = true
        // The expanded state and the 180-degree icon rotation are set before the animated layout
        // change.
        t.rotateExpandIcon(180f)
        val expandAction = ExpandHolderAction(t)

        val transition = AutoTransition()
        transition.addListener(PromotionTransitionListener(t))
        // The 100 ms AutoTransition has PromotionTransitionListener attached, so that listener is
        // told about this expand animation.
        transition.setDuration(100L)

        // The transition must begin before expandAction changes the layout so that the change is
        // animated.
        TransitionManager.beginDelayedTransition(t.itemView as ViewGroup, transition)
        expandAction.invoke()
        // endTransitions on the list container runs right after the layout change.
        TransitionManager.endTransitions(t.listContainer)
      }
    }
    else -> { val t = host as O2OLocationListFragment
      // The snackbar field is cleared on every click, before the branch below checks location.
      t.snackbar = null
      // When location services are off, only the GPS dialog is shown. The permission is checked
      // only when the service is on.
      if (!t.isLocationServiceEnabled) {
        t.showGpsAlertDialog(null)
      } else {
        t.checkLocationPermission()
      }
    }
    }
  }
}
