/*
 * Shows, in a bottom sheet, the delivery stores for the address saved in app settings and lets the
 * user pick one. createContentView inflates the layout at a fixed share of the screen height.
 * onViewCreated then reads the saved address and delivery type, wires the list adapter, asks the
 * view model to fetch stores and observes five view-model states. Clicking a store flags only that
 * store as selected and asks the view model to switch the delivery store. The binding and adapter
 * are lateinit and are set in these two callbacks, so the click handler works only after both have
 * run.
 */
package com.torlanix.px.selectstore.storelistpopup

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.retail.delivery.RetailStoreDeliveryRepoViewModel
import app.retail.delivery.ViewModelFactory
import app.dispatch.DrawableIds
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import ge.RetailStoreListAdapter
import ge.RetailStoreObserver
import app.settings.AppSettings
import o5.RetailStoreListBinding
import productfilter.SnackbarActionListener

class RetailStoreListPopup : NyBottomSheetDialogFragment() {

    private lateinit var binding: RetailStoreListBinding

    /**
     * Created lazily on first access, in onViewCreated; the factory casts the context's
     * application context to Application, so the fragment must be attached by then.
     */
    private val viewModel: RetailStoreDeliveryRepoViewModel by viewModels {
        ViewModelFactory(context?.applicationContext as Application, 1)
    }

    private lateinit var adapter: RetailStoreListAdapter

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RetailStoreListBinding.inflate(inflater, container, false)
        val rootView = binding.root

        // The sheet takes up two thirds of the screen height
        val displayMetrics = inflater.context.resources.displayMetrics
        // For example, a 2400 px tall screen gives a 1584 px sheet.
        val height = (displayMetrics.heightPixels * 0.66).toInt()

        rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetDialog?.setContainerBackground(DrawableIds.select_retail_store_list_popup_bg)
        val context = view.context
        val appSettings = AppSettings.create(context)
        val address = appSettings.address
        val deliveryMethod = appSettings.type

        // An empty address leaves the layout's own text in the field.
        if (address.isNotEmpty()) {
            binding.deliveryAddress.text = address
        }

        binding.closeIcon.setOnClickListener(SnackbarActionListener(this))

        binding.storeList.layoutManager = LinearLayoutManager(context)
        adapter = RetailStoreListAdapter(appSettings)
        binding.storeList.adapter = adapter

        // The map builds a new list but reuses the same item objects, setting selected on each:
        // with ids 5, 7 and 9 and a click on 7, only 7 ends up true.
        adapter.listener = { storeId ->
            // Mark only the clicked store as selected
            adapter.submitItems(adapter.items.toMutableList().map { item ->
                item.selected = item.id == storeId
                item
            })
            viewModel.switchDeliveryStore(address, storeId)
        }

        // The fetch runs even when the saved address is empty.
        viewModel.fetchDeliveryStores(address, deliveryMethod)

        // Each state is observed against viewLifecycleOwner, so observation stops when the sheet's
        // view is destroyed; each observer gets its own index, 0 to 4.
        viewModel.loadingState.value.observe(viewLifecycleOwner, RetailStoreObserver(this, 0))
        viewModel.errorState.value.observe(viewLifecycleOwner, RetailStoreObserver(this, 1))
        viewModel.dialogState.value.observe(viewLifecycleOwner, RetailStoreObserver(this, 2))
        viewModel.selectedStoreState.value.observe(viewLifecycleOwner, RetailStoreObserver(this, 3))
        viewModel.addressBookState.value.observe(viewLifecycleOwner, RetailStoreObserver(this, 4))
    }
}
