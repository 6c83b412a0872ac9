package com.torlanix.px.selectstore.selectarea

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.dispatch.StringRes2
import app.storepickup.RetailStorePickupListViewModel
import app.storepickup.StoreListUpdate
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The pickup store picker by area: first the cities that have pickup stores, then the stores of
 * the city picked; picking a store selects it in the shared pickup store list. In retail store
 * mode ([ARG_IS_RETAIL_STORE_ENABLE_MODE]) a city's stores are those the shop arranges pickup at there.
 */
class SelectAreaFragment : ActionBarFragment() {

    private val storeViewModel: RetailStorePickupListViewModel by activityViewModels()

    private lateinit var listView: ListView
    private lateinit var listAdapter: ArrayAdapter<String>

    /** The city whose stores are shown, or null while the cities are. */
    private var selectedCity: String? = null

    private val isRetailStoreEnableMode: Boolean
        get() = arguments?.getBoolean(ARG_IS_RETAIL_STORE_ENABLE_MODE, false) ?: false

    private val stores: List<RetailStoreWrapper>
        get() = storeViewModel.storeList.value.filter { !isRetailStoreEnableMode || it.isRetailStoreEnable }

    private val cities: List<String>
        get() = stores.map { it.cityName }.distinct()

    /** In retail store mode, the stores the shop arranges pickup at in the city picked, once loaded. */
    private var arrangeableStores: List<RetailStoreWrapper> = emptyList()

    private val cityStores: List<RetailStoreWrapper>
        get() = if (isRetailStoreEnableMode) arrangeableStores else stores.filter { it.cityName == selectedCity }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listAdapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, ArrayList())
        listView = ListView(inflater.context).apply { adapter = listAdapter }
        return listView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView.setOnItemClickListener { _, _, position, _ ->
            val city = selectedCity
            if (city == null) {
                selectedCity = cities.getOrNull(position)
                arrangeableStores = emptyList()
                showRows()
                val picked = selectedCity
                if (isRetailStoreEnableMode && picked != null) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        val fetched = try {
                            storeViewModel.repo.api.fetchArrangeableStores(picked)
                        } catch (e: Exception) {
                            emptyList()
                        }
                        if (selectedCity == picked) {
                            arrangeableStores = fetched
                            showRows()
                        }
                    }
                }
            } else {
                cityStores.getOrNull(position)?.let { selectStore(it) }
            }
        }
        storeViewModel.storeList.observe(viewLifecycleOwner) { showRows() }
    }

    /** Back from a city's stores goes to the cities; from the cities it is not handled here. */
    override fun onBackPressed(): Boolean {
        if (selectedCity == null) return false
        selectedCity = null
        showRows()
        return true
    }

    private fun showRows() {
        val rows = if (selectedCity == null) cities else cityStores.map { it.name + "\n" + it.address }
        listAdapter.clear()
        listAdapter.addAll(rows)
        listAdapter.notifyDataSetChanged()
    }

    /**
     * Marks [store] as the only selected store of the shared list, which then opens on the store
     * map to be confirmed, as a store picked in the pickup list does.
     */
    private fun selectStore(store: RetailStoreWrapper) {
        val list = storeViewModel.storeList.value
        list.forEach { it.isSelected = it.id == store.id }
        storeViewModel.storeList.value = list
        storeViewModel.storeListTitle.postValue(StoreListUpdate(list))
    }

    companion object {
        /** Argument: show only the stores taking retail store orders. */
        const val ARG_IS_RETAIL_STORE_ENABLE_MODE = "arg_is_retail_store_enable_mode"

        /** The title of the picker's area tab. */
        @JvmField
        val relay_retail_area_tab: Int = StringRes2.select_retail_store_tab_text_area
    }
}
