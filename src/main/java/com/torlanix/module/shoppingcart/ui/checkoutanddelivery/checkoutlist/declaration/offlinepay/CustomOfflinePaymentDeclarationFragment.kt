/*
 * Shows the offline payment declarations in a vertical list with a progress bar, as a page with an
 * action bar. onAttach creates a fresh data source and view model, which onViewCreated then uses.
 * There, the list adapter and the progress bar are wired to the view model's LiveData, and a fetch
 * is started in the view model's scope. The observers are tied to the view lifecycle, so they stop
 * when the view is destroyed.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.offlinepay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.valnevik.ViewModelFactory
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.shoppingcart.R
import com.torlanix.views.ProgressBarView
import kotlinx.coroutines.launch
import payment.declaration.CustomerServiceAdapter
import payment.declaration.FetchPaymentDeclarationCoroutine
import payment.declaration.OfflinePaymentDataSource
import payment.declaration.OfflinePaymentViewModel
import payment.declaration.ProgressBarObserver
import ui.observer.SwitchingObserver

internal class CustomOfflinePaymentDeclarationFragment : ActionBarFragment() {

    /**
     * Assigned in onAttach, which always runs before onViewCreated reads it.
     */
    private lateinit var viewModel: OfflinePaymentViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as? ContentFragmentHolderActivity)?.run { setupContentPage() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val dataSource = OfflinePaymentDataSource()
        viewModel = ViewModelFactory(dataSource).create(OfflinePaymentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.custom_offline_pay_declaration_fragment,
            container,
            false
        )
        return view
    }

    override fun onStart() {
        super.onStart()

        setActionBarTitle(getString(R.string.shopping_cart_payment_description_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.custom_offline_pay_declaration_recyclerview)
        val customerServiceAdapter = CustomerServiceAdapter()
        recyclerView.apply {
            adapter = customerServiceAdapter
            layoutManager = LinearLayoutManager(view.context)
        }
        viewModel.declarations.observe(viewLifecycleOwner, SwitchingObserver(customerServiceAdapter))

        // postValue delivers the loading flag later on the main thread, not at once. The fetch
        // below is launched again each time the view is recreated, for example on return from the
        // back stack.
        viewModel.isLoading.postValue(true)
        viewModel.viewModelScope.launch(block = FetchPaymentDeclarationCoroutine(true, null, viewModel))

        val progressBarView = view.findViewById<ProgressBarView>(R.id.custom_offline_pay_declaration_progressbar)
        val observer = ProgressBarObserver(
            progressBarView,
            defaultCode
        )
        // This observer is added after the fetch starts, but LiveData still hands it the latest
        // progress state once the view is started.
        viewModel.progressState.observe(viewLifecycleOwner, observer)
    }

    companion object {
        const val defaultCode = 0
    }
}
