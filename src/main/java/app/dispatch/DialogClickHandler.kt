/*
 * Serves as one dialog button listener for many screens. Each public constructor takes a different
 * target type and stores a fixed kind number beside it. onClick switches on that number, casts the
 * target back to its type and runs that screen's action. Because the primary constructor is
 * private, kind is always 0–18, and each kind matches the target type its constructor accepted.
 * Overloads are chosen by the argument's static type at the call site. For example, a
 * FragmentActivity held in a Context variable gets kind 12, not 13.
 */
package app.dispatch

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import com.torlanix.base.router.args.MyTelriNexArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import com.torlanix.cms.CustomPageFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import com.torlanix.product.ProductBottomButtonResultConsumer
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.SkuAddCartView
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.reward.RewardPointTabFragment
import app.cms.AppConfig
import db.DialogAction
import dynamiclink.AnalyticsInfo
import dynamiclink.DynamicLinkParameters
import dynamiclink.DynamicLinks
import dynamiclink.SocialMetaTag
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import loginroute.LoginRouteExtras
import app.nav.AppNavigator
import router.NyRouter
import app.util2.DownloadDialog
import app.launcher.ContentRedirectDestination
import app.router.link.withInterceptors
import routing.AppRouter
import share.ShareLinkBuilder
import share.ShareLinkType
import strings.AnalyticsStringResources
import app.route.webViewContentRoute as toWebActivity

/**
 * Dialog button listener whose action is chosen by the constructor that created it.
 */
class DialogClickHandler private constructor(
    val kind: Int,
    val target: Any,
) : DialogInterface.OnClickListener {

    constructor(target: MainActivity) : this(0, target)

    constructor(target: DownloadDialog) : this(1, target)

    constructor(target: SalePageListHistoryFragment) : this(2, target)

    constructor(target: CustomPageFragment) : this(3, target)

    constructor(target: MonthYearPickerDialog) : this(4, target)

    constructor(target: ShopCouponDetailFragment) : this(5, target)

    constructor(target: LoginMainActivity) : this(6, target)

    constructor(target: ForceResetPasswordFragment) : this(7, target)

    constructor(target: LoginThirdPartyPhoneVerifyFragment) : this(8, target)

    constructor(target: PromotionDiscountDataFragment) : this(9, target)

    constructor(target: CouponSelectorFragment) : this(10, target)

    constructor(target: DialogAction) : this(11, target)

    constructor(target: Context) : this(12, target)

    constructor(target: FragmentActivity) : this(13, target)

    constructor(target: GlobalPayReadyFragment) : this(14, target)

    constructor(target: ProductPageActivity.BottomButtonListener) : this(15, target)

    constructor(target: SkuAddCartView) : this(16, target)

    constructor(target: RetailStoreAddressSelectFragment) : this(17, target)

    constructor(target: RewardPointTabFragment) : this(18, target)

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        when (kind) {
            // Opens the login route from the main activity.
            0 -> AppRouter.loginRoute().navigate(target as MainActivity, null)
            1 -> {
                val downloadDialog = target as DownloadDialog
                // Builds the standard system intent that shows this app's details screen,
                // addressed as package:<own package name>.
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", AppConfig.instance.getPackageName(), null),
                )
                // The new-task flag lets the settings screen open as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                downloadDialog.activity.startActivity(intent)
            }
            2 -> {
                val fragment = target as SalePageListHistoryFragment
                // commit() writes synchronously, so the stored record is overwritten before the
                // view model clears its history. The refresh then redraws the emptied list.
                fragment.requireActivity().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS).edit()
                    .putString("com.torlanix.browse.record", "").commit()
                fragment.viewModel.clearHistory()
                fragment.refresh()
            }
            3 -> (target as CustomPageFragment).requireActivity().onBackPressed()
            // If the picker has no dialog attached, nothing happens.
            4 -> (target as MonthYearPickerDialog).dialog?.cancel()
            5 -> (target as ShopCouponDetailFragment).attachedActivity.onBackPressed()
            6 -> {
                // The dialog is dismissed before login continues, so it does not stay over
                // whatever continueLogin shows.
                dialog.dismiss()
                (target as LoginMainActivity).continueLogin()
            }
            7 -> {
                val fragment = target as ForceResetPasswordFragment
                dialog.dismiss()
                // Routes to the login main fragment with the login extras, starting from the
                // fragment's activity.
                val meta = NyRouter.build(AnalyticsStringResources.routingLoginMainFragment)
                meta.withExtras(LoginRouteExtras)
                meta.navigate(fragment.activity, null)
            }
            8 -> {
                (target as LoginThirdPartyPhoneVerifyFragment).viewModel.retry()
                dialog.dismiss()
            }
            9 -> {
                dialog.dismiss()
                (target as PromotionDiscountDataFragment).activity?.onBackPressed()
            }
            10 -> AppNavigator.navigateFrom((target as CouponSelectorFragment).activity)
            // Runs the callback stored in the action.
            11 -> (target as DialogAction).onClick.invoke()
            // The destination is cast before use and then opened from the given context.
            12 -> (AppNavigator.createLoyaltyPointRuleDestination() as ContentRedirectDestination).navigate(target as Context)
            13 -> {
                // The web activity arguments pair a class-name string with that class's argument
                // bundle.
                val meta = AppRouter.toWebActivity(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.MyTelriNex",
                        MyTelriNexArgs().toBundle(),
                    ),
                )
                // Interceptors are attached before navigate, so they take part in this navigation.
                meta.withInterceptors()
                meta.navigate(target as FragmentActivity, null)
            }
            14 -> {
                val fragment = target as GlobalPayReadyFragment
                val intent = Intent(fragment.activity, MainActivity::class.java)
                // CLEAR_TOP returns to an existing main activity and closes any activities above
                // it. NEW_TASK allows the start from a context outside the current task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                fragment.startActivity(intent)
            }
            15 -> {
                val listener = target as ProductPageActivity.BottomButtonListener
                val activity = listener.activity
                // The loading dialog is shown before the share link is requested.
                activity.loadingDialog.show(activity.supportFragmentManager, "")
                // The subscription is handed to the activity, so it is tied to that activity
                // rather than left unmanaged.
                activity.addDisposable(
                    DynamicLinks.createShortLinkObservable(
                        DynamicLinkParameters(
                            ShareLinkBuilder().build(ShareLinkType.SalePageShareFb, activity.salePageId.toString()),
                            AnalyticsInfo(
                                activity.getString(StringResources.fa_utm_app_sharing),
                                activity.getString(StringResources.fa_utm_fb_sharing),
                                activity.getString(StringResources.fa_sale_page) + "[-" + activity.salePageId + "]",
                                null,
                                null,
                            ),
                            SocialMetaTag(null, activity.shareImageUrl, activity.salePage.title),
                        ),
                    ).throttleFirst(1L, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            ProductBottomButtonResultConsumer(listener, 0),
                            ProductBottomButtonResultConsumer(listener, 1),
                        ),
                )
                // The flag is set right after subscribing, before any link arrives.
                activity.isShareClicked = true
            }
            // If the view has no listener, the click does nothing.
            16 -> (target as SkuAddCartView).listener?.onConfirm()
            17 -> {
                val fragment = target as RetailStoreAddressSelectFragment
                // Sends the address field's current text to the view model.
                fragment.viewModel.updateAddress(fragment.addressEditText.text.toString())
            }
            else -> AppNavigator.navigateFrom((target as RewardPointTabFragment).activity)
        }
    }
}
