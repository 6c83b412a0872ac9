/*
 * Fragment that shows the coupons available to the cart and lets the user key in a coupon code.
 * onAttach must run first, because it stores the context and builds the view model that every
 * later callback reads. onViewCreated binds the list, progress bar, key-in field and buttons, and
 * connects each LiveData in the view model to an observer. It then starts the coupon fetch.
 * onResume reloads the cart when the data manager's load type is GetShoppingCart and logs
 * analytics screens on every resume.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shoppingcart.R
import app.rx.AnalyticsTracker
import app.clicks.ClickDispatcher
import app.valnevik.ViewModelFactory
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.views.ProgressBarView
import keyboard.EditorDoneListener
import couponselector.ClearIconTextWatcher
import couponselector.CouponItemClickListener
import db.CouponSelectorState
import db.CouponSelectorViewModel
import couponselector.FragmentObserver
import couponselector.FragmentViewObserver
import couponselector.KeyInClickListener
import couponselector.RefreshFinishedCallback
import couponselector.ShoppingCartLoadCallback
import app.coupon.store.CouponItemDecoration
import couponlist.CouponSelectorAdapter
import cartdata.ShoppingCartDataManager
import g2.DispatchingObserver
import theme.ThemeManager
import ui.observer.SwitchingObserver
import app.injection.DependencyContainer
import app.injection.ServiceLocator
import routing.AppRouter
import cartflow.DeliveryOption
import payment.declaration.ProgressBarObserver

class CouponSelectorFragment : ActionBarFragment() {

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CouponSelectorViewModel

    /**
     * Kept separately from the fragment's context, so navigation and string lookups keep using the
     * attached context.
     */
    lateinit var _context: Context

    fun navigateToCyteRoPage(salePageId: Long, storeCategoryId: Long) {
        AppRouter.buildCyteRoRoute(salePageId, storeCategoryId, "arg_from_shopping_cart_cytero")
                .navigate(_context, null)
    }

    /**
     * Does nothing when view is null or when the fragment has no context, such as after it is
     * detached.
     */
    fun hideKeyboard(view: View?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (view != null && imm != null) {
            // The DEFAULT_VALUE of 0 means no hide flags are passed.
            imm.hideSoftInputFromWindow(view.windowToken, DEFAULT_VALUE)
        }
    }

    /**
     * The hosting context must implement DeliveryOption, or this cast throws ClassCastException on
     * attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        _context = context
        val cartHost: DeliveryOption = context as DeliveryOption
        val couponSelectorState = CouponSelectorState(context, cartHost)
        // The service is set on the state before the factory builds the view model from it.
        couponSelectorState.service = (ServiceLocator.get() as DependencyContainer).service
        viewModel = ViewModelFactory(couponSelectorState).create(CouponSelectorViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.shoppingcart_coupon_selector_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Any other load type skips the reload, so only a GetShoppingCart load is refreshed when
        // the fragment resumes.
        if (viewModel.state.cartDataManager().loadType == ShoppingCartDataManager.LoadType.GetShoppingCart) {
            // postValue queues the update for the main thread, so observers see the loading flag
            // shortly after this call, not right away.
            viewModel.isLoading.postValue(true)
            val state = viewModel.state
            // The loader receives a callback holding the state and a second callback bound to the
            // view model.
            val onFinished = RefreshFinishedCallback(viewModel)
            state.loader.load(ShoppingCartLoadCallback(state, onFinished))
        }
        AnalyticsTracker.getInstance().logFaScreen(
                _context.getString(R.string.fa_shopping_cart_e_coupon),
                _context.getString(R.string.fa_shopping_cart_e_coupon_title),
                null,
                false)
        AnalyticsTracker.getInstance().logGaScreen(_context.getString(core.R.string.ga_shoppingcart_my_cytero))
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle(getString(R.string.shoppingcart_coupon_selector_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val recyclerView = view.findViewById<RecyclerView>(R.id.coupon_selector_recycler_view)
        val emptyLayout = view.findViewById<View>(R.id.coupon_selector_empty_layout)
        val progressBarView = view.findViewById<ProgressBarView>(R.id.coupon_selector_progressbar)
        // couponWrappers is observed twice: here to switch between the empty layout and the list,
        // and again at the adapter setup to feed the adapter.
        viewModel.couponWrappers.observe(
                viewLifecycleOwner,
                DispatchingObserver(emptyLayout, recyclerView as RecyclerView?))

        viewModel.progressVisible.observe(
                viewLifecycleOwner,
                ProgressBarObserver(progressBarView, 1))

        val clickListener = CouponItemClickListener(this)
        // If the recycler view is missing, the adapter is never attached and fetchCoupons is never
        // called.
        recyclerView?.let{
            // Setting the item animator to null turns off item change animations when the list
            // updates.
            it.itemAnimator = null
            it.addItemDecoration(CouponItemDecoration(it.context, CouponItemDecoration.DEFAULT_MODE))
            it.layoutManager = LinearLayoutManager(it.context)
            val adapter = CouponSelectorAdapter(clickListener)
            viewModel.couponWrappers.observe(viewLifecycleOwner, SwitchingObserver(adapter))
            it.adapter = adapter
            viewModel.fetchCoupons()
        }

        val confirmButton = view.findViewById<Button>(R.id.confirm_button)
        ThemeManager.getInstance().applyThemeColor(confirmButton)
        confirmButton.setOnClickListener(ClickDispatcher(this))

        val applyButton = view.findViewById<TextView>(R.id.coupon_selector_keyin_confirm_button)
        val editText = view.findViewById<EditText>(R.id.coupon_selector_keyin_edit_text)
        val keyInClearIcon = view.findViewById<View>(R.id.coupon_selector_keyin_edit_text_clear_icon)
        ThemeManager.getInstance().applyThemeColor(applyButton)
        applyButton.setOnClickListener(KeyInClickListener(editText, this))
        editText.addTextChangedListener(ClearIconTextWatcher(keyInClearIcon))
        // The arguments are in the opposite order from the apply button's listener, so this picks
        // a different KeyInClickListener constructor for the clear icon.
        keyInClearIcon.setOnClickListener(KeyInClickListener(this, editText))
        // The keyboard's editor action is routed through a listener that is given the apply
        // button.
        editText.setOnEditorActionListener(EditorDoneListener(applyButton))


        // This looks up the same view id as editText, so it finds the same EditText.
        val keyInEditText = view.findViewById<EditText>(R.id.coupon_selector_keyin_edit_text)
        viewModel.keyInCode.observe(
                viewLifecycleOwner,
                DispatchingObserver(this,keyInEditText))

        // messageEvent and alertEvent share FragmentViewObserver and differ only in the mode
        // value, 0 here and 1 for alerts.
        viewModel.messageEvent.observe(viewLifecycleOwner,
                FragmentViewObserver(this, view, DEFAULT_VALUE))

        viewModel.contentState.observe(
                viewLifecycleOwner,
                SwitchingObserver(view))

        viewModel.alertEvent.observe(
                viewLifecycleOwner,
                FragmentViewObserver(this, view, 1))

        // closeEvent and navigateEvent also share an observer class and differ only in the mode
        // value: 0 for close, 1 for navigate.
        viewModel.closeEvent.observe(viewLifecycleOwner,
                FragmentObserver(this, DEFAULT_VALUE))

        viewModel.navigateEvent.observe(viewLifecycleOwner,
                FragmentObserver(this, 1))
    }

    companion object {
        /**
         * Also passed as the flags argument to hideSoftInputFromWindow, where 0 means no flags.
         */
        const val DEFAULT_VALUE = 0
    }
}
