package com.torlanix.px.selectstore.pickupmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.dispatch.StringRes2
import app.storepickup.RetailStorePickupListViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.torlanix.pelsato.ActionBarMapFragment
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.model.RetailStoreWrapper

/**
 * The pickup stores of the store list on a map, one marker each (name and address), centred on
 * the first. In retail store enable mode only the stores open for pickup are marked. Its button
 * confirms the store picked in the list.
 */
class RetailStorePickupMap : ActionBarMapFragment(), OnMapReadyCallback {

    private val storeViewModel: RetailStorePickupListViewModel by activityViewModels()

    /** The map, with a button under it that confirms the store picked in the list. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val map = super.onCreateView(inflater, container, savedInstanceState)
        val confirm = Button(inflater.context).apply {
            setText(StringRes2.alertdialog_confirm)
            setOnClickListener { confirmStore() }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(map, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(confirm, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /** Confirms the store picked in the list; the picker then closes. */
    private fun confirmStore() {
        val store = storeViewModel.storeList.value.firstOrNull { it.isSelected } ?: return
        storeViewModel.confirmStore(store) { (activity as? SelectRetailStoreActivity)?.onStoreLocationConfirmed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        val args = arguments
        val enableMode = args?.getBoolean(ARG_IS_RETAIL_STORE_ENABLE_MODE) ?: false
        val stores = args?.getParcelableArrayList<RetailStoreWrapper>(ARG_RETAIL_STORE_LIST).orEmpty()
            .filter { !enableMode || it.isRetailStoreEnable }
        for (store in stores) {
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(store.latitude, store.longitude))
                    .title(store.name)
                    .snippet(store.address)
            )
        }
        stores.firstOrNull()?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), ZOOM))
        }
    }

    private companion object {
        const val ARG_IS_RETAIL_STORE_ENABLE_MODE = "arg_is_retail_store_enable_mode"
        const val ARG_RETAIL_STORE_LIST = "arg_retail_store_list"
        const val ZOOM = 14f
    }
}
