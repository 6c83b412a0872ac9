/*
 * Turns one click into one of thirty actions, such as navigation, analytics events, adapter
 * updates, dialogs and callbacks into fragments or view models. Each public constructor fixes a
 * numeric type together with a typed target and argument. onClick then switches on that type and
 * casts both values back to the types that constructor accepted. Each branch works only on what
 * was stored when the listener was built and on the clicked view, so a listener holds no state
 * beyond these three fields. Construct one per view and item, then set it with setOnClickListener.
 */
package renvetro

import alert.AlertHelper
import app.rx.AnalyticsTracker
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import areaselect.AreaIdSelectedEvent
import areaselect.AreaNameSelectedEvent
import areaselect.CitySelectedEvent
import app.deliverypayment.ui.DeliveryPaymentView
import app.clicks.ClickDispatcher
import app.util.ListUtils
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment.OptionItem as DeliveryTypeItem
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import com.torlanix.product.sku.SkuAddCartView
import com.torlanix.px.selectstore.selectarea.SelectAreaAdapter
import com.torlanix.reward.RewardPointGiftAdapter
import com.torlanix.reward.RewardPointGiftListFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import com.torlanix.ui.AutoPlaceView
import app.dispatch.AppContextHolder
import common.BaseStringRes
import common.BoundListener
import expandable.ExpandableTextLayout
import filter.FilterWrapper
import kotlin.jvm.internal.Ref
import locale.LocaleConfig
import app.nav.AppNavigator
import app.productreview.ReviewFooterViewHolder
import promotion.list.RewardPointPromotionWrapper
import promotion.list.PromotionViewHolder
import promotiondata.PromotionInfoData
import promotioninfo.InfoDetailViewHolder
import promotioninfo.InfoTextViewHolder
import promotioninfo.InfoTitleViewHolder
import promotionsalepage.PromotionRowWrapper
import promotionsalepage.PromotionSalePageViewHolder
import regularorder.OnPeriodSelectedListener
import regularorder.PeriodSelectedHandler
import regularorder.RegularOrderPeriodView
import productitem.ReviewFooterItem as ReviewItem
import selection.SelectionAdapter
import selection.SelectionWrapper
import shipping.ShippingAreaViewHolder
import shippingarea.ShippingAreaListViewData
import shippingarea.ShippingAreaWrapper
import app.brivanor.registration.IdRes2
import app.brivanor.registration.LayoutRes
import shoppingcart.StringRes2
import app.ixrorix.IxroRixItemViewHolder
import storedata.AreaWrapper
import storedata.CityWrapper
import storedata.StoreItemWrapper
import storedata.StoreWrapper
import storelist.StoreListAdapter
import storepicker.StorePickerAdapter
import tag.TagAdapter
import tag.TagWrapper
import tracking.TrackingFormat

/**
 * A [View.OnClickListener] that runs one of several click handlers,
 * chosen by [type], on the [target] and [argument] it was built with.
 */
class DispatchingClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick. It is set only through the private constructor, which the
     * typed public constructors call, so each value always comes with a target and argument whose
     * types match that branch's casts.
     */
    @JvmField
    val type: Int

    /**
     * Usually the object that receives the action, such as an adapter, view holder, fragment, view
     * or function. It may be null only for the constructors whose target parameter is nullable,
     * which are types 14, 18, 20 and 25.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    private constructor(type: Int, target: Any?, argument: Any?) {
        this.type = type
        this.target = target
        this.argument = argument
    }

    /**
     * The clicked view is read only by some branches. Type 14 forwards it, 15 takes its context to
     * open reviews, and 16 hands it to SkuAddCartView. Casts fail with ClassCastException if a
     * target's runtime type differs from what the branch expects.
     */
    override fun onClick(view: View) {

        when (type) {
            // Sub-item rows of the side bar. The code matches type 27 except for the holder class.
            // It logs the click with the item's title, then navigates with the item's name, bundle
            // and position.
            28 -> {
                val holder = target as SideBarAdapter.NavSubItemViewHolder
                val itemView = argument as View
                holder.listener.trackClick(
                    itemView.context.getString(BaseStringRes.fa_side_bar_nav_menu),
                    null,
                    holder.navItems[holder.itemPosition].sideBarTitle,
                    null
                )
                holder.listener.navigate(
                    holder.navItems[holder.itemPosition].navigateName,
                    holder.navItems[holder.itemPosition].bundle,
                    holder.itemPosition
                )
            }

            // Both calls read navItems at itemPosition, so that position must be valid for the
            // current list when the click happens.
            27 -> {
                val holder = target as SideBarAdapter.NavItemViewHolder
                val itemView = argument as View
                holder.listener.trackClick(
                    itemView.context.getString(BaseStringRes.fa_side_bar_nav_menu),
                    null,
                    holder.navItems[holder.itemPosition].sideBarTitle,
                    null
                )
                holder.listener.navigate(
                    holder.navItems[holder.itemPosition].navigateName,
                    holder.navItems[holder.itemPosition].bundle,
                    holder.itemPosition
                )
            }

            // Re-runs the stored function. Only the argument is read here.
            26 -> {
                val requestAgainInvokable = argument as Function0<*>
                requestAgainInvokable.invoke()
            }

            25 -> {
                val listener = target as RewardPointGiftAdapter.OnGiftClickListener?
                val gift = argument as RewardPointGiftList
                // A null listener makes the click do nothing, because the whole branch sits inside
                // this check.
                if (listener != null) {
                    // Any non-null listener must be a RewardPointGiftListFragment, or this cast
                    // throws.
                    val fragment = listener as RewardPointGiftListFragment
                    // The GA label is chosen by comparing the fragment's title with the "choose
                    // gift" title string. A match sends the select-exchange label, and any other
                    // title sends the single-exchange label.
                    if (fragment.mTitle == AppContextHolder.context
                            .getString(BaseStringRes.reward_all_choose_gift_title_text)
                    ) {
                        AnalyticsTracker.getInstance().sendGaEvent(
                            fragment.getString(BaseStringRes.ga_category_reward_point),
                            fragment.getString(BaseStringRes.ga_action_btn_press),
                            fragment.getString(BaseStringRes.ga_label_select_exchange_reward_free_gift)
                        )
                    } else {
                        AnalyticsTracker.getInstance().sendGaEvent(
                            fragment.getString(BaseStringRes.ga_category_reward_point),
                            fragment.getString(BaseStringRes.ga_action_btn_press),
                            fragment.getString(BaseStringRes.ga_label_single_exchange_reward_free_gift)
                        )
                    }
                    // Navigation happens after the event for both labels and passes the gift's
                    // fields plus the fragment's reward id.
                    AppNavigator.openRewardGiftDetail(
                        fragment.activity,
                        gift.id,
                        gift.name,
                        gift.imageUrl,
                        gift.barCode,
                        gift.barCodeTypeDef,
                        fragment.mRewardId
                    )
                }
            }

            24 -> {
                val wrapper = target as StoreItemWrapper
                val adapter = argument as StorePickerAdapter
                // Disabled stores swallow the click, and the callback is optional even for enabled
                // ones.
                if (!wrapper.isDisabled) {
                    adapter.onStoreSelected?.invoke(wrapper.store)
                }
            }

            23 -> {
                val adapter = target as SelectAreaAdapter
                val area = argument as AreaWrapper
                // Posts the id event before the name event. Observers of both see them in that
                // order on the same view model.
                val viewModel = adapter.viewModel
                viewModel.areaIdEvent.value.postValue(AreaIdSelectedEvent(area.areaId))
                viewModel.areaNameEvent.value.postValue(AreaNameSelectedEvent(area.areaName))
            }

            22 -> {
                val adapter = target as SelectAreaAdapter
                val city = argument as CityWrapper
                // Moves the same adapter from the city list to the areas of the clicked city. The
                // mode must change before the full refresh so rows bind in area mode. The copy
                // keeps later changes to the adapter list out of city.areas.
                adapter.mode = SelectAreaAdapter.Mode.Area
                adapter.items = ListUtils.copyOf(city.areas)
                adapter.notifyDataSetChanged()
                // The city name is posted only after the adapter shows its areas.
                adapter.viewModel.cityNameEvent.value.postValue(CitySelectedEvent(city.cityName))
            }

            21 -> {
                val adapter = target as StoreListAdapter
                val wrapper = argument as StoreWrapper
                // Passes the store's index from its wrapper along with the store itself.
                adapter.onStoreClick?.invoke(wrapper.index, wrapper.store)
            }

            20 -> {
                val onClick = target as Function1<LayoutTemplateData, Unit>?
                val data = argument as LayoutTemplateData
                // A null callback makes the click do nothing.
                onClick?.invoke(data)
            }

            19 -> {
                val adapter = target as TagAdapter
                val wrapper = argument as TagWrapper
                adapter.onTagClick?.invoke(wrapper.tag)
            }

            18 -> {
                val onClick = target as Function1<Any?, Unit>?
                val wrapper = argument as FilterWrapper
                // Only the wrapped item is handed on, not the FilterWrapper.
                onClick?.invoke(wrapper.item)
            }

            17 -> {
                val adapter = target as SelectionAdapter
                val wrapper = argument as SelectionWrapper
                // Unlike the tag and filter branches, the whole wrapper is passed to the callback.
                adapter.onItemClick?.invoke(wrapper)
            }

            16 -> {
                SkuAddCartView.onAutoPlaceClick(target as SkuAddCartView, argument as AutoPlaceView, view)
            }

            15 -> {
                val holder = target as ReviewFooterViewHolder
                val review = argument as ReviewItem?
                val salePageId = if (review != null) review.salePageId.toString() else ""
                AnalyticsTracker.getInstance().sendClickEvent(
                    holder.context.getString(BaseStringRes.fa_salepage_review_content),
                    null,
                    holder.footerText.text.toString(),
                    holder.context.getString(BaseStringRes.fa_sale_page),
                    salePageId,
                    TrackingFormat.toItemId(salePageId)
                )
                // Opens reviews for that same id after logging the footer text as the click label.
                AppNavigator.openProductReview(view.context, salePageId)
            }

            14 -> {
                val listener = target as View.OnClickListener?
                val expandableLayout = argument as ExpandableTextLayout

                // The outer listener runs first and runs even when the layout cannot collapse. The
                // early return below only skips the toggle.
                listener?.onClick(view)
                if (!expandableLayout.isCollapsible) {
                    return
                }

                // Toggles the layout: expanded collapses, collapsed expands.
                if (expandableLayout.isExpanded) {
                    expandableLayout.collapse()
                } else {
                    expandableLayout.expand()
                }
            }

            13 -> {
                val textView = target as TextView
                val url = argument as String
                // Opens the URL with no check. The delivery-payment branch below skips empty
                // strings, this one does not.
                AppNavigator.openUrl(textView.context, url, false)
            }

            12 -> {
                val context = (target as DeliveryPaymentView).context
                val url = argument as String
                // An empty URL is ignored.
                if (url.isNotEmpty()) AppNavigator.openUrl(context, url, false)
            }

            11 -> {
                val permissionCallback = (target as O2OLocationListFragment.LocationPermissionCallback)
                val listener = argument as Function0<*>
                // Clears the fragment's pending dialog reference before running the stored action,
                // so the action sees no pending dialog.
                permissionCallback.fragment.pendingDialog = null
                listener()
            }

            10 -> {
                // Forwards the promotion id, the name of its type enum and whether its condition
                // is met.
                val data = argument as PromotionRowWrapper
                (target as PromotionSalePageViewHolder).listener.onPromotionSelected(
                    data.promotionId,
                    data.type.name,
                    data.isMatchCondition
                )
            }

            9 -> {
                val data = argument as RewardPointPromotionWrapper
                with(target as PromotionViewHolder) {
                    // Same three values as type 10, read from the reward-point wrapper's own
                    // fields.
                    listener.onPromotionClick(
                        data.promotionId,
                        data.promotionType.name,
                        data.isPromotionMatchCondition
                    )
                }
            }

            8 -> {
                val itemView = target as View
                val localeConfig = argument as LocaleConfig
                // Shows a message that formats the locale's currency name into the
                // pay-with-currency detail string. The dismiss handler is null.
                AlertHelper.showMessage(
                    itemView.context,
                    itemView.context.getString(
                        StringRes2.shopping_cart_pay_use_ntd_detail,
                        localeConfig.getCurrencyName()
                    ),
                    null
                )
            }

            7 -> {
                val data = argument as ShippingAreaListViewData
                val holder = target as ShippingAreaViewHolder
                // Acts as a toggle. A shown panel is hidden. Otherwise the list gets fresh data,
                // becomes the panel content and is made visible before show() runs.
                if (holder.expandableView.isShowing()) {
                    holder.expandableView.hide()
                } else {
                    holder.areaListView.setData(data)
                    holder.expandableView.setContentView(holder.areaListView)
                    holder.expandableView.visibility = View.VISIBLE
                    holder.expandableView.show()
                }
            }

            6 -> {
                val onAreaSelected = target as Function1<ShippingAreaWrapper, Unit>
                val area = argument as ShippingAreaWrapper
                // The function is non-null here, unlike types 18 and 20, so it is invoked
                // directly.
                onAreaSelected.invoke(area)
            }

            5 -> {
                with(target as OnPeriodSelectedListener) {
                    // Inside with(target), this is the listener, so the qualified label is needed
                    // to reach the field. The local name shadows it.
                    val argument = this@DispatchingClickListener.argument as RegularOrderPeriodView.PeriodViewHolder
                    onPeriodSelected(argument.period)
                }
            }

            4 -> {
                val listener = target as RegularOrderPeriodView
                val context = argument as Context

                // The dialog is held in a Ref because the close and period handlers are built
                // before the dialog exists. Its element stays null until show() returns below.
                val dialog = Ref.ObjectRef<AlertDialog?>()
                val view =
                    LayoutInflater.from(context).inflate(LayoutRes.shoppingcart_dropdown_dialog, null)
                view.findViewById<TextView>(IdRes2.shoppingcart_dropdown_dialog_title)
                    .setText(context.getString(StringRes2.shoppingcart_regular_order_select_period))

                with(listener) {
                    // The default and tomorrow period lists are read from the period view at click
                    // time, so each opening shows their current contents.
                    val itemList1 = mDefaultPeriods
                    val itemList2 = mTomorrowPeriods
                    // The close button and the period list both get the same Ref, not a dialog,
                    // which lets both reach the one dialog assigned later.
                    val closeListener = ClickDispatcher(dialog)
                    val periodListener = PeriodSelectedHandler(listener, dialog)

                    view.findViewById<TextView>(IdRes2.shoppingcart_dropdown_dialog_close)
                        .setOnClickListener(closeListener)
                    view.findViewById<RecyclerView>(IdRes2.shoppingcart_dropdown_dialog_list)
                        .run {
                            setHasFixedSize(true)
                            layoutManager = LinearLayoutManager(view.context)
                            adapter =
                                RegularOrderPeriodView.PeriodAdapter(
                                    view.context,
                                    itemList1,
                                    itemList2,
                                    periodListener
                                )
                        }

                    // Storing the shown dialog completes the Ref. Until this line runs, the Ref
                    // the handlers hold is empty.
                    dialog.element = AlertDialog.Builder(context)
                        .setView(view)
                        .show()
                }
            }

            3 -> {


                with(target as InfoDetailViewHolder) {
                    val data = argument as PromotionInfoData

                    // Hands over the whole info data, where type 2 passes only its content.
                    listener.onDetailClick(data)

                }
            }

            2 -> {
                with(target as InfoTextViewHolder) {
                    val data = argument as PromotionInfoData
                    listener.onTextClick(data.content)
                }
            }

            1 -> {
                with(target as InfoTitleViewHolder) {
                    val data = argument as PromotionInfoData
                    // With a title the text is title, a blank line, then content. A title "Rules"
                    // and content "Ends soon" give "Rules", an empty line and "Ends soon". An
                    // empty title gives the content alone.
                    listener.onTextClick(
                        if (data.title.isNotEmpty()) data.title + "\n\n" + data.content else
                            data.content
                    )
                }
            }

            0 -> {
                val wrapper = target as PromotionSalePageWrapper
                val selected = argument as DeliveryTypeItem
                // The wrapper's listener must be a BoundListener whose receiver is the
                // delivery-options fragment, or one of the casts throws.
                val fragment = (wrapper.listener as BoundListener).receiver as ShoppingCartDeliveryOtherOptionFragment
                // Only the option with the clicked id stays selected within the clicked group.
                for (item in fragment.mAdapter.deliveryTypeList) {
                    if (item.groupKey == selected.groupKey) {
                        // Items in other groups are left as they are. With group A holding options
                        // 1 and 2 and group B holding 3, a click on 2 sets 1 false and 2 true, and
                        // 3 stays unchanged.
                        item.option.setIsSelected(item.option.id == selected.option.id)
                    }
                }
                // One full refresh redraws every changed row after the loop.
                fragment.mAdapter.notifyDataSetChanged()
            }

            else -> {
                // Reached by type 29, the only constructed value above 28. It passes the item's
                // work id, primary id and staff name to the holder's listener.
                val holder = target as IxroRixItemViewHolder
                val ixroRixItem = argument as CmsIxroRixItem
                holder.listener.onStaffClick(
                    ixroRixItem.workId,
                    ixroRixItem.primaryId,
                    ixroRixItem.staffName
                )
            }
        }
    }

    /**
     * The public constructors bind each type number to a fixed pair of parameter types.
     */
    constructor(target: PromotionSalePageWrapper, argument: DeliveryTypeItem) : this(0, target, argument)

    constructor(target: InfoTitleViewHolder, argument: PromotionInfoData) : this(1, target, argument)
    constructor(target: InfoTextViewHolder, argument: PromotionInfoData) : this(2, target, argument)
    constructor(target: InfoDetailViewHolder, argument: PromotionInfoData) : this(3, target, argument)

    constructor(target: RegularOrderPeriodView, argument: Context) : this(4, target, argument)
    constructor(target: OnPeriodSelectedListener, argument: RegularOrderPeriodView.PeriodViewHolder) : this(5, target, argument)
    constructor(target: Function1<ShippingAreaWrapper, Unit>, argument: ShippingAreaWrapper) : this(6, target, argument)
    constructor(target: ShippingAreaViewHolder, argument: ShippingAreaListViewData) : this(7, target, argument)

    constructor(target: View, argument: LocaleConfig) : this(8, target, argument)
    constructor(target: PromotionViewHolder, argument: RewardPointPromotionWrapper) : this(9, target, argument)
    constructor(target: PromotionSalePageViewHolder, argument: PromotionRowWrapper) : this(10, target, argument)

    constructor(target: O2OLocationListFragment.LocationPermissionCallback, argument: Function0<*>) : this(
        11,
        target,
        argument
    )

    /**
     * Kotlin picks the overload from the static type of the target. A DeliveryPaymentView chooses
     * type 12 and its empty-URL check, while a target typed as TextView chooses type 13.
     */
    constructor(target: DeliveryPaymentView, argument: String) : this(12, target, argument)
    constructor(target: TextView, argument: String) : this(13, target, argument)
    /**
     * The nullable listener allows an expandable layout that only toggles.
     */
    constructor(target: View.OnClickListener?, argument: ExpandableTextLayout) : this(14, target, argument)
    constructor(target: ReviewFooterViewHolder, argument: ReviewItem?) : this(15, target, argument)

    constructor(target: SkuAddCartView, argument: AutoPlaceView) : this(16, target, argument)

    constructor(target: SelectionAdapter, argument: SelectionWrapper) : this(17, target, argument)
    constructor(target: Function1<Any?, Unit>?, argument: FilterWrapper) : this(18, target, argument)
    constructor(target: TagAdapter, argument: TagWrapper) : this(19, target, argument)
    constructor(target: Function1<LayoutTemplateData, Unit>?, argument: LayoutTemplateData) : this(
        20,
        target,
        argument
    )

    constructor(target: StoreListAdapter, argument: StoreWrapper) : this(21, target, argument)
    /**
     * Types 22 and 23 share the adapter type and differ only in the argument. A CityWrapper opens
     * that city's areas, and an AreaWrapper posts the area selection.
     */
    constructor(target: SelectAreaAdapter, argument: CityWrapper) : this(
        22,
        target,
        argument
    )

    constructor(target: SelectAreaAdapter, argument: AreaWrapper) : this(
        23,
        target,
        argument
    )

    /**
     * The order is reversed here: the wrapper is the target and the adapter is the argument.
     */
    constructor(target: StoreItemWrapper, argument: StorePickerAdapter) : this(24, target, argument)

    constructor(target: RewardPointGiftAdapter.OnGiftClickListener?, argument: RewardPointGiftList) : this(
        25,
        target,
        argument
    )

    constructor(target: LocationRefereeListFragment, argument: Function0<*>) : this(
        26,
        target,
        argument
    )

    constructor(target: SideBarAdapter.NavItemViewHolder, argument: View) : this(27, target, argument)
    constructor(target: SideBarAdapter.NavSubItemViewHolder, argument: View) : this(28, target, argument)
    /**
     * No branch checks for 29. It is handled by the else branch, as is any other type.
     */
    constructor(target: IxroRixItemViewHolder, argument: CmsIxroRixItem) : this(29, target, argument)

}
