package com.torlanix.px.selectstore.selectarea

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import areaselect.AreaIdSelectedEvent
import areaselect.AreaNameSelectedEvent
import areaselect.CitySelectedEvent

/**
 * The store area selector's picks: the city, then the area's id and name, each as an event.
 */
class SelectAreaViewModel : ViewModel() {
    val cityNameEvent: Lazy<MutableLiveData<CitySelectedEvent>> = lazy { MutableLiveData<CitySelectedEvent>() }
    val areaIdEvent: Lazy<MutableLiveData<AreaIdSelectedEvent>> = lazy { MutableLiveData<AreaIdSelectedEvent>() }
    val areaNameEvent: Lazy<MutableLiveData<AreaNameSelectedEvent>> = lazy { MutableLiveData<AreaNameSelectedEvent>() }
}
