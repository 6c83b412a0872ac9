/*
 * Serves as one View.OnClickListener for many screens, dialogs, adapters and view holders. Each
 * public constructor pairs its target with a fixed integer code, and onClick switches on that
 * code, casts the stored target back to the matching type and runs that target's click behaviour.
 * Behaviours include back navigation, dismissing dialogs, scrolling CMS pages to the top,
 * forwarding to item listeners, opening sort or hint dialogs, and launching routes, intents or
 * coupon schemes. The primary constructor is private, so type and target always agree and each
 * cast in onClick matches the stored object.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import app.dispatch.IdRes2
import app.dispatch.StringRes2

import backpress.BackKeyHandler
import coupon.mycoupon.CouponAdapter
import couponproduct.CouponLoadMoreViewHolder
import app.coupon.ui.CouponViewHolder
import datasaver.MemberZoneDataSaver
import invitecode.RecordItem
import launcher.ActivityLauncher
import membercard.MemberCardPromotionHolder
import membercard.MemberCardViewHolder
import app.modules.ModuleRegistry
import navigator.IntentDestination
import d3.SalePageNavigator
import app.nav.AppNavigator
import app.list.ItemViewHolder
import promotionres.PromotionStringRes
import routing.AppRouter
import routing.AppRouter.buildRoute
import ixrorix.IxroRixViewHolder
import app.coupon.store.StoreCouponAdapter
import tagcategory.TagOrderCallback
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.views.custom.NyBottomSheetDialog
import com.torlanix.base.views.dialog.CustomViewDialogFragment
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmallListProductCardComponentView
import com.torlanix.cms.CustomPageFragment
import com.torlanix.cms.HiddenSalePageFragment
import com.torlanix.cms.views.CmsSmallProductComponentView
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.invitecode.record.InviteCodeRecordFragment
import com.torlanix.brivanor.BrivaNorSettingActivity
import com.torlanix.module.coupon.ui.CouponPage
import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.list.CouponListController
import com.torlanix.module.coupon.ui.point.CouponPointExchangeAdapter
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.module.coupon.ui.store.StoreCouponListFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

// Shared click listener: the constructor used decides which target's action runs on click.
class ViewClickListener private constructor(@JvmField val type: Int, @JvmField val target: Any) : View.OnClickListener {
    /**
     * Each of the 30 constructors uses a distinct code, but the codes are not in declaration
     * order. A new target needs an unused code and a matching branch in onClick; otherwise it
     * falls into the else branch and fails that branch's cast.
     */
    constructor(target: GridListProductCardComponentView) : this(0, target)
    constructor(target: RecordItem) : this(15, target)
    constructor(target: ContentFragmentHolderActivity) : this(1, target)
    constructor(target: ActivityDetailActivity) : this(2, target)
    constructor(target: NyBaseDrawerActivity) : this(3, target)
    constructor(target: NyBottomSheetDialog) : this(4, target)
    constructor(target: CustomViewDialogFragment) : this(5, target)
    constructor(target: ProductCardComponentView) : this(7, target)
    constructor(target: TagCategoryFragment) : this(8, target)
    constructor(target: SmallListProductCardComponentView) : this(9, target)
    constructor(target: CustomPageFragment) : this(10, target)
    constructor(target: HiddenSalePageFragment) : this(11, target)
    constructor(target: CmsSmallProductComponentView) : this(13, target)
    constructor(target: InviteCodeRecordFragment) : this(14, target)
    constructor(target: BrivaNorSettingActivity) : this(16, target)
    constructor(target: LargePictureActivity) : this(19, target)
    constructor(target: CouponDetailActivity) : this(20, target)
    constructor(target: CouponListController) : this(21, target)
    constructor(target: CouponPointExchangeListActivity) : this(23, target)
    constructor(target: CouponPointExchangeAdapter) : this(24, target)
    constructor(target: CouponProductActivity) : this(25, target)
    constructor(target: StoreCouponListFragment) : this(29, target)
    constructor(target: CouponAdapter) : this(22, target)
    constructor(target: IxroRixViewHolder) : this(12, target)
    constructor(target: MemberCardViewHolder) : this(17, target)
    constructor(target: MemberCardPromotionHolder) : this(18, target)
    constructor(target: CouponLoadMoreViewHolder) : this(26, target)
    constructor(target: CouponViewHolder) : this(27, target)
    constructor(target: StoreCouponAdapter) : this(28, target)
    constructor(target: ItemViewHolder.ProductCardViewHolder) : this(6, target)

    override fun onClick(view: View) {
        // Shared scratch string. It is the fallback picture URL and title in the product card
        // branches, and the order type handed to the sort sheet in branch 8.
        var text = ""
        when (this.type) {
            0 -> {
                // With no nearby-stock listener set, the branch returns and does nothing. With no
                // current item, the listener still fires with salePageId 0 and the empty text for
                // picture URL and title. currentItem() is read separately for each argument.
                val card = this.target as GridListProductCardComponentView
                (card.nearByStocksClickListener ?: return).invoke(Integer.valueOf(card.vm.currentItem()?.salePageId ?: 0), card.vm.currentItem()?.singlePicUrl ?: text, card.vm.currentItem()?.title ?: text)
            }
            1 -> {
                val activity = this.target as ContentFragmentHolderActivity
                activity.onBackPressed()
            }
            2 -> {
                // The fragment in content_frame gets the key first. The activity's own back runs
                // only when that fragment is not a BackKeyHandler or its onBackKeyPressed returns
                // false.
                val activity = this.target as ActivityDetailActivity
                var fragment = activity.getSupportFragmentManager().findFragmentById(IdRes2.content_frame)
                // A fragment that is not a handler is treated the same as no fragment at all.
                if (fragment !is BackKeyHandler) {
                    fragment = null
                }
                val handler = fragment as BackKeyHandler?
                if (!(handler != null && handler.onBackKeyPressed())) {
                    activity.onBackPressed()
                }
            }
            3 -> {
                val activity = this.target as NyBaseDrawerActivity
                activity.toggleDrawer()
            }
            4 -> {
                val dialog = this.target as NyBottomSheetDialog
                dialog.hide()
            }
            5 -> {
                val dialog = this.target as CustomViewDialogFragment
                // A non-cancelable dialog ignores the click entirely.
                if (dialog.isCancelable) {
                    dialog.dismiss()
                }
            }
            6 -> {
                val holder = this.target as ItemViewHolder.ProductCardViewHolder
                val listener = holder.listener
                // The click is dropped unless both the listener and the bound item exist. The
                // reported position is the holder's adapter position at click time.
                if (listener != null) {
                    val item = holder.item
                    if (item != null) {
                        listener.onItemClick(item.getData().salePageId, item.getData().title, holder.getAdapterPosition())
                    }
                }
            }
            7 -> {
                val card = this.target as ProductCardComponentView
                // Re-dispatches as a click on the card itself, so the card's own click handling
                // runs.
                card.performClick()
            }
            8 -> {
                val fragment = this.target as TagCategoryFragment
                // Builds a fresh sort sheet on every click, wired back to the fragment through
                // TagOrderCallback. It is shown with the fragment's child fragment manager under
                // the tag TagOrder.
                val dialog = OrderBottomSheetDialogFragment(2, false)
                dialog.setOrderCallback(TagOrderCallback(fragment, 1))
                dialog.show(fragment.getChildFragmentManager(), "TagOrder")
                val navCategory = fragment.currentCategory
                // The current order type is preselected only when both the category and its
                // orderType are present. Otherwise the sheet receives the still-empty text.
                if (navCategory != null) {
                    val orderType = navCategory.orderType
                    if (orderType != null) {
                        text = orderType
                    }
                }
                dialog.setOrderType(text)
            }
            9 -> {
                // Same flow as branch 0, including the silent return and the id 0 fallback, for
                // the small list card.
                val card = this.target as SmallListProductCardComponentView
                (card.nearByStocksClickListener ?: return).invoke(Integer.valueOf(card.vm.currentItem()?.salePageId ?: 0), card.vm.currentItem()?.singlePicUrl ?: text, card.vm.currentItem()?.title ?: text)
            }
            // Both CMS page branches just scroll their page view back to the top.
            10 -> {
                val fragment = this.target as CustomPageFragment
                fragment.mCmsView.scrollToTop()
            }
            11 -> {
                (this.target as HiddenSalePageFragment).cmsView.scrollToTop()
            }
            12 -> {
                val holder = this.target as IxroRixViewHolder
                holder.listener.onViewMoreClick()
            }
            13 -> {
                // Delegates to the component's static helper, passing the clicked view along with
                // the component.
                CmsSmallProductComponentView.performProductCardClick(this.target as CmsSmallProductComponentView, view)
            }
            14 -> {
                val fragment = this.target as InviteCodeRecordFragment
                // Shows a one-button informational dialog. The positive button has no listener, so
                // it only closes the dialog.
                AlertDialog.Builder(fragment.requireContext()).setMessage(fragment.getString(StringRes2.invite_code_record_complete_hint)).setPositiveButton(fragment.getString(StringRes2.ok), null).show()
            }
            15 -> {
                // The record must be the Processing subtype, since its id is read through that
                // cast. The destination is launched from the clicked view's context.
                val record = this.target as RecordItem
                (AppNavigator.createInviteCodeDetailDestination((record as RecordItem.Processing).id) as ActivityLauncher).launch(view.getContext())
            }
            16 -> {
                val activity = this.target as BrivaNorSettingActivity
                activity.onBackPressed()
            }
            17 -> {
                val holder = this.target as MemberCardViewHolder
                // Navigates by route name from the item view's context, with null as the second
                // argument.
                AppRouter.buildRoute("com.torlanix.base.router.args.InviteCodeFragment").navigate(holder.itemView.getContext(), null)
            }
            18 -> {
                val holder = this.target as MemberCardPromotionHolder
                val fragmentName = ModuleRegistry.getInstance().promotionFragmentName()
                // Nothing happens when the registry reports no promotion fragment name.
                if (fragmentName != null) {
                    val bundle = Bundle()
                    bundle.putString("com.torlanix.module.promotion.ui.list.PromotionListFragment.childFragmentName", fragmentName)
                    val dataSaver = holder.dataSaver.value as MemberZoneDataSaver
                    // Reads the stored member tier JSON, parses it into CrmMemberTierData and
                    // passes its MemberCardId as the card id argument. maxCount is fixed at 30.
                    bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId", dataSaver.fromJson(dataSaver.read("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata"), CrmMemberTierData::class.java).Data.MemberCardId)
                    bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.maxCount", 30)
                    val string = SalePageNavigator.appContext.getString(PromotionStringRes.scheme_promotion_list)
                    val intent = Intent("android.intent.action.VIEW")
                    // The URI is the shared uriFormat with the promotion list scheme string
                    // substituted. The VIEW intent carries the DEFAULT category and the bundle as
                    // extras.
                    intent.setData(Uri.parse(String.format(IntentDestination.uriFormat, string)))
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.putExtras(bundle)
                    IntentDestination(intent).start(holder.itemView.getContext())
                }
            }
            19 -> {
                val activity = this.target as LargePictureActivity
                activity.onBackPressed()
            }
            20 -> {
                val activity = this.target as CouponDetailActivity
                activity.onBackPressed()
            }
            21 -> {
                (this.target as CouponListController).presenter.reload(false)
            }
            // Maps the adapter's fragment type by enum name to a coupon scheme: gift, free
            // shipping, or plain cytero as fallback.
            22 -> {
                val adapter = this.target as CouponAdapter
                val fragmentType = adapter.fragmentType
                val couponType = if (fragmentType.name == "GIFT_COUPON") {
                    "giftecoupon"
                } else if (fragmentType.name == "SHIPPING_COUPON") {
                    "freeshippingecoupon"
                } else {
                    "cytero"
                }
                // Example: fragmentType SHIPPING_COUPON opens stopByScheme with
                // freeshippingecoupon. Any other enum name, such as a newly added type, lands on
                // the fallback scheme.
                adapter.viewModel.openScheme(CouponPage.CouponList.stopByScheme, couponType)
            }
            // Both point-exchange branches route to the myecoupon tab, one from the activity and
            // one from the adapter's context.
            23 -> {
                val activity = this.target as CouponPointExchangeListActivity
                AppRouter.routeToTab("myecoupon").navigate(activity, null)
            }
            24 -> {
                val adapter = this.target as CouponPointExchangeAdapter
                AppRouter.routeToTab("myecoupon").navigate(adapter.context, null)
            }
            25 -> {
                val activity = this.target as CouponProductActivity
                activity.onBackPressed()
            }
            26 -> {
                val holder = this.target as CouponLoadMoreViewHolder
                val listener = holder.listener
                // Load-more is requested only if a listener is attached.
                if (listener != null) {
                    listener.onLoadMore()
                }
            }
            27 -> {
                val holder = this.target as CouponViewHolder
                val listener = holder.listener
                // Requires both the listener and the bound item. It passes the item itself and its
                // adapter position.
                if (listener != null) {
                    val item = holder.item
                    if (item != null) {
                        listener.onProductClick(item, holder.getAdapterPosition())
                    }
                }
            }
            // Branch 28 and the else branch open the same coupon scheme, from the adapter's and
            // the fragment's view model respectively.
            28 -> {
                val adapter = this.target as StoreCouponAdapter
                adapter.mainViewModel.openScheme(CouponPage.CouponList.stopByScheme, "coupon")
            }
            else -> {
                // Only code 29 reaches here, since every other constructor code has its own
                // branch. A listener built with an unhandled code would fail this cast.
                val fragment = this.target as StoreCouponListFragment
                fragment.mainViewModel.openScheme(CouponPage.CouponList.stopByScheme, "coupon")
            }
        }
    }
}
