/*
 * Reacts to a changed value in one of eleven ways, chosen by which constructor built the observer.
 * Each constructor stores an integer tag and its two arguments untyped, and onChanged switches on
 * the tag and casts the stored objects and the incoming value back to the types that kind expects.
 * The casts are unchecked, so a value of the wrong type fails only when a change arrives. Kinds 7
 * and 9 replace adapter contents through DiffUtil. Kind 8 wires a whole pager screen and its
 * observers.
 */
package g2

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.ActionDispatcher
import app.dispatch.IdRes
import payready.PayReadyRunnable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.base.views.custom.ScrimView
import com.torlanix.category.SalePageOrderType
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.invitecode.InviteCodeFragment
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.popupad.PopupAd
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.trace.backinstock.BackInStockFragment
import diff.ListDiffCallback
import ui.observer.SwitchingObserver
import l3.DiffDispatcher
import l3.ListUpdateTarget
import loginmodule.LoginMainViewModel
import md.DiffResultUpdate
import md.ProductFilterAdapter
import deliverynotice.BackInStockAdapter
import deliverynotice.BackInStockState
import productwrapper.ProductWrapper
import shopmain.PxShopPagerAdapter
import ud.ChipClickHandler
import ud.CmsModuleLoader
import ud.LoadSalePageBlock
import ud.PlaceholderStateListener
import ud.SalePageObserver
import vd.SelectableItem
import vd.SelectableListAdapter
import subcategory.SubCategoryToggleController
import app.shared2.InfoModuleDialogHolder
import app.common.util.CoroutineLauncher
import java.util.Objects

/**
 * Observer whose reaction to a change depends on the constructor used; [kind] selects it.
 */
class DispatchingObserver : Observer<Any?> {
    /**
     * Values 0 through 10 each come from exactly one constructor. Kind 10 has no case of its own
     * and is handled by the else branch of onChanged.
     */
    val kind: Int
    /**
     * Holds the first constructor argument, and second holds the other one, in the order the
     * constructor takes them.
     */
    val first: Any?
    val second: Any?

    constructor(hiddenWhenTrue: View, shownWhenTrue: View) {
        kind = 2
        first = hiddenWhenTrue
        second = shownWhenTrue
    }

    /**
     * Both views may be null, so kind 5 updates only those that are present.
     */
    constructor(emptyView: View?, recyclerView: RecyclerView?) {
        kind = 5
        first = emptyView
        second = recyclerView
    }

    constructor(owner: LifecycleOwner, cardView: ProductCardComponentView) {
        kind = 1
        first = owner
        second = cardView
    }

    constructor(fragment: ForceResetPasswordFragment, mainViewModel: LoginMainViewModel) {
        kind = 3
        first = fragment
        second = mainViewModel
    }

    constructor(fragment: CouponSelectorFragment, keyInEditText: EditText) {
        kind = 4
        first = fragment
        second = keyInEditText
    }

    constructor(popupAd: PopupAd, view: View) {
        kind = 6
        first = popupAd
        second = view
    }

    constructor(fragment: PxSalePageListMainFragment, view: View) {
        kind = 8
        first = fragment
        second = view
    }

    constructor(fragment: BackInStockFragment, adapter: BackInStockAdapter) {
        kind = 10
        first = fragment
        second = adapter
    }

    /**
     * Kind 0 forwards a change to the wrapped observer only while the source allows it.
     */
    constructor(source: LiveDataSource<*>, observer: Observer<*>) {
        kind = 0
        first = source
        second = observer
    }

    constructor(adapter: ProductFilterAdapter, target: ListUpdateTarget) {
        kind = 7
        first = adapter
        second = target
    }

    constructor(adapter: SelectableListAdapter, listener: ((Int) -> Unit)?) {
        kind = 9
        first = adapter
        second = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (first as LiveDataSource<*>).let {
                // Acts as a one-shot gate: the first change after canDispatch becomes true is
                // forwarded. The flag is then cleared, so later changes are dropped until it is
                // set true again.
                if (it.canDispatch) {
                    (second as Observer<Any?>).onChanged(value)
                    it.canDispatch = false
                }
            }

            1 -> {
                val owner = first as LifecycleOwner
                (second as ProductCardComponentView).run {
                    owner.hashCode()
                    owner.hashCode()
                    // Throws if the card has no view model, before the title is touched.
                    Objects.requireNonNull(getVm())
                    // A null value clears the title text.
                    titleView.text = value as String?
                }
            }

            2 -> {
                (first as View).run {
                    // A null value throws here. True hides the first view and shows the second,
                    // and false does the reverse, so one of the two stays visible.
                    if (value as Boolean) {
                        isGone = true
                        (second as View).isVisible = true
                    } else {
                        isVisible = true
                        (second as View).isGone = true
                    }
                }
            }

            3 -> {
                (first as ForceResetPasswordFragment).run {
                    // Comparing with true needs no cast, so null or a non-Boolean value simply
                    // does nothing. The title and subtitle are put on the shared dialog holder
                    // before onResetReady runs.
                    if (value == true) {
                        InfoModuleDialogHolder.getInstance().setTitle(presenter.title)
                        InfoModuleDialogHolder.getInstance().setSubtitle(presenter.subtitle)
                        (second as LoginMainViewModel).onResetReady()
                    }
                }
            }

            // Ignores the value and never uses the stored fragment. Any change empties the key-in
            // field.
            4 -> {
                (second as EditText).run {
                    // Deleting the whole range empties the existing Editable in place instead of
                    // assigning new text.
                    text.delete(0, text.length)
                }
            }

            5 -> {
                (value as List<*>).run {
                    // An empty list shows the empty view and hides the list. A non-empty one does
                    // the opposite.
                    if (isEmpty()) {
                        (first as View?)?.visibility = View.VISIBLE
                        (second as RecyclerView?)?.visibility = View.GONE
                    } else {
                        (second as RecyclerView?)?.visibility = View.VISIBLE
                        (first as View?)?.visibility = View.GONE
                    }
                }
            }

            6 -> {
                (first as PopupAd).run {
                    // The runnable is posted to the root view's queue rather than run during this
                    // callback.
                    binding.root.post(PayReadyRunnable(this, second as View, value as String?))
                }
            }

            7 -> {
                val adapter = first as ProductFilterAdapter
                val newData = value as List<ProductWrapper>
                // Only the last item is flagged as last.
                val newDataInternal = newData.mapIndexed { index, item ->
                    item.apply {
                        // apply changes each item itself and returns it. This mutates the objects
                        // the caller passed in. For three items only index 2 gets isLast true, and
                        // an empty list stays empty.
                        isLast = index == newData.size - 1
                    }
                }
                // The diff compares the adapter's current items with the new list. It must be
                // computed before adapter.items is replaced at the next line.
                val diff = DiffUtil.calculateDiff(ListDiffCallback(adapter.items, newDataInternal, 3))
                adapter.items = newDataInternal
                // The items are swapped before the updates are dispatched, so the target reads the
                // new list when it is notified.
                DiffDispatcher.dispatch(second as ListUpdateTarget, DiffResultUpdate(diff, adapter))
            }

            8 -> {
                val fragment = first as PxSalePageListMainFragment
                val view = second as View
                val pager = view.findViewById<ViewPager2>(IdRes.viewpager_category)
                val pagerAdapter = PxShopPagerAdapter(fragment, 1)
                val tab = view.findViewById<TabLayout>(IdRes.tabLayout_category)
                pager.run {
                    adapter = pagerAdapter
                    // Swiping is turned off, so pages change only through the tabs.
                    isUserInputEnabled = false
                }

                TabLayoutMediator(tab, pager, ActionDispatcher(pagerAdapter)).attach()
                val viewModel = fragment.viewModel
                val categoryId = fragment.categoryId
                // Resolves to null when the argument is missing or does not map to a
                // SalePageOrderType.
                val orderType = SalePageOrderType.from(
                    fragment.arguments?.getString("com.torlanix.px.salepagelist.OrderBy")
                ) as? SalePageOrderType
                val lifecycleScope = fragment.lifecycleScope
                // Starts the first sale-page load in the view model's scope, which outlives the
                // view, and passes the fragment's lifecycle scope in.
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    LoadSalePageBlock(true, null, viewModel, categoryId, lifecycleScope, orderType)
                )
                fragment.viewModel.sortModeLiveData.observe(
                    fragment.viewLifecycleOwner,
                    SalePageObserver(fragment, pager, tab, pagerAdapter, view)
                )
                val scrimView = view.findViewById<ScrimView>(IdRes.scrim_view)
                val tagContainer = view.findViewById<LinearLayout>(IdRes.container_sub_category)
                val placeholder = view.findViewById<View>(IdRes.placeholder_sub_category)
                // Throws if wrappers has no value yet. With zero or one wrapper the sub-category
                // placeholder is hidden.
                if (fragment.viewModel.wrappers.value!!.size <= 1) {
                    placeholder.isGone = true
                }

                SubCategoryToggleController(tagContainer, scrimView).run {
                    val wrappers = fragment.viewModel.wrappers
                    // Both the adapter and the toggle controller observe the same wrappers, in
                    // this order, with the view lifecycle as lifecycle owner.
                    wrappers.observe(fragment.viewLifecycleOwner, SwitchingObserver(adapter))
                    wrappers.observe(fragment.viewLifecycleOwner, SwitchingObserver(this))
                    adapter.onChipClick = ChipClickHandler(fragment)
                    // The placeholder is handed to the controller so it can change the
                    // placeholder's state later.
                    stateListener = PlaceholderStateListener(placeholder)
                    view.findViewById<TabLayout>(IdRes.tabLayout_category)
                        .addOnTabSelectedListener(CmsModuleLoader(this))
                }
            }

            9 -> {
                val adapter = first as SelectableListAdapter
                val listener = second as ((Int) -> Unit)?
                val list = value as List<SelectableItem>
                // The updates are dispatched while adapter.items still holds the old list. The new
                // list is stored only at the end of this branch.
                val diff = DiffUtil.calculateDiff(ListDiffCallback(adapter.items, list, 4))
                diff.dispatchUpdatesTo(adapter)
                // The listener runs only when the item count changed. It receives the index of the
                // first selected item, or -1 if none is selected. For example, going from 3 items
                // to 4 with the second selected passes 1.
                if (adapter.items.size != list.size && listener != null) {
                    listener(list.indexOfFirst {
                        it.isSelected
                    })
                }
                adapter.items = list
            }

            else -> {
                (first as BackInStockFragment).run {
                    (value as BackInStockState).run {
                        // Status 0 shows the empty view. Any other status hides the progress bar,
                        // and that path throws if the binding is null.
                        if (status == 0) {
                            showEmptyView(false)
                        } else {
                            binding!!.progress.isGone = true
                        }
                        // The header always comes first, so the submitted list is never empty. A
                        // header plus 2 items gives 3 entries.
                        val list = mutableListOf<Any?>().apply {
                            add(viewModel.header)
                            if (!items.isNullOrEmpty()) {
                                addAll(items!!)
                            }
                        }
                        (second as BackInStockAdapter).submitList(list)
                        // Loading is cleared only after the new list has been submitted.
                        setLoading(false)
                    }
                }
            }
        }
    }
}
