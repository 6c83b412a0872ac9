/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. Each constructor
 * records a numeric type together with the object it was given. onClick switches on that type,
 * casts target back to the matching class and runs that screen's action. The pairing of codes and
 * target classes is the whole contract: a branch casts without checking, so a target of another
 * class would throw ClassCastException. The final else handles type 29 and any code without its
 * own branch by treating target as a WebViewContentActivity, so a new code needs its own branch
 * above it.
 */
package productfilter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import d3.SalePageNavigator as AppRouter
import app.dispatch.R
import app.retail.delivery.AutoFillAddressAdapter
import app.rx.AnalyticsTracker
import app.storepickup.AddressBookToggleState
import app.storepickup.RetailStorePickupListViewModel
import app.util2.KeyboardUtils
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.PxStoreConfig
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.px.salepagelist.PxSalePageListViewModel
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import com.torlanix.px.selectstore.nearbystockspopup.NearbyRetailStoreStocksPopup
import com.torlanix.px.selectstore.storelistpopup.RetailStoreListPopup
import com.torlanix.search.SearchPageFragment
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.sidebar.newsidebar.SideBarAdapter
import com.torlanix.ixrorix.order.DropdownLayout
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import com.torlanix.staffboarddetail.ui.SingleItemView
import com.torlanix.staffboarddetail.ui.IxroRixSingleItemList
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import com.torlanix.switchlang.SwitchLangFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.view.InfoHeaderView
import com.torlanix.ui.QtyLayout
import com.torlanix.web.WebViewContentActivity
import ui.observer.call
import locationdialog.LocationDialogClickListener
import navigation.NavigationRoutes
import payment.pxpay.PXPayNotInstallView
import payment.pxpay.PXPayPayTypeView
import retry.RetryViewHolder
import garvinor.GarviNor
import staffboarddetail.RelatedWorksItemView
import staffboarddetail.RelatedWorksLayout
import ixrorix.filter.IxroRixFilterRadioButton as IxroRixRadioButton
import subcategory.SubCategoryCollapseLayout
import subcategory.SubCategoryExpandLayout
import subcategory.SubCategoryToggleController

class SnackbarActionListener : View.OnClickListener {
    // Set by each constructor; picks the click action for the target in onClick.
    val type: Int
    /**
     * Holds the object passed to the constructor; it is nullable only because the type 2
     * constructor accepts a null callback.
     */
    val target: Any?

    override fun onClick(view: View) {
        when (type) {
            // Collapsing is done locally: the holder animates back to 10 tags and the group is
            // marked collapsed. Expanding is left to the listener with the group's key.
            0 -> {
                val holder = target as ProductFilterTagViewHolder
                val group = holder.tagGroup
                if (group.expanded) {
                    holder.toggleExpanded(true)
                    holder.tagGroup.expanded = false
                } else {
                    holder.listener.onGroupToggle(group.key)
                }
            }
            1 -> {
                val presenter = target as CmsPagePresenter
                // The toggle is reported with a null key, unlike type 0, which passes the group
                // key.
                presenter.listener.onGroupToggle(null)
            }
            2 -> {
                // A null callback makes this click a no-op.
                val callback = target as PXPayNotInstallView.PXPayNotInstallCallback?
                callback?.onInstallClick()
            }
            3 -> {
                val payTypeView = target as PXPayPayTypeView
                payTypeView.payTypeListener?.onPayTypeClick()
            }
            4 -> {
                val fragment = target as PxSalePageListMainFragment
                val viewModel = fragment.viewModel
                // Switches between the two modes. When the current value is Linear, it tracks the
                // grid label and posts Grid. For Grid or a null value, it tracks the list label
                // and posts Linear.
                var mode = PxSalePageListViewModel.DisplayMode.Linear
                if (viewModel.getDisplayMode().value == mode) {
                    viewModel.trackSwitchMode(
                        viewModel.repository.context.getString(R.string.fa_sale_page_category_switch_mode_grid)
                    )
                    mode = PxSalePageListViewModel.DisplayMode.Grid
                } else {
                    viewModel.trackSwitchMode(
                        viewModel.repository.context.getString(R.string.fa_sale_page_category_switch_mode_list)
                    )
                }
                // postValue delivers the new mode asynchronously on the main thread, so observers
                // see it after this click returns.
                viewModel.getDisplayMode().postValue(mode)
            }
            5 -> {
                val layout = target as SubCategoryCollapseLayout
                // onToggle is nullable, so the click does nothing until a toggle is assigned.
                layout.onToggle?.invoke()
            }
            6 -> {
                val layout = target as SubCategoryExpandLayout
                layout.onToggle?.invoke()
            }
            // Clicks are ignored while the animator runs, so a toggle never starts
            // mid-animation.
            7 -> {
                val controller = target as SubCategoryToggleController
                val animator = controller.animator
                if (animator == null || !animator.isRunning) {
                    controller.toggle()
                }
            }
            8 -> {
                val activity = target as SelectRetailStoreActivity
                activity.onBackPressed()
            }
            9 -> {
                val adapter = target as AutoFillAddressAdapter
                // Fires the view model's address click event; the adapter itself does no
                // navigation.
                adapter.viewModel.addressClickEvent.call()
            }
            10 -> {
                val viewModel = target as RetailStorePickupListViewModel
                // Posts a request to show the address book, wrapped in
                // AddressBookToggleState(true).
                viewModel.addressBookToggleEvent.postValue(AddressBookToggleState(true))
            }
            11 -> {
                val popup = target as NearbyRetailStoreStocksPopup
                popup.dismiss()
            }
            12 -> {
                val popup = target as RetailStoreListPopup
                popup.dismiss()
            }
            13 -> {
                val hint = target as GarviNor
                val label = hint.context.getString(R.string.fa_shopping_price)
                // The click is tracked with the sale page id before the shopping cart opens, using
                // the hint view's context for both strings and navigation.
                AnalyticsTracker.getInstance().sendClickEvent(
                    hint.context.getString(R.string.fa_sale_page_check_shopping_cart_type),
                    null,
                    label,
                    hint.salePageId,
                    null,
                    null
                )
                AppRouter.openShoppingCart(hint.context)
            }
            14 -> {
                // Any Context is accepted here, and it is the one used to navigate to the retail
                // store selection page with the default entry and the Back page action.
                val context = target as Context
                AppRouter.selectRetailStore(
                    SelectRetailStoreFragment.Entry.defaultEntry(),
                    0,
                    PxStoreConfig.PageAction.Back.value
                ).navigate(context)
            }
            15 -> {
                val fragment = target as SearchPageFragment
                // The drawer toggles only when the hosting activity is an NyBaseDrawerActivity;
                // otherwise the click does nothing.
                val activity = fragment.activity as? NyBaseDrawerActivity
                activity?.toggleDrawer()
            }
            16 -> {
                val fragment = target as LocationRefereeListFragment
                // With GPS off, a non-cancelable alert names the app in its message and offers
                // enable or cancel; cancel only closes the dialog. With GPS on, the location
                // service check runs directly.
                if (!fragment.isGpsEnabled) {
                    val builder = AlertDialog.Builder(fragment.context)
                        .setTitle(R.string.gps_service_alert_title)
                    val message = String.format(
                        fragment.getString(R.string.gps_service_alert_message),
                        fragment.getString(R.string.app_name)
                    )
                    builder.setMessage(message)
                        .setPositiveButton(
                            fragment.getString(R.string.enable_rightnow),
                            LocationDialogClickListener(fragment, 1)
                        )
                        .setNegativeButton(fragment.getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show()
                } else {
                    fragment.checkLocationService()
                }
            }
            17 -> (target as RetryViewHolder).presenter.retry()
            18 -> {
                // Navigation and tracking both use the item at currentPosition. clickListener and
                // items must be set, or the !! throws.
                val holder = target as SideBarAdapter.CurrencyViewHolder
                holder.clickListener!!.onNavigate(
                    holder.items!![holder.currentPosition].navigateName,
                    null,
                    holder.currentPosition
                )
                holder.clickListener!!.onTrack(
                    holder.itemView.context.getString(R.string.fa_side_bar_nav_menu),
                    null,
                    holder.items!![holder.currentPosition].sideBarTitle,
                    null
                )
            }
            19 -> {
                // Mirrors type 18 for the language row; the same non-null requirements on
                // clickListener and items hold.
                val holder = target as SideBarAdapter.LanguageViewHolder
                holder.clickListener!!.onNavigate(
                    holder.items!![holder.currentPosition].navigateName,
                    null,
                    holder.currentPosition
                )
                holder.clickListener!!.onTrack(
                    holder.itemView.context.getString(R.string.fa_side_bar_nav_menu),
                    null,
                    holder.items!![holder.currentPosition].sideBarTitle,
                    null
                )
            }
            // The clicked view must be a IxroRixRadioButton with non-null data when a filter
            // listener is set, or the cast or !! throws. The dropdown closes whether or not a
            // listener is set.
            20 -> {
                val layout = target as IxroRixFilterLayout
                val filterListener = layout.filterListener
                if (filterListener != null) {
                    val data = (view as IxroRixRadioButton).getData()
                    filterListener.onFilterSelected(data!!)
                }
                val dropdown = layout.dropdownLayout
                if (dropdown != null) {
                    (dropdown as DropdownLayout).onDismissRequest(null)
                }
            }
            21 -> {
                val layout = target as RelatedWorksLayout
                val itemClickListener = layout.itemClickListener
                if (itemClickListener != null) {
                    // The clicked view must be a RelatedWorksItemView whenever an item listener is
                    // set; with no listener, the click is ignored.
                    itemClickListener.onItemClick((view as RelatedWorksItemView).data)
                }
            }
            22 -> {
                val list = target as IxroRixSingleItemList
                val itemClickListener = list.itemClickListener
                if (itemClickListener != null) {
                    // Same rule as type 21: the clicked view must be a SingleItemView when a
                    // listener is set.
                    itemClickListener.onItemClick((view as SingleItemView).data)
                }
            }
            23 -> {
                val fragment = target as SwitchCurrencyFragment
                // activity is null for a detached fragment, and then nothing happens.
                fragment.activity?.onBackPressed()
            }
            24 -> {
                val fragment = target as SwitchEmailLangFragment
                fragment.activity?.onBackPressed()
            }
            25 -> {
                val fragment = target as SwitchLangFragment
                fragment.activity?.onBackPressed()
            }
            26 -> {
                val fragment = target as BackInStockFragment
                // requireActivity throws if the fragment is not attached when the click arrives.
                NavigationRoutes.mainPage().navigate(fragment.requireActivity(), null)
            }
            27 -> {
                val header = target as InfoHeaderView
                val context = header.mContext
                // Opens the system notification settings for this app's package. The channel extra
                // is added only when channelId is set, so without it the settings open for the
                // whole app.
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", header.mContext.packageName)
                val channelId = header.channelId
                if (channelId != null) {
                    intent.putExtra("android.provider.extra.CHANNEL_ID", channelId)
                }
                intent.addFlags(268435456)
                context.startActivity(intent)
            }
            28 -> {
                val qtyLayout = target as QtyLayout
                // The input is committed before the keyboard is hidden, with the clicked view
                // passed to KeyboardUtils.
                qtyLayout.commitInput()
                KeyboardUtils.hideKeyboard(qtyLayout.context, view)
            }
            else -> {
                // Reached by type 29 and by any code without its own branch; target must then be a
                // WebViewContentActivity.
                val activity = target as WebViewContentActivity
                activity.onBackPressed()
            }
        }
    }

    constructor(adapter: AutoFillAddressAdapter) {
        type = 9
        target = adapter
    }

    /**
     * The broadest constructor: every Context maps to type 14, so it overloads with the activity
     * and fragment constructors only by exact parameter type.
     */
    constructor(context: Context) {
        type = 14
        target = context
    }

    constructor(fragment: PxSalePageListMainFragment) {
        type = 4
        target = fragment
    }

    constructor(activity: SelectRetailStoreActivity) {
        type = 8
        target = activity
    }

    constructor(popup: NearbyRetailStoreStocksPopup) {
        type = 11
        target = popup
    }

    constructor(popup: RetailStoreListPopup) {
        type = 12
        target = popup
    }

    constructor(fragment: SearchPageFragment) {
        type = 15
        target = fragment
    }

    constructor(fragment: LocationRefereeListFragment) {
        type = 16
        target = fragment
    }

    constructor(holder: SideBarAdapter.CurrencyViewHolder) {
        type = 18
        target = holder
    }

    constructor(holder: SideBarAdapter.LanguageViewHolder) {
        type = 19
        target = holder
    }

    constructor(layout: IxroRixFilterLayout) {
        type = 20
        target = layout
    }

    constructor(list: IxroRixSingleItemList) {
        type = 22
        target = list
    }

    constructor(fragment: SwitchCurrencyFragment) {
        type = 23
        target = fragment
    }

    constructor(fragment: SwitchEmailLangFragment) {
        type = 24
        target = fragment
    }

    constructor(fragment: SwitchLangFragment) {
        type = 25
        target = fragment
    }

    constructor(fragment: BackInStockFragment) {
        type = 26
        target = fragment
    }

    constructor(header: InfoHeaderView) {
        type = 27
        target = header
    }

    constructor(qtyLayout: QtyLayout) {
        type = 28
        target = qtyLayout
    }

    constructor(activity: WebViewContentActivity) {
        type = 29
        target = activity
    }

    constructor(layout: RelatedWorksLayout) {
        type = 21
        target = layout
    }

    constructor(hint: GarviNor) {
        type = 13
        target = hint
    }

    constructor(holder: RetryViewHolder) {
        type = 17
        target = holder
    }

    /**
     * Used by ProductFilterTagViewHolder.bind for the show-more bar, which gives type 0.
     */
    constructor(holder: ProductFilterTagViewHolder) {
        type = 0
        target = holder
    }

    constructor(presenter: CmsPagePresenter) {
        type = 1
        target = presenter
    }

    /**
     * Accepts null, which the type 2 branch turns into a no-op click.
     */
    constructor(callback: PXPayNotInstallView.PXPayNotInstallCallback?) {
        type = 2
        target = callback
    }

    constructor(payTypeView: PXPayPayTypeView) {
        type = 3
        target = payTypeView
    }

    constructor(layout: SubCategoryCollapseLayout) {
        type = 5
        target = layout
    }

    constructor(layout: SubCategoryExpandLayout) {
        type = 6
        target = layout
    }

    constructor(controller: SubCategoryToggleController) {
        type = 7
        target = controller
    }
}
