package com.torlanix.pelsato

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * A screen showing one Google map under the host's action bar; the map view follows the
 * fragment's lifecycle.
 */
open class ActionBarMapFragment : ActionBarFragment() {

    private var mapView: MapView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = MapView(inflater.context)
        view.onCreate(savedInstanceState)
        mapView = view
        return view
    }

    /** Hands the map to [callback] once it is ready; nothing happens while there is no view. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        mapView?.getMapAsync(callback)
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }
}
